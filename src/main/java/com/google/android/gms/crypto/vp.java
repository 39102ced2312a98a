/*
 * Holds a protobuf nano message with four optional fields, each null when unset: an int32 at field
 * 1 that parsing limits to 0 to 6, a string at 2, a bool at 3 and a repeated string at 4. m reads
 * the wire format into these fields, and mergeFrom hands off to it. writeTo and
 * computeSerializedSize write and measure the same fields in field-number order, skipping null
 * values and null array elements. clear resets every field and the cached size, and the
 * constructor calls it so a new instance starts empty; equals and hashCode cover the same four
 * fields.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vp extends MessageNano {
    public Integer ayJ;
    public String ayK;
    public Boolean ayL;
    /**
     * Repeated field 4; clear sets it to the library's shared empty array, yet every method here
     * also accepts null.
     */
    public String[] ayM;

    public vp() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ayJ != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ayJ);
        }
        if (ayK != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, ayK);
        }
        if (ayL != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, ayL);
        }
        // Each non-null element costs its length-prefixed bytes plus one tag byte, since tag 34
        // for field 4 fits in a single varint byte; for {"ab", "c"} that is 3 + 2 bytes of data
        // plus 2 tag bytes, 7 in all.
        if (ayM != null && ayM.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < ayM.length; i++) {
                String element = ayM[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize + count * 1;
        }
        return size;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the class name, then folds in the fields in field order, each
        // multiplied in by 31 and a null counting as 0; 527 is 17 × 31.
        int hash = (vp.class.getName().hashCode() + 527) * 31;
        hash = (ayJ == null ? 0 : ayJ.intValue()) + hash;
        hash *= 31;
        hash = (ayK == null ? 0 : ayK.hashCode()) + hash;
        int bitfield = (ayL == null ? 0 : ayL.hashCode()) + hash * 31;
        return bitfield * 31 + InternalNano.hashCode(ayM);
    }

    /**
     * Reads tag after tag until tag 0, the end of input, or an unknown field the library declines
     * to skip. Each tag is the field number shifted left three bits plus the wire type, so 8, 18,
     * 24 and 34 are fields 1 to 4. Later occurrences of fields 1 to 3 overwrite earlier ones,
     * while field 4 appends.
     */
    public vp m(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                // The varint is consumed whatever its value, so the read position stays correct
                // even when the switch below drops it and leaves ayJ unchanged.
                int value = buffer.readInt32();
                // only the values 0 to 6 are accepted
                switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    ayJ = value;
                }
            } else if (tag == 18) {
                ayK = buffer.readString();
            } else if (tag == 24) {
                ayL = buffer.readBool();
            } else if (tag != 34) {
                // Tags not listed here go to parseUnknownField. A false result stops parsing and keeps whatever
                // was already read.
                if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                    break;
                }
            } else {
                // grow the repeated field and append the newly read elements
                int count = WireFormatNano.getRepeatedFieldArrayLength(buffer, 34);
                int length = ayM == null ? 0 : ayM.length;
                String[] array = new String[length + count];
                if (length != 0) {
                    System.arraycopy(ayM, 0, array, 0, length);
                }
                // Every element but the last is followed by a readTag that consumes the next 34
                // tag; the last is read without one, so the outer loop's readTag picks up whatever
                // follows. In the example, indexes 2 and 3 are filled here and index 4 below.
                while (length < array.length - 1) {
                    array[length] = buffer.readString();
                    buffer.readTag();
                    length++;
                }
                array[length] = buffer.readString();
                ayM = array;
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return m(buffer);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (ayJ != null) {
            buffer.writeInt32(1, ayJ);
        }
        if (ayK != null) {
            buffer.writeString(2, ayK);
        }
        if (ayL != null) {
            buffer.writeBool(3, ayL);
        }
        // Writes one tag-34 entry per non-null element in array order, matching what
        // computeSerializedSize counted.
        if (ayM != null && ayM.length > 0) {
            for (int i = 0; i < ayM.length; i++) {
                String element = ayM[i];
                if (element != null) {
                    buffer.writeString(4, element);
                }
            }
        }
        super.writeTo(buffer);
    }

    public vp clear() {
        ayJ = null;
        ayK = null;
        ayL = null;
        // Resets to a shared empty array rather than null; cachedSize of -1 marks the stored size
        // as not yet computed, so it is worked out again after the fields change.
        ayM = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vp)) {
            return false;
        }
        vp other = (vp) obj;
        if (ayJ == null) {
            if (other.ayJ != null) {
                return false;
            }
        } else if (!ayJ.equals(other.ayJ)) {
            return false;
        }
        if (ayK == null) {
            if (other.ayK != null) {
                return false;
            }
        } else if (!ayK.equals(other.ayK)) {
            return false;
        }
        if (ayL == null) {
            if (other.ayL != null) {
                return false;
            }
        } else if (!ayL.equals(other.ayL)) {
            return false;
        }
        // Compares the arrays through InternalNano, the same helper hashCode uses, so equal
        // instances hash alike.
        return InternalNano.equals(ayM, other.ayM);
    }
}
