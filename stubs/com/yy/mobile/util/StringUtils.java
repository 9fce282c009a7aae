// Stand-in for the host's string helpers.
package com.yy.mobile.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Also true for blank text. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The number, or 0 when the text is not one. */
    public static long safeParseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
