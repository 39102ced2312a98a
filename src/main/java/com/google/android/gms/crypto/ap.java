/*
 * Defines a nano protobuf message holding four repeated fields: strings in fields 1 and 2, 32-bit
 * ints in field 3 and 64-bit ints in field 4. The constructor calls clear, so every array starts
 * as a shared empty array. writeTo and computeSerializedSize must agree on what is emitted. b
 * reads tags from an input buffer and appends to the arrays the message already holds, so repeated
 * parses through mergeFrom add values rather than replace them. equals and hashCode compare array
 * contents through InternalNano and treat absent and empty unknown field data alike.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ap extends ExtendableMessageNano<ap> {
    /**
     * Wire field 1, parsed from tag 10 (field 1, wire type 2), with one tag written per non-null
     * element.
     */
    public String[] aac;
    /**
     * Wire field 2, parsed from tag 18 and written the same way as aac.
     */
    public String[] aad;
    /**
     * Wire field 3, accepted as tag 24 (one varint per tag) or tag 26 (packed), but always written
     * unpacked.
     */
    public int[] aae;
    /**
     * Wire field 4, accepted as tag 32 or packed tag 34; values are plain int64 varints, not
     * zigzag, so each negative costs ten bytes.
     */
    public long[] aaf;

    /**
     * Running clear here means no field is null after construction and cachedSize starts at -1, so
     * the size is computed on first request.
     */
    public ap() {
        clear();
    }

    /**
     * Resets every field to the shared defaults in WireFormatNano and returns this. unknownFieldData goes to null, which
     * equals and hashCode treat the same as an empty unknownFieldData.
     */
    public ap clear() {
        aac = WireFormatNano.EMPTY_STRING_ARRAY;
        aad = WireFormatNano.EMPTY_STRING_ARRAY;
        aae = WireFormatNano.EMPTY_INT_ARRAY;
        aaf = WireFormatNano.EMPTY_LONG_ARRAY;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes one tag per element and never the packed form, and skips null strings. computeSerializedSize must apply
     * the same skip rules, or the computed size will disagree with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (aac != null && aac.length > 0) {
            for (int i = 0; i < aac.length; i++) {
                String element = aac[i];
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        if (aad != null && aad.length > 0) {
            for (int i = 0; i < aad.length; i++) {
                String element = aad[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (aae != null && aae.length > 0) {
            for (int i = 0; i < aae.length; i++) {
                // writeInt32 sign-extends negatives, so each negative takes ten bytes;
                // computeInt32SizeNoTag counts the same ten, which keeps the size in step.
                output.writeInt32(3, aae[i]);
            }
        }
        if (aaf != null && aaf.length > 0) {
            for (int i = 0; i < aaf.length; i++) {
                output.writeInt64(4, aaf[i]);
            }
        }
        // Unknown fields kept during parsing are written after all known fields, wherever they
        // appeared in the input.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the size of the stored unknown fields, which super.writeTo emits after the
        // known ones.
        int size = super.computeSerializedSize();
        if (aac != null && aac.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < aac.length; i++) {
                String element = aac[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each tag for fields 1 to 4 fits in one byte, hence 1 per written element; e.g.
            // non-null strings "ab" and "xyz" give (1+2)+(1+3)=7 data bytes plus 2 tag bytes, 9 in
            // all.
            size += dataSize + (1 * count);
        }
        if (aad != null && aad.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < aad.length; i++) {
                String element = aad[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize + (1 * count);
        }
        if (aae != null && aae.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < aae.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(aae[i]);
            }
            // Int arrays have no null elements to skip, so the tag count is the array length; e.g.
            // {1, -1} takes 1+10 data bytes plus 2 tag bytes, 13 in all.
            size += dataSize + (1 * aae.length);
        }
        if (aaf != null && aaf.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < aaf.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(aaf[i]);
            }
            size += dataSize + (1 * aaf.length);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Delegates so that callers holding an ap can also call b directly and get a typed result.
        return b(input);
    }

    public ap b(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 once input is exhausted, which ends the loop through case 0.
            int fieldNumber = input.readTag();
            switch (fieldNumber) {
                case 0:
                    return this;
                // The current tag has already been consumed; getRepeatedFieldArrayLength counts it
                // plus any directly following identical tags, then rewinds so the values can be
                // read.
                case 10: {
                    // getRepeatedFieldArrayLength's result sets how many values are appended after the existing ones.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int fieldArrayLength = aac == null ? 0 : aac.length;
                    String[] nextValues = new String[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aac, 0, nextValues, 0, fieldArrayLength);
                    }
                    // Every value but the last is followed by a tag the count already showed to be
                    // 10, so readTag only consumes it; e.g. with 2 existing strings and 3
                    // consecutive tags, nextValues has 5 slots, this loop fills indices 2 and 3,
                    // and index 4 is read below without taking another tag, leaving the outer
                    // readTag to fetch what follows.
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readString();
                        input.readTag();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readString();
                    // A new array is assigned rather than the old one written into, so an array a
                    // caller fetched earlier is not changed.
                    aac = nextValues;
                    break;
                }
                // Same count, copy and read steps as tag 10, for field 2.
                case 18: {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int fieldArrayLength = aad == null ? 0 : aad.length;
                    String[] nextValues = new String[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aad, 0, nextValues, 0, fieldArrayLength);
                    }
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readString();
                        input.readTag();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readString();
                    aad = nextValues;
                    break;
                }
                // Tag 24 is field 3 as one varint per tag, read with the same scheme as tag 10.
                case 24: {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int fieldArrayLength = aae == null ? 0 : aae.length;
                    int[] nextValues = new int[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aae, 0, nextValues, 0, fieldArrayLength);
                    }
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readInt32();
                        input.readTag();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readInt32();
                    aae = nextValues;
                    break;
                }
                // Tag 26 is field 3 with wire type 2: a byte length followed by back-to-back
                // varints with no tags between them.
                case 26: {
                    // packed form: count the values first, then rewind and read them
                    int oldLength = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int repeatedFieldArrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        repeatedFieldArrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int fieldArrayLength = aae == null ? 0 : aae.length;
                    int[] nextValues = new int[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aae, 0, nextValues, 0, fieldArrayLength);
                    }
                    // Packed values have no tags between them, so unlike the unpacked cases every
                    // value, the last included, is read inside this loop.
                    while (fieldArrayLength < nextValues.length) {
                        nextValues[fieldArrayLength] = input.readInt32();
                        fieldArrayLength++;
                    }
                    aae = nextValues;
                    // Restoring the outer limit before the next readTag lets parsing continue past
                    // the packed block.
                    input.popLimit(oldLength);
                    break;
                }
                // Tag 32 is field 4 unpacked, handled like tag 24 but with readInt64.
                case 32: {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int fieldArrayLength = aaf == null ? 0 : aaf.length;
                    long[] nextValues = new long[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aaf, 0, nextValues, 0, fieldArrayLength);
                    }
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readInt64();
                        input.readTag();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readInt64();
                    aaf = nextValues;
                    break;
                }
                // Tag 34 is field 4 packed, handled with the same count, rewind and read steps as
                // tag 26.
                case 34: {
                    // packed form: count the values first, then rewind and read them
                    int oldLength = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int repeatedFieldArrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        repeatedFieldArrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int fieldArrayLength = aaf == null ? 0 : aaf.length;
                    long[] nextValues = new long[fieldArrayLength + repeatedFieldArrayLength];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aaf, 0, nextValues, 0, fieldArrayLength);
                    }
                    while (fieldArrayLength < nextValues.length) {
                        nextValues[fieldArrayLength] = input.readInt64();
                        fieldArrayLength++;
                    }
                    aaf = nextValues;
                    input.popLimit(oldLength);
                    break;
                }
                default:
                    // storeUnknownField keeps the field's bytes in unknownFieldData so writeTo can
                    // emit them again; a false result stops parsing and returns the message as
                    // read so far.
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
        if (!(o instanceof ap)) {
            return false;
        }
        ap other = (ap) o;
        // Arrays compare by content, so two messages built separately with the same values are
        // equal.
        if (!InternalNano.equals(aac, other.aac) || !InternalNano.equals(aad, other.aad)
                || !InternalNano.equals(aae, other.aae)
                || !InternalNano.equals(aaf, other.aaf)) {
            return false;
        }
        // A null unknownFieldData and an empty unknownFieldData compare equal, matching hashCode, which uses 0 for both.
        if (unknownFieldData == null || unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        }
        return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiply by 31 in the order equals checks them, starting
        // from the class-name hash plus 527 (17 * 31).
        int result = ((((((((getClass().getName().hashCode() + 527) * 31)
                + InternalNano.hashCode(aac)) * 31) + InternalNano.hashCode(aad)) * 31)
                + InternalNano.hashCode(aae)) * 31) + InternalNano.hashCode(aaf);
        // Unknown data contributes 0 when null or empty, so two messages that equals treats as
        // equal also share a hash.
        return ((result * 31) + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode()));
    }
}
