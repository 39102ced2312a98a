/*
 * Stand-in for the Google Play services interface of one round over the shared state j.
 */
package com.google.android.gms.b;

interface k {
    void c(byte[] input, byte[] output);
}
