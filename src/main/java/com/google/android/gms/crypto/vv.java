/*
 * Holds a protobuf nano message with an int32 at field 1, two embedded wa messages at fields 2 and
 * 3 and a bool at field 4, all null when unset. q reads the wire format, merging repeated
 * occurrences of fields 2 and 3 into the same embedded instance, and mergeFrom delegates to q.
 * writeTo and computeSerializedSize handle the same non-null fields in number order, and clear,
 * called by the constructor, nulls everything. equals and hashCode rely on the embedded messages'
 * own equals and hashCode.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vv extends MessageNano {
    private static volatile vv[] ayX;
    public Integer ayn;
    public wa ayY;
    public wa ayZ;
    public Boolean aza;

    public vv() {
        clear();
    }

    /**
     * Returns one shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK, with
     * a second null check on the volatile field so that concurrent first calls end up with a
     * single instance.
     */
    public static vv[] emptyArray() {
        if (ayX == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ayX == null) {
                    ayX = new vv[0];
                }
            }
        }
        return ayX;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ayn != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ayn);
        }
        if (ayY != null) {
            // computeMessageSize counts the tag, the length prefix and the embedded message's own
            // serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, ayY);
        }
        if (ayZ != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, ayZ);
        }
        if (aza != null) {
            return size + CodedOutputByteBufferNano.computeBoolSize(4, aza);
        }
        return size;
    }

    @Override
    public int hashCode() {
        int hash = (vv.class.getName().hashCode() + 527) * 31;
        hash = (ayn == null ? 0 : ayn.hashCode()) + hash;
        hash *= 31;
        hash = (ayY == null ? 0 : ayY.hashCode()) + hash;
        hash *= 31;
        hash = (ayZ == null ? 0 : ayZ.hashCode()) + hash;
        return hash * 31 + (aza == null ? 0 : aza.hashCode());
    }

    /**
     * Tag 8 is varint field 1, 18 and 26 are length-delimited fields 2 and 3, and 32 is varint
     * field 4; tag 0 ends the input.
     */
    public vv q(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                ayn = buffer.readInt32();
            } else if (tag == 18) {
                // An existing instance is reused, so a second occurrence of field 2 merges into
                // the first rather than replacing it; a new one is made only when the field is
                // still null.
                if (ayY == null) {
                    ayY = new wa();
                }
                buffer.readMessage(ayY);
            } else if (tag == 26) {
                if (ayZ == null) {
                    ayZ = new wa();
                }
                buffer.readMessage(ayZ);
            } else if (tag != 32) {
                // A false result from parseUnknownField ends the loop, and the fields read so far
                // are kept.
                if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                    break;
                }
            } else {
                aza = buffer.readBool();
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return q(buffer);
    }

    /**
     * Writes fields 1 to 4 in order and only the non-null ones, the same set computeSerializedSize
     * measured.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (ayn != null) {
            buffer.writeInt32(1, ayn);
        }
        if (ayY != null) {
            buffer.writeMessage(2, ayY);
        }
        if (ayZ != null) {
            buffer.writeMessage(3, ayZ);
        }
        if (aza != null) {
            buffer.writeBool(4, aza);
        }
        super.writeTo(buffer);
    }

    public vv clear() {
        ayn = null;
        // Embedded messages reset to null, not to new instances, so computeSerializedSize and writeTo leave fields 2
        // and 3 out.
        ayY = null;
        ayZ = null;
        aza = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vv)) {
            return false;
        }
        vv other = (vv) obj;
        if (ayn == null) {
            if (other.ayn != null) {
                return false;
            }
        } else if (!ayn.equals(other.ayn)) {
            return false;
        }
        if (ayY == null) {
            if (other.ayY != null) {
                return false;
            }
        } else if (!ayY.equals(other.ayY)) {
            return false;
        }
        if (ayZ == null) {
            if (other.ayZ != null) {
                return false;
            }
        } else if (!ayZ.equals(other.ayZ)) {
            return false;
        }
        if (aza == null) {
            if (other.aza != null) {
                return false;
            }
        } else if (!aza.equals(other.aza)) {
            return false;
        }
        return true;
    }
}
