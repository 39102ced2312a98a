/*
 * Stand-in for the Google Play services protobuf-nano runtime: the base of every message
 * (com.google.protobuf.nano.MessageNano). The two static entry points encode a message to bytes
 * and merge bytes into a message.
 */
package com.google.android.gms.crypto;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class ak {
    /** The size gb() last computed, or -1 when not yet computed. */
    protected volatile int ZS = -1;

    /** The encoded size of the fields; each message adds its own to super.gb(). */
    protected int gb() {
        return 0;
    }

    public void writeTo(ac output) throws ad {
    }

    public abstract ak mergeFrom(ab input);

    int size() {
        return ZS = gb();
    }

    public static byte[] toByteArray(ak message) {
        byte[] bytes = new byte[message.size()];
        ac output = new ac(bytes);
        try {
            message.writeTo(output);
        } catch (ad e) {
            throw new IllegalStateException("the size computed for the message was wrong", e);
        }
        output.out.checkNoSpaceLeft();
        return bytes;
    }

    /** Merges the encoded fields in data into message; refuses a truncated or malformed input. */
    public static <T extends ak> T mergeFrom(T message, byte[] data) throws IOException {
        ab input = new ab(data);
        try {
            message.mergeFrom(input);
            input.in.checkLastTagWas(0);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        return message;
    }
}
