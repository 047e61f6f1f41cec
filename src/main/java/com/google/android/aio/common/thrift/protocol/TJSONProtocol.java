/*
 * Encodes and decodes structs as JSON text over a TIOStreamTransport. Writing appends text to a
 * buffer and keeps a stack of first-value flags, so separate() knows where commas go; closing the
 * outermost struct sends the buffer to the transport. Reading parses the whole input once into a
 * JSON tree and walks it with a stack of frames, one per open struct, field or list, from which
 * nextValue takes each value. Both sides rely on begin and end calls being paired in the order
 * TProtocol sets out.
 */
package com.google.android.aio.common.thrift.protocol;

import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.transport.TIOStreamTransport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The Thrift JSON protocol: a struct is an object keyed by field id, each field an object holding
 * one value under its type name ({"1":{"str":"a"},"20":{"tf":1}}), a list is an array of the
 * element type name, the size and the elements. The writer sends the text to the transport when
 * the outermost struct ends; the reader reads the whole transport at its first read.
 */
public class TJSONProtocol extends TProtocol {

    /**
     * Indexed by type id, so typeName(8) gives "i32" and typeId("lst") gives 15; empty slots are
     * ids with no JSON name.
     */
    private static final String[] TYPE_NAMES = {"", "", "tf", "i8", "dbl", "", "i16", "", "i32", "", "i64", "str", "rec", "map", "set", "lst"};

    private final TIOStreamTransport transport;
    private final StringBuilder out = new StringBuilder();
    /** One entry per open struct, field or list while writing: true until its first value. */
    private final Deque<boolean[]> writeFirst = new ArrayDeque<>();
    /** One entry per open struct, field or list while reading. */
    private final Deque<Frame> readStack = new ArrayDeque<>();
    /**
     * The parsed document, read from the transport once; later top-level reads return the same
     * tree.
     */
    private Object root;

    public TJSONProtocol(TIOStreamTransport transport) {
        this.transport = transport;
    }

    private static String typeName(byte type) throws TException {
        // Rejects negative and out-of-range ids as well as the unnamed slots, so a field of type 0
        // or 1 cannot be written.
        if (type < 0 || type >= TYPE_NAMES.length || TYPE_NAMES[type].isEmpty()) {
            throw new TException("unknown type " + type);
        }
        return TYPE_NAMES[type];
    }

    private static byte typeId(String name) throws TException {
        for (byte i = 0; i < TYPE_NAMES.length; i++) {
            // The emptiness check keeps typeId("") from matching an unnamed slot such as 0; it
            // throws like any unknown name.
            if (!TYPE_NAMES[i].isEmpty() && TYPE_NAMES[i].equals(name)) {
                return i;
            }
        }
        throw new TException("unknown type name " + name);
    }

    /**
     * Puts a comma before each value except the first one in the innermost open struct, field or
     * list; with nothing open, as for the outermost struct, no comma is written.
     */
    private void separate() {
        boolean[] first = writeFirst.peek();
        if (first != null) {
            if (!first[0]) {
                out.append(',');
            }
            first[0] = false;
        }
    }

    @Override
    public void writeStructBegin(TStruct struct) {
        separate();
        out.append('{');
        writeFirst.push(new boolean[]{true});
    }

    @Override
    public void writeStructEnd() throws TException {
        // Popped first, so the stack is empty only when the outermost struct closes; nested
        // structs stay in the buffer.
        writeFirst.pop();
        out.append('}');
        if (writeFirst.isEmpty()) {
            try {
                byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
                transport.write(bytes, 0, bytes.length);
            } catch (Exception e) {
                throw new TException(e);
            }
            // Cleared after sending, so a later struct written through the same protocol starts a
            // new document.
            out.setLength(0);
        }
    }

    @Override
    public void writeFieldBegin(TField field) throws TException {
        separate();
        // For a field with id 20 and type 2 this appends "20":{"tf": and the value follows;
        // writeFieldEnd adds the closing brace.
        out.append('"').append(field.fieldId).append("\":{\"").append(typeName(field.type)).append("\":");
        writeFirst.push(new boolean[]{true});
    }

    @Override
    public void writeFieldEnd() {
        writeFirst.pop();
        out.append('}');
    }

    /**
     * Writes nothing: the struct's closing brace ends the fields, and the reader sees the end when
     * the keys run out.
     */
    @Override
    public void writeFieldStop() {
    }

    @Override
    public void writeListBegin(TList list) throws TException {
        separate();
        out.append('[');
        writeFirst.push(new boolean[]{true});
        // The type name and size become the list's first two elements, e.g. three i32 values give
        // ["i32",3,1,2,3]; readListBegin relies on this header.
        writeString(typeName(list.elemType));
        writeI32(list.size);
    }

