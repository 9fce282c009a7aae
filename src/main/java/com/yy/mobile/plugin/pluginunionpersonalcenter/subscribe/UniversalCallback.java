/*
 * Delivers a typed selector plus an untyped payload to one callback.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

public interface UniversalCallback<T> {
    public void onCallback(T type, Object data);
}
