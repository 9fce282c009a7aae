// Stand-in for the host image loader's options; there is no image loading, so it carries nothing.
package com.yy.mobile.image;

public class ImageConfig {
    private static final ImageConfig DEFAULT = new ImageConfig();

    public static ImageConfig defaultImageConfig() {
        return DEFAULT;
    }
}
