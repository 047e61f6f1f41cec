/*
 * Identifies an app process from two /proc files: the command line gives the process name and the
 * status file gives the uid. The constructor rejects anything that does not look like an app, so
 * every instance that is built has passed that check.
 */
package com.google.android.aio.proc;

import java.io.IOException;

/**
 * A process under /proc that runs an Android app: its uid is an application uid and its command
 * line is a package name, followed by ":name" for a secondary process.
 */
public class AndroidAppProcess {

    /** The first uid Android gives an app (android.os.Process.FIRST_APPLICATION_UID). */
    public static final int FIRST_APPLICATION_UID = 10000;

    public final int pid;
    public final String name;
    public final int uid;

    public AndroidAppProcess(int pid) throws IOException, NotAndroidAppProcessException {
        this.pid = pid;
        // cmdline separates its arguments with NUL bytes, so they become spaces and only the first
        // word is kept. For example, "com.example.app:remote\0" becomes "com.example.app:remote".
        this.name = new ProcFile("/proc/" + pid + "/cmdline").content.replace('\0', ' ').trim().split(" ")[0];
        this.uid = readUid(new ProcFile("/proc/" + pid + "/status").content);
        // Paths such as "/system/bin/x" and names without a dot fail the check. So does a status
        // file with no Uid line, because readUid then returns -1, which is below the first app
        // uid.
        if (uid < FIRST_APPLICATION_UID || name.isEmpty() || name.contains("/") || !name.contains(".")) {
            throw new NotAndroidAppProcessException(pid);
        }
    }

    private static int readUid(String status) {
        for (String line : status.split("\n")) {
            if (line.startsWith("Uid:")) {
                // The Uid line lists several ids separated by whitespace. Only the first, the real
                // uid, is used: "Uid:\t10123\t10123..." gives 10123.
                return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
            }
        }
        return -1;
    }

    public String getPackageName() {
        // Drops the ":name" suffix of a secondary process, so "com.example.app:remote" gives
        // "com.example.app".
        return name.split(":")[0];
    }

    public static final class NotAndroidAppProcessException extends Exception {
        public NotAndroidAppProcessException(int pid) {
            super("The process " + pid + " does not belong to any application");
        }
    }
}
