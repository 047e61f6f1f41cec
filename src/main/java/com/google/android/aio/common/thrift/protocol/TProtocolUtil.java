/*
 * Reads one value of a given type and discards it, recursing through structs and lists so the
 * protocol's position stays in step with the data.
 */
package com.google.android.aio.common.thrift.protocol;

import com.google.android.aio.common.thrift.TException;

public class TProtocolUtil {

    /**
     * Reads and drops one value of the given Thrift type: 2 bool, 3 byte, 6 i16, 8 i32, 10 i64,
     * 11 string, 12 struct, 14 set and 15 list.
     */
    public static void skip(TProtocol prot, byte type) throws TException {
        switch (type) {
            case 2:
                prot.readBool();
                break;
            case 3:
            // Byte and i16 values go through readI32, which consumes one number like any other
            // integer.
            case 6:
            case 8:
                prot.readI32();
                break;
            case 10:
                prot.readI64();
                break;
            case 11:
                prot.readString();
                break;
            case 12:
                prot.readStructBegin();
                while (true) {
                    TField field = prot.readFieldBegin();
                    // The stop field has no frame to end, so the loop leaves before readFieldEnd.
                    if (field.type == 0) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            case 14:
            // A set has the same header as a list and is skipped the same way.
            case 15:
                TList list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(prot, list.elemType);
                }
                prot.readListEnd();
                break;
            default:
                // Any other type, including double (4) and map (13), throws, so a field of those
                // types cannot be skipped.
                throw new TException("cannot skip type " + type);
        }
    }
}
