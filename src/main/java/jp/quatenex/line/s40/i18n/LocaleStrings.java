/*
 * Chooses a translation table for the device language and formats strings taken from it. create
 * reads the locale from LocaleHelper and passes it to the constructor. The constructor matches
 * LocaleImages.getLanguage() against a fixed set of language codes and falls back to the full
 * locale only for the two Portuguese variants. loadTranslation then builds the table by loading a
 * class by name. format fills numbered placeholders in a looked-up string.
 */
package jp.quatenex.line.s40.i18n;

import unnamed.CommonUtils;
import unnamed.LocaleHelper;
import unnamed.LocaleImages;

public final class LocaleStrings {
    private LocalizedStrings translations;

    public static LocaleStrings create() {
        LocaleHelper.getInstance();
        String locale = LocaleHelper.getLocale(0);
        return new LocaleStrings(locale);
    }

    private LocaleStrings(String locale) {
        // The language code decides first, so the locale string is only compared when no listed
        // language matches. Note that "id" loads the "in" table and "zh" loads "zh_CN"; anything
        // unmatched gets "en".
        String lang_code = LocaleImages.getLanguage();

        if (lang_code.equalsIgnoreCase("id")) {
            translations = loadTranslation("in");
        } else if (lang_code.equalsIgnoreCase("zh")) {
            translations = loadTranslation("zh_CN");
        } else if (lang_code.equalsIgnoreCase("es")) {
            translations = loadTranslation("es");
        } else if (lang_code.equalsIgnoreCase("ms")) {
            translations = loadTranslation("ms");
        } else if (lang_code.equalsIgnoreCase("th")) {
            translations = loadTranslation("th");
        } else if (lang_code.equalsIgnoreCase("vi")) {
            translations = loadTranslation("vi");
        } else if (lang_code.equalsIgnoreCase("ru")) {
            translations = loadTranslation("ru");
        } else if (locale.equalsIgnoreCase("pt-BR")) {
            translations = loadTranslation("pt_BR");
        } else if (locale.equalsIgnoreCase("pt-PT")) {
            translations = loadTranslation("pt_PT");
        } else {
            translations = loadTranslation("en");
        }
    }

    private static LocalizedStrings loadTranslation(String locale) {
        Class cls = null;
        try {
            // The class name is the package prefix plus the code, so "pt_BR" loads XLT_pt_BR.
            cls = Class.forName("jp.quatenex.line.s40.i18n.XLT_" + locale);
        } catch (ClassNotFoundException e) {
        }
        if (cls != null) {
            try {
                return (LocalizedStrings) cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Reached when the class is absent or cannot be instantiated; the caller stores this null
        // as its table.
        return null;
    }

    public final String getString(int id) {
        return translations.getString(id);
    }

    /**
     * Each args[i] replaces every "{i+base}" in the text, e.g. base 1 with args {"A","B"} turns
     * "{1} to {2}" into "A to B". A null or empty string yields "", and each argument is cast to
     * String.
     */
    public final String format(int id, Object[] args, int base) {
        String text = getString(id);
        if (text == null || text.length() <= 0) {
            return "";
        }
        for (int i = 0; i < args.length; i++) {
            String key = new StringBuffer("{").append(i + base).append("}").toString();
            int loc = text.indexOf(key);
            // The replacement is skipped when the text lacks this placeholder, so extra arguments
            // are ignored.
            if (loc != -1) {
                text = CommonUtils.replaceAll(text, key, (String) args[i]);
            }
        }
        return text;
    }

    public final String format(int id, Object[] args) {
        return format(id, args, 0);
    }
}
