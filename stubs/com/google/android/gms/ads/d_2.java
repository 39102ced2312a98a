/*
 * Stand-in for the Google Mobile Ads constants (ads are not rebuilt): Cr is the id that marks the
 * emulator as a test device, the value the Ads API documents for it.
 */
package com.google.android.gms.ads;

public final class d_2 {
    public static final String Cr = "B3EEABB8EE11C2BE770B684D95219ECB";

    private d_2() {
    }
}
