/*
 * Holds a protobuf nano message with two optional strings, aaG at field 1 and value at field 2; vs
 * keeps an array of these as its field 4. p reads tags 10 and 18 into them, mergeFrom calls p, and
 * writeTo with computeSerializedSize writes and measures only the non-null ones, field 1 first.
 * clear, run by the constructor, nulls both and invalidates the cached size.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vt extends MessageNano {
    private static volatile vt[] ayW;
    public String aaG;
    public String value;

    public vt() {
        clear();
    }

    /**
     * Shared zero-length array, created once under InternalNano.LAZY_INIT_LOCK with double-checked locking on a volatile
     * field.
     */
    public static vt[] emptyArray() {
        if (ayW == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ayW == null) {
                    ayW = new vt[0];
                }
            }
        }
        return ayW;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (aaG != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, aaG);
        }
        if (value != null) {
            // The size covers the string's tag byte, its length prefix and its encoded bytes; for
            // value "abc" at field 2 that is 1 + 1 + 3 = 5 bytes.
            return size + CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        return size;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with the class name, then aaG and value are folded in with multiplier
        // 31, null counting as 0, matching the two fields equals checks.
        int hash = (vt.class.getName().hashCode() + 527) * 31;
        hash = (aaG == null ? 0 : aaG.hashCode()) + hash;
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited, and a later occurrence
     * replaces the earlier string. Unknown tags go through parseUnknownField, and a false result
     * stops reading with both fields as they are.
     */
    public vt p(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                aaG = buffer.readString();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                    break;
                }
            } else {
                value = buffer.readString();
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return p(buffer);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (aaG != null) {
            buffer.writeString(1, aaG);
        }
        if (value != null) {
            buffer.writeString(2, value);
        }
        super.writeTo(buffer);
    }

    public vt clear() {
        aaG = null;
        value = null;
        // -1 marks the cached size as out of date.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vt)) {
            return false;
        }
        vt other = (vt) obj;
        if (aaG == null) {
            if (other.aaG != null) {
                return false;
            }
        } else if (!aaG.equals(other.aaG)) {
            return false;
        }
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }
}
