/*
 * Struct header; TJSONProtocol neither writes nor reads its name.
 */
package com.google.android.aio.common.thrift.protocol;

public class TStruct {
    public final String name;

    public TStruct(String name) {
        this.name = name;
    }
}
