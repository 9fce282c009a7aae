// Stand-in for the host's navigation helper: web pages open through an ACTION_VIEW intent.
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationUtils {
    public static void toJSSupportedWebView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
