/*
 * Keeps the signed-in session in a preference store: the auth token, the phone number it was
 * issued for and an ISO country code, each under a fixed key. A lazily created singleton wraps the
 * store taken from unnamed.AppSettings. saveAuth writes the token and number and then broadcasts
 * on an event bus, and clearAuth removes all three keys. getCountryCode resolves a country through
 * a chain of fallbacks and keeps the derived answer in memory.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppSettings;

public final class AuthManager {

	private final PreferenceStore store;
	private final EventBus keeper;
	/**
	 * Holds the country derived from the carrier or the locale; clearAuth does not reset it.
	 */
	private String cachedIsoCode;
	private static AuthManager instance = null;

	public static synchronized AuthManager getInstance() {
		if (instance == null) {
			instance = new AuthManager(unnamed.AppSettings.getInstance());
		}

		return instance;
	}

	private AuthManager(PreferenceStore store) {
		this.cachedIsoCode = "";
		this.store = store;
		keeper = new EventBus("S40AuthInfoKeeper");
	}

	public final String getAuthToken(String ignored) {
		return this.store.get("authToken", (String) null);
	}

	public final String getAuthorizedPhoneNumber(String defaultValue) {
		return this.store.get("authorizedPhoneNumber", defaultValue);
	}

	public final void setIsoCode(String isoCode) {
		this.store.put("authISOCode", isoCode);
	}

	/**
	 * Fallback order: the forced ISO from the imported AppSettings, the stored code, the cached
	 * code, a country whose MCC list holds the carrier code, the region after the dash in locale
	 * 0, and finally "US". A country with dialing code "1" always resolves to "US".
	 */
	public final String getCountryCode() {
		String isoCode;
		if (!CommonUtils.isEmpty(AppSettings.forcedAuthIso)) {
			isoCode = AppSettings.forcedAuthIso;
			return isoCode;
		} else {
			isoCode = this.store.get("authISOCode", "");
			if (isoCode != null && isoCode.length() > 0) {
				return isoCode;
			} else if (!CommonUtils.isEmpty(this.cachedIsoCode)) {
				return this.cachedIsoCode;
			} else {
				Vector countries = CountryLoader.loadCountries();
				int carrierCode = CommonUtils.getCarrierCode(-1);

				int i;
				Country country;
				for (i = 0; i < countries.size(); ++i) {
					country = (Country) countries.elementAt(i);
					if (country.hasMccCode(carrierCode)) {
						if (country.getDialingCode().equals("1")) {
							this.cachedIsoCode = "US";
						} else {
							this.cachedIsoCode = country.getCode();
						}

						return this.cachedIsoCode;
					}
				}

				// For example "ja-JP" gives "JP"; a locale without a dash becomes "US", which is
				// still looked up in the list.
				String locale = LocaleHelper.getInstance().getLocale(0);
				int dashIndex = locale.indexOf("-");
				locale = dashIndex >= 0 ? locale.substring(dashIndex + 1) : "US";

				for (i = 0; i < countries.size(); ++i) {
					country = (Country) countries.elementAt(i);
					if (country.getCode().equalsIgnoreCase(locale)) {
						if (country.getDialingCode().equals("1")) {
							this.cachedIsoCode = "US";
						} else {
							this.cachedIsoCode = country.getCode();
						}

						return this.cachedIsoCode;
					}
				}

				return "US";
			}
		}
	}

	/**
	 * The user id is the token text before its first colon, so "u1:secret" gives "u1"; without a
	 * stored token this throws.
	 */
	public final String getUserId() {
		String token;
		if ((token = this.getAuthToken((String) null)) == null) {
			throw new RuntimeException("Not Authorized");
		} else {
			return token.substring(0, token.indexOf(':'));
		}
	}

	public final void saveAuth(String authToken, String phoneNumber) {
		this.store.put("authToken", authToken);
		this.store.put("authorizedPhoneNumber", phoneNumber);
		// Listeners are told only after both values are stored, and they get a null payload.
		this.keeper.broadcast((Object) null);
	}

	public final void clearAuth() {
		this.store.remove("authToken");
		this.store.remove("authorizedPhoneNumber");
		this.store.remove("authISOCode");
	}

	/**
	 * extra carries the token and value the phone number; the last device and installation ids are
	 * reset to "0".
	 */
	public final void saveAuthInfo(LabeledValue authInfo) {
		Logger.log(new StringBuffer("Auth saved : ")
				.append(authInfo.extra).append(", ").append(authInfo.value).toString());
		this.saveAuth(authInfo.extra, authInfo.value);
		unnamed.AppSettings.getInstance().put("lastAuthorizedDeviceId",
				Integer.toString(0));
		unnamed.AppSettings.getInstance().put(
				"lastAuthorizedInstallationId", Long.toString(0L));
	}
}
