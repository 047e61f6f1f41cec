/*
 * Limits how often an action runs by storing the time it last ran, in epoch milliseconds, under a
 * key in SharedPreferences. Callers check isElapsed before acting and call recordTime afterwards,
 * and the stored value survives process restarts.
 */
package com.google.android.aio.common.util;

import android.content.SharedPreferences;

public class MinIntervalControl {
    public final SharedPreferences preferences;
    public final String key;
    public final long intervalMillis;

    public MinIntervalControl(SharedPreferences preferences, String key, long intervalMillis) {
        this(preferences, key, intervalMillis, false);
    }

    public MinIntervalControl(SharedPreferences preferences, String key, long intervalMillis,
            boolean setNowIfKeyNotExists) {

        if (preferences == null || key == null) {
            throw new NullPointerException();
        }

        this.preferences = preferences;
        this.key = key;
        this.intervalMillis = intervalMillis;

        // Seeding the key with the current time makes the first interval count from construction.
        // Without it, a missing key reads as 0 and isElapsed is true at once.
        if (setNowIfKeyNotExists) {
            if (!this.preferences.contains(this.key)) {
                final SharedPreferences.Editor editor = this.preferences.edit();

                editor.putLong(this.key, System.currentTimeMillis());
                editor.apply();
            }
        }
    }

    public boolean isElapsed() {
        final long now = System.currentTimeMillis();
        final long last = preferences.getLong(key, 0);

        // The comparison is strict: with intervalMillis 60000 and the last write 60000 ms ago, the
        // result is still false.
        return now - last > intervalMillis;
    }

    public void recordTime() {
        final long now = System.currentTimeMillis();
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, now);
        editor.apply();
    }
}
