/*
 * Deprecated holder of three string constants, one taken from the gms AdRequest class.
 */
package com.google.ads;

@Deprecated
public final class AdRequest {
    public static final String TEST_EMULATOR = com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR;
    public static final String VERSION = "0.0.0";
    public static final String LOGTAG = "Ads";

    /**
     * Private so the class cannot be instantiated.
     */
    private AdRequest() {
    }
}
