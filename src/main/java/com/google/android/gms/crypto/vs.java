/*
 * Holds a protobuf nano message with an int64 at field 1, a string at 2, an int32 at 3 and three
 * repeated embedded messages: vt at 4, vr at 5 and vk at 6. o reads the wire format, growing each
 * repeated array by the number of consecutive entries it finds, and mergeFrom delegates to it.
 * writeTo and computeSerializedSize walk the fields in number order, skip nulls and null array
 * elements, and must stay in step so the bytes written match the size computed. clear, run by the
 * constructor, nulls the scalars and points each array at its element type's shared empty array.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class vs extends MessageNano {
    public Long ayQ;
    public String ayR;
    public Integer ayS;
    /**
     * Repeated fields 4 to 6 hold each element type's shared zero-length array after clear rather
     * than null, though every method here also handles null.
     */
    public vt[] ayT;
    public vr[] ayU;
    public vk[] ayV;

    public vs() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ayQ != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, ayQ);
        }
        if (ayR != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, ayR);
        }
        if (ayS != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, ayS);
        }
        // Each non-null element adds computeMessageSize, which covers its tag, its length prefix
        // and the element's own size; null elements are skipped here and in writeTo alike.
        if (ayT != null && ayT.length > 0) {
            for (int i = 0; i < ayT.length; i++) {
                vt element = ayT[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (ayU != null && ayU.length > 0) {
            for (int i = 0; i < ayU.length; i++) {
                vr element = ayU[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (ayV != null && ayV.length > 0) {
            for (int i = 0; i < ayV.length; i++) {
                vk element = ayV[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public int hashCode() {
        int hash = (vs.class.getName().hashCode() + 527) * 31;
        hash = (ayQ == null ? 0 : ayQ.hashCode()) + hash;
        hash *= 31;
        hash = (ayR == null ? 0 : ayR.hashCode()) + hash;
        int bitfield = (ayS == null ? 0 : ayS.hashCode()) + hash * 31;
        // The arrays are hashed through InternalNano.hashCode in field order 4, 5, 6, the same fields equals
        // compares.
        return ((((bitfield * 31 + InternalNano.hashCode(ayT)) * 31) + InternalNano.hashCode(ayU)) * 31) + InternalNano.hashCode(ayV);
    }

    /**
     * Dispatches on the raw tag, the field number × 8 plus the wire type. 8 and 24 are varint
     * fields 1 and 3, 18 is string field 2, and 34, 42 and 50 are length-delimited message fields
     * 4, 5 and 6. Scalars overwrite, and repeated fields append to what is already there, so
     * calling o twice keeps the elements from both reads.
     */
    public vs o(CodedInputByteBufferNano buffer) throws IOException {
        int tag;
        while (true) {
            tag = buffer.readTag();
            int boost = 0;
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                ayQ = buffer.readInt64();
            } else if (tag == 18) {
                ayR = buffer.readString();
            } else if (tag == 24) {
                ayS = buffer.readInt32();
            } else if (tag == 34) {
                // boost is how many consecutive entries tagged 34 start here; the read position is
                // left where it was so each entry can then be read in turn. With ayT holding 1
                // element and 2 new entries, the new array has length 3.
                boost = WireFormatNano.getRepeatedFieldArrayLength(buffer, 34);
                int length = ayT == null ? 0 : ayT.length;
                vt[] array = new vt[length + boost];
                if (length != 0) {
                    System.arraycopy(ayT, 0, array, 0, length);
                }
                // All elements but the last are read with a following readTag that consumes the
                // next 34 tag; the final readMessage leaves the next tag for the outer loop. In
                // the example, index 1 is filled here and index 2 after the loop.
                while (length < array.length - 1) {
                    array[length] = new vt();
                    // readMessage reads the length prefix and merges that many bytes into the
                    // fresh vt.
                    buffer.readMessage(array[length]);
                    buffer.readTag();
                    length++;
                }
                array[length] = new vt();
                buffer.readMessage(array[length]);
                ayT = array;
            } else if (tag != 42) {
                if (tag != 50) {
                    if (!WireFormatNano.parseUnknownField(buffer, tag)) {
                        break;
                    }
                } else {
                    // Same grow-and-append steps as for field 4, applied to the vk array for tag
                    // 50.
                    int boost2 = WireFormatNano.getRepeatedFieldArrayLength(buffer, 50);
                    int length2 = ayV == null ? 0 : ayV.length;
                    vk[] array2 = new vk[length2 + boost2];
                    if (length2 != 0) {
                        System.arraycopy(ayV, 0, array2, 0, length2);
                    }
                    while (length2 < array2.length - 1) {
                        array2[length2] = new vk();
                        buffer.readMessage(array2[length2]);
                        buffer.readTag();
                        length2++;
                    }
                    array2[length2] = new vk();
                    buffer.readMessage(array2[length2]);
                    ayV = array2;
                }
            } else {
                // Tag 42 reaches this branch, which takes the same grow-and-append steps to fill
                // the vr array of field 5.
                boost = WireFormatNano.getRepeatedFieldArrayLength(buffer, 42);
                int length3 = ayU == null ? 0 : ayU.length;
                vr[] array3 = new vr[length3 + boost];
                if (length3 != 0) {
                    System.arraycopy(ayU, 0, array3, 0, length3);
                }
                while (length3 < array3.length - 1) {
                    array3[length3] = new vr();
                    buffer.readMessage(array3[length3]);
                    buffer.readTag();
                    length3++;
                }
                array3[length3] = new vr();
                buffer.readMessage(array3[length3]);
                ayU = array3;
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano buffer) throws IOException {
        return o(buffer);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano buffer) throws IOException {
        if (ayQ != null) {
            buffer.writeInt64(1, ayQ);
        }
        if (ayR != null) {
            buffer.writeString(2, ayR);
        }
        if (ayS != null) {
            buffer.writeInt32(3, ayS);
        }
        // Each non-null element is written as its own tag-and-length entry in array order, so a
        // round trip through o keeps the order.
        if (ayT != null && ayT.length > 0) {
            for (int i = 0; i < ayT.length; i++) {
                vt element = ayT[i];
                if (element != null) {
                    buffer.writeMessage(4, element);
                }
            }
        }
        if (ayU != null && ayU.length > 0) {
            for (int i = 0; i < ayU.length; i++) {
                vr element = ayU[i];
                if (element != null) {
                    buffer.writeMessage(5, element);
                }
            }
        }
        if (ayV != null && ayV.length > 0) {
            for (int i = 0; i < ayV.length; i++) {
                vk element = ayV[i];
                if (element != null) {
                    buffer.writeMessage(6, element);
                }
            }
        }
        super.writeTo(buffer);
    }

    public vs clear() {
        ayQ = null;
        ayR = null;
        ayS = null;
        // Shared zero-length arrays from each type's emptyArray, so clearing a message allocates
        // no new arrays.
        ayT = vt.emptyArray();
        ayU = vr.emptyArray();
        ayV = vk.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vs)) {
            return false;
        }
        vs other = (vs) obj;
        if (ayQ == null) {
            if (other.ayQ != null) {
                return false;
            }
        } else if (!ayQ.equals(other.ayQ)) {
            return false;
        }
        if (ayR == null) {
            if (other.ayR != null) {
                return false;
            }
        } else if (!ayR.equals(other.ayR)) {
            return false;
        }
        if (ayS == null) {
            if (other.ayS != null) {
                return false;
            }
        } else if (!ayS.equals(other.ayS)) {
            return false;
        }
        // After the three scalars, the arrays are compared through InternalNano in field order 4,
        // 5 and 6.
        if (!InternalNano.equals(ayT, other.ayT)) {
            return false;
        }
        if (!InternalNano.equals(ayU, other.ayU)) {
            return false;
        }
        return InternalNano.equals(ayV, other.ayV);
    }
}
