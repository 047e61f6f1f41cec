/*
 * Draws from one shared Random. nextInt(max) gives 0..max-1 and is shifted up by one, so max must
 * be positive.
 */
package cn.valmedex.demo.myadlibrary.internal.utils;

import java.util.Random;

/** Random draws for the request chance and the weighted picks; both start at 1. */
public class AdUtils {
    private static final Random random = new Random();

    /** 1..max. */
    public static int randomInt(int max) {
        return random.nextInt(max) + 1;
    }

    /** 1..100. */
    public static int randomPercent() {
        return randomInt(100);
    }
}
