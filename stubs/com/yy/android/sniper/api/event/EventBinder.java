// Stand-in for the Sniper library's event binder: binds a target's bus handlers and unbinds them.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
