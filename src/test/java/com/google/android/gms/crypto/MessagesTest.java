/*
 * Checks the protobuf-nano message classes of this package by encoding and decoding them. wire
 * writes hand-made bytes with protobuf-nano's own writer, and assertRoundTrip encodes a message,
 * parses it into a fresh instance and compares equality, hash code and the re-encoded bytes. The
 * tests cover nested and repeated messages, unknown fields, out-of-range enum values, and packed
 * against unpacked repeated numbers.
 */
package com.google.android.gms.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class MessagesTest {

    /** Hand-made wire bytes, written by protobuf-nano itself. */
    private interface Writer {
        void write(CodedOutputByteBufferNano out) throws IOException;
    }

    private static byte[] wire(Writer writer) throws IOException {
        // 256 bytes is enough for every hand-made message below; the copy keeps only the bytes the
        // writer actually used, up to its position.
        byte[] buffer = new byte[256];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        writer.write(out);
        return Arrays.copyOf(buffer, out.position());
    }

    private static void assertRoundTrip(MessageNano message, MessageNano empty) throws IOException {
        byte[] bytes = MessageNano.toByteArray(message);
        MessageNano back = MessageNano.mergeFrom(empty, bytes);
        assertEquals(message, back);
        // Equal messages must also hash alike, and re-encoding the parsed copy must give back the
        // very same bytes.
        assertEquals(message.hashCode(), back.hashCode());
        assertArrayEquals(bytes, MessageNano.toByteArray(back));
    }

    private static vy report() throws IOException {
        vx param = new vx();
        param.name = "n";
        param.azg = "s";
        param.azh = -5L;
        param.azi = 1.5f;
        param.azj = -2.25;
        vw event = new vw();
        // An empty nested message sits next to a filled one, so default-valued entries must
        // survive the round trip too.
        event.azc = new vx[] {param, new vx()};
        event.name = "event";
        event.azd = -1L;
        // Extreme and negative values make the encoder use its longest varint forms.
        event.aze = Long.MAX_VALUE;
        event.count = -7;
        wa bits = new wa();
        bits.azP = new long[] {-1L, 3L};
        bits.azQ = new long[] {Long.MIN_VALUE};
        vv filter = new vv();
        filter.ayn = -2;
        filter.ayY = bits;
        filter.aza = true;
        vz bundle = new vz();
        bundle.azm = -3;
        bundle.azn = new vw[] {event};
        // Built by parsing a string field 5 from wire bytes, so the round trip also covers a
        // message whose content came from parsing.
        bundle.azo = new wb[] {MessageNano.mergeFrom(new wb(), wire(out -> out.writeString(5, "kept")))};
        bundle.azJ = new vv[] {filter};
        bundle.appId = "app";
        bundle.azs = -9L;
        bundle.azD = false;
        bundle.azO = "last";
        vy batch = new vy();
        batch.azk = new vz[] {bundle, new vz()};
        return batch;
    }

    @Test
    public void everyMessageEncodesAndDecodesBackEqual() throws IOException {
        assertRoundTrip(report(), new vy());

        vt pair = new vt();
        pair.aaG = "key";
        pair.value = "värde";
        vr flag = new vr();
        flag.name = "f";
        flag.ayO = false;
        flag.ayP = true;
        vs config = new vs();
        config.ayQ = -100L;
        config.ayR = "etag";
        config.ayS = Integer.MIN_VALUE;
        // The same object twice: repeated fields keep duplicates.
        config.ayT = new vt[] {pair, pair};
        config.ayU = new vr[] {flag};
        config.ayV = new vk[] {MessageNano.mergeFrom(new vk(), wire(out -> out.writeInt64(1, -1L)))};
        assertRoundTrip(config, new vs());

        vp status = new vp();
        status.ayJ = 6;
        // An empty string is set on purpose and must still come back equal.
        status.ayK = "";
        status.ayL = true;
        status.ayM = new String[] {"a", "b"};
        assertRoundTrip(status, new vp());

        ap lists = new ap();
        lists.aac = new String[] {"x", ""};
        lists.aad = new String[] {"y"};
        lists.aae = new int[] {-1, 0, 300};
        lists.aaf = new long[] {Long.MIN_VALUE, 1L};
        assertRoundTrip(lists, new ap());

        aq info = new aq();
        info.aag = 26;
        info.aah = "h";
        info.version = "1.0";
        assertRoundTrip(info, new aq());

        ar blobs = new ar();
        blobs.aai = new byte[] {0, -1};
        blobs.aaj = new byte[][] {{1}, {}};
        blobs.aak = true;
        assertRoundTrip(blobs, new ar());
    }

    @Test
    public void unknownFieldsAreKeptOnlyByTheMessagesThatKeepThem() throws IOException {
        // One unknown field per wire type: length-delimited (9), varint (10), fixed64 (11) and
        // fixed32 (12).
        byte[] unknown = wire(out -> {
            out.writeString(9, "x");
            out.writeInt64(10, -1L);
            out.writeFixed64(11, 7L);
            out.writeFixed32(12, 8);
        });
        for (MessageNano keeper : new MessageNano[] {new ap(), new aq(), new ar()}) {
            // These three messages keep unknown fields and write them back byte for byte.
            assertArrayEquals(unknown, MessageNano.toByteArray(MessageNano.mergeFrom(keeper, unknown)));
        }
        // Kept unknown fields take part in equals, so an otherwise empty message is no longer
        // equal to a new one.
        assertNotEquals(new aq(), MessageNano.mergeFrom(new aq(), unknown));
        // This message drops unknown fields, so it encodes to zero bytes; the next line checks the
        // same dropping through equals.
        assertEquals(0, MessageNano.toByteArray(MessageNano.mergeFrom(new vp(), unknown)).length);
        assertEquals(new vw(), MessageNano.mergeFrom(new vw(), unknown));
    }

    @Test
    public void enumValuesOutOfRangeAreDropped() throws IOException {
        aq info = new aq();
        // 26 round-trips in the test above while 27 and -1 do not, so an unknown value leaves the
        // field as it was (5 here) instead of overwriting it.
        info.aag = 27;
        aq read = new aq();
        read.aag = 5;
        assertEquals(5, MessageNano.mergeFrom(read, MessageNano.toByteArray(info)).aag);
        info.aag = -1;
        assertEquals(5, MessageNano.mergeFrom(read, MessageNano.toByteArray(info)).aag);

        vp status = new vp();
        status.ayJ = 7;
        // Here an unknown value (7, where 6 is accepted above) leaves the field null.
        assertNull(MessageNano.mergeFrom(new vp(), MessageNano.toByteArray(status)).ayJ);
    }

    @Test
    public void packedAndUnpackedFormsAreBothRead() throws IOException {
        ap unpacked = new ap();
        unpacked.aae = new int[] {1, -2};
        unpacked.aaf = new long[] {3L};
        byte[] packed = wire(out -> {
            // Field 3 with wire type 2, which is the packed, length-delimited form.
            out.writeTag(3, 2);
            // An int32 of -4 is sign-extended to ten varint bytes and 5 takes one more, so the
            // length is 11.
            out.writeRawVarint32(CodedOutputByteBufferNano.computeInt32SizeNoTag(-4) + 1);
            out.writeInt32NoTag(-4);
            out.writeInt32NoTag(5);
            out.writeTag(4, 2);
            out.writeRawVarint32(2);
            out.writeInt64NoTag(6L);
            out.writeInt64NoTag(7L);
        });
        // Merging appends: the unpacked values come first, then the packed ones, giving {1, -2,
        // -4, 5}.
        ap lists = MessageNano.mergeFrom(MessageNano.mergeFrom(new ap(), MessageNano.toByteArray(unpacked)), packed);
        assertArrayEquals(new int[] {1, -2, -4, 5}, lists.aae);
        assertArrayEquals(new long[] {3L, 6L, 7L}, lists.aaf);

        byte[] packedLongs = wire(out -> {
            out.writeTag(1, 2);
            // -1 as uint64 also takes ten bytes; with one byte for 2 the packed length is 11.
            out.writeRawVarint32(CodedOutputByteBufferNano.computeUInt64SizeNoTag(-1L) + 1);
            out.writeUInt64NoTag(-1L);
            out.writeUInt64NoTag(2L);
            // An unpacked value for the same field after the packed run is appended, so the field
            // reads {-1, 2, 9}.
            out.writeUInt64(1, 9L);
            out.writeTag(2, 2);
            out.writeRawVarint32(1);
            out.writeUInt64NoTag(4L);
        });
        wa bits = MessageNano.mergeFrom(new wa(), packedLongs);
        assertArrayEquals(new long[] {-1L, 2L, 9L}, bits.azP);
        assertArrayEquals(new long[] {4L}, bits.azQ);
    }
}
