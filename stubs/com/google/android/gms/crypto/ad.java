/*
 * Stand-in for the Google Play services protobuf-nano runtime: the exception an encoder throws
 * (com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException).
 */
package com.google.android.gms.crypto;

import java.io.IOException;

public class ad extends IOException {
    ad(IOException cause) {
        super(cause);
    }
}
