/*
 * Stand-in for the Google Play services protobuf-nano runtime: helpers of the generated messages,
 * handing on to com.google.protobuf.nano.InternalNano (null and empty arrays are equal).
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.InternalNano;

public final class ai {
    /** The lock of the lazily created shared empty arrays. */
    public static final Object ZR = InternalNano.LAZY_INIT_LOCK;

    private ai() {
    }

    public static boolean equals(int[] a, int[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean equals(long[] a, long[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return InternalNano.equals(a, b);
    }

    public static boolean a(byte[][] a, byte[][] b) {
        return InternalNano.equals(a, b);
    }

    public static int hashCode(int[] a) {
        return InternalNano.hashCode(a);
    }

    public static int hashCode(long[] a) {
        return InternalNano.hashCode(a);
    }

    public static int hashCode(Object[] a) {
        return InternalNano.hashCode(a);
    }

    public static int a(byte[][] a) {
        return InternalNano.hashCode(a);
    }
}
