/*
 * Defines a nano protobuf message with one int field (field 1), accepted on parse only from 0 to
 * 26, and two string fields (fields 2 and 3). clear sets the defaults 0 and "". writeTo and
 * computeSerializedSize leave out any field still at its default. c reads tags until input ends,
 * and a later occurrence of a field overwrites an earlier one; mergeFrom delegates to it. equals
 * and hashCode compare all three fields plus unknown field data.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class aq extends ExtendableMessageNano<aq> {
    /**
     * Wire field 1, read from tag 8 as a varint; code can set any value here and it is written,
     * but c only reads back 0 through 26.
     */
    public int aag;
    /**
     * Wire fields 2 and 3 use tags 18 and 26; writeTo and computeSerializedSize call equals on
     * them, so they must be non-null when serialized.
     */
    public String aah;
    public String version;

    public aq() {
        clear();
    }

    /**
     * Unlike ap, there are no arrays to reset; cachedSize -1 makes the next size query recompute.
     */
    public aq clear() {
        aag = 0;
        aah = "";
        version = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields at their defaults are not written, and computeSerializedSize skips the same ones so the size matches
        // the output.
        if (aag != 0) {
            output.writeInt32(1, aag);
        }
        if (!aah.equals("")) {
            output.writeString(2, aah);
        }
        if (!version.equals("")) {
            output.writeString(3, version);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (aag != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, aag);
        }
        if (!aah.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, aah);
        }
        if (!version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, version);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return c(input);
    }

    public aq c(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A 0 from readTag means the input is exhausted.
            int fieldNumber = input.readTag();
            switch (fieldNumber) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type.
                case 8: {
                    int temp = input.readInt32();
                    // values outside 0..26 are ignored
                    switch (temp) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                            aag = temp;
                            break;
                        // The read value is dropped rather than kept in unknownFieldData, so aag
                        // keeps its previous value (0 after clear) and a value such as 27 does not
                        // survive a parse and rewrite.
                        default:
                            break;
                    }
                    break;
                }
                // Tags 18 and 26 carry fields 2 and 3 as length-delimited strings; a repeated
                // occurrence replaces the earlier value.
                case 18: {
                    aah = input.readString();
                    break;
                }
                case 26: {
                    version = input.readString();
                    break;
                }
                default:
                    // Any other tag, including field 1 sent with a wire type other than varint,
                    // goes to unknownFieldData; a false result ends parsing.
                    if (!super.storeUnknownField(input, fieldNumber)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof aq)) {
            return false;
        }
        aq other = (aq) o;
        if (aag != other.aag) {
            return false;
        }
        // Two null strings compare equal here even though clear never leaves these fields null.
        if (aah == null) {
            if (other.aah != null) {
                return false;
            }
        } else if (!aah.equals(other.aah)) {
            return false;
        }
        if (version == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!version.equals(other.version)) {
            return false;
        }
        if (unknownFieldData == null || unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        }
        return unknownFieldData.equals(other.unknownFieldData);
    }

    /**
     * Null strings hash as 0, which mirrors the null handling in equals.
     */
    @Override
    public int hashCode() {
        // unknownFieldData's hash is added after the final * 31, whereas ap multiplies the running result before
        // adding it.
        int result = ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31)
                + aag) * 31)
                + (aah == null ? 0 : aah.hashCode())) * 31)
                + (version == null ? 0 : version.hashCode())) * 31));
        return result;
    }
}
