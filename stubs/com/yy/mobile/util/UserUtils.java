// Stand-in for the host's user helpers: birthday text "yyyy-MM-dd".
package com.yy.mobile.util;

import java.util.Locale;

public class UserUtils {
    /** Month and day as given (already two digits). */
    public static String formatBirthday(int year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /** From the packed yyyyMMdd int. */
    public static String formatIntBirthday(int birthday) {
        return String.format(Locale.US, "%04d-%02d-%02d", birthday / 10000, birthday / 100 % 100, birthday % 100);
    }
}
