/*
 * Header of a list: element type id and element count.
 */
package com.google.android.aio.common.thrift.protocol;

public class TList {
    public final byte elemType;
    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
