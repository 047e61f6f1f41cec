package com.google.android.exoplayer2.extractor.ogg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class OpusReaderTest {

  /** An Opus ID header (RFC 7845): magic, version, channels, pre-skip (LE), rate, gain, mapping. */
  private static byte[] opusHead(int channels, int preSkip) {
    return ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
        .put("OpusHead".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) channels)
        .putShort((short) preSkip).putInt(44100).putShort((short) 0).put((byte) 0).array();
  }

  private static ParsableByteArray packet(byte[] bytes) {
    return new ParsableByteArray(bytes);
  }

  private static ParsableByteArray packet(String text) {
    return packet(text.getBytes(StandardCharsets.US_ASCII));
  }

  private static long nativeLong(byte[] bytes) {
    return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).getLong();
  }

  private static byte[] toc(int config, int frameCode, int... rest) {
    byte[] data = new byte[1 + rest.length];
    data[0] = (byte) (config << 3 | frameCode);
    for (int i = 0; i < rest.length; i++) {
      data[i + 1] = (byte) rest[i];
    }
    return data;
  }

  @Test
  public void streamGivesFormatThenPacketGranules() throws Exception {
    OpusReader reader = new OpusReader();
    byte[] head = opusHead(2, 312);

    assertEquals(-1, reader.readPacket(packet(head), 0));
    Format format = reader.getFormat();
    assertEquals("audio/opus", format.sampleMimeType);
    assertEquals(2, format.channelCount);
    assertEquals(48000, format.sampleRate);
    assertEquals(3, format.initializationData.size());
    assertArrayEquals(head, format.initializationData.get(0));
    // 312 samples at 48 kHz are 6.5 ms; the seek pre-roll is 80 ms.
    assertEquals(6_500_000L, nativeLong(format.initializationData.get(1)));
    assertEquals(80_000_000L, nativeLong(format.initializationData.get(2)));

    assertEquals(-1, reader.readPacket(packet("OpusTags\0\0\0\0"), 19));

    // SILK 20 ms, one frame: 960 granules at 48 kHz; the packet is left at its start.
    ParsableByteArray audio = packet(new byte[] {(byte) (1 << 3), 0x55, 0x66, 0x77, 0x11});
    assertEquals(960, reader.readPacket(audio, 40));
    assertEquals(5, audio.bytesLeft());
  }

  @Test
  public void onlyAnOpusHeadIsRecognised() {
    assertTrue(OpusReader.verifyBitstreamType(packet(opusHead(1, 0))));
    assertFalse(OpusReader.verifyBitstreamType(packet("OpusTags\0\0\0\0")));
    assertFalse(OpusReader.verifyBitstreamType(packet("\u0001vorbis\0\0\0\0")));
    assertFalse(OpusReader.verifyBitstreamType(packet("OpusHea")));
  }

  @Test
  public void packetDurationFollowsFrameCodeAndConfig() {
    OpusReader reader = new OpusReader();
    // Frame count codes: 0 is one frame, 1 and 2 are two, 3 counts them in the next byte's low bits.
    assertEquals(20000, reader.getPacketDurationUs(toc(1, 0)));
    assertEquals(20000, reader.getPacketDurationUs(toc(0, 1)));
    assertEquals(80000, reader.getPacketDurationUs(toc(2, 2)));
    assertEquals(60000, reader.getPacketDurationUs(toc(19, 3, 3)));
    assertEquals(100000, reader.getPacketDurationUs(toc(31, 3, 0xC0 | 5)));
    // SILK-only configs 0-11: 10, 20, 40, 60 ms.
    assertEquals(10000, reader.getPacketDurationUs(toc(4, 0)));
    assertEquals(40000, reader.getPacketDurationUs(toc(10, 0)));
    assertEquals(60000, reader.getPacketDurationUs(toc(11, 0)));
    // Hybrid configs 12-15: 10, 20 ms.
    assertEquals(10000, reader.getPacketDurationUs(toc(14, 0)));
    assertEquals(20000, reader.getPacketDurationUs(toc(13, 0)));
    // CELT-only configs 16-31: 2.5, 5, 10, 20 ms; the stereo bit changes nothing.
    assertEquals(2500, reader.getPacketDurationUs(toc(16, 0)));
    assertEquals(5000, reader.getPacketDurationUs(new byte[] {(byte) (21 << 3 | 0x4)}));
    assertEquals(10000, reader.getPacketDurationUs(toc(26, 0)));
    assertEquals(20000, reader.getPacketDurationUs(toc(31, 0)));
  }

  @Test
  public void afterSeekNextPacketIsHeaderAgain() throws Exception {
    OpusReader reader = new OpusReader();
    reader.readPacket(packet(opusHead(2, 312)), 0);
    reader.readPacket(packet(new byte[] {(byte) (1 << 3), 0, 0, 0}), 19);

    // Without a seek an audio packet is not taken for an ID header.
    reader.reset(false);
    StreamReader.SetupData setupData = new StreamReader.SetupData();
    assertFalse(reader.readHeaders(packet(new byte[] {(byte) (1 << 3), 0, 0, 0}), 30, setupData));
    assertNull(setupData.format);

    reader.reset(true);
    assertEquals(-1, reader.readPacket(packet(opusHead(1, 256)), 0));
    assertEquals(1, reader.getFormat().channelCount);
    assertEquals(5_333_333L, nativeLong(reader.getFormat().initializationData.get(1)));
    // CELT 10 ms after the new headers: 480 granules.
    assertEquals(480, reader.readPacket(packet(new byte[] {(byte) (26 << 3), 0, 0, 0}), 19));
  }
}
