/*
 * Holds charger and locker settings (eight strings, eight ints and two booleans) and serializes
 * them to a Thrift protocol and to a JSONObject. Presence is tracked two ways: a string counts as
 * present when it is non-null, while each int and boolean has its own slot in setFlags, which its
 * setter, read and the copy constructor set. isEqualTo, write and writeJson all test presence by
 * the same rule, so an unflagged primitive is neither compared nor emitted. read accepts fields by
 * id and type and skips anything else.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class Config implements TBase
{
    public static final TStruct structDesc = new TStruct("");
    /**
     * Each descriptor pairs a name, a type code and a field id. read dispatches on the same ids
     * and type codes, so changing one here needs the matching case in read changed too.
     */
    public static final TField domainUrlField = new TField("domainUrl", (byte)11, (short)1);
    public static final TField domainPathField = new TField("domainPath", (byte)11, (short)2);
    public static final TField pubidField = new TField("pubid", (byte)11, (short)3);
    public static final TField moduleidField = new TField("moduleid", (byte)11, (short)4);
    public static final TField titleResIdField = new TField("titleResId", (byte)8, (short)5);
    public static final TField iconResIdField = new TField("iconResId", (byte)8, (short)6);
    public static final TField lockerTitleResIdField = new TField("lockerTitleResId", (byte)8, (short)7);
    public static final TField lockerIconResIdField = new TField("lockerIconResId", (byte)8, (short)8);
    public static final TField notificationIconResIdField = new TField("notificationIconResId", (byte)8, (short)12);
    public static final TField useRealUserPresentField = new TField("useRealUserPresent", (byte)8, (short)15);
    public static final TField chargerNameResIdField = new TField("chargerNameResId", (byte)8, (short)16);
    public static final TField chargerDescResIdField = new TField("chargerDescResId", (byte)8, (short)17);
    public static final TField chargeEnabledField = new TField("chargeEnabled", (byte)2, (short)20);
    public static final TField lockerEnabledField = new TField("lockerEnabled", (byte)2, (short)21);
    public static final TField slotIdField = new TField("slotId", (byte)11, (short)40);
    public static final TField lockerSlotIdField = new TField("lockerSlotId", (byte)11, (short)41);
    public static final TField defenderSlotIdField = new TField("defenderSlotId", (byte)11, (short)42);
    public static final TField notificationSlotIdField = new TField("notificationSlotId", (byte)11, (short)43);
    /**
     * One flag per primitive field, in ascending id order: 0 titleResId, 1 iconResId, 2
     * lockerTitleResId, 3 lockerIconResId, 4 notificationIconResId, 5 useRealUserPresent, 6
     * chargerNameResId, 7 chargerDescResId, 8 chargeEnabled, 9 lockerEnabled. String fields have
     * no flag.
     */
    public boolean setFlags[] = new boolean[10];
    public String domainUrl;
    public String domainPath;
    public String pubid;
    public String moduleid;
    public int titleResId;
    public int iconResId;
    public int lockerTitleResId;
    public int lockerIconResId;
    public int notificationIconResId;
    public int chargerNameResId; 
    public int chargerDescResId;
    public int useRealUserPresent;
    public boolean chargeEnabled;
    public boolean lockerEnabled;
    public String slotId;
    public String lockerSlotId;
    public String defenderSlotId;
    public String notificationSlotId;
    
    /**
     * Sets defaults for six strings and three primitives without marking any flag. chargeEnabled
     * true, lockerEnabled false and useRealUserPresent 0 are therefore neither emitted nor
     * compared until a setter or read flags them. A fresh Config writes exactly six string fields:
     * domainPath, moduleid and the four slot ids.
     */
    public Config()
    {
        domainPath = "/p/config";
        moduleid = "3200";
        useRealUserPresent = 0;
        chargeEnabled = true;
        lockerEnabled = false;
        slotId = "00101";
        lockerSlotId = "00701";
        defenderSlotId = "00602";
        notificationSlotId = "00601";
    }
    
    /**
     * Copies the flags first, then each string only when the source has it. Because this
     * constructor does not run the default one, a string absent in the source stays null here
     * instead of taking a default. Strings are immutable, so sharing the references is enough.
     */
    public Config(Config other)
    {
        System.arraycopy(other.setFlags, 0, setFlags, 0, other.setFlags.length);
        if(other.hasDomainUrl())
            domainUrl = other.domainUrl;
        if(other.hasDomainPath())
            domainPath = other.domainPath;
        if(other.hasPubid())
            pubid = other.pubid;
        if(other.hasModuleid())
            moduleid = other.moduleid;
        // Primitives are copied whether or not they are flagged, so an unflagged value such as the
        // default chargeEnabled true comes along, still unflagged.
        titleResId = other.titleResId;
        iconResId = other.iconResId;
        lockerTitleResId = other.lockerTitleResId;
        lockerIconResId = other.lockerIconResId;
        notificationIconResId = other.notificationIconResId;
        chargerNameResId = other.chargerNameResId;
        useRealUserPresent = other.useRealUserPresent;
        chargerDescResId = other.chargerDescResId;
        chargeEnabled = other.chargeEnabled;
        lockerEnabled = other.lockerEnabled;
        if(other.hasSlotId())
            slotId = other.slotId;
        if(other.hasLockerSlotId())
            lockerSlotId = other.lockerSlotId;
        if(other.hasDefenderSlotId())
            defenderSlotId = other.defenderSlotId;
        if(other.hasNotificationSlotId())
            notificationSlotId = other.notificationSlotId; 
    }
    
    /**
     * Returns a Config with its own setFlags array, so later setters on either object do not
     * affect the other.
     */
    public Config copy()
    {
        return new Config(this);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if(o instanceof Config)
            return isEqualTo((Config)o);
        else
            return false;
    }
    
    /**
     * Returns one value for every instance, which stays consistent with equals.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    /**
     * For each field in turn, two objects match when both lack it, or when both have it with equal
     * values; presence on only one side returns false at once. Example: a.setTitleResId(0) against
     * a fresh b gives false, even though both titleResId fields hold 0, because only a has flag 0
     * set.
     */
    public boolean isEqualTo(Config o)
    {
        if(o == null)
            return false;
        boolean this_present_domainUrl = hasDomainUrl();
        boolean that_present_domainUrl = o.hasDomainUrl();
        if(this_present_domainUrl || that_present_domainUrl)
        {
            // Reached only when at least one side has the field, so this rejects the case where
            // just one does; after it both strings are non-null and equals cannot throw.
            if(!this_present_domainUrl || !that_present_domainUrl)
                return false;
            if(!domainUrl.equals(o.domainUrl))
                return false;
        }
        boolean this_present_domainPath = hasDomainPath();
        boolean that_present_domainPath = o.hasDomainPath();
        if(this_present_domainPath || that_present_domainPath)
        {
            if(!this_present_domainPath || !that_present_domainPath)
                return false;
            if(!domainPath.equals(o.domainPath))
                return false;
        }
        boolean this_present_pubid = hasPubid();
        boolean that_present_pubid = o.hasPubid();
        if(this_present_pubid || that_present_pubid)
        {
            if(!this_present_pubid || !that_present_pubid)
                return false;
            if(!pubid.equals(o.pubid))
                return false;
        }
        boolean this_present_moduleid = hasModuleid();
        boolean that_present_moduleid = o.hasModuleid();
        if(this_present_moduleid || that_present_moduleid)
        {
            if(!this_present_moduleid || !that_present_moduleid)
                return false;
            if(!moduleid.equals(o.moduleid))
                return false;
        }
        boolean this_present_titleResId = isTitleResIdSet();
        boolean that_present_titleResId = o.isTitleResIdSet();
        if(this_present_titleResId || that_present_titleResId)
        {
            if(!this_present_titleResId || !that_present_titleResId)
                return false;
            if(titleResId != o.titleResId)
                return false;
        }
        boolean this_present_iconResId = isIconResIdSet();
        boolean that_present_iconResId = o.isIconResIdSet();
        if(this_present_iconResId || that_present_iconResId)
        {
            if(!this_present_iconResId || !that_present_iconResId)
                return false;
            if(iconResId != o.iconResId)
                return false;
        }
        boolean this_present_lockerTitleResId = isLockerTitleResIdSet();
        boolean that_present_lockerTitleResId = o.isLockerTitleResIdSet();
        if(this_present_lockerTitleResId || that_present_lockerTitleResId)
        {
            if(!this_present_lockerTitleResId || !that_present_lockerTitleResId)
                return false;
            if(lockerTitleResId != o.lockerTitleResId)
                return false;
        }
        boolean this_present_lockerIconResId = isLockerIconResIdSet();
        boolean that_present_lockerIconResId = o.isLockerIconResIdSet();
        if(this_present_lockerIconResId || that_present_lockerIconResId)
        {
            if(!this_present_lockerIconResId || !that_present_lockerIconResId)
                return false;
            if(lockerIconResId != o.lockerIconResId)
                return false;
        }
        boolean this_present_notificationIconResId = isNotificationIconResIdSet();
        boolean that_present_notificationIconResId = o.isNotificationIconResIdSet();
        if(this_present_notificationIconResId || that_present_notificationIconResId)
        {
            if(!this_present_notificationIconResId || !that_present_notificationIconResId)
                return false;
            if(notificationIconResId != o.notificationIconResId)
                return false;
        }
        boolean this_present_useRealUserPresent = isUseRealUserPresentSet();
        boolean that_present_useRealUserPresent = o.isUseRealUserPresentSet();
        if(this_present_useRealUserPresent || that_present_useRealUserPresent)
        {
            if(!this_present_useRealUserPresent || !that_present_useRealUserPresent)
                return false;
            if(useRealUserPresent != o.useRealUserPresent)
                return false;
        }
        boolean this_present_chargerNameResId = isChargerNameResIdSet();
        boolean that_present_chargerNameResId = o.isChargerNameResIdSet();
        if(this_present_chargerNameResId || that_present_chargerNameResId)
        {
            if(!this_present_chargerNameResId || !that_present_chargerNameResId)
                return false;
            if(chargerNameResId != o.chargerNameResId)
                return false;
        }
        boolean this_present_chargerDescResId = isChargerDescResIdSet();
        boolean that_present_charerDescResId = o.isChargerDescResIdSet();
        if(this_present_chargerDescResId || that_present_charerDescResId)
        {
            if(!this_present_chargerDescResId || !that_present_charerDescResId)
                return false;
            if(chargerDescResId != o.chargerDescResId)
                return false;
        }
        // A fresh Config has chargeEnabled true but unflagged, so comparing it with one where
        // setChargeEnabled(true) was called returns false here.
        boolean this_present_ChargeEnabled = isChargeEnabledSet();
        boolean that_present_ChargeEnabled = o.isChargeEnabledSet();
        if(this_present_ChargeEnabled || that_present_ChargeEnabled)
        {
          if(!this_present_ChargeEnabled || !that_present_ChargeEnabled)
              return false;
          if(chargeEnabled != o.chargeEnabled)
              return false;
        }
        boolean this_present_lockerEnabled = isLockerEnabledSet();
        boolean that_present_lockerEnabled = o.isLockerEnabledSet();
        if(this_present_lockerEnabled || that_present_lockerEnabled)
        {
          if(!this_present_lockerEnabled || !that_present_lockerEnabled)
              return false;
          if(lockerEnabled != o.lockerEnabled)
              return false;
        }
        // The slot ids default to non-null strings, so two fresh objects compare them and match;
        // setting one to null makes it absent and the pair unequal.
        boolean this_present_slotId = hasSlotId();
        boolean that_present_slotId = o.hasSlotId();
        if(this_present_slotId || that_present_slotId)
        {
            if(!this_present_slotId || !that_present_slotId)
                return false;
            if(!slotId.equals(o.slotId))
                return false;
        }
        boolean this_present_lockerSlotId = hasLockerSlotId();
        boolean that_present_lockerSlotId = o.hasLockerSlotId();
        if(this_present_lockerSlotId || that_present_lockerSlotId)
        {
            if(!this_present_lockerSlotId || !that_present_lockerSlotId)
                return false;
            if(!lockerSlotId.equals(o.lockerSlotId))
                return false;
        }
        boolean this_present_defenderSlotId = hasDefenderSlotId();
        boolean that_present_defenderSlotId = o.hasDefenderSlotId();
        if(this_present_defenderSlotId || that_present_defenderSlotId)
        {
            if(!this_present_defenderSlotId || !that_present_defenderSlotId)
                return false;
            if(!defenderSlotId.equals(o.defenderSlotId))
                return false;
        }
        boolean this_present_notificationSlotId = hasNotificationSlotId();
        boolean that_present_notificationSlotId = o.hasNotificationSlotId();
        if(this_present_notificationSlotId || that_present_notificationSlotId)
        {
            if(!this_present_notificationSlotId || !that_present_notificationSlotId)
                return false;
            if(!notificationSlotId.equals(o.notificationSlotId))
                return false;
        }
        // Reaching here means all eighteen fields agree in presence and, where present, in value.
        return true;
    }
    
    public String getDomainUrl()
    {
        return domainUrl;
    }

    /**
     * String setters touch no flag; passing null removes the field from isEqualTo, write and
     * writeJson.
     */
    public void setDomainUrl(String jp)
    {
        domainUrl = jp;
    }

    public String getDomainPath()
    {
        return domainPath;
    }

    public void setDomainPath(String jp)
    {
        domainPath = jp;
    }

    public String getPubid()
    {
        return pubid;
    }

    public void setPubid(String jp)
    {
        pubid = jp;
    } 

    public String getModuleid()
    {
        return moduleid;
    }

    public void setModuleid(String jp)
    {
        moduleid = jp;
    }

    public int getTitleResId()
    {
        return titleResId;
    }

    /**
     * Assigns the value and flags it present; each int and boolean setter pairs with its own index
     * in setFlags.
     */
    public void setTitleResId(int jp)
    {
        titleResId = jp;
        markTitleResIdSet(true);
    }

    /**
     * Passing false hides the current value from comparison and output without resetting it, so a
     * later call with true brings the old value back.
     */
    public void markTitleResIdSet(boolean s)
    {
        setFlags[0] = s;
    }

    public boolean isTitleResIdSet()
    {
        return setFlags[0];
    }

    public int getIconResId()
    {
        return iconResId;
    }

    public void setIconResId(int jp)
    {
        iconResId = jp;
        markIconResIdSet(true);
    }

    public void markIconResIdSet(boolean s)
    {
        setFlags[1] = s;
    }

    public boolean isIconResIdSet()
    {
        return setFlags[1];
    }

    public int getLockerTitleResId()
    {
        return lockerTitleResId;
    }

    public void setLockerTitleResId(int jp)
    {
        lockerTitleResId = jp;
        markLockerTitleResIdSet(true);
    }

    public void markLockerTitleResIdSet(boolean s)
    {
        setFlags[2] = s;
    }

    public boolean isLockerTitleResIdSet()
    {
        return setFlags[2];
    }

    public int getLockerIconResId()
    {
        return lockerIconResId;
    }

    public void setLockerIconResId(int jp)
    {
        lockerIconResId = jp;
        markLockerIconResIdSet(true);
    }

    public void markLockerIconResIdSet(boolean s)
    {
        setFlags[3] = s;
    }

    public boolean isLockerIconResIdSet()
    {
        return setFlags[3];
    }

    public int getNotificationIconResId()
    {
        return notificationIconResId;
    }

    public void setNotificationIconResId(int jp)
    {
        notificationIconResId = jp;
        markNotificationIconResIdSet(true);
    }

    public void markNotificationIconResIdSet(boolean s)
    {
        setFlags[4] = s;
    }

    public boolean isNotificationIconResIdSet()
    {
        return setFlags[4];
    }

    public int getUseRealUserPresent()
    {
        return useRealUserPresent;
    }

    /**
     * Flag indices follow ascending field id: useRealUserPresent has id 15 and index 5, just
     * before chargerNameResId at id 16 and index 6, though the fields are declared the other way
     * round.
     */
    public void setUseRealUserPresent(int jp)
    {
        useRealUserPresent = jp;
        markUseRealUserPresentSet(true);
    }

    public void markUseRealUserPresentSet(boolean s)
    {
        setFlags[5] = s;
    }

    public boolean isUseRealUserPresentSet()
    {
        return setFlags[5];
    }

    public int getChargerNameResId()
    {
        return chargerNameResId;
    }

    public void setChargerNameResId(int jp)
    {
        chargerNameResId = jp;
        markChargerNameResIdSet(true);
    }

    public void markChargerNameResIdSet(boolean s)
    {
        setFlags[6] = s;
    }

    public boolean isChargerNameResIdSet()
    {
        return setFlags[6];
    }

    public int getChargerDescResId()
    {
        return chargerDescResId;
    }

    public void setChargerDescResId(int jp)
    {
        chargerDescResId = jp;
        markChargerDescResIdSet(true);
    }

    public void markChargerDescResIdSet(boolean s)
    {
        setFlags[7] = s;
    }

    public boolean isChargerDescResIdSet()
    {
        return setFlags[7];
    }

    public boolean getChargeEnabled()
    {
        return chargeEnabled;
    }

    /**
     * Flags index 8, so from now on the value is written and compared, even when it equals the
     * default true.
     */
    public void setChargeEnabled(boolean jp)
    {
        chargeEnabled = jp;
        markChargeEnabledSet(true);
    }

    public void markChargeEnabledSet(boolean s)
    {
        setFlags[8] = s;
    }

    public boolean isChargeEnabledSet()
    {
        return setFlags[8];
    }

    public boolean getLockerEnabled()
    {
        return lockerEnabled;
    }

    public void setLockerEnabled(boolean jp)
    {
        lockerEnabled = jp;
        markLockerEnabledSet(true);
    }

    public void markLockerEnabledSet(boolean s)
    {
        setFlags[9] = s;
    }

    public boolean isLockerEnabledSet()
    {
        return setFlags[9];
    }
    
    public String getSlotId()
    {
        return slotId;
    }

    public void setSlotId(String jp)
    {
        slotId = jp;
    }

    public String getLockerSlotId()
    {
        return lockerSlotId;
    }

    public void setLockerSlotId(String jp)
    {
        lockerSlotId = jp;
    }

    public String getDefenderSlotId()
    {
        return defenderSlotId;
    }

    public void setDefenderSlotId(String jp)
    {
        defenderSlotId = jp;
    }

    public String getNotificationSlotId()
    {
        return notificationSlotId;
    }

    public void setNotificationSlotId(String jp)
    {
        notificationSlotId = jp;
    }

    // Reads the struct fields from the protocol
    @Override
    public void read(TProtocol iprot)
        throws TException
    {
        // Reads until the stop marker. For ids 1 to 4 and 40 to 43 the string is assigned with no
        // flag, since presence there means non-null. Ids 5 to 8, 12, 15 to 17, 20 and 21 set their
        // value and their flag. Any other id, or a known id with a different type code, is skipped
        // and leaves the field as the constructor or an earlier read left it.
        iprot.readStructBegin();
        do
        {
            TField f = iprot.readFieldBegin();
            // Type 0 is the stop marker that write emits through writeFieldStop; the loop breaks
            // before readFieldEnd, matching that layout.
            if(f.type == 0)
                break;
            switch(f.fieldId)
            {
            case 1: // '\001'
                // A string field arriving with another type is skipped, so the field keeps its
                // prior value rather than becoming null.
                if(f.type == 11)
                    domainUrl = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 2: // '\002'
                if(f.type == 11)
                    domainPath = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 3: // '\003'
                if(f.type == 11)
                    pubid = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 4: // '\004'
                if(f.type == 11)
                    moduleid = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            // Int fields must arrive with type 8, the code their descriptors give them; a
            // mismatched type is skipped and leaves the flag as it was.
            case 5: // '\005'
                if(f.type == 8)
                {
                    titleResId = iprot.readI32();
                    markTitleResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 6: // '\006'
                if(f.type == 8)
                {
                    iconResId = iprot.readI32();
                    markIconResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 7: // '\007'
                if(f.type == 8)
                {
                    lockerTitleResId = iprot.readI32();
                    markLockerTitleResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 8: // '\b'
                if(f.type == 8)
                {
                    lockerIconResId = iprot.readI32();
                    markLockerIconResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 12: // '\f'
                if(f.type == 8)
                {
                    notificationIconResId = iprot.readI32();
                    markNotificationIconResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 15: // '\017'
                if(f.type == 8)
                {
                    useRealUserPresent = iprot.readI32();
                    markUseRealUserPresentSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 16: // '\020'
                if(f.type == 8)
                {
                    chargerNameResId = iprot.readI32();
                    markChargerNameResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 17: // '\021'
                if(f.type == 8)
                {
                    chargerDescResId = iprot.readI32();
                    markChargerDescResIdSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            // Booleans use type 2, as chargeEnabledField declares. Reading one sets its flag, so a
            // following write emits it.
            case 20: // '\024'
                if(f.type == 2)
                {
                    chargeEnabled = iprot.readBool();
                    markChargeEnabledSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            case 21: // '\025'
                if(f.type == 2)
                {
                    lockerEnabled = iprot.readBool();
                    markLockerEnabledSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, f.type);
                }
                break;

            // Slot ids are read like the other strings; a value read here replaces the constructor
            // default.
            case 40: // '('
                if(f.type == 11)
                    slotId = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 41: // ')'
                if(f.type == 11)
                    lockerSlotId = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 42: // '*'
                if(f.type == 11)
                    defenderSlotId = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            case 43: // '+'
                if(f.type == 11)
                    notificationSlotId = iprot.readString();
                else
                    TProtocolUtil.skip(iprot, f.type);
                break;

            default:
                TProtocolUtil.skip(iprot, f.type);
                break;
            }
            // readFieldEnd runs after every handled or skipped field, which keeps the protocol
            // aligned for the next readFieldBegin.
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        // validate is empty, so read adds no checks beyond type matching.
        validate();
    }

    // Writes the struct fields to the protocol
    @Override
    public void write(TProtocol oprot)
        throws TException
    {
        // Writes fields in ascending id order, each only when present under the same rule
        // isEqualTo uses, then the stop marker read waits for. Example: after
        // setLockerEnabled(false) on a fresh Config, id 21 is written as false along with the six
        // default strings, while chargeEnabled stays out.
        validate();
        oprot.writeStructBegin(structDesc);
        // Null strings are left out. A Config written without domainPath and read back into a
        // fresh Config therefore gets the constructor default there, not null.
        if(domainUrl != null)
        {
            oprot.writeFieldBegin(domainUrlField);
            oprot.writeString(domainUrl);
            oprot.writeFieldEnd();
        }
        if(domainPath != null)
        {
            oprot.writeFieldBegin(domainPathField);
            oprot.writeString(domainPath);
            oprot.writeFieldEnd();
        }
        if(pubid != null)
        {
            oprot.writeFieldBegin(pubidField);
            oprot.writeString(pubid);
            oprot.writeFieldEnd();
        }
        if(moduleid != null)
        {
            oprot.writeFieldBegin(moduleidField);
            oprot.writeString(moduleid);
            oprot.writeFieldEnd();
        }
        if(isTitleResIdSet())
        {
            oprot.writeFieldBegin(titleResIdField);
            oprot.writeI32(titleResId);
            oprot.writeFieldEnd();
        }
        if(isIconResIdSet())
        {
            oprot.writeFieldBegin(iconResIdField);
            oprot.writeI32(iconResId);
            oprot.writeFieldEnd();
        }
        if(isLockerTitleResIdSet())
        {
            oprot.writeFieldBegin(lockerTitleResIdField);
            oprot.writeI32(lockerTitleResId);
            oprot.writeFieldEnd();
        }
        if(isLockerIconResIdSet())
        {
            oprot.writeFieldBegin(lockerIconResIdField);
            oprot.writeI32(lockerIconResId);
            oprot.writeFieldEnd();
        }
        if(isNotificationIconResIdSet())
        {
            oprot.writeFieldBegin(notificationIconResIdField);
            oprot.writeI32(notificationIconResId);
            oprot.writeFieldEnd();
        }
        // The default 0 of useRealUserPresent is written only after setUseRealUserPresent or read
        // has flagged it.
        if(isUseRealUserPresentSet())
        {
            oprot.writeFieldBegin(useRealUserPresentField);
            oprot.writeI32(useRealUserPresent);
            oprot.writeFieldEnd();
        }
        if(isChargerNameResIdSet())
        {
            oprot.writeFieldBegin(chargerNameResIdField);
            oprot.writeI32(chargerNameResId);
            oprot.writeFieldEnd();
        }
        if(isChargerDescResIdSet())
        {
            oprot.writeFieldBegin(chargerDescResIdField);
            oprot.writeI32(chargerDescResId);
            oprot.writeFieldEnd();
        }
        if(isChargeEnabledSet())
        {
            oprot.writeFieldBegin(chargeEnabledField);
            oprot.writeBool(chargeEnabled);
            oprot.writeFieldEnd();
        }
        if(isLockerEnabledSet())
        {
            oprot.writeFieldBegin(lockerEnabledField);
            oprot.writeBool(lockerEnabled);
            oprot.writeFieldEnd();
        }
        if(slotId != null)
        {
            oprot.writeFieldBegin(slotIdField);
            oprot.writeString(slotId);
            oprot.writeFieldEnd();
        }
        if(lockerSlotId != null)
        {
            oprot.writeFieldBegin(lockerSlotIdField);
            oprot.writeString(lockerSlotId);
            oprot.writeFieldEnd();
        }
        if(defenderSlotId != null)
        {
            oprot.writeFieldBegin(defenderSlotIdField);
            oprot.writeString(defenderSlotId);
            oprot.writeFieldEnd();
        }
        if(notificationSlotId != null)
        {
            oprot.writeFieldBegin(notificationSlotIdField);
            oprot.writeString(notificationSlotId);
            oprot.writeFieldEnd();
        }
        // The stop marker follows all fields; read ends its loop on it.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    // Puts the struct fields into the JSON object
    @Override
    public void writeJson(JSONObject jo)
        throws TException
    {
        // Mirrors write, with JSON keys taken from the descriptor names. Primitives are boxed
        // before put, and any exception from put is rethrown as TException.
        validate();
        try
        {
            // An absent string leaves its key out entirely rather than writing a JSON null.
            if(domainUrl != null)
            {
                String ofe = domainUrl;
                jo.put(domainUrlField.getName(), ofe);
            }
            if(domainPath != null)
            {
                String ofe = domainPath;
                jo.put(domainPathField.getName(), ofe);
            }
            if(pubid != null)
            {
                String ofe = pubid;
                jo.put(pubidField.getName(), ofe);
            }
            if(moduleid != null)
            {
                String ofe = moduleid;
                jo.put(moduleidField.getName(), ofe);
            }
            if(isTitleResIdSet())
            {
                Integer ofe = Integer.valueOf(titleResId);
                jo.put(titleResIdField.getName(), ofe);
            }
            if(isIconResIdSet())
            {
                Integer ofe = Integer.valueOf(iconResId);
                jo.put(iconResIdField.getName(), ofe);
            }
            if(isLockerTitleResIdSet())
            {
                Integer ofe = Integer.valueOf(lockerTitleResId);
                jo.put(lockerTitleResIdField.getName(), ofe);
            }
            if(isLockerIconResIdSet())
            {
                Integer ofe = Integer.valueOf(lockerIconResId);
                jo.put(lockerIconResIdField.getName(), ofe);
            }
            if(isNotificationIconResIdSet())
            {
                Integer ofe = Integer.valueOf(notificationIconResId);
                jo.put(notificationIconResIdField.getName(), ofe);
            }
            if(isUseRealUserPresentSet())
            {
                Integer ofe = Integer.valueOf(useRealUserPresent);
                jo.put(useRealUserPresentField.getName(), ofe);
            }
            if(isChargerNameResIdSet())
            {
                Integer ofe = Integer.valueOf(chargerNameResId);
                jo.put(chargerNameResIdField.getName(), ofe);
            }
            if(isChargerDescResIdSet())
            {
                Integer ofe = Integer.valueOf(chargerDescResId);
                jo.put(chargerDescResIdField.getName(), ofe);
            }
            // Booleans go in as Boolean values, so the JSON holds true or false, not 0 or 1.
            if(isChargeEnabledSet())
            {
                Boolean ofe = Boolean.valueOf(chargeEnabled);
                jo.put(chargeEnabledField.getName(), ofe);
            }
            if(isLockerEnabledSet())
            {
                Boolean ofe = Boolean.valueOf(lockerEnabled);
                jo.put(lockerEnabledField.getName(), ofe);
            }
            if(slotId != null)
            {
                String ofe = slotId;
                jo.put(slotIdField.getName(), ofe);
            }
            if(lockerSlotId != null)
            {
                String ofe = lockerSlotId;
                jo.put(lockerSlotIdField.getName(), ofe);
            }
            if(defenderSlotId != null)
            {
                String ofe = defenderSlotId;
                jo.put(defenderSlotIdField.getName(), ofe);
            }
            if(notificationSlotId != null)
            {
                String ofe = notificationSlotId;
                jo.put(notificationSlotIdField.getName(), ofe);
            }
        }
        catch(Exception e)
        {
            throw new TException(e);
        }
    }

    /**
     * Empty, so the calls from read, write and writeJson throw nothing from here.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Presence tests for the string fields: null stands for absent, so no flag is needed. The copy
     * constructor and isEqualTo rely on these tests.
     */
    public boolean hasDomainUrl()
    {
        return domainUrl != null;
    }

    public boolean hasDomainPath()
    {
        return domainPath != null;
    }

    public boolean hasPubid()
    {
        return pubid != null;
    }

    public boolean hasModuleid()
    {
        return moduleid != null;
    }
    
    /**
     * The slot ids start non-null, so these return true on a fresh Config until a setter stores
     * null.
     */
    public boolean hasSlotId()
    {
        return slotId != null;
    }

    public boolean hasLockerSlotId()
    {
        return lockerSlotId != null;
    }

    public boolean hasDefenderSlotId()
    {
        return defenderSlotId != null;
    }

    public boolean hasNotificationSlotId()
    {
        return notificationSlotId != null;
    }

}
