/*
 * A protobuf-nano message holding one repeated message field, field 1, kept in the array azk. t
 * (reached through mergeFrom) appends each run of field-1 entries to whatever azk already holds,
 * by building a larger array and copying the old elements in. writeTo and computeSerializedSize
 * walk the array in order and both skip null elements, so their totals agree. clear resets azk and
 * the cached size.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vy extends MessageNano {
    public vz[] azk;

    public vy() {
        clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof vy)) {
            return false;
        }
        vy other = (vy) o;
        if (InternalNano.equals(azk, other.azk)) {
            return true;
        }
        return false;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Null elements add no bytes, matching writeTo, which writes nothing for them.
        if (azk != null && azk.length > 0) {
            for (int i = 0; i < azk.length; i++) {
                vz item = azk[i];
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public int hashCode() {
        return ((((getClass().getName().hashCode() + 527) * 31) + InternalNano.hashCode(azk)));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano inputStream) throws IOException {
        return t(inputStream);
    }

    public vy t(CodedInputByteBufferNano inputStream) throws IOException {
        vz[] valueItemArr;
        while (true) {
            int tag = inputStream.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    int length;
                    // Counts how many consecutive tag-10 entries lie ahead so the array is grown
                    // once per run rather than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(inputStream, 10);
                    if (azk == null) {
                        length = 0;
                    } else {
                        length = azk.length;
                    }
                    // Example: azk already holds 2 elements and a run of 3 arrives, so the new
                    // array has 5 slots, the old elements fill slots 0 to 1 and the new ones fill
                    // slots 2 to 4.
                    valueItemArr = new vz[(length + arrayLength)];
                    if (length != 0) {
                        System.arraycopy(azk, 0, valueItemArr, 0, length);
                    }
                    while (true) {
                        // Every slot but the last is followed by readTag, which consumes the next
                        // tag 10 in the run; the last slot skips it so the outer loop's readTag
                        // sees the tag after the run. In the example, slots 2 and 3 each read a
                        // message and a tag, then slot 4 reads only its message and the loop
                        // breaks.
                        if (length >= valueItemArr.length - 1) {
                            valueItemArr[length] = new vz();
                            inputStream.readMessage(valueItemArr[length]);
                            break;
                        } else {
                            valueItemArr[length] = new vz();
                            inputStream.readMessage(valueItemArr[length]);
                            inputStream.readTag();
                            length++;
                        }
                    }
                    // azk is replaced only after all slots are filled.
                    azk = valueItemArr;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(inputStream, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputStream) throws IOException {
        // Same loop and null check as computeSerializedSize, which sums exactly these writes.
        if (azk != null && azk.length > 0) {
            for (int i = 0; i < azk.length; i++) {
                vz item = azk[i];
                if (item != null) {
                    outputStream.writeMessage(1, item);
                }
            }
        }
        super.writeTo(outputStream);
    }

    public vy clear() {
        azk = vz.emptyArray();
        // Marks the cached size stale after azk is reset.
        cachedSize = -1;
        return this;
    }
}