    @Override
    public void writeListEnd() {
        writeFirst.pop();
        out.append(']');
    }

    @Override
    public void writeBool(boolean b) {
        separate();
        // Written as 1 or 0; readBool treats any nonzero number as true.
        out.append(b ? 1 : 0);
    }

    @Override
    public void writeI32(int i32) {
        separate();
        out.append(i32);
    }

    @Override
    public void writeI64(long i64) {
        separate();
        out.append(i64);
    }

    @Override
    public void writeString(String str) {
        separate();
        out.append(JSONObject.quote(str));
    }

    /** The next value of the innermost open field or list, or the whole document at the top. */
    private Object nextValue() throws TException {
        // With no open frame the caller wants the whole document: the transport is read until read
        // returns 0 or less, then parsed once.
        Frame top = readStack.peek();
        if (top == null) {
            if (root == null) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = transport.read(buf, 0, buf.length)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    root = new JSONTokener(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).nextValue();
                } catch (Exception e) {
                    throw new TException(e);
                }
            }
            return root;
        }
        // List frames hand out their elements in turn; past the end opt gives null, which next()
        // rejects.
        if (top.array != null) {
            return top.array.opt(top.index++);
        }
        // A struct frame holds keys, not a value, so a value read here means readFieldBegin was
        // not called first.
        if (top.keys != null) {
            throw new TException("value read where a field was expected");
        }
        // A field frame holds its one value; reading it twice gives the same value again.
        return top.value;
    }

    private <T> T next(Class<T> cls) throws TException {
        Object value = nextValue();
        // isInstance is false for null, so a missing element throws here too; Number covers
        // whichever of Integer, Long or Double the tokener produced.
        if (!cls.isInstance(value)) {
            throw new TException("expected " + cls.getSimpleName() + " but found " + value);
        }
        return cls.cast(value);
    }

    @Override
    public TStruct readStructBegin() throws TException {
        JSONObject object = next(JSONObject.class);
        Frame frame = new Frame();
        frame.object = object;
        // Fields come back in the order keys() yields them; the caller tells them apart by the id
        // readFieldBegin returns.
        frame.keys = object.keys();
        readStack.push(frame);
        return new TStruct("");
    }

    @Override
    public void readStructEnd() {
        readStack.pop();
    }

    @Override
    public TField readFieldBegin() throws TException {
        Frame top = readStack.peek();
        // Once the keys run out a type-0 stop field is returned and no frame is pushed, so the
        // caller must not call readFieldEnd for it.
        if (!top.keys.hasNext()) {
            return new TField("", (byte) 0, (short) 0);
        }
        String key = top.keys.next();
        JSONObject holder = top.object.optJSONObject(key);
        // The holder must be a single type-name to value pair such as {"i32":5}.
        if (holder == null || holder.length() != 1) {
            throw new TException("bad field " + key);
        }
        String type = holder.keys().next();
        Frame frame = new Frame();
        frame.value = holder.opt(type);
        readStack.push(frame);
        try {
            // Example: key "20" with holder {"tf":1} gives a field of type 2 and id 20, and the
            // next readBool returns true from the frame just pushed.
            return new TField("", typeId(type), Short.parseShort(key));
        } catch (NumberFormatException e) {
            throw new TException(e);
        }
    }

    @Override
    public void readFieldEnd() {
        readStack.pop();
    }

    @Override
    public TList readListBegin() throws TException {
        JSONArray array = next(JSONArray.class);
        if (array.length() < 2) {
            throw new TException("bad list " + array);
        }
        Frame frame = new Frame();
        frame.array = array;
        // Index 2 skips the header; the element count comes from the header, not from the array's
        // length.
        frame.index = 2;
        readStack.push(frame);
        return new TList(typeId(array.optString(0)), array.optInt(1));
    }

    @Override
    public void readListEnd() {
        readStack.pop();
    }

    @Override
    public boolean readBool() throws TException {
        return next(Number.class).intValue() != 0;
    }

    @Override
    public int readI32() throws TException {
        // intValue truncates a fractional number and narrows a long to its low 32 bits, so
        // out-of-range numbers do not throw.
        return next(Number.class).intValue();
    }

    @Override
    public long readI64() throws TException {
        return next(Number.class).longValue();
    }

    @Override
    public String readString() throws TException {
        return next(String.class);
    }

    /**
     * Each frame uses one group: object and keys for a struct, value for a field, array and index
     * for a list; nextValue tells them apart by which is non-null.
     */
    private static final class Frame {
        JSONObject object;
        Iterator<String> keys;
        Object value;
        JSONArray array;
        int index;
    }
}
