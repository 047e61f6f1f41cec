/*
 * Follows the same read and write contract as a struct with no fields: read skips every incoming
 * field until the stop marker, write sends only a stop marker, and the JSON methods change
 * nothing.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class Promote implements TBase {

  public static final TStruct structDesc = new TStruct("");




  public Promote() {
  }

  public Promote(Promote other) {
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof Promote) {
      return this.isEqualTo((Promote)that);
    }
    return false;
  }

  /**
   * With no fields to compare, any non-null Promote equals any other, which agrees with hashCode
   * returning 0.
   */
  public boolean isEqualTo(Promote that) {
    if (that == null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();

    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == 0) {
                break;
      }
      // Every field id reaches the default branch and is skipped, so a stream with fields still
      // reads without error.
      switch (field.fieldId) {
      default:
        com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

    this.validate();
  }

  /**
   * Runs validate and reads nothing from jsonObject.
   */
  public void readJson(JSONObject jsonObject) throws TException {
    validate();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    this.validate();

    oprot.writeStructBegin(structDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Adds no keys to jsonObject.
   */
  @Override
  public void writeJson(JSONObject jsonObject) throws TException {
    validate();
  }

  public void validate() throws TException {
  }

}
