/*
 * Holds a two-value record, max and intervalS, with defaults 10 and 7200, and converts it to and
 * from a Thrift-style protocol stream and JSON. read and fromJson overwrite only the values
 * present in their input and mark the matching set flags. write and writeJson always emit both
 * values. Equality compares only the two values and ignores the flags.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class ConfigSync implements TBase
{
  /**
   * Field 1 is an i32 and field 2 an i64; the descriptor names are also the JSON keys.
   */
  public static final TStruct STRUCT_DESC = new TStruct("");

  public static final TField MAX_FIELD_DESC = new TField("max", (byte)8, (short)1);
  public static final TField INTERVAL_S_FIELD_DESC = new TField("intervalS", (byte)10, (short)2);
  // Set flags: index 0 for max, index 1 for intervalS.
  public boolean[] isSetFlags = new boolean[2];
  public int max;
  public long intervalS;

  /**
   * Defaults that stand until read or fromJson supplies a value; both flags stay false.
   */
  public ConfigSync()
  {
    this.max = 10;
    this.intervalS = 7200L;
  }

  /**
   * Does not chain to the default constructor; it copies the flags into this record's own array
   * and then both values.
   */
  public ConfigSync(ConfigSync paramConfigSync)
  {
    boolean[] arrayOfBoolean = paramConfigSync.isSetFlags;
    System.arraycopy(arrayOfBoolean, 0, this.isSetFlags, 0, arrayOfBoolean.length);
    this.max = paramConfigSync.max;
    this.intervalS = paramConfigSync.intervalS;
  }

  public void setIntervalSSet(boolean paramBoolean)
  {
    this.isSetFlags[1] = paramBoolean;
  }

  /**
   * The flags are ignored, so a default record equals one whose max was explicitly read as 10 with
   * intervalS 7200.
   */
  public boolean equalsConfig(ConfigSync paramConfigSync)
  {
    if (paramConfigSync == null)
      return false;
    if (this.max != paramConfigSync.max)
      return false;
    return this.intervalS == paramConfigSync.intervalS;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if ((paramObject instanceof ConfigSync))
      return equalsConfig((ConfigSync)paramObject);
    return false;
  }

  @Override
  public int hashCode()
  {
    // A constant keeps hashCode consistent with equals, at the cost of putting every instance in
    // one hash bucket.
    return 0;
  }

  public void setMaxSet(boolean paramBoolean)
  {
    this.isSetFlags[0] = paramBoolean;
  }

  @Override
  public void write(TProtocol paramTProtocol)
    throws TException
  {
    // Both values are written unconditionally, so an untouched record sends max 10 and intervalS
    // 7200.
    validate();
    paramTProtocol.writeStructBegin(STRUCT_DESC);
    paramTProtocol.writeFieldBegin(MAX_FIELD_DESC);
    paramTProtocol.writeI32(this.max);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(INTERVAL_S_FIELD_DESC);
    paramTProtocol.writeI64(this.intervalS);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }

  @Override
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    // Dispatches fields by id until the type-0 stop field; a known id with the wrong type, or an
    // unknown id, is skipped and leaves its field unchanged.
    paramTProtocol.readStructBegin();
    while (true)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // A field of type 0 marks the end of the struct.
      if (localTField.type == 0)
      {
        paramTProtocol.readStructEnd();
        validate();
        return;
      }
      switch (localTField.fieldId)
      {
      case 1:
        if (localTField.type == 8)
        {
          // Only a value actually read marks its flag, so the flags show which values came from
          // the input.
          this.max = paramTProtocol.readI32();
          setMaxSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 2:
        if (localTField.type == 10)
        {
          this.intervalS = paramTProtocol.readI64();
          setIntervalSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      default:
        TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      }
      paramTProtocol.readFieldEnd();
    }
  }

  /**
   * Merges onto the current values: a missing key keeps its value, and optInt or optLong yield 0
   * for a value that cannot be read as a number, with the flag still set.
   */
  public void fromJson(JSONObject paramJSONObject)
    throws TException
  {
    validate();
    try
    {
      if (paramJSONObject.has(MAX_FIELD_DESC.getName()))
      {
        this.max = paramJSONObject.optInt(MAX_FIELD_DESC.getName());
        setMaxSet(true);
      }
      if (paramJSONObject.has(INTERVAL_S_FIELD_DESC.getName()))
      {
        this.intervalS = paramJSONObject.optLong(INTERVAL_S_FIELD_DESC.getName());
        setIntervalSSet(true);
      }
    }
    catch (Exception localException)
    {
      throw new TException(localException);
    }
  }

  public void validate()
    throws TException
  {
  }

@Override
public void writeJson(JSONObject object) throws TException {
	validate();
	try {
		// Both values are boxed and stored under their descriptor keys; any failure is wrapped as
		// a TException.
		Integer max1 = this.max;
		object.put(MAX_FIELD_DESC.getName(), max1);
		Long intervalS1 = this.intervalS;
		object.put(INTERVAL_S_FIELD_DESC.getName(), intervalS1);	
	} catch (Exception e) {
		throw new TException(e);	
	}
}
}
