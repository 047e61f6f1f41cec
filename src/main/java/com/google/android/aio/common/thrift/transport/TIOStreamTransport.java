/*
 * Wraps one input or one output stream; TJSONProtocol writes to it when a struct ends and reads it
 * to the end of stream.
 */
package com.google.android.aio.common.thrift.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Carries a protocol's bytes to an OutputStream or from an InputStream.
 */
public class TIOStreamTransport {
    /**
     * Only the stream passed to the constructor is set, so read on an output transport or write on
     * an input one throws NullPointerException.
     */
    public InputStream inputStream;
    public OutputStream outputStream;

    public TIOStreamTransport(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public TIOStreamTransport(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        return inputStream.read(buf, off, len);
    }

    public void write(byte[] buf, int off, int len) throws IOException {
        outputStream.write(buf, off, len);
    }

    /**
     * Flushes and closes the streams.
     */
    public void close() {
        try {
            if (outputStream != null) {
                // Flushed before closing so buffered bytes reach the destination.
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared after closing, so a second close does nothing.
        inputStream = null;
        outputStream = null;
    }
}
