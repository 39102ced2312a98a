/*
 * Stand-in for the Google Play services protobuf-nano runtime: the encoder and the size functions,
 * handing on to com.google.protobuf.nano.CodedOutputByteBufferNano.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;

public final class ac {
    interface Write {
        void run() throws IOException;
    }

    final CodedOutputByteBufferNano out;

    ac(byte[] buffer) {
        out = CodedOutputByteBufferNano.newInstance(buffer);
    }

    void w(Write write) throws ad {
        try {
            write.run();
        } catch (IOException e) {
            throw new ad(e);
        }
    }

    public void Q(int field, int value) throws ad {
        w(() -> out.writeInt32(field, value));
    }

    public void d(int field, long value) throws ad {
        w(() -> out.writeInt64(field, value));
    }

    public void c(int field, long value) throws ad {
        w(() -> out.writeUInt64(field, value));
    }

    public void l(int field, boolean value) throws ad {
        w(() -> out.writeBool(field, value));
    }

    public void h(int field, String value) throws ad {
        w(() -> out.writeString(field, value));
    }

    public void a(int field, byte[] value) throws ad {
        w(() -> out.writeBytes(field, value));
    }

    public void b(int field, float value) throws ad {
        w(() -> out.writeFloat(field, value));
    }

    public void b(int field, double value) throws ad {
        w(() -> out.writeDouble(field, value));
    }

    /** Writes message with its tag and length, using the size the parent's gb() just computed. */
    public void a(int field, ak message) throws ad {
        w(() -> {
            out.writeTag(field, 2);
            out.writeRawVarint32(message.ZS < 0 ? message.size() : message.ZS);
        });
        message.writeTo(this);
    }

    public static int R(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int cV(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    public static int f(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int J(long value) {
        return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
    }

    public static int I(long value) {
        return CodedOutputByteBufferNano.computeUInt64SizeNoTag(value);
    }

    public static int i(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int aY(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int b(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int l(byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSizeNoTag(value);
    }

    public static int m(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int c(int field, float value) {
        return CodedOutputByteBufferNano.computeFloatSize(field, value);
    }

    public static int c(int field, double value) {
        return CodedOutputByteBufferNano.computeDoubleSize(field, value);
    }

    /** The size of message with its tag and length; computes and caches the message's own size. */
    public static int c(int field, ak message) {
        int size = message.size();
        return CodedOutputByteBufferNano.computeTagSize(field)
                + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
