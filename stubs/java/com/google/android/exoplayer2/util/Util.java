/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.util.Util, which no registry here serves
 * (see ../shared/DESIGN.md). Only the member OpusReader calls.
 */
package com.google.android.exoplayer2.util;

public final class Util {

  private Util() {
  }

  /** The integer whose big-endian bytes are the string's characters, e.g. "Opus" is 0x4F707573. */
  public static int getIntegerCodeForString(String string) {
    int code = 0;
    for (int i = 0; i < string.length(); i++) {
      code = code << 8 | string.charAt(i);
    }
    return code;
  }
}
