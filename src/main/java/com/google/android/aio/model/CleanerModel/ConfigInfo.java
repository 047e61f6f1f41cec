/*
 * Holds a configuration record made of two strings, a list of strings and two nested structs, and
 * converts it to and from Thrift (read, write) and JSON (fromJson, writeJson). It also offers a
 * copy constructor and field-by-field equality. Both readers overwrite only the fields that appear
 * in the input, so a value held before the read survives when the input omits that field. This
 * includes the AutoClean that the no-arg constructor creates. Both writers emit only non-null
 * fields, keyed by the TField constants below. Every serializer calls validate, which is empty, so
 * no field is ever required.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TList;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thrift struct with five optional fields; a null field counts as absent in copy, equality and
 * both serializers.
 */
public class ConfigInfo
        implements TBase
{

    public static final TStruct STRUCT_DESC = new TStruct("");
    /**
     * Each descriptor pairs a name, a Thrift type code (11 string, 12 struct, 15 list) and a field
     * id; write uses the id and type, while writeJson and fromJson use only the name as the JSON
     * key.
     */
    public static final TField FILE_VER_FIELD = new TField("file_ver", (byte)11, (short)1);
    public static final TField SEGMENT_ID_FIELD = new TField("segment_id", (byte)11, (short)2);
    public static final TField AUTO_CLEAN_FIELD = new TField("autoClean", (byte)12, (short)3);
    public static final TField WHITE_COUNTRY_CODE_LIST_FIELD = new TField("whiteCountryCodeList", (byte)15, (short)4);
    public static final TField RESOURCE_INFO_FIELD = new TField("resourceInfo", (byte)12, (short)5);
    public ResourceInfo resourceInfo;
    public AutoClean autoClean;
    public String fileVer;
    public String segmentId;
    public Vector whiteCountryCodeList;

    /**
     * Only autoClean starts non-null, so a fresh instance serializes just that one field.
     */
    public ConfigInfo()
    {
        autoClean = new AutoClean();
    }

    /**
     * Copies each present field: strings are shared because they are immutable, and the list is
     * rebuilt into a new Vector holding the same String elements. The two structs go through their
     * own copy constructors. An absent autoClean stays null here, unlike after the no-arg
     * constructor.
     */
    public ConfigInfo(ConfigInfo configinfo)
    {
        if(configinfo.hasFileVer())
            fileVer = configinfo.fileVer;
        if(configinfo.hasSegmentId())
            segmentId = configinfo.segmentId;
        if(configinfo.hasAutoClean())
            autoClean = new AutoClean(configinfo.autoClean);
        if(configinfo.hasWhiteCountryCodeList())
        {
            Vector vector = new Vector();
            // Each element is cast to String, so a non-String element put into the list makes the
            // copy throw ClassCastException.
            for(Enumeration enumeration = configinfo.whiteCountryCodeList.elements(); enumeration.hasMoreElements(); vector.addElement((String)enumeration.nextElement()));
            whiteCountryCodeList = vector;
        }
        if(configinfo.resourceInfo != null)
            resourceInfo = new ResourceInfo(configinfo.resourceInfo);
    }

    public ConfigInfo copy()
    {
        return new ConfigInfo(this);
    }

    /**
     * Two fields match when both are null, or when both are non-null and equal by value; one null
     * and one set returns false. For example, fileVer "1" against null fails at the first check,
     * while two null fileVers pass on to segmentId.
     */
    public boolean deepEquals(ConfigInfo configinfo)
    {
        if(configinfo == null)
        {
            return false;
        } else
        {
            boolean flag = hasFileVer();
            boolean flag1 = configinfo.hasFileVer();
            if(flag || flag1)
            {
                if(!flag || !flag1)
                    return false;
                if(!fileVer.equals(configinfo.fileVer))
                    return false;
            }
            boolean flag2 = hasSegmentId();
            boolean flag3 = configinfo.hasSegmentId();
            if(flag2 || flag3)
            {
                if(!flag2 || !flag3)
                    return false;
                if(!segmentId.equals(configinfo.segmentId))
                    return false;
            }
            boolean flag4 = hasAutoClean();
            boolean flag5 = configinfo.hasAutoClean();
            if(flag4 || flag5)
            {
                if(!flag4 || !flag5)
                    return false;
                if(!autoClean.isEqualTo(configinfo.autoClean))
                    return false;
            }
            boolean flag6 = hasWhiteCountryCodeList();
            boolean flag7 = configinfo.hasWhiteCountryCodeList();
            if(flag6 || flag7)
            {
                if(!flag6 || !flag7)
                    return false;
                // Vector.equals compares elements pairwise in order, so the same codes in a
                // different order do not match.
                if(!whiteCountryCodeList.equals(configinfo.whiteCountryCodeList))
                    return false;
            }
            // resourceInfo has no has-method, so its null checks are written inline: null on both
            // sides counts as equal, and null on one side only fails.
            if(resourceInfo == null ? configinfo.resourceInfo != null : !resourceInfo.isEqualTo(configinfo.resourceInfo))
                return false;
            return true;
        }
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            if(obj instanceof ConfigInfo)
                return deepEquals((ConfigInfo)obj);
            else
                return false;
        }
    }

    public AutoClean getAutoClean()
    {
        return autoClean;
    }

    public ResourceInfo getResourceInfo()
    {
        return resourceInfo;
    }

    public Vector getWhiteCountryCodeList()
    {
        return whiteCountryCodeList;
    }

    public boolean hasAutoClean()
    {
        return autoClean != null;
    }

    public boolean hasFileVer()
    {
        return fileVer != null;
    }

    /**
     * Returns a constant, which agrees with equals for any pair, since equal instances always get
     * the same value.
     */
    public int hashCode()
    {
        return 0;
    }

    public boolean hasSegmentId()
    {
        return segmentId != null;
    }

    public boolean hasWhiteCountryCodeList()
    {
        return whiteCountryCodeList != null;
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException
    {
        tprotocol.readStructBegin();
        while(true)
        {
            // Each pass reads one field header. A known id with the expected type is decoded, and
            // anything else is skipped whole so the stream stays aligned for the next header.
            TField tfield = tprotocol.readFieldBegin();
            byte type = tfield.type;
            // type 0 marks the end of the struct
            if(type == 0)
            {
                tprotocol.readStructEnd();
                // validate runs only after the stop marker, once every field has been read.
                validate();
                return;
            }
            switch(tfield.fieldId)
            {
            case 1:
                if(type == 11)
                    fileVer = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, type);
                break;

            case 2:
                if(type == 11)
                    segmentId = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, type);
                break;

            case 3:
                if(type == 12)
                {
                    // A new AutoClean replaces any earlier one, including the default from the
                    // no-arg constructor, before it reads its own nested fields.
                    autoClean = new AutoClean();
                    autoClean.read(tprotocol);
                } else
                {
                    TProtocolUtil.skip(tprotocol, type);
                }
                break;

            case 4:
                if(type == 15)
                {
                    // The list header gives the element count, and the Vector is sized to it;
                    // exactly that many strings are read, so a count of 0 yields an empty but
                    // non-null Vector.
                    TList tlist = tprotocol.readListBegin();
                    whiteCountryCodeList = new Vector(tlist.size);
                    for(int i = 0; i < tlist.size; i++)
                    {
                        String s = tprotocol.readString();
                        whiteCountryCodeList.addElement(s);
                    }

                    tprotocol.readListEnd();
                } else
                {
                    TProtocolUtil.skip(tprotocol, type);
                }
                break;

            case 5:
                if(type == 12)
                {
                    resourceInfo = new ResourceInfo();
                    resourceInfo.read(tprotocol);
                } else
                {
                    TProtocolUtil.skip(tprotocol, type);
                }
                break;

            // Unknown field ids are skipped, so input carrying extra fields still reads.
            default:
                TProtocolUtil.skip(tprotocol, type);
                break;
            }
            tprotocol.readFieldEnd();
        }
    }

    public void validate()
            throws TException
    {
    }

    /**
     * Writes only non-null fields, in id order 1 to 5; a reader then leaves the omitted fields as
     * they were.
     */
    @Override
    public void write(TProtocol tprotocol)
            throws TException
    {
        validate();
        tprotocol.writeStructBegin(STRUCT_DESC);
        if(fileVer != null)
        {
            tprotocol.writeFieldBegin(FILE_VER_FIELD);
            tprotocol.writeString(fileVer);
            tprotocol.writeFieldEnd();
        }
        if(segmentId != null)
        {
            tprotocol.writeFieldBegin(SEGMENT_ID_FIELD);
            tprotocol.writeString(segmentId);
            tprotocol.writeFieldEnd();
        }
        if(autoClean != null)
        {
            tprotocol.writeFieldBegin(AUTO_CLEAN_FIELD);
            autoClean.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if(whiteCountryCodeList != null)
        {
            tprotocol.writeFieldBegin(WHITE_COUNTRY_CODE_LIST_FIELD);
            // The header declares string elements (type 11) and the current size, which must match
            // the number of writeString calls that follow.
            tprotocol.writeListBegin(new TList((byte)11, whiteCountryCodeList.size()));
            String s;
            for(Enumeration enumeration = whiteCountryCodeList.elements(); enumeration.hasMoreElements(); tprotocol.writeString(s))
                s = (String)enumeration.nextElement();

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(resourceInfo != null)
        {
            tprotocol.writeFieldBegin(RESOURCE_INFO_FIELD);
            resourceInfo.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        // The stop marker is the type-0 field header that ends the loop in read.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    /**
     * Mirrors write but builds JSON: strings go in directly, each nested struct fills a fresh
     * JSONObject, and the list becomes a JSONArray in Vector order. Any exception, including one
     * from a nested writeJson, is rethrown wrapped in TException.
     */
    @Override
    public void writeJson(JSONObject jsonobject)
            throws TException
    {
        validate();
        try
        {
            if(fileVer != null)
            {
                String s = fileVer;
                jsonobject.put(FILE_VER_FIELD.getName(), s);
            }
            if(segmentId != null)
            {
                String s1 = segmentId;
                jsonobject.put(SEGMENT_ID_FIELD.getName(), s1);
            }
            if(autoClean != null)
            {
                JSONObject jsonobject2 = new JSONObject();
                autoClean.writeJson(jsonobject2);
                jsonobject.put(AUTO_CLEAN_FIELD.getName(), jsonobject2);
            }
            if(whiteCountryCodeList != null)
            {
                JSONArray jsonarray = new JSONArray();
                String s2;
                for(Enumeration enumeration = whiteCountryCodeList.elements(); enumeration.hasMoreElements(); jsonarray.put(s2))
                    s2 = (String)enumeration.nextElement();

                jsonobject.put(WHITE_COUNTRY_CODE_LIST_FIELD.getName(), jsonarray);
            }
            if(resourceInfo != null)
            {
                JSONObject jsonobject3 = new JSONObject();
                resourceInfo.writeJson(jsonobject3);
                jsonobject.put(RESOURCE_INFO_FIELD.getName(), jsonobject3);
            }
        }
        catch(Exception exception)
        {
            throw new TException(exception);
        }
    }

    /**
     * Reads only the keys that are present and leaves other fields untouched; a present key always
     * replaces the old value with a newly built object or Vector.
     */
    public void fromJson(JSONObject jsonobject)
            throws TException
    {
        validate();
        try
        {
            if(jsonobject.has(FILE_VER_FIELD.getName()))
                fileVer = jsonobject.optString(FILE_VER_FIELD.getName());
            if(jsonobject.has(SEGMENT_ID_FIELD.getName()))
                segmentId = jsonobject.optString(SEGMENT_ID_FIELD.getName());
            if(jsonobject.has(AUTO_CLEAN_FIELD.getName()))
            {
                autoClean = new AutoClean();
                autoClean.readJson(jsonobject.optJSONObject(AUTO_CLEAN_FIELD.getName()));
            }
            if(jsonobject.has(WHITE_COUNTRY_CODE_LIST_FIELD.getName()))
            {
                // If the key holds something other than an array, optJSONArray returns null and
                // the length call throws, which the catch below turns into a TException. Fields
                // assigned before that point keep their new values.
                JSONArray jsonarray = jsonobject.optJSONArray(WHITE_COUNTRY_CODE_LIST_FIELD.getName());
                whiteCountryCodeList = new Vector(jsonarray.length());
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    // optString(i) turns non-string elements into their string form.
                    String s = jsonarray.optString(i);
                    whiteCountryCodeList.addElement(s);
                }

            }
            if(jsonobject.has(RESOURCE_INFO_FIELD.getName()))
            {
                resourceInfo = new ResourceInfo();
                resourceInfo.readJson(jsonobject.optJSONObject(RESOURCE_INFO_FIELD.getName()));
            }
        }
        catch(Exception exception)
        {
            throw new TException(exception);
        }
    }
}
