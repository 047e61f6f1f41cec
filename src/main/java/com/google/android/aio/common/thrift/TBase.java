/*
 * Lets a config struct be encoded by any TProtocol, such as TJSONProtocol, and also dumped as
 * plain JSON.
 */
package com.google.android.aio.common.thrift;

import com.google.android.aio.common.thrift.protocol.TProtocol;

import org.json.JSONObject;

/**
 * A config struct that writes itself to and reads itself from a TProtocol, and writes its
 * fields into a JSONObject keyed by field name.
 */
public interface TBase {

    void write(TProtocol oprot) throws TException;

    void read(TProtocol iprot) throws TException;

    void writeJson(JSONObject json) throws TException;
}
