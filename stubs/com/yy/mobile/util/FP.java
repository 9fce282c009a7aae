// Stand-in for the host's small functional helpers: emptiness tests.
package com.yy.mobile.util;

import java.util.Collection;

public class FP {
    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
