// Stand-in for the host's core manager base: the same registry as CoreFactory.
package com.yymobile.core;

public class ICoreManagerBase {
    public static <T> T getCore(Class<T> coreClass) {
        return CoreFactory.getCore(coreClass);
    }
}
