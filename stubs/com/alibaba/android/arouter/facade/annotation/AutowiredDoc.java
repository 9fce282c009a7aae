// Stand-in for ARouter's AutowiredDoc annotation (documents an injected field; missing from the served ARouter jar).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutowiredDoc {
    String desc();

    String minVer();

    String eg();
}
