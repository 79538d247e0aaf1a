// Stand-in for Google Play services' ad size (the ads SDK is not served by Maven Central).
package com.google.android.gms.ads;

public class AdSize {
    /** A banner as wide as the screen; -1 is the full width, -2 a height chosen by the SDK. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
