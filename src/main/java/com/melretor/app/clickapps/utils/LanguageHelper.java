package com.melretor.app.clickapps.utils;

/**
 * Helpers for showing text in Persian.
 */
public class LanguageHelper {

    private static final char[] FARSI_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Replaces every Latin digit with its Persian form and leaves the rest of the text as it is.
     * For example, "12 آذر 1402" becomes "۱۲ آذر ۱۴۰۲". Null gives null.
     */
    public static String convertNumberToFarsi(String text) {
        if (text == null)
            return null;
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9')
                result.append(FARSI_DIGITS[c - '0']);
            else
                result.append(c);
        }
        return result.toString();
    }
}
