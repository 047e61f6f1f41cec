/*
 * Clamps a temperature to a fixed range and maps it linearly onto 0 to 100 using integer
 * arithmetic.
 */
package com.google.android.aio.common.util;

public class TemperatureUtil {
    /**
     * 将[-10, 60]范围的温度映射到[0, 100]
     */
    public static int scaleLowRange(int temp) {
        // For example, 25 gives 100*35/70 = 50, -10 gives 0 and 60 gives 100. The division
        // truncates.
        return (100 * (10 + clampLowRange(temp))) / 70;
    }

    /**
     * 将[20, 100]范围的温度映射到[0, 100]
     */
    public static int scaleHighRange(int temp) {
        return (100 * (clampHighRange(temp) - 20)) / 80;
    }

    public static int clampLowRange(int temp) {
        if (temp < -10) temp = -10;
        if (temp > 60) temp = 60;

        return temp;
    }

    public static int clampHighRange(int temp) {
        if (temp < 20) temp = 20;
        if (temp > 100) temp = 100;

        return temp;
    }
}
