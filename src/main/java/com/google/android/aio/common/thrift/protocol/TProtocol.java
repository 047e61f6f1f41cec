/*
 * Declares the calls a struct's codec makes, in a fixed order. A writer calls writeStructBegin,
 * then for each field writeFieldBegin, the value and writeFieldEnd, then writeFieldStop and
 * writeStructEnd; a list is writeListBegin, its elements, then writeListEnd. A reader mirrors this
 * with readStructBegin, readFieldBegin until the stop field, each value or a TProtocolUtil.skip,
 * readFieldEnd, and finally readStructEnd. TJSONProtocol's stacks assume exactly this pairing.
 */
package com.google.android.aio.common.thrift.protocol;

import com.google.android.aio.common.thrift.TException;

/**
 * Writes and reads the values of a struct in order. The reader returns a field of type 0 (stop)
 * after the last field of a struct.
 */
public abstract class TProtocol {

    public abstract void writeStructBegin(TStruct struct) throws TException;

    public abstract void writeStructEnd() throws TException;

    public abstract void writeFieldBegin(TField field) throws TException;

    public abstract void writeFieldEnd() throws TException;

    public abstract void writeFieldStop() throws TException;

    public abstract void writeListBegin(TList list) throws TException;

    public abstract void writeListEnd() throws TException;

    public abstract void writeBool(boolean b) throws TException;

    public abstract void writeI32(int i32) throws TException;

    public abstract void writeI64(long i64) throws TException;

    public abstract void writeString(String str) throws TException;

    public abstract TStruct readStructBegin() throws TException;

    public abstract void readStructEnd() throws TException;

    public abstract TField readFieldBegin() throws TException;

    public abstract void readFieldEnd() throws TException;

    public abstract TList readListBegin() throws TException;

    public abstract void readListEnd() throws TException;

    public abstract boolean readBool() throws TException;

    public abstract int readI32() throws TException;

    public abstract long readI64() throws TException;

    public abstract String readString() throws TException;
}
