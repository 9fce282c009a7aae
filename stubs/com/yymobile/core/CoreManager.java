// Stand-in for the host's core manager: the same registry as CoreFactory.
package com.yymobile.core;

import com.yymobile.core.user.IUserCore;

public class CoreManager {
    public static <T> T getCore(Class<T> coreClass) {
        return CoreFactory.getCore(coreClass);
    }

    public static IUserCore getUserCore() {
        return CoreFactory.getCore(IUserCore.class);
    }
}
