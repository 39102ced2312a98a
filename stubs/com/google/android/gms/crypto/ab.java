/*
 * Stand-in for the Google Play services protobuf-nano runtime: the decoder, handing on to
 * com.google.protobuf.nano.CodedInputByteBufferNano. Messages read without a throws clause, so an
 * IOException goes up as an UncheckedIOException (ak.mergeFrom unwraps it).
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class ab {
    interface Read<T> {
        T get() throws IOException;
    }

    final CodedInputByteBufferNano in;

    ab(byte[] data) {
        in = CodedInputByteBufferNano.newInstance(data);
    }

    static <T> T io(Read<T> read) {
        try {
            return read.get();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next tag, or 0 at the end of the input or of the current limit. */
    public int ou() {
        return io(in::readTag);
    }

    public long ow() {
        return io(in::readUInt64);
    }

    public long ox() {
        return io(in::readInt64);
    }

    public int oy() {
        return io(in::readInt32);
    }

    public boolean oz() {
        return io(in::readBool);
    }

    public String readString() {
        return io(in::readString);
    }

    public byte[] readBytes() {
        return io(in::readBytes);
    }

    public float readFloat() {
        return io(in::readFloat);
    }

    public double readDouble() {
        return io(in::readDouble);
    }

    /** Reads a length-prefixed message into message. */
    public void a(ak message) {
        int oldLimit = cQ(oB());
        message.mergeFrom(this);
        io(() -> {
            in.checkLastTagWas(0);
            return null;
        });
        cR(oldLimit);
    }

    public int oB() {
        return io(in::readRawVarint32);
    }

    /** Limits reading to the next length bytes; returns the limit to hand back to cR. */
    public int cQ(int length) {
        return io(() -> in.pushLimit(length));
    }

    public void cR(int oldLimit) {
        in.popLimit(oldLimit);
    }

    public int getPosition() {
        return in.getPosition();
    }

    public void cS(int position) {
        in.rewindToPosition(position);
    }

    public int oG() {
        return in.getBytesUntilLimit();
    }
}
