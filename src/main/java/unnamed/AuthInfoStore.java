/*
 * Keeps the login token, phone number and country ISO code in a PreferenceStore, and notifies
 * listeners on a named EventBus when a login is saved. getIsoCode derives a country from the
 * network MCC or, failing that, from the device locale, and caches the result. A code stored under
 * "authISOCode" overrides whatever getIsoCode derives.
 */
package unnamed;

import java.util.Vector;

public final class AuthInfoStore {
	
	private final PreferenceStore store;
	private final EventBus keeper;
	/**
	 * Empty until getIsoCode finds a country; the last-resort "US" at the end of the lookup is not
	 * cached, so the lookup repeats on the next call.
	 */
	private String cachedIsoCode;
	private static AuthInfoStore instance;
	
	static {
		instance = null;
	}
	
	private AuthInfoStore(PreferenceStore ps, NamedRequestFactory nrf) {
		cachedIsoCode = "";
		store = ps;
		keeper = NamedRequestFactory.create("S40AuthInfoKeeper");
	}
	
	public static synchronized AuthInfoStore getInstance() {
		if (instance == null) {
			instance = new AuthInfoStore(AppSettings.getInstance(), new NamedRequestFactory());
		}
		return instance;
	}
	
	public final String getAuthToken(String s) {
		return store.get("authToken", null);
	}
	
	/**
	 * value is returned when no number is stored.
	 */
	public final String getAuthorizedPhoneNumber(String value) {
		return store.get("authorizedPhoneNumber", value);
	}
	
	public final String getIsoCode() {
		String s = "";
		if (CommonUtils.isEmpty(cachedIsoCode)) {
			Vector vector = CountryCodeLoader.loadCountries();
			int mcc = ChatUtil.getCurrentMcc(-1);
			int i = 0;
			do {
				if (i >= vector.size())
					break;
				 CountryCode countryCode = (CountryCode) vector.elementAt(i);
				if (countryCode.matchesMcc(mcc)) {
					// Any country whose numbering plan is "1" is reported as "US", here and in the
					// locale lookup below.
					if (countryCode.numberingPlan.equals("1")) {
						cachedIsoCode = "US";
						s = cachedIsoCode;
						break;
					} else {
						cachedIsoCode = countryCode.isoCode;
						s = cachedIsoCode;
						break;
					}
				}
				i++;
			} while (true);
			// no match by MCC: fall back to the country part of the device locale
			if (s.equals("")) {
				LocaleInfo.load();
				String locale;
				int j;
				locale = LocaleInfo.getLocale(0);
				
				String localeCountry;
				// For a locale such as "en-GB", the text after the first hyphen, "GB", is matched
				// case-insensitively; a locale with no hyphen counts as "US".
				if ((j = locale.indexOf("-")) >= 0) {
					localeCountry = locale.substring(j + 1);
				} else {
					localeCountry = "US";
				}

				for (i = 0; i < vector.size(); i++) {
					CountryCode countryCode1 = (CountryCode) vector
							.elementAt(i);

					if (!countryCode1.isoCode.equalsIgnoreCase(localeCountry))
						continue;

					if (countryCode1.numberingPlan.equals("1")) {
						cachedIsoCode = "US";
						s = cachedIsoCode;
						break;
					} else {
						cachedIsoCode = countryCode1.isoCode;
						s = cachedIsoCode;
						break;
					}
				}

				if (s.equals("")) {
					s = "US";
				}
			}
		} else {
			s = cachedIsoCode;
		}
		// A code set through setIsoCode takes precedence over the derived one.
		return store.get("authISOCode", s);
	}
	
	public final String getUserId() {
		String s = getAuthToken(null);
		if (s == null) {
			throw new RuntimeException("Not Authorized");
		}
		// Tokens have the form "id:key", so "abc:xyz" yields "abc"; a token without a colon makes
		// substring throw.
		return s.substring(0, s.indexOf(':'));
	}
	
	public final void saveAuth(String authToken, String phoneNumber) {
		store.put("authToken", authToken);
		store.put("authorizedPhoneNumber", phoneNumber);
		// Listeners are notified only after both values are stored.
		keeper.broadcast(null);
	}
	
	public final void setIsoCode(String s) {
		store.put("authISOCode", s);
	}
	

}
