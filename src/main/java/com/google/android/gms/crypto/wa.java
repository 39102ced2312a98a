/*
 * Holds a protobuf-nano message with two repeated unsigned 64-bit fields, azP as field 1 and azQ
 * as field 2, and converts it to and from the wire format. v, reached through mergeFrom, accepts
 * each field both as separate tagged varints and as one packed length-delimited block. It appends
 * what it reads to the current arrays. writeTo emits only the unpacked form, one tag per value,
 * and computeSerializedSize counts those same bytes.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class wa extends MessageNano
{

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof wa))
            return false;
        wa other = (wa)obj;
        if(!InternalNano.equals(azP, other.azP))
            return false;
        if(!InternalNano.equals(azQ, other.azQ))
            return false;
        return true;
    }

    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if(azP != null && azP.length > 0)
        {
            int dataSize = 0;
            for(int i = 0; i < azP.length; i++)
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(azP[i]);

            // Each value carries its own one-byte tag, because keys 8 and 16 both fit in 7 bits.
            // So azP = {1, 300} costs 1 + 2 data bytes plus 2 tag bytes, 5 in total.
            size = size + dataSize + azP.length * 1;
        }
        if(azQ != null && azQ.length > 0)
        {
            int dataSize = 0;
            for(int i = 0; i < azQ.length; i++)
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(azQ[i]);

            size = size + dataSize + azQ.length * 1;
        }
        return size;
    }

    public int hashCode()
    {
        // Same scheme as vz: 527 is 17 * 31, and each array adds one 31-step round through
        // InternalNano.hashCode.
        return ((getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(azP)) * 31 + InternalNano.hashCode(azQ);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        return v(input);
    }

    public wa v(CodedInputByteBufferNano input) throws IOException
    {
        do
        {
            int tag = input.readTag();
            switch(tag)
            {
            default:
                if(WireFormatNano.parseUnknownField(input, tag))
                    continue;
                // fall through

            case 0:
                return this;

            case 8:
            {
                // Counts the run of consecutive tag-8 values, as vz.u does for its repeated
                // fields, and appends them after the existing entries.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                int i = azP == null ? 0 : azP.length;
                long merged[] = new long[count + i];
                if(i != 0)
                    System.arraycopy(azP, 0, merged, 0, i);
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = input.readUInt64();
                    // Consumes the next tag of the run. The last value is read below without this
                    // call, so the tag that follows the run reaches the loop.
                    input.readTag();
                }

                merged[i] = input.readUInt64();
                azP = merged;
                break;
            }

            // packed encoding: count the values first, then read them
            case 10:
            {
                // The length prefix bounds the block. pushLimit returns the previous limit, and
                // popLimit restores it once all values are read.
                int limit = input.pushLimit(input.readRawVarint32());
                int position = input.getPosition();
                int count = 0;
                // This first pass only counts. With 3 varints in the block and 1 existing value,
                // merged gets 4 slots.
                while(input.getBytesUntilLimit() > 0)
                {
                    input.readUInt64();
                    count++;
                }

                // Rewinds to the start of the block, so the second pass can store the values it
                // has just counted.
                input.rewindToPosition(position);
                int i = azP == null ? 0 : azP.length;
                long merged[] = new long[count + i];
                if(i != 0)
                    System.arraycopy(azP, 0, merged, 0, i);
                // This loop runs to merged.length with no readTag, because values inside a packed
                // block follow each other without tags.
                for(; i < merged.length; i++)
                    merged[i] = input.readUInt64();

                azP = merged;
                input.popLimit(limit);
                break;
            }

            case 16:
            {
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                int i = azQ == null ? 0 : azQ.length;
                long merged[] = new long[count + i];
                if(i != 0)
                    System.arraycopy(azQ, 0, merged, 0, i);
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = input.readUInt64();
                    input.readTag();
                }

                merged[i] = input.readUInt64();
                azQ = merged;
                break;
            }

            // packed encoding: count the values first, then read them
            case 18:
            {
                // Same two-pass packed read as case 10, applied to azQ.
                int limit = input.pushLimit(input.readRawVarint32());
                int position = input.getPosition();
                int count = 0;
                while(input.getBytesUntilLimit() > 0)
                {
                    input.readUInt64();
                    count++;
                }

                input.rewindToPosition(position);
                int i = azQ == null ? 0 : azQ.length;
                long merged[] = new long[count + i];
                if(i != 0)
                    System.arraycopy(azQ, 0, merged, 0, i);
                for(; i < merged.length; i++)
                    merged[i] = input.readUInt64();

                azQ = merged;
                input.popLimit(limit);
                break;
            }
            }
        } while(true);
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if(azP != null && azP.length > 0)
        {
            // Writes one tagged varint per value and never a packed block, matching the
            // per-element tag byte in computeSerializedSize.
            for(int i = 0; i < azP.length; i++)
                output.writeUInt64(1, azP[i]);
        }
        if(azQ != null && azQ.length > 0)
        {
            for(int i = 0; i < azQ.length; i++)
                output.writeUInt64(2, azQ[i]);
        }
        super.writeTo(output);
    }

    public wa()
    {
        clear();
    }

    /**
     * Both arrays start as WireFormatNano.EMPTY_LONG_ARRAY rather than null. cachedSize is set to -1, as in vz.clear.
     */
    public wa clear()
    {
        azP = WireFormatNano.EMPTY_LONG_ARRAY;
        azQ = WireFormatNano.EMPTY_LONG_ARRAY;
        cachedSize = -1;
        return this;
    }

    /**
     * Values are Java longs, so readUInt64 stores unsigned values above Long.MAX_VALUE as negative
     * numbers.
     */
    public long azP[];
    public long azQ[];
}
