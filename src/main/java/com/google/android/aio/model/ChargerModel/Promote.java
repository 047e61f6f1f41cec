package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * Record with no fields. The binary reader skips everything, and the writer emits only the struct
 * markers.
 */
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
   * Any two Promote instances are equal, which matches the constant hashCode.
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
  public void b(TProtocol iprot) throws TException {
    TField field;
    iprot.q();

    while (true) {
      field = iprot.e();
      if (field.c == 0) {
                break;
      }
      switch (field.d) {
      default:
        com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
      }
      iprot.f();
    }

    iprot.r();

    this.validate();
  }

  /**
   * Ignores the JSON content and leaves the object unchanged.
   */
  public void readJson(JSONObject jsonObject) throws TException {
    validate();
  }

  @Override
  public void a(TProtocol oprot) throws TException {
    this.validate();

    oprot.a(structDesc);
    oprot.t();
    oprot.v();
  }

  @Override
  public void a(JSONObject jsonObject) throws TException {
    validate();
  }

  public void validate() throws TException {
  }

}
