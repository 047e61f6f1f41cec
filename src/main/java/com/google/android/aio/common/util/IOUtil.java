/*
 * Static helpers that copy bytes from one stream to another and close resources while swallowing
 * any error. Neither copy method closes or flushes the streams it is given, so the caller still
 * owns both and must close them, for instance through closeQuietly.
 */
package com.google.android.aio.common.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtil {
    public static final byte[] scratch = new byte[63];

    /**
     * 将输入流拷贝到输出流
     */
    public static long copy(InputStream tin, OutputStream tout) throws IOException {
        return copy(tin, tout, 8024);
    }

    /**
     * 将输入流拷贝到输出流(带缓冲区大小设置)
     */
    public static long copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] b = new byte[bufferSize];
        long count = 0;
        int l;

        // The loop stops at the first read that returns zero or less, with -1 marking end of
        // stream. count is a long so that totals above the int range stay correct.
        while ((l = in.read(b)) > 0) {
            out.write(b, 0, l);
            count += l;
        }

        return count;
    }

    /**
     * 关闭{@link Closeable}资源
     */
    public static void closeQuietly(Object c) {
        if (c == null) return;

        try {
            // The Closeable and Cursor branches return after closing. Any other object falls
            // through to a reflective call of a no-argument close() declared on its own class, and
            // any failure there, including a missing method, is printed and swallowed.
            if (c instanceof Closeable) {
                ((Closeable) c).close();
                return;
            }
            if (c instanceof Cursor) {
                ((Cursor) c).close();
                return;
            }
            if (c instanceof SQLiteDatabase) {
                ((SQLiteDatabase) c).close();
            }
            c.getClass().getDeclaredMethod("close").invoke(c);
        } catch (Throwable e) {
            // Catch null pointer and IO exceptions.
            e.printStackTrace();
        }
    }
}
