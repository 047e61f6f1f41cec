/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.util.ParsableByteArray, which no registry
 * here serves (see ../shared/DESIGN.md). Only what OpusReader calls: a byte array read from a
 * position up to a limit, integers big-endian.
 */
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {

  public byte[] data;

  private int position;
  private final int limit;

  public ParsableByteArray(byte[] data) {
    this.data = data;
    this.limit = data.length;
  }

  public int bytesLeft() {
    return limit - position;
  }

  public int limit() {
    return limit;
  }

  public void setPosition(int position) {
    // No range check here; the library's setPosition rejects a position outside 0 to limit.
    this.position = position;
  }

  public void readBytes(byte[] buffer, int offset, int length) {
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }

  public int readInt() {
    int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
        | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    position += 4;
    return value;
  }
}
