/*
 * Represents a file together with a snapshot of its text, taken at construction, and can be sent
 * through an Android Parcel as its absolute path plus that snapshot.
 */
package com.google.android.aio.proc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {

    public static final Creator<ProcFile> CREATOR = new Creator<ProcFile>() {
        public ProcFile createFromParcel(Parcel source) {
            return new ProcFile(source);
        }

        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
    public final String content;

    /**
     * Reads the whole file at once; an IOException while reading propagates, and no instance is
     * created.
     */
    public ProcFile(String file) throws IOException {
        super(file);
        this.content = readFile(file);
    }

    public ProcFile(Parcel source) {
        // Reads the path, then the content, in the same order that writeToParcel writes them.
        super(source.readString());
        this.content = source.readString();
    }

    /**
     * Returns the snapshot's character count rather than the size on disk; for example, content
     * "ab\ncd" gives 5.
     */
    public long length() {
        return this.content.length();
    }

    public static String readFile(String file) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new FileReader(file));
            String line;
            String ls = "";
            // Lines are joined with "\n" and get no trailing newline, so a file "a\nb\n" yields
            // "a\nb" and an empty file yields "". Because readLine also splits on "\r\n", those
            // endings become "\n".
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(ls);
                builder.append(line);
                ls = "\n";
            }
            return builder.toString();
        } finally {
            // Closing in finally releases the file even when a read throws.
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Returns 0 because the parcel carries only two strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(this.content);
    }
}
