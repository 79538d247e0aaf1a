// Stand-in for Google Play services' ad size (the ads SDK is not served by Maven Central).
package com.google.android.gms.ads;

public class AdSize {
    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
