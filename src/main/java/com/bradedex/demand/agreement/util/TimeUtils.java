/*
 * A wall-clock window check, used for the hold after a refusal.
 */
package com.bradedex.demand.agreement.util;

public class TimeUtils {
    /**
     * True while less than windowSeconds have passed since timestampMillis.
     */
    public static boolean isTimeIn48Hour(long timestampMillis, long windowSeconds) {
        // The bound is strict. With 172800 seconds, a stamp exactly 172,800,000 ms old is outside,
        // and a stamp in the future is inside.
        return System.currentTimeMillis() - timestampMillis < windowSeconds * 1000;
    }
}
