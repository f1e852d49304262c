// Stand-in for Iron's Spells' Utils: number and duration formatting for spell info.
package io.redspace.ironsspellbooks.api.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    /** A number with at most that many decimals, trailing zeros dropped. */
    public static String stringTruncation(double value, int decimalPlaces) {
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A duration in ticks as seconds, e.g. 1200 ticks as "60s". */
    public static String timeFromTicks(float ticks, int decimalPlaces) {
        return stringTruncation(ticks / 20.0F, decimalPlaces) + "s";
    }

    private Utils() {
    }
}
