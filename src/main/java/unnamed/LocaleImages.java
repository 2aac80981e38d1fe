package unnamed;

/**
 * The phone's locale as the program uses it: the language code, the locale in the forms the
 * servers and links want, and the locale's welcome and chat-start images.
 */
public final class LocaleImages {
    public static final int INDEX_WELCOME = WelcomeImageNames.INDEX_WELCOME;
    public static final int INDEX_CHAT_START = WelcomeImageNames.INDEX_CHAT_START;
    public static final int INDEX_START = WelcomeImageNames.INDEX_START;

    /**
     * The image the chat list shows while it is empty.
     */
    public static int currentKey = INDEX_CHAT_START;

    private static String locale;
    private static String savedLocale;

    /**
     * Reads the locale property again, e.g. after the user changed the phone's language.
     */
    public static synchronized void refreshLocale() {
        String value = LocaleInfo.getLocale(0);
        locale = (value == null || value.length() == 0) ? "en" : value;
    }

    /**
     * The locale as the phone reports it, e.g. "en-US"; "en" when the phone reports none.
     */
    public static synchronized String getLocale() {
        if (locale == null) {
            refreshLocale();
        }
        return locale;
    }

    /**
     * The lower-case language, e.g. "pt" for "pt-BR".
     */
    public static String getLanguage() {
        String value = getLocale();
        int cut = value.indexOf('-');
        if (cut < 0) {
            cut = value.indexOf('_');
        }
        return (cut < 0 ? value : value.substring(0, cut)).toLowerCase();
    }

    /**
     * The locale with a hyphen, e.g. "pt-BR".
     */
    public static String getLocaleTag() {
        return getLocale().replace('_', '-');
    }

    /**
     * The locale with an underscore, e.g. "pt_BR".
     */
    public static String getLocaleUnderscore() {
        return getLocale().replace('-', '_');
    }

    public static String getImageName(int index) {
        return WelcomeImageNames.getImageFileName(index);
    }

    /**
     * Remembers the locale the account was last set up with; true when it differs from the one
     * remembered before.
     */
    public static synchronized boolean saveLocaleIfChanged() {
        refreshLocale();
        boolean changed = savedLocale != null && !savedLocale.equals(locale);
        savedLocale = locale;
        return changed;
    }
}
