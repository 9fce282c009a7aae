// Stand-in for ARouter's RouteDoc annotation (documents a routed page; missing from the served ARouter jar).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteDoc {
    String desc();

    String minVer();

    String eg();
}
