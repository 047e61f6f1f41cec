/*
 * Checked error of the protocol and transport layers; TJSONProtocol wraps I/O and parse failures
 * in it.
 */
package com.google.android.aio.common.thrift;

public class TException extends Exception {

    public TException() {
    }

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }

    public TException(String message, Throwable cause) {
        super(message, cause);
    }
}
