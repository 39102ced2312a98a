/*
 * Holds one protobuf-nano message with field numbers 1 to 34, skipping 15 and 27, and converts it
 * to and from the wire format. The fields are boxed integers, longs, booleans and strings, plus
 * three repeated sub-message arrays. u, reached through mergeFrom, reads tags until the input ends
 * and merges what it finds into the current instance. writeTo emits the present fields in
 * ascending field number, and computeSerializedSize must count exactly those bytes under the same
 * null checks. A null scalar means the field is absent, so it is neither sized nor written. The
 * constructor runs clear, so a new instance starts empty.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Fields are public and mutable, and no method is synchronized; the only state shared between
 * instances is the static azl array.
 */
public final class vz extends MessageNano
{

    // Lazily created shared empty array
    public static vz[] emptyArray()
    {
        // The first check skips the lock once the array exists. The second check, inside the lock,
        // stops two threads that both saw null from each creating an array. Because azl is
        // volatile, the array one thread publishes is visible to the others.
        if(azl == null)
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(azl == null)
                    azl = new vz[0];
            }
        // Every caller gets the same zero-length instance, which can be shared because it has no
        // elements to change.
        return azl;
    }

    /**
     * Compares exactly the fields that hashCode mixes in, so equal messages hash alike. Arrays go
     * through InternalNano.equals rather than ==. A new field has to be added here and in hashCode, computeSerializedSize,
     * writeTo, u and clear.
     */
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof vz))
            return false;
        vz other = (vz)obj;
        // Boxed values are compared with equals, so two distinct Integer objects holding the same
        // number match. A null field matches only another null field.
        if(azm == null ? other.azm != null : !azm.equals(other.azm))
            return false;
        // InternalNano.equals treats a null array and an empty one as equal and skips null
        // elements, which agrees with how computeSerializedSize and writeTo ignore them.
        if(!InternalNano.equals(azn, other.azn))
            return false;
        if(!InternalNano.equals(azo, other.azo))
            return false;
        if(azp == null ? other.azp != null : !azp.equals(other.azp))
            return false;
        if(azq == null ? other.azq != null : !azq.equals(other.azq))
            return false;
        if(azr == null ? other.azr != null : !azr.equals(other.azr))
            return false;
        if(azs == null ? other.azs != null : !azs.equals(other.azs))
            return false;
        if(azt == null ? other.azt != null : !azt.equals(other.azt))
            return false;
        if(azu == null ? other.azu != null : !azu.equals(other.azu))
            return false;
        if(osVersion == null ? other.osVersion != null : !osVersion.equals(other.osVersion))
            return false;
        if(azv == null ? other.azv != null : !azv.equals(other.azv))
            return false;
        if(azw == null ? other.azw != null : !azw.equals(other.azw))
            return false;
        if(azx == null ? other.azx != null : !azx.equals(other.azx))
            return false;
        if(azy == null ? other.azy != null : !azy.equals(other.azy))
            return false;
        if(appId == null ? other.appId != null : !appId.equals(other.appId))
            return false;
        if(azz == null ? other.azz != null : !azz.equals(other.azz))
            return false;
        if(azA == null ? other.azA != null : !azA.equals(other.azA))
            return false;
        if(azB == null ? other.azB != null : !azB.equals(other.azB))
            return false;
        if(azC == null ? other.azC != null : !azC.equals(other.azC))
            return false;
        if(azD == null ? other.azD != null : !azD.equals(other.azD))
            return false;
        if(azE == null ? other.azE != null : !azE.equals(other.azE))
            return false;
        if(azF == null ? other.azF != null : !azF.equals(other.azF))
            return false;
        if(azG == null ? other.azG != null : !azG.equals(other.azG))
            return false;
        if(azH == null ? other.azH != null : !azH.equals(other.azH))
            return false;
        if(ayR == null ? other.ayR != null : !ayR.equals(other.ayR))
            return false;
        if(azI == null ? other.azI != null : !azI.equals(other.azI))
            return false;
        if(!InternalNano.equals(azJ, other.azJ))
            return false;
        if(azK == null ? other.azK != null : !azK.equals(other.azK))
            return false;
        if(azL == null ? other.azL != null : !azL.equals(other.azL))
            return false;
        if(azM == null ? other.azM != null : !azM.equals(other.azM))
            return false;
        if(azN == null ? other.azN != null : !azN.equals(other.azN))
            return false;
        if(azO == null ? other.azO != null : !azO.equals(other.azO))
            return false;
        return true;
    }

    protected int computeSerializedSize()
    {
        // Starts from the base class's figure, just as writeTo ends with super.writeTo; the two
        // must stay paired.
        int size = super.computeSerializedSize();
        // Each present scalar adds its tag plus its value bytes. For field 1 the tag is one byte,
        // so azm = 5 adds 2 bytes. A negative int32 adds 11 bytes, because it is sign-extended to
        // a 10-byte varint.
        if(azm != null)
            size += CodedOutputByteBufferNano.computeInt32Size(1, azm.intValue());
        // Null entries inside the array are skipped, as in writeTo, so the number of messages
        // written can be smaller than the array length.
        if(azn != null && azn.length > 0)
        {
            for(int i = 0; i < azn.length; i++)
            {
                vw entry = azn[i];
                if(entry != null)
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
            }

        }
        if(azo != null && azo.length > 0)
        {
            for(int i = 0; i < azo.length; i++)
            {
                wb entry = azo[i];
                if(entry != null)
                    size += CodedOutputByteBufferNano.computeMessageSize(3, entry);
            }

        }
        if(azp != null)
            size += CodedOutputByteBufferNano.computeInt64Size(4, azp.longValue());
        if(azq != null)
            size += CodedOutputByteBufferNano.computeInt64Size(5, azq.longValue());
        if(azr != null)
            size += CodedOutputByteBufferNano.computeInt64Size(6, azr.longValue());
        if(azt != null)
            size += CodedOutputByteBufferNano.computeInt64Size(7, azt.longValue());
        // A string costs its tag, a varint length prefix and its UTF-8 byte count.
        if(azu != null)
            size += CodedOutputByteBufferNano.computeStringSize(8, azu);
        if(osVersion != null)
            size += CodedOutputByteBufferNano.computeStringSize(9, osVersion);
        if(azv != null)
            size += CodedOutputByteBufferNano.computeStringSize(10, azv);
        if(azw != null)
            size += CodedOutputByteBufferNano.computeStringSize(11, azw);
        if(azx != null)
            size += CodedOutputByteBufferNano.computeInt32Size(12, azx.intValue());
        if(azy != null)
            size += CodedOutputByteBufferNano.computeStringSize(13, azy);
        if(appId != null)
            size += CodedOutputByteBufferNano.computeStringSize(14, appId);
        // From field 16 up the tag takes two bytes, because its key 16 << 3 | 2 = 130 no longer
        // fits in 7 bits.
        if(azz != null)
            size += CodedOutputByteBufferNano.computeStringSize(16, azz);
        if(azA != null)
            size += CodedOutputByteBufferNano.computeInt64Size(17, azA.longValue());
        if(azB != null)
            size += CodedOutputByteBufferNano.computeInt64Size(18, azB.longValue());
        if(azC != null)
            size += CodedOutputByteBufferNano.computeStringSize(19, azC);
        if(azD != null)
            size += CodedOutputByteBufferNano.computeBoolSize(20, azD.booleanValue());
        if(azE != null)
            size += CodedOutputByteBufferNano.computeStringSize(21, azE);
        if(azF != null)
            size += CodedOutputByteBufferNano.computeInt64Size(22, azF.longValue());
        if(azG != null)
            size += CodedOutputByteBufferNano.computeInt32Size(23, azG.intValue());
        if(azH != null)
            size += CodedOutputByteBufferNano.computeStringSize(24, azH);
        if(ayR != null)
            size += CodedOutputByteBufferNano.computeStringSize(25, ayR);
        // azs is field 26 and is counted here, after ayR, even though it sits between azr and azt
        // in equals and hashCode. The order here has to match writeTo.
        if(azs != null)
            size += CodedOutputByteBufferNano.computeInt64Size(26, azs.longValue());
        if(azI != null)
            size += CodedOutputByteBufferNano.computeBoolSize(28, azI.booleanValue());
        if(azJ != null && azJ.length > 0)
        {
            for(int i = 0; i < azJ.length; i++)
            {
                vv entry = azJ[i];
                if(entry != null)
                    size += CodedOutputByteBufferNano.computeMessageSize(29, entry);
            }

        }
        if(azK != null)
            size += CodedOutputByteBufferNano.computeStringSize(30, azK);
        if(azL != null)
            size += CodedOutputByteBufferNano.computeInt32Size(31, azL.intValue());
        if(azM != null)
            size += CodedOutputByteBufferNano.computeInt32Size(32, azM.intValue());
        if(azN != null)
            size += CodedOutputByteBufferNano.computeInt32Size(33, azN.intValue());
        if(azO != null)
            size += CodedOutputByteBufferNano.computeStringSize(34, azO);
        // getSerializedSize stores this result in cachedSize, which the nested writeMessage calls
        // then use as the length prefix.
        return size;
    }

    public int hashCode()
    {
        // Starting from the class name's hash makes a different message type with the same field
        // values tend to hash differently.
        int result = getClass().getName().hashCode() + 527;
        // Each step multiplies by 31 and adds the field's hash, with null counting as 0; int
        // overflow wraps silently. The field order here fixes the value, so reordering changes
        // every hash while equals stays the same.
        result = result * 31 + (azm == null ? 0 : azm.hashCode());
        // InternalNano.hashCode gives a null array and an empty one the same result, which keeps
        // it consistent with equals.
        result = result * 31 + InternalNano.hashCode(azn);
        result = result * 31 + InternalNano.hashCode(azo);
        result = result * 31 + (azp == null ? 0 : azp.hashCode());
        result = result * 31 + (azq == null ? 0 : azq.hashCode());
        result = result * 31 + (azr == null ? 0 : azr.hashCode());
        result = result * 31 + (azs == null ? 0 : azs.hashCode());
        result = result * 31 + (azt == null ? 0 : azt.hashCode());
        result = result * 31 + (azu == null ? 0 : azu.hashCode());
        result = result * 31 + (osVersion == null ? 0 : osVersion.hashCode());
        result = result * 31 + (azv == null ? 0 : azv.hashCode());
        result = result * 31 + (azw == null ? 0 : azw.hashCode());
        result = result * 31 + (azx == null ? 0 : azx.hashCode());
        result = result * 31 + (azy == null ? 0 : azy.hashCode());
        result = result * 31 + (appId == null ? 0 : appId.hashCode());
        result = result * 31 + (azz == null ? 0 : azz.hashCode());
        result = result * 31 + (azA == null ? 0 : azA.hashCode());
        result = result * 31 + (azB == null ? 0 : azB.hashCode());
        result = result * 31 + (azC == null ? 0 : azC.hashCode());
        result = result * 31 + (azD == null ? 0 : azD.hashCode());
        result = result * 31 + (azE == null ? 0 : azE.hashCode());
        result = result * 31 + (azF == null ? 0 : azF.hashCode());
        result = result * 31 + (azG == null ? 0 : azG.hashCode());
        result = result * 31 + (azH == null ? 0 : azH.hashCode());
        result = result * 31 + (ayR == null ? 0 : ayR.hashCode());
        result = result * 31 + (azI == null ? 0 : azI.hashCode());
        result = result * 31 + InternalNano.hashCode(azJ);
        result = result * 31 + (azK == null ? 0 : azK.hashCode());
        result = result * 31 + (azL == null ? 0 : azL.hashCode());
        result = result * 31 + (azM == null ? 0 : azM.hashCode());
        result = result * 31 + (azN == null ? 0 : azN.hashCode());
        result = result * 31 + (azO == null ? 0 : azO.hashCode());
        return result;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        // Merges rather than replaces: scalars found in the input overwrite the current values,
        // repeated fields are appended to, and fields absent from the input keep their values.
        // Call clear first to get a fresh parse.
        return u(input);
    }

    public vz u(CodedInputByteBufferNano input) throws IOException
    {
        do
        {
            // Each tag is the field number shifted left by 3, or'ed with the wire type. So key 8
            // is field 1 as a varint, and key 18 is field 2 as a length-delimited value.
            int tag = input.readTag();
            switch(tag)
            {
            default:
                // parseUnknownField skips a field no case handles, such as field 15 or 27, and
                // returns true so reading continues. It returns false on an end-group tag, which
                // then falls into case 0 and stops.
                if(WireFormatNano.parseUnknownField(input, tag))
                    continue;
                // fall through

            case 0:
                // readTag returns 0 at the end of the input, which ends the parse and returns this
                // instance.
                return this;

            case 8:
                // A later occurrence of a scalar field overwrites an earlier one, so the last
                // value in the input wins.
                azm = Integer.valueOf(input.readInt32());
                break;

            case 18:
            {
                // Peeks ahead to count how many consecutive tag-18 entries start here, this one
                // included, then rewinds. The array is therefore grown once for the whole run.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                // Existing entries are kept and the new ones appended. With 2 entries present and
                // a run of 3, merged has 5 slots: the copy fills slots 0 and 1, and the reads fill
                // slots 2 to 4.
                int i = azn == null ? 0 : azn.length;
                vw merged[] = new vw[count + i];
                if(i != 0)
                    System.arraycopy(azn, 0, merged, 0, i);
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = new vw();
                    input.readMessage(merged[i]);
                    // Consumes the tag of the next entry in the run. The last entry is read below
                    // without this call, so the readTag at the top of the loop picks up whatever
                    // follows the run.
                    input.readTag();
                }

                merged[i] = new vw();
                input.readMessage(merged[i]);
                // azn is replaced only after every entry has been read, so an IOException partway
                // through leaves the old array in place.
                azn = merged;
                break;
            }

            case 26:
            {
                // Same append scheme as case 18, applied to field 3.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i = azo == null ? 0 : azo.length;
                wb merged[] = new wb[count + i];
                if(i != 0)
                    System.arraycopy(azo, 0, merged, 0, i);
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = new wb();
                    input.readMessage(merged[i]);
                    input.readTag();
                }

                merged[i] = new wb();
                input.readMessage(merged[i]);
                azo = merged;
                break;
            }

            case 32:
                azp = Long.valueOf(input.readInt64());
                break;

            case 40:
                azq = Long.valueOf(input.readInt64());
                break;

            case 48:
                azr = Long.valueOf(input.readInt64());
                break;

            case 56:
                azt = Long.valueOf(input.readInt64());
                break;

            case 66:
                azu = input.readString();
                break;

            case 74:
                osVersion = input.readString();
                break;

            case 82:
                azv = input.readString();
                break;

            case 90:
                azw = input.readString();
                break;

            case 96:
                azx = Integer.valueOf(input.readInt32());
                break;

            case 106:
                azy = input.readString();
                break;

            case 114:
                appId = input.readString();
                break;

            // Key 130 is field 16 with wire type 2. No case handles key 122 (field 15), so it goes
            // to default.
            case 130:
                azz = input.readString();
                break;

            case 136:
                azA = Long.valueOf(input.readInt64());
                break;

            case 144:
                azB = Long.valueOf(input.readInt64());
                break;

            case 154:
                azC = input.readString();
                break;

            case 160:
                azD = Boolean.valueOf(input.readBool());
                break;

            case 170:
                azE = input.readString();
                break;

            case 176:
                azF = Long.valueOf(input.readInt64());
                break;

            case 184:
                azG = Integer.valueOf(input.readInt32());
                break;

            case 194:
                azH = input.readString();
                break;

            case 202:
                ayR = input.readString();
                break;

            // Key 208 is field 26 read as a varint into azs, so its place in the wire order
            // follows ayR (key 202).
            case 208:
                azs = Long.valueOf(input.readInt64());
                break;

            case 224:
                azI = Boolean.valueOf(input.readBool());
                break;

            // Key 234 is field 29, length-delimited, and uses the same append scheme as case 18.
            // No case handles key 216 (field 27), so it goes to default.
            case 234:
            {
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                int i = azJ == null ? 0 : azJ.length;
                vv merged[] = new vv[count + i];
                if(i != 0)
                    System.arraycopy(azJ, 0, merged, 0, i);
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = new vv();
                    input.readMessage(merged[i]);
                    input.readTag();
                }

                merged[i] = new vv();
                input.readMessage(merged[i]);
                azJ = merged;
                break;
            }

            case 242:
                azK = input.readString();
                break;

            case 248:
                azL = Integer.valueOf(input.readInt32());
                break;

            // Key 256 is field 32 as a varint; its tag takes two bytes on the wire.
            case 256:
                azM = Integer.valueOf(input.readInt32());
                break;

            case 264:
                azN = Integer.valueOf(input.readInt32());
                break;

            case 274:
                azO = input.readString();
                break;
            }
        } while(true);
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        // Writes fields in ascending field number, in the same order and under the same null
        // checks as computeSerializedSize, so the size computed there matches the bytes emitted
        // here.
        if(azm != null)
            output.writeInt32(1, azm.intValue());
        if(azn != null && azn.length > 0)
        {
            for(int i = 0; i < azn.length; i++)
            {
                vw entry = azn[i];
                // Null entries are skipped, and each entry that is written is length-prefixed with
                // its own serialized size.
                if(entry != null)
                    output.writeMessage(2, entry);
            }

        }
        if(azo != null && azo.length > 0)
        {
            for(int i = 0; i < azo.length; i++)
            {
                wb entry = azo[i];
                if(entry != null)
                    output.writeMessage(3, entry);
            }

        }
        if(azp != null)
            output.writeInt64(4, azp.longValue());
        if(azq != null)
            output.writeInt64(5, azq.longValue());
        if(azr != null)
            output.writeInt64(6, azr.longValue());
        if(azt != null)
            output.writeInt64(7, azt.longValue());
        if(azu != null)
            output.writeString(8, azu);
        if(osVersion != null)
            output.writeString(9, osVersion);
        if(azv != null)
            output.writeString(10, azv);
        if(azw != null)
            output.writeString(11, azw);
        if(azx != null)
            output.writeInt32(12, azx.intValue());
        if(azy != null)
            output.writeString(13, azy);
        if(appId != null)
            output.writeString(14, appId);
        if(azz != null)
            output.writeString(16, azz);
        if(azA != null)
            output.writeInt64(17, azA.longValue());
        if(azB != null)
            output.writeInt64(18, azB.longValue());
        if(azC != null)
            output.writeString(19, azC);
        if(azD != null)
            output.writeBool(20, azD.booleanValue());
        if(azE != null)
            output.writeString(21, azE);
        if(azF != null)
            output.writeInt64(22, azF.longValue());
        if(azG != null)
            output.writeInt32(23, azG.intValue());
        if(azH != null)
            output.writeString(24, azH);
        if(ayR != null)
            output.writeString(25, ayR);
        // azs is written as field 26 here, after ayR, matching its position in
        // computeSerializedSize.
        if(azs != null)
            output.writeInt64(26, azs.longValue());
        if(azI != null)
            output.writeBool(28, azI.booleanValue());
        if(azJ != null && azJ.length > 0)
        {
            for(int i = 0; i < azJ.length; i++)
            {
                vv entry = azJ[i];
                if(entry != null)
                    output.writeMessage(29, entry);
            }

        }
        if(azK != null)
            output.writeString(30, azK);
        if(azL != null)
            output.writeInt32(31, azL.intValue());
        if(azM != null)
            output.writeInt32(32, azM.intValue());
        if(azN != null)
            output.writeInt32(33, azN.intValue());
        if(azO != null)
            output.writeString(34, azO);
        // The base class writes last, after every field of this message.
        super.writeTo(output);
    }

    /**
     * A fresh instance has every scalar field null and the three arrays set by clear.
     */
    public vz()
    {
        clear();
    }

    /**
     * The three arrays get the results of vw, wb and vv.emptyArray rather than null. computeSerializedSize and writeTo skip a
     * null array and an empty one the same way. cachedSize is set to -1 on every reset. Returns this so
     * calls can be chained.
     */
    public vz clear()
    {
        azm = null;
        azn = vw.emptyArray();
        azo = wb.emptyArray();
        azp = null;
        azq = null;
        azr = null;
        azs = null;
        azt = null;
        azu = null;
        osVersion = null;
        azv = null;
        azw = null;
        azx = null;
        azy = null;
        appId = null;
        azz = null;
        azA = null;
        azB = null;
        azC = null;
        azD = null;
        azE = null;
        azF = null;
        azG = null;
        azH = null;
        ayR = null;
        azI = null;
        azJ = vv.emptyArray();
        azK = null;
        azL = null;
        azM = null;
        azN = null;
        azO = null;
        // -1 marks the cached size as unknown, so the next size request computes it again.
        cachedSize = -1;
        return this;
    }

    /**
     * Shared by all instances and filled once by emptyArray.
     */
    private static volatile vz azl[];
    public String appId;
    public String ayR;
    public Long azA;
    public Long azB;
    public String azC;
    public Boolean azD;
    public String azE;
    public Long azF;
    public Integer azG;
    public String azH;
    public Boolean azI;
    /**
     * clear sets this to an empty array. A public assignment may still leave it null or holding
     * null entries, and both the size and write code tolerate either.
     */
    public vv azJ[];
    public String azK;
    public Integer azL;
    public Integer azM;
    public Integer azN;
    public String azO;
    public Integer azm;
    public vw azn[];
    public wb azo[];
    public Long azp;
    public Long azq;
    public Long azr;
    public Long azs;
    public Long azt;
    public String azu;
    public String azv;
    public String azw;
    public Integer azx;
    public String azy;
    public String azz;
    public String osVersion;
}
