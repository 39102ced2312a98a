/*
 * A protobuf-nano message with five optional fields: strings for field 1 (held in name) and field
 * 2, a 64-bit integer for field 3, a float for field 4 and a double for field 5. A null field
 * means absent and is neither sized nor written. Parsing through mergeFrom and s assigns each
 * field as its tag arrives. writeTo emits exactly the fields that computeSerializedSize counts, in
 * field-number order. clear resets all five fields and the cached size, and equals and hashCode
 * compare all five fields by value.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vx extends MessageNano {
    /**
     * volatile so that the unlocked first check in emptyArray sees the array only after it has been fully
     * assigned.
     */
    private static volatile vx[] azf;
    /**
     * Field 2, written with wire tag 18 (2 << 3 | 2, length-delimited).
     */
    public String azg;
    /**
     * Field 5, tag 41 (5 << 3 | 1, fixed 64-bit).
     */
    public Double azj;
    /**
     * Field 1, tag 10 (1 << 3 | 2, length-delimited).
     */
    public String name;
    /**
     * Field 4, tag 37 (4 << 3 | 5, fixed 32-bit).
     */
    public Float azi;
    /**
     * Field 3, tag 24 (3 << 3 | 0, varint).
     */
    public Long azh;

    public vx() {
        // Runs clear so a new instance starts with every field absent and cachedSize at -1.
        clear();
    }

    /**
     * Hands every caller the same zero-length array, creating it on first use; the second null
     * check inside the lock stops two racing threads from each assigning a new array.
     */
    public static vx[] emptyArray() {
        if (azf == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (azf == null) {
                    azf = new vx[0];
                }
            }
        }
        return azf;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof vx)) {
            return false;
        }
        vx other = (vx) o;
        // Each field follows the same null-safe pattern: null matches only null, otherwise the
        // boxed values' equals decides, so two messages with the same absent fields are equal.
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (azg == null) {
            if (other.azg != null) {
                return false;
            }
        } else if (!azg.equals(other.azg)) {
            return false;
        }
        if (azh == null) {
            if (other.azh != null) {
                return false;
            }
        } else if (!azh.equals(other.azh)) {
            return false;
        }
        if (azi == null) {
            if (other.azi != null) {
                return false;
            }
        } else if (!azi.equals(other.azi)) {
            return false;
        }
        if (azj == null) {
            if (other.azj != null) {
                return false;
            }
        } else if (!azj.equals(other.azj)) {
            return false;
        }
        return true;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (azg != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, azg);
        }
        if (azh != null) {
            // Int64 is varint-encoded, so azh = 1 costs one tag byte plus one value byte, while
            // any negative value takes ten value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, azh.longValue());
        }
        if (azi != null) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, azi.floatValue());
        }
        if (azj != null) {
            size += CodedOutputByteBufferNano.computeDoubleSize(5, azj.doubleValue());
        }
        return size;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running value with multiplier 31 and counts a null field as 0,
        // so messages that are equal under equals hash alike.
        int hashCode = (((((((((((getClass().getName().hashCode() + 527) * 31) +
            (name == null ? 0 : name.hashCode())) * 31) +
            (azg == null ? 0 : azg.hashCode())) * 31) +
            (azh == null ? 0 : azh.hashCode())) * 31) +
            (azi == null ? 0 : azi.hashCode())) * 31) +
            (azj == null ? 0 : azj.hashCode()));
        return hashCode;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano inputStream) throws IOException {
        // Delegates to s, which returns the concrete vx type.
        return s(inputStream);
    }

    public vx s(CodedInputByteBufferNano inputStream) throws IOException {
        while (true) {
            // readTag returns 0 at end of input, which ends the loop.
            int tag = inputStream.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated tag overwrites the earlier value, so the last occurrence in the
                    // input wins.
                    name = inputStream.readString();
                    break;
                case 18:
                    azg = inputStream.readString();
                    break;
                case 24:
                    azh = inputStream.readInt64();
                    break;
                case 37:
                    azi = inputStream.readFloat();
                    break;
                case 41:
                    azj = inputStream.readDouble();
                    break;
                default:
                    // Unrecognised tags are skipped; a false result stops parsing and returns the
                    // message as filled so far.
                    if (!WireFormatNano.parseUnknownField(inputStream, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputStream) throws IOException {
        // Field numbers and conditions here must match computeSerializedSize, because computeSerializedSize sums the size of exactly
        // these writes.
        if (name != null) {
            outputStream.writeString(1, name);
        }
        if (azg != null) {
            outputStream.writeString(2, azg);
        }
        if (azh != null) {
            outputStream.writeInt64(3, azh.longValue());
        }
        if (azi != null) {
            outputStream.writeFloat(4, azi.floatValue());
        }
        if (azj != null) {
            outputStream.writeDouble(5, azj.doubleValue());
        }
        super.writeTo(outputStream);
    }

    public vx clear() {
        name = null;
        azg = null;
        azh = null;
        azi = null;
        azj = null;
        // -1 marks the cached size as stale so it is recomputed after the fields change.
        cachedSize = -1;
        return this;
    }
}
