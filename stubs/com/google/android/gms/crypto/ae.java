/*
 * Stand-in for the Google Play services protobuf-nano runtime: a message that keeps the fields it
 * does not know (com.google.protobuf.nano.ExtendableMessageNano). ZH holds them; storing, sizing
 * and writing them are handed on to protobuf-nano.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.FieldArray;
import java.io.IOException;

public abstract class ae<T extends ae<T>> extends ak {
    /** The unknown fields read so far, or null when there are none. */
    protected FieldArray ZH;

    /** protobuf-nano's own holder of unknown fields, wrapped around ZH. */
    private static final class Unknown extends ExtendableMessageNano<Unknown> {
        Unknown(FieldArray fields) {
            unknownFieldData = fields;
        }

        @Override
        public Unknown mergeFrom(CodedInputByteBufferNano input) {
            return this;
        }

        FieldArray keep(CodedInputByteBufferNano input, int tag) throws IOException {
            return storeUnknownField(input, tag) ? unknownFieldData : null;
        }
    }

    /** Keeps the field of this tag in ZH; false on an end-group tag, which ends the message. */
    protected boolean a(ab input, int tag) {
        FieldArray fields = ab.io(() -> new Unknown(ZH).keep(input.in, tag));
        if (fields == null) {
            return false;
        }
        ZH = fields;
        return true;
    }

    @Override
    protected int gb() {
        return super.gb() + (ZH == null ? 0 : new Unknown(ZH).getSerializedSize());
    }

    @Override
    public void writeTo(ac output) throws ad {
        super.writeTo(output);
        if (ZH != null) {
            output.w(() -> new Unknown(ZH).writeTo(output.out));
        }
    }
}
