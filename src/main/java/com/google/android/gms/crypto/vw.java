/*
 * Holds a protobuf nano message with a repeated embedded vx at field 1, a string name at 2, two
 * int64 values at 3 and 4 and an int32 count at 5. r parses the wire format, appending each run of
 * field-1 entries to azc and overwriting the scalar fields; mergeFrom calls r. writeTo and
 * computeSerializedSize walk the same fields in number order, skipping nulls and null array
 * elements. clear, called by the constructor, sets azc to vx's shared empty array and nulls the
 * rest, and equals and hashCode cover all five fields.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vw extends MessageNano {
    private static volatile vw[] azb;
    public vx[] azc;
    public String name;
    public Long azd;
    public Long aze;
    public Integer count;

    public vw() {
        clear();
    }

    /**
     * Lazily creates one shared zero-length array under InternalNano.LAZY_INIT_LOCK; the volatile
     * field and the second null check keep concurrent first callers on a single instance.
     */
    public static vw[] emptyArray() {
        if (azb == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (azb == null) {
                    azb = new vw[0];
                }
            }
        }
        return azb;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null element adds its tag, length prefix and serialized size through
        // computeMessageSize; null elements are left out here and in writeTo.
        if (azc != null && azc.length > 0) {
            for (int i = 0; i < azc.length; i++) {
                vx element = azc[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (azd != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, azd);
        }
        if (aze != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, aze);
        }
        if (count != null) {
            return size + CodedOutputByteBufferNano.computeInt32Size(5, count);
        }
        return size;
    }

    @Override
    public int hashCode() {
        int hash = (vw.class.getName().hashCode() + 527) * 31;
        // azc is hashed first through InternalNano, then name, azd, aze and count, each multiplied
        // in by 31 with null counting as 0, in the order equals compares them.
        hash = InternalNano.hashCode(azc) + hash;
        hash = (name == null ? 0 : name.hashCode()) + hash * 31;
        hash = (azd == null ? 0 : azd.hashCode()) + hash * 31;
        hash = (aze == null ? 0 : aze.hashCode()) + hash * 31;
        return hash * 31 + (count == null ? 0 : count.hashCode());
    }

    /**
     * Tag 10 is length-delimited field 1, 18 is the string at field 2, 24 and 32 are the int64
     * varints at fields 3 and 4, and 40 is the int32 varint at field 5; tag 0 ends the input.
     */
    public vw r(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                // alloc counts the consecutive entries tagged 10 from here without moving the read
                // position. With azc holding 2 elements and 1 new entry, the array grows to 3 and
                // the inner loop is skipped.
                int alloc = WireFormatNano.getRepeatedFieldArrayLength(buffer, 10);
                int length = azc == null ? 0 : azc.length;
                vx[] array = new vx[length + alloc];
                if (length != 0) {
                    System.arraycopy(azc, 0, array, 0, length);
                }
                // Each element before the last is followed by a readTag that consumes the 10
                // starting the next entry; the last one leaves the next tag for the outer loop.
                while (length < array.length - 1) {
                    array[length] = new vx();
                    buffer.readMessage(array[length]);
                    buffer.readTag();
                    length++;
                }
                array[length] = new vx();
                buffer.readMessage(array[length]);
                azc = array;
            } else if (tag == 18) {
                name = buffer.readString();
            } else if (tag == 24) {
                azd = buffer.readInt64();
            } else if (tag == 32) {
                aze = buffer.readInt64();
            } else if (tag != 40) {
                // A false result from parseUnknownField ends the loop, keeping what was read.
                if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                    break;
                }
            } else {
                count = buffer.readInt32();
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return r(buffer);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (azc != null && azc.length > 0) {
            for (int i = 0; i < azc.length; i++) {
                vx element = azc[i];
                if (element != null) {
                    buffer.writeMessage(1, element);
                }
            }
        }
        if (name != null) {
            buffer.writeString(2, name);
        }
        if (azd != null) {
            buffer.writeInt64(3, azd);
        }
        if (aze != null) {
            buffer.writeInt64(4, aze);
        }
        if (count != null) {
            buffer.writeInt32(5, count);
        }
        super.writeTo(buffer);
    }

    public vw clear() {
        azc = vx.emptyArray();
        name = null;
        azd = null;
        aze = null;
        count = null;
        // -1 marks the cached size as stale, so the next size request recomputes it from the
        // cleared fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vw)) {
            return false;
        }
        vw other = (vw) obj;
        // The vx arrays are compared through InternalNano first, then the scalars in field order.
        if (!InternalNano.equals(azc, other.azc)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (azd == null) {
            if (other.azd != null) {
                return false;
            }
        } else if (!azd.equals(other.azd)) {
            return false;
        }
        if (aze == null) {
            if (other.aze != null) {
                return false;
            }
        } else if (!aze.equals(other.aze)) {
            return false;
        }
        if (count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!count.equals(other.count)) {
            return false;
        }
        return true;
    }
}
