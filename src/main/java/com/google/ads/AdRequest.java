package com.google.ads;

import com.google.android.gms.ads.d_2;

@Deprecated
public final class AdRequest {
    public static final String TEST_EMULATOR = d_2.Cr;
    public static final String VERSION = "0.0.0";
    public static final String LOGTAG = "Ads";

    /**
     * Private so nothing outside this constants-only class can instantiate it.
     */
    private AdRequest() {
    }
}
