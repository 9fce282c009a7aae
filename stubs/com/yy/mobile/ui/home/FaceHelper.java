// Stand-in for the host's face (portrait) loader: no image loading, the view shows the default picture.
package com.yy.mobile.ui.home;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;

public class FaceHelper {
    public static void loadFace(String url, int iconIndex, FaceHelperFactory.FaceType type, ImageView view, ImageConfig config, int defaultRes) {
        view.setImageResource(defaultRes);
    }
}
