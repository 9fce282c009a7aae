// Stand-in for the host's dimension converter.
package com.yy.mobile.util;

import android.content.Context;
import android.util.TypedValue;

public class DimenConverter {
    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
