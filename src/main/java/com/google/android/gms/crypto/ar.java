/*
 * Defines a nano protobuf message with a single bytes field (field 1), a repeated bytes field
 * (field 2) and a boolean (field 3). clear resets them to empty arrays and false. writeTo and
 * computeSerializedSize leave out an empty field 1, a false field 3 and null list elements. d
 * parses tags, replacing fields 1 and 3 but appending to field 2, and mergeFrom delegates to it.
 * equals and hashCode work on byte contents rather than array identity.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;

public final class ar extends ExtendableMessageNano<ar> {
    /**
     * Wire field 1; d replaces the whole array on each occurrence, so only the last one in the
     * input survives.
     */
    public byte[] aai;
    /**
     * Wire field 2, one byte array per tag 18 occurrence; null elements are neither written nor
     * counted in the size.
     */
    public byte[][] aaj;
    /**
     * Wire field 3, written only when true, since false is the default.
     */
    public boolean aak;

    public ar() {
        clear();
    }

    public ar clear() {
        aai = WireFormatNano.EMPTY_BYTES;
        aaj = WireFormatNano.EMPTY_BYTES_ARRAY;
        aak = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Arrays.equals compares contents, so aai is omitted whenever it holds the same bytes as
        // WireFormatNano.EMPTY_BYTES, not only when it is that same instance.
        if (!Arrays.equals(aai, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, aai);
        }
        if (aaj != null && aaj.length > 0) {
            for (int i = 0; i < aaj.length; i++) {
                byte[] element = aaj[i];
                if (element != null) {
                    output.writeBytes(2, element);
                }
            }
        }
        if (aak) {
            output.writeBool(3, aak);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(aai, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, aai);
        }
        if (aaj != null && aaj.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < aaj.length; i++) {
                byte[] element = aaj[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            // One tag byte per non-null element; e.g. elements of 0 and 5 bytes add (1+0)+(1+5)=7
            // data bytes plus 2 tag bytes, 9 in all.
            size += dataSize + (1 * count);
        }
        if (aak) {
            // A bool takes one varint byte, so with its one-byte tag computeBoolSize adds 2.
            size += CodedOutputByteBufferNano.computeBoolSize(3, aak);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return d(input);
    }

    public ar d(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int fieldNumber = input.readTag();
            switch (fieldNumber) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited.
                case 10: {
                    aai = input.readBytes();
                    break;
                }
                // Tag 18 is field 2; the current tag and any directly following identical tags are
                // counted, and that many values are appended after the existing elements.
                case 18: {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int fieldArrayLength = aaj == null ? 0 : aaj.length;
                    byte[][] nextValues = new byte[fieldArrayLength + repeatedFieldArrayLength][];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aaj, 0, nextValues, 0, fieldArrayLength);
                    }
                    // Each value but the last is followed by a tag already known to be 18, so
                    // readTag only consumes it; the last value is read below without a tag.
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readBytes();
                        input.readTag();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readBytes();
                    aaj = nextValues;
                    break;
                }
                // Tag 24 is field 3 as a varint; readBool yields true for any nonzero value.
                case 24: {
                    aak = input.readBool();
                    break;
                }
                default:
                    // Other tags are kept in unknownFieldData for writeTo; a false result ends
                    // parsing.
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
        if (!(o instanceof ar)) {
            return false;
        }
        ar other = (ar) o;
        // aai uses Arrays.equals, so two different arrays holding the same bytes compare equal.
        if (!Arrays.equals(aai, other.aai) || !InternalNano.equals(aaj, other.aaj)
                || aak != other.aak) {
            return false;
        }
        if (unknownFieldData == null || unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        }
        return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; as in aq, the
        // unknown-field hash is added after the final multiply by 31.
        int result = ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31)
                + Arrays.hashCode(aai)) * 31)
                + InternalNano.hashCode(aaj)) * 31)
                + (aak ? 1231 : 1237)) * 31));
        return result;
    }
}
