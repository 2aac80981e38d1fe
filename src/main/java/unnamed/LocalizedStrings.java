/*
 * Looks up localized strings by numeric id from one LocaleStrings loaded at class initialization,
 * and picks plural variants by offsetting the id.
 */
package unnamed;

import jp.quatenex.line.s40.i18n.LocaleStrings;

public final class LocalizedStrings {
    private static LocaleStrings strings;

    static {
        strings = null;
        strings = LocaleStrings.create();
    }

    public static String getString(int id) {
        return strings.getString(id);
    }

    public static String getFormattedString(int id, Object[] formatter) {
        return strings.format(id, formatter);
    }

    /**
     * Always selects with count 1, so a non-empty textId - 4 form wins.
     */
    public static String getPluralString(int textId, Object[] binds) {
        return getPluralForm(textId, 1, binds, 0);
    }

    /**
     * Uses text id 373 and passes base both as the count and as the only bound value.
     */
    public static String getCountString(int count, int base) {
        return getPluralForm(373, base, new Object[]{String.valueOf(base)}, 0);
    }

    /**
     * Picks a form by subtracting from textId. Under Russian rules it uses -4 for counts ending in
     * 1 but not 11 (21), -3 for endings 2 to 4 outside 12 to 14 (3, 22), and -2 for the rest (5,
     * 11, 12). Other languages use -4 only for count 1. An empty form, or a Russian count such as
     * -3, falls back to textId - 1.
     */
    public static String getPluralForm(int textId, int count, Object[] binds, int fallback) {
        String message = null;
        String language = LocaleImages.getLanguage();
        if (language.equalsIgnoreCase("ru")) {
            int lastDigit = count % 10;
            int lastTwoDigits = count % 100;
            if (lastDigit == 1 && lastTwoDigits != 11) {
                message = strings.format(textId - 4, binds, 0);
                if (!CommonUtils.isEmpty(message)) {
                    return message;
                }
            } else if (lastDigit < 2 || lastDigit > 4 || (lastTwoDigits >= 12 && lastTwoDigits <= 14)) {
                if ((lastDigit == 0 || (lastDigit >= 5 && lastDigit <= 9) || (lastTwoDigits >= 11 && lastTwoDigits <= 14)) && !CommonUtils.isEmpty(message = strings.format(textId - 2, binds, 0))) {
                    return message;
                }
            } else {
                message = strings.format(textId - 3, binds, 0);
                if (!CommonUtils.isEmpty(message)) {
                    return message;
                }
            }
        } else if (count == 1) {
            message = strings.format(textId - 4, binds, 0);
            if (!CommonUtils.isEmpty(message)) {
                return message;
            }
        }
        return strings.format(textId - 1, binds, 0);
    }
}
