/*
 * Holds two settings, an int max and a long intervalS, and converts them to and from a Thrift
 * protocol stream and a JSONObject. Their defaults are 100 and 1. read and fromJson overwrite only
 * the fields they find and flag those in setFlags, while write and writeJson always emit both
 * values. Equality compares the two values and ignores setFlags.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class ChargeShow implements TBase
{
    public static final TStruct structDesc = new TStruct("");
    public static final TField maxField = new TField("max", (byte)8, (short)1);
    public static final TField intervalField = new TField("intervalS", (byte)10, (short)2);
    /**
     * Index 0 records that max was read and index 1 that intervalS was; within this class nothing
     * reads these flags back.
     */
    public boolean setFlags[] = new boolean[2];
    public int max;
    public long intervalS;

    public ChargeShow()
    {
        max = 100;
        intervalS = 1L;
    }

    /**
     * Copies both values and the set flags. The no-argument constructor's defaults are not
     * applied, so every field comes from the source.
     */
    public ChargeShow(ChargeShow  copy)
    {
        System.arraycopy(copy.setFlags, 0, setFlags, 0, copy.setFlags.length);
        max = copy.max;
        intervalS = copy.intervalS;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if(o instanceof ChargeShow)
            return isEqualTo((ChargeShow)o);
        else
            return false;
    }

    /**
     * Returns the same value for every instance, which keeps it consistent with equals, since
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    public boolean isEqualTo(ChargeShow o)
    {
        if(o == null)
            return false;
        if(max != o.max)
            return false;
        if(intervalS != o.intervalS)
            return false;
        else
            return true;
    }

    public int getMax()
    {
        return max;
    }

    public void markMaxSet(boolean s)
    {
        setFlags[0] = s;
    }

    public long getIntervalS()
    {
        return intervalS;
    }

    public void markIntervalSet(boolean s)
    {
        setFlags[1] = s;
    }

    // Reads the struct fields from the protocol
    @Override
    public void read(TProtocol iprot)
        throws TException
    {
        iprot.readStructBegin();
        // Loops field by field until the stop marker (type 0) that write emits through
        // writeFieldStop. Unknown ids, and known ids with an unexpected type, are skipped, so the
        // field keeps its prior value, for example the default 100 for max.
        do
        {
            TField f = iprot.readFieldBegin();
            if(f.type == 0)
                break;
            switch(f.fieldId)
            {
            case 1: // '\001'
                if(f.type == 8)
                {
                    max = iprot.readI32();
                    markMaxSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 2: // '\002'
                if(f.type == 10)
                {
                    intervalS = iprot.readI64();
                    markIntervalSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            default:
                TProtocolUtil.skip(iprot, f.type);
                break;
            }
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        validate();
    }

    // Puts the struct fields into the JSON object
    @Override
    public void writeJson(JSONObject jo)
        throws TException
    {
        validate();
        try
        {
            Integer ofe = Integer.valueOf(max);
            jo.put(maxField.getName(), ofe);
            Long ofeLong = Long.valueOf(intervalS);
            jo.put(intervalField.getName(), ofeLong);
        }
        catch(Exception e)
        {
            throw new TException(e);
        }
    }

    /**
     * Overwrites a field only when its key is present, then marks it set. optInt and optLong yield
     * 0 for a value they cannot convert, so {"max":"x"} leaves max at 0, flagged as set. validate
     * runs before any field changes.
     */
    public void fromJson(JSONObject jo)
        throws TException
    {
        validate();
        try
        {
            if(jo.has(maxField.getName()))
            {
                max = jo.optInt(maxField.getName());
                markMaxSet(true);
            }
            if(jo.has(intervalField.getName()))
            {
                intervalS = jo.optLong(intervalField.getName());
                markIntervalSet(true);
            }
        }
        catch(Exception e)
        {
            throw new TException(e);
        }
    }

    // Writes the struct fields to the protocol
    @Override
    public void write(TProtocol oprot)
        throws TException
    {
        // Writes both fields unconditionally, in id order, followed by the stop marker that read
        // looks for.
        validate();
        oprot.writeStructBegin(structDesc);
        oprot.writeFieldBegin(maxField);
        oprot.writeI32(max);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(intervalField);
        oprot.writeI64(intervalS);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate()
        throws TException
    {
    }
}
