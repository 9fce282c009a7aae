// Stand-in for the host's core registry: one map from a core interface to its implementation.
package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

public class CoreFactory {
    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    public static synchronized <T> void registerCore(Class<T> coreClass, T core) {
        CORES.put(coreClass, core);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> coreClass) {
        return (T) CORES.get(coreClass);
    }
}
