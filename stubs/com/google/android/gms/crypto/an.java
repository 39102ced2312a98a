/*
 * Stand-in for the Google Play services protobuf-nano runtime: wire-format helpers and shared empty
 * arrays, handing on to com.google.protobuf.nano.WireFormatNano.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.WireFormatNano;

public final class an {
    public static final int[] ZU = WireFormatNano.EMPTY_INT_ARRAY;
    public static final long[] ZV = WireFormatNano.EMPTY_LONG_ARRAY;
    public static final String[] ZZ = WireFormatNano.EMPTY_STRING_ARRAY;
    public static final byte[][] aaa = WireFormatNano.EMPTY_BYTES_ARRAY;
    public static final byte[] aab = WireFormatNano.EMPTY_BYTES;

    private an() {
    }

    /** Skips the field of this tag; false on an end-group tag. */
    public static boolean b(ab input, int tag) {
        return ab.io(() -> WireFormatNano.parseUnknownField(input.in, tag));
    }

    /** The number of values in the run of this tag ahead, the current one included. */
    public static int c(ab input, int tag) {
        return ab.io(() -> WireFormatNano.getRepeatedFieldArrayLength(input.in, tag));
    }
}
