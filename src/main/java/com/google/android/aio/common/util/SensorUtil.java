/*
 * Reads device temperatures from files under /sys and returns 0 when nothing usable is found.
 * readBatteryTemp tries a fixed list of battery files. readTemperature tries, in order, the last
 * file that worked, a fixed list of CPU and board files, then a scan of the thermal_zone and hwmon
 * directories that skips battery and charger sensors. The path that succeeds is kept in the static
 * lastSourcePath so later calls read it first. Readings are scaled down to a small whole number.
 */
package com.google.android.aio.common.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SensorUtil {

    /**
     * 上次成功读取温度的文件路径
     */
    public static String lastSourcePath;

    /**
     * 需要排除的thermal_zone类型(电池等)
     */
    public final static List<String> batteryZoneNames = Arrays.asList(
            "battery", "bms", "ti-charger", "ti-bms", "mtktswmt", "mtktspmic", "mtktsabb",
            "mtktsbattery", "mtktsbuck", "mtktsap", "gpu-therm", "mem-therm", "pll-therm",
            "tboard-therm", "tboard_tegra", "tdiode_tegra", "therm_est", "emmc_therm",
            "pa_therm", "chg_therm", "wchg_therm");
    /**
     * cpu/pcb板温度
     */
    public final static String[] cpuTempPaths = new String[]{
            "/sys/class/i2c-adapter/i2c-4/4-004c/temperature",
            "/sys/devices/platform/omap/omap_i2c.1/i2c-1/1-0049/twl6030_bci/power_supply/twl6030_battery/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
            "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/devices/platform/tegra_tmon/temp1_input",
            "/sys/devices/platform/s5p-tmu/temperature",
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/class/hwmon/hwmon1/device/soc_temp_input",
            "/sys/class/hwmon/hwmon2/device/soc_temp_input",
            "/sys/devices/platform/s5p-tmu/curr_temp"
    };

    /**
     * 电池温度
     */
    public final static String[] batteryTempPaths = new String[]{
            "/sys/class/hwmon/hwmon0/device/temp1_input",
            "/sys/class/power_supply/battery/temp",
            "/sys/class/power_supply/twl6030_battery/temp",
            "/sys/class/power_supply/Battery/temp",
            "/sys/class/power_supply/battery/batt_temp",
            "/sys/devices/platform/tegra11-i2c.0/i2c-0/0-0036/power_supply/max170xx_battery/temp"
    };

    /**
     * 读取电池温度
     */
    public static int readBatteryTemp() {
        String result = null;

        for (String i : batteryTempPaths) {
            // readFileText returns "" for a missing or unreadable file, so the loop moves on. The
            // first non-empty text wins even if it is not a number, and the parse below then gives
            // 0.
            result = trimOrNull(readFileText(i));

            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }

        if (TextUtils.isEmpty(result)) {
            return 0;
        }

        try {
            final int temp = Integer.parseInt(result);
            // Values above 100 are divided by ten: '325' gives 32, while '32' is returned
            // unchanged.
            return temp > 100 ? temp / 10 : temp;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 标准化温度值
     */
    public static int normalizeTemp(int temp) {
        if (temp <= 0) {
            return temp; // 因为温度无效, 很可能是非法传感器
        }

        // The value is divided by 10 until it is at most 100, then doubled while it is at most 20.
        // For example, 45000 becomes 45, 15 becomes 30, and 5 goes 10, 20, then 40.
        for (; temp > 100; temp /= 10) ;
        for (; temp <= 20; temp *= 2) ;

        return temp;
    }

    /**
     * 解析数字
     */
    public static int parseDigits(String s) {
        try {
            // isDigitsOnly rejects signs and decimal points, so '-5' or '36.6' gives 0. The catch
            // covers digit strings too large for int, such as '99999999999'.
            return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)
                    ? Integer.parseInt(s)
                    : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 从目录中读取温度信息
     */
    public static int readTempFromDirs(String path, String namePrefix, String nameFile,
            String tempFile) {
        final File dir = new File(path);
        if (!dir.exists()) return 0;

        final File[] files = dir.listFiles();
        if (files == null) return 0;

        for (File i : files) {
            // Only subdirectories whose names start with namePrefix are used, such as
            // thermal_zone0 under /sys/class/thermal.
            if (i == null || !i.isDirectory() || !i.getName().startsWith(namePrefix))
                continue;

            final File name = new File(i.getAbsolutePath(), nameFile);
            if (name.exists()) {
                final String nameContent =
                        trimOrNull(readFileText(name.getAbsolutePath()));
                if (TextUtils.isEmpty(nameContent)) continue;

                // Listed names are compared in lower case, while the 'pm8' prefix and 'battery'
                // substring checks are case-sensitive.
                if (batteryZoneNames.contains(nameContent.toLowerCase(Locale.ENGLISH)))
                    continue; // 电池, battery
                if (nameContent.startsWith("pm8")) continue; // 电源, battery
                if (nameContent.contains("battery")) continue; // 电池, battery

                final File temp = new File(i.getAbsolutePath(), tempFile);
                if (temp.exists()) {
                    int tempValue = parseDigits(
                            trimOrNull(readFileText(temp.getAbsolutePath())));
                    // The first positive reading wins, in listFiles order, which File does not
                    // promise to be sorted.
                    if (tempValue > 0) {
                        lastSourcePath = temp.getAbsolutePath();
                        // This only divides down to 100 or less and skips the doubling in
                        // normalizeTemp, so results here can be 20 or lower.
                        for (; tempValue > 100; tempValue /= 10) ;
                        return tempValue;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * 读取温度(CPU/PCB)
     */
    public static int readTemperature() {
        // 尝试读取上次成功的温度传感器
        if (!TextUtils.isEmpty(lastSourcePath)) {
            // 读取温度值
            final int returnTemp = parseDigits(
                    trimOrNull(readFileText(lastSourcePath)));
            // 判断温度值是否有效(非0)
            if (returnTemp > 0) {
                // A positive reading from the remembered path ends the search early. If that
                // reading drops to 0, the full search runs again, and lastSourcePath keeps its old
                // value until another reading succeeds.
                return normalizeTemp(returnTemp);
            }
        }

        // 根据已知路径读取温度信息
        for (String path : cpuTempPaths) {
            final int temp = parseDigits(trimOrNull(readFileText(path)));

            if (temp > 0) {
                lastSourcePath = path;
                return normalizeTemp(temp);
            }
        }

        // 枚举thermal_zone
        final int sysTemp =
                readTempFromDirs("/sys/class/thermal/", "thermal_zone", "type", "temp");
        // readTempFromDirs has already scaled this value and updated lastSourcePath.
        if (sysTemp > 0) return sysTemp;

        // 枚举hwmon
        final int hwmonTemp = readTempFromDirs("/sys/class/hwmon/", "hwmon", "name", "temp1_input");
        if (hwmonTemp > 0) return hwmonTemp;

        return 0;
    }

    public static String readFileText(String path) {
        // Every path through this method returns a string, never null.
        if (!new File(path).exists()) return "";

        BufferedReader r = null;
        String line = null;
        StringBuilder sb = new StringBuilder();
        try {
            r = new BufferedReader(new FileReader(new File(path)));
            // Each line gets a trailing newline, which trimOrNull later removes: '45000\n' becomes
            // '45000'.
            while ((line = r.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closeQuietly accepts null, which covers a FileReader that failed to open.
            IOUtil.closeQuietly(r);
        }
        return "";
    }

    public static String trimOrNull(String s) {
        return s != null ? s.trim() : null;
    }
}
