/*
 * Stand-in for the shape of the Google Play services messages absent here (vk, wb): every field
 * read is kept as an unknown field, so a message that holds one encodes back the same bytes.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.util.Objects;

abstract class UnknownFieldsMessage<T extends ExtendableMessageNano<T>> extends ExtendableMessageNano<T> {

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && storeUnknownField(input, tag)) {
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && Objects.equals(unknownFieldData, ((UnknownFieldsMessage<?>) o).unknownFieldData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(unknownFieldData);
    }
}
