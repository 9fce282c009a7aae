// Stand-in for the host's blank checks.
package com.yy.mobile.util.valid;

import java.util.Collection;

public class BlankUtil {
    public static boolean isBlank(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
