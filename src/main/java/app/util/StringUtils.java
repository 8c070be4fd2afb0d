/*
 * Static string helpers for joining parts, logging an error with a prefix and prefixing a number.
 */
package app.util;

import app.logging.AppLogger;

/**
 * Small text helpers shared by the screens.
 */
public final class StringUtils {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part is appended as the text "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Appends the throwable's message to the given prefix and logs the line.
     */
    public static void logError(Throwable error, StringBuilder prefix) {
        // The caller's builder is changed in place, and a null message appends "null".
        AppLogger.log(prefix.append(error.getMessage()).toString());
    }

    public static String formatNumber(int value, String prefix) {
        // For example, 5 with the prefix "Page " gives "Page 5".
        return prefix + value;
    }
}
