/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.ogg.StreamReader, which no
 * registry here serves (see ../shared/DESIGN.md). It keeps the part of the Ogg extractor that
 * drives a stream's reader: packets go to readHeaders until it says they are no longer headers,
 * the Format it sets gives the sample rate, and each later packet's duration in granules comes
 * from preparePayload. No Ogg page parsing, seeking or track output.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

abstract class StreamReader {

  static class SetupData {
    Format format;
  }

  private SetupData setupData = new SetupData();
  private boolean readingHeaders = true;
  private long sampleRate;

  /**
   * Hands one packet of the stream to the reader: -1 while it is a header packet, else the
   * packet's duration in granules.
   */
  long readPacket(ParsableByteArray packet, long position)
      throws IOException, InterruptedException {
    if (readingHeaders) {
      if (readHeaders(packet, position, setupData)) {
        return -1;
      }
      readingHeaders = false;
      sampleRate = setupData.format.sampleRate;
    }
    return preparePayload(packet);
  }

  /** The Format the header packets gave, or null while none has been read. */
  Format getFormat() {
    return setupData.format;
  }

  /** With headerData (after a seek), the next packet is read as a header again. */
  protected void reset(boolean headerData) {
    // Without headerData nothing changes here; the library's reader instead goes on to skip the
    // header pages before payload.
    if (headerData) {
      setupData = new SetupData();
      readingHeaders = true;
    }
  }

  protected long convertTimeToGranule(long timeUs) {
    return sampleRate * timeUs / 1000000L;
  }

  protected abstract long preparePayload(ParsableByteArray packet);

  protected abstract boolean readHeaders(ParsableByteArray packet, long position,
      SetupData setupData) throws IOException, InterruptedException;
}
