package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices arrive as text ("12.50", "", null). */
public class PriceUtil {

    /** The price as a number; 0 when missing or not a number. */
    public static double parsePrice(String price) {
        try {
            return Double.parseDouble(price.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** At most two decimals, no trailing zeros: "12.50" → "12.5", "30.00" → "30", "9.999" → "10". */
    public static String formatPrice(String price) {
        return BigDecimal.valueOf(parsePrice(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
