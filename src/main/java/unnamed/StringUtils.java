package unnamed;

import jp.quatenex.line.s40.i18n.LocalizedStrings;

/**
 * The other version's UI texts by id: the tables jp.quatenex.line.s40.i18n.StringUtil_&lt;language&gt;
 * (ids 0 to 314), chosen once from the phone's locale. The live version's texts are the XLT_ tables
 * behind unnamed.LocalizedStrings.
 */
public final class StringUtils {

    private static LocalizedStrings table;

    private StringUtils() {
    }

    public static String getString(int id) {
        return getTable().getString(id);
    }

    /**
     * Replaces each "{i}" in the text with args[i].
     */
    public static String formatString(int id, Object[] args) {
        StringBuffer text = new StringBuffer(getString(id));
        for (int i = 0; i < args.length; i++) {
            String key = "{" + i + "}";
            String value = String.valueOf(args[i]);
            int at = text.toString().indexOf(key);
            while (at != -1) {
                text.delete(at, at + key.length()).insert(at, value);
                at = text.toString().indexOf(key, at + value.length());
            }
        }
        return text.toString();
    }

    private static synchronized LocalizedStrings getTable() {
        if (table == null) {
            table = loadTable(tableSuffix(LocaleHelper.getLocale(0)));
            if (table == null) {
                table = loadTable("en");
            }
        }
        return table;
    }

    /**
     * The table for a locale such as "pt-BR" or "zh_CN": Portuguese by country (else English), Indonesian as "in",
     * Chinese as "zh_CN", other languages by their code; no locale means English.
     */
    static String tableSuffix(String locale) {
        if (locale == null || locale.length() < 2) {
            return "en";
        }
        String language = locale.substring(0, 2).toLowerCase();
        String country = locale.length() >= 5 ? locale.substring(3, 5).toUpperCase() : "";
        if (language.equals("id")) {
            return "in";
        }
        if (language.equals("zh")) {
            return "zh_CN";
        }
        if (language.equals("pt")) {
            return country.equals("PT") ? "pt_PT" : country.equals("BR") ? "pt_BR" : "en";
        }
        return language;
    }

    /**
     * Returns null when the language has no table.
     */
    private static LocalizedStrings loadTable(String suffix) {
        try {
            return (LocalizedStrings) Class.forName("jp.quatenex.line.s40.i18n.StringUtil_" + suffix).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
