/*
 * Reads Opus audio carried in Ogg as a StreamReader. verifyBitstreamType checks the identification
 * header's eight-byte signature. The first readHeaders call turns the header packet into a 48 kHz
 * audio format with three initialization entries. Later calls report a packet as a header only
 * when its first four bytes are "Opus". preparePayload turns each audio packet's TOC-derived
 * duration into granule units, and headerRead records header progress and is cleared on seek
 * resets.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link StreamReader} to extract Opus data out of Ogg byte stream.
 */
public final class OpusReader extends StreamReader {

  /**
   * The four ASCII bytes "Opus" packed into an int, which readHeaders compares with a packet's
   * first readInt.
   */
  public static final int OPUS_CODE = Util.getIntegerCodeForString("Opus");
  public static final byte[] OPUS_SIGNATURE = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};

  public boolean headerRead;

  /**
   * True only if at least eight bytes are available and they equal OPUS_SIGNATURE.
   */
  public static boolean verifyBitstreamType(ParsableByteArray header) {
    // Too few bytes means not Opus; otherwise the check advances header's read position by eight
    // bytes.
    if (header.bytesLeft() < OPUS_SIGNATURE.length) {
      return false;
    }
    byte[] headerBytes = new byte[OPUS_SIGNATURE.length];
    header.readBytes(headerBytes, 0, OPUS_SIGNATURE.length);
    return Arrays.equals(headerBytes, OPUS_SIGNATURE);
  }

  @Override
  public long preparePayload(ParsableByteArray packet) {
    return convertTimeToGranule(getPacketDurationUs(packet.data));
  }

  /**
   * 解析包时长
   */
  public final long getPacketDurationUs(byte[] data) {
    int toc = 0xFF & data[0];// 第一个字节
    /*
         0 1 2 3 4 5 6 7
        +-+-+-+-+-+-+-+-+
        | config  |s| c |
        +-+-+-+-+-+-+-+-+

        config：配置
        s：立体声标志
        c：帧数编码
     */
    int frames;
    // The low two bits code the frame count: 0 means one frame, 1 and 2 mean two frames, and 3
    // means the count is in the low six bits of the second byte.
    switch (toc & 0x3) {
      case 0:
        frames = 1;
        break;
      case 1:
      case 2:
        frames = 2;
        break;
      default:
        frames = data[1] & 0x3F;
        break;
    }

    int config = toc >> 3; // 除去后面的 s 和 c 字段
    int frameSize = config & 0x3;
    int frameDurationUs; // 帧耗时
    // 根据 config 确定帧耗时
    if (config >= 16) {
      // Config 16 and above: 2500 us doubled per frameSize step, so frameSize 2 gives 10000 us.
      frameDurationUs = 2500 << frameSize;
    } else if (config >= 12) {
      // Only the low bit of frameSize applies here, choosing 10 or 20 ms.
      frameDurationUs = 10000 << (frameSize & 0x1);
    } else if (frameSize == 3) {
      // Below config 12, frameSize 0 to 2 gives 10, 20 or 40 ms, while 3 gives 60 ms, which is not
      // the next doubling.
      frameDurationUs = 60000;
    } else {
      frameDurationUs = 10000 << frameSize;
    }
    // For toc 0x78, c is 0, giving one frame, and config 15 falls in the 12 to 15 range with
    // frameSize 3, so the result is 1 × 20000 = 20000 us.
    return frames * frameDurationUs;
  }

  /**
   * 以纳秒为单位追加 samples 对应的时间戳
   */
  public final void putNativeOrderLong(List<byte[]> headerBlocks, int samples) {
    // Converts a sample count at 48 kHz to nanoseconds, with the multiply done in long so it
    // cannot overflow int; 3840 samples give 80,000,000 ns.
    long timestamp = samples * 1000000000L / 48000L;
    ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(timestamp);
    headerBlocks.add(buffer.array());
  }

  @Override
  public void reset(boolean seek) {
    super.reset(seek);
    // Only a seek clears headerRead, so the next readHeaders call parses a header packet as the
    // identification header again.
    if (seek) {
      headerRead = false;
    }
  }

  @Override
  public boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData)
      throws IOException, InterruptedException {
    boolean readingHeaders = headerRead;
    if (!headerRead) {
      // Copies only the bytes up to limit, since the backing array can be longer than the packet.
      byte[] headerData = Arrays.copyOf(packet.data, packet.limit());
      // Byte 9 holds the channel count, and bytes 10 and 11 hold pre-skip as little-endian 16
      // bits, so 0x38 then 0x01 gives 312.
      int channelCount = headerData[9] & 0xFF;
      int preSkipSamples = (headerData[11] & 0xFF) << 8 | (headerData[10] & 0xFF);
      List<byte[]> initializationData = new ArrayList<>(3);
      initializationData.add(headerData);
      // The initialization data is ordered as the raw header, then pre-skip in ns, then a fixed
      // 3840 samples (80 ms) in ns.
      putNativeOrderLong(initializationData, preSkipSamples);
      putNativeOrderLong(initializationData, 3840);

      setupData.format = Format.createAudioSampleFormat(null, "audio/opus", null, -1,
          -1, channelCount, 48000, initializationData, null, 0, null);
      readingHeaders = true;
      headerRead = readingHeaders;
    } else {
      // 判断是否为 Opus 标签包
      readingHeaders = packet.readInt() == OPUS_CODE;
      // readInt advanced the position by four, so it is rewound to let the packet be read from its
      // start again.
      packet.setPosition(0);
    }
    return readingHeaders;
  }
}
