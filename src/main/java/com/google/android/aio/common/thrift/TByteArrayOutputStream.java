/*
 * Byte stream whose getBuffer and getCount expose the internal array and its valid length without
 * copying.
 */
package com.google.android.aio.common.thrift;

import java.io.ByteArrayOutputStream;

public class TByteArrayOutputStream extends ByteArrayOutputStream {
  public TByteArrayOutputStream(int size) {
    super(size);
  }

  public byte[] getBuffer() {
    return this.buf;
  }

  public int getCount() {
    return this.count;
  }
}
