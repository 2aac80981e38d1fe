/*
 * Chooses a localized welcome-screen image file name from the device locale. A two-letter language
 * code selects one of several three-entry arrays, Portuguese is split by full locale code, and
 * English is the fallback.
 */
package unnamed;

public final class WelcomeImageNames {
	
	/**
	 * The INDEX_ values are positions 0 to 2 in each array; any other index makes getImageFileName
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static int INDEX_WELCOME = 0;
	public static int INDEX_CHAT_START = 1;
	public static int INDEX_START = 2;

	private static String[] imagesZh = { "img_welcome_ch_c.png", "img_chatstart_ch_c.png", "img_start_ch_c.png" };
	private static String[] imagesEn = { "img_welcome_en.png", "img_chatstart_en.png", "img_start_en.png" };
	private static String[] imagesId = { "img_welcome_id.png", "img_chatstart_id.png", "img_start_id.png" };
	
	private static String[] imagesEs = { "img_chatstart_es1.png", "img_chatstart_es2.png", "img_chatstart_es3.png" };
	private static String[] imagesMs = { "img_welcome_ms.png", "img_chatstart_ms.png", "img_chatstart_ms.png" };
	
	private static String[] imagesPtBr = { "img_chatstart_ptbr1.png", "img_chatstart_ptbr2.png", "img_chatstart_ptbr3.png" };
	private static String[] imagesPtPt = { "img_chatstart_prpt1.png", "img_chatstart_prpt2.png", "img_chatstart_prpt3.png" };
	private static String[] imagesTh = { "img_chatstart_th1.png", "img_chatstart_th2.png", "img_chatstart_th3.png" };
	private static String[] imagesVi = { "img_chatstart_vi1.png", "img_chatstart_vi2.png", "img_chatstart_vi3.png" };
	
	public static String getLanguageCode() {
		LocaleInfo.getInstance();
		String languageCode = LocaleInfo.getLocale(0);
		// Keeps only the first two characters, so "zh-TW" becomes "zh"; shorter codes pass through
		// unchanged.
		if (languageCode.length() > 2) {
			languageCode = languageCode.substring(0, 2);
		}
		
		return languageCode;
	}
	
	public static String getImageFileName(final int listWelcome) {
		LocaleInfo.getInstance();
		final String localeCode = LocaleInfo.getLocale(0);
		final String languageCode = getLanguageCode();
		
		if (languageCode.equalsIgnoreCase("id")) {
			return imagesId[listWelcome];
		} else if (languageCode.equalsIgnoreCase("zh")) {
			return imagesZh[listWelcome];
		} else if (languageCode.equalsIgnoreCase("es")) {
			return imagesEs[listWelcome];
		} else if (languageCode.equalsIgnoreCase("ms")) {
			return imagesMs[listWelcome];
		} else if (languageCode.equalsIgnoreCase("th")) {
			return imagesTh[listWelcome];
		} else if (languageCode.equalsIgnoreCase("vi")) {
			return imagesVi[listWelcome];
		}
		
		// Reached only when no language code matched. "pt-BR" and "pt-PT" both shorten to "pt", so
		// only the full locale can split them; every other locale gets English.
		if (localeCode.equalsIgnoreCase("pt-BR")) {
			return imagesPtBr[listWelcome];
		} else if (localeCode.equalsIgnoreCase("pt-PT")) {
			return imagesPtPt[listWelcome];
		} else {
			return imagesEn[listWelcome];
		}
	}
}
