/*
 * Stand-in for the Google Mobile Ads request constants (ads are not rebuilt): DEVICE_ID_EMULATOR
 * is the id that marks the emulator as a test device, the value the Ads API documents for it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }
}
