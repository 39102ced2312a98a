/*
 * Holds a protobuf nano message with a string at field 1 and bools at fields 2 and 3, each null
 * when unset; vs keeps an array of these as its field 5. n parses tags 10, 16 and 24 into the
 * fields, mergeFrom calls n, and writeTo and computeSerializedSize cover the same non-null fields
 * in number order. clear, called from the constructor, nulls all three and invalidates the cached
 * size; equals and hashCode use the same three fields.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vr extends MessageNano {
    /**
     * Cache behind emptyArray; stays null until the first call.
     */
    private static volatile vr[] ayN;
    public String name;
    public Boolean ayO;
    public Boolean ayP;

    public vr() {
        clear();
    }

    /**
     * Lazily creates one shared zero-length array under InternalNano.LAZY_INIT_LOCK. The volatile field and the second
     * null check keep concurrent callers from each creating their own array. A zero-length array
     * has nothing to change, so every caller can share it.
     */
    public static vr[] emptyArray() {
        if (ayN == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ayN == null) {
                    ayN = new vr[0];
                }
            }
        }
        return ayN;
    }

    @Override
    protected int computeSerializedSize() {
        // computeSerializedSize must count exactly the fields writeTo writes; only non-null fields add to the size.
        int size = super.computeSerializedSize();
        if (name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (ayO != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, ayO);
        }
        if (ayP != null) {
            return size + CodedOutputByteBufferNano.computeBoolSize(3, ayP);
        }
        return size;
    }

    @Override
    public int hashCode() {
        // Seeds with the class name hash, then folds in name, ayO and ayP in that order,
        // multiplying by 31 between steps, with null adding 0; equals checks the same three
        // fields, so equal instances hash alike.
        int hash = (vr.class.getName().hashCode() + 527) * 31;
        hash = (name == null ? 0 : name.hashCode()) + hash;
        int bitfield = (ayO == null ? 0 : ayO.hashCode()) + hash * 31;
        return bitfield * 31 + (ayP == null ? 0 : ayP.hashCode());
    }

    /**
     * Tag 10 is field 1 as a length-delimited string, and 16 and 24 are fields 2 and 3 as varints;
     * a later occurrence of a field replaces an earlier one. Tag 0 marks the end of input and
     * stops the loop.
     */
    public vr n(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                name = buffer.readString();
            } else if (tag == 16) {
                ayO = buffer.readBool();
            } else if (tag != 24) {
                // Unknown tags go to parseUnknownField. False ends the loop and keeps the fields read so far.
                if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                    break;
                }
            } else {
                ayP = buffer.readBool();
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return n(buffer);
    }

    /**
     * Emits fields 1, 2 and 3 in that order and only when non-null, the same set
     * computeSerializedSize counts.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (name != null) {
            buffer.writeString(1, name);
        }
        if (ayO != null) {
            buffer.writeBool(2, ayO);
        }
        if (ayP != null) {
            buffer.writeBool(3, ayP);
        }
        super.writeTo(buffer);
    }

    public vr clear() {
        name = null;
        ayO = null;
        ayP = null;
        // -1 marks the cached size as stale, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vr)) {
            return false;
        }
        vr other = (vr) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (ayO == null) {
            if (other.ayO != null) {
                return false;
            }
        } else if (!ayO.equals(other.ayO)) {
            return false;
        }
        if (ayP == null) {
            if (other.ayP != null) {
                return false;
            }
        } else if (!ayP.equals(other.ayP)) {
            return false;
        }
        return true;
    }
}
