/*
 * Builds the country list from two bundled tab-separated text resources and picks a default
 * country from the device's mobile country code. loadMccCodes first maps each country code to the
 * set of MCC values listed for it. loadCountries then reads the country file in order and attaches
 * each country's MCC set. When one of those values equals the device MCC, it records that row's
 * name and list position in the static defaults. The defaults keep their initial values when no
 * MCC matches or the MCC is 0 or below.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public final class CountryCodeLoader {
	public static String defaultCountry;
	public static int defaultCountryIndex;
	private static Class resourceClass;

	static {
		CountryCodeLoader.defaultCountry = "China";
		CountryCodeLoader.defaultCountryIndex = 0;
	}

	public CountryCodeLoader() {
		super();
	}

	public static Vector loadCountries() {
		// Any value of 0 or below leaves mccValue null, so no row can become the default.
		int mcc = NotificationServiceFactory.getMcc(-1);
		Integer mccValue = null;
		if (mcc > 0) {
			mccValue = new Integer(mcc);
		}
		Vector countries = new Vector();
		try {
			if (false) {
				throw new IOException();
			}
			NullSafeMap mccCodes = CountryCodeLoader.loadMccCodes();
			String[] lines = CountryCodeLoader
					.readResourceLines("/data/src_main_resources_countries.txt");
			for (int i = 0; i < lines.length; ++i) {
				String line = lines[i].trim();
				if (line.length() > 0) {
					String[] parts = CommonUtils.split(
							line, "\t");
					// Column 0 is the country code looked up in the MCC map. Columns 1 and 2 go to
					// the Country constructor, and column 2 also becomes defaultCountry on a
					// match. If split yields fewer than three parts, indexing throws.
					String countryCode = parts[0];
					ObjectSet mccSet;
					if (mccCodes.containsKey(countryCode)) {
						mccSet = (ObjectSet) mccCodes.get(countryCode);
						if (mccSet != null && mccValue != null) {
							Enumeration iter = mccSet.elements();
							while (iter.hasMoreElements()) {
								int mccInSet = ((Integer) iter.nextElement())
										.intValue();
								// The scan keeps going after a match, and later rows overwrite the
								// default too, so the last matching row wins. Example: if rows 3
								// and 7 both list the device MCC, defaultCountryIndex ends as 7.
								if (mccValue.intValue() != mccInSet) {
									continue;
								}
								CountryCodeLoader.defaultCountry = parts[2];
								// size() is read before the add, so it equals this row's index in
								// the returned Vector, counting only non-blank lines.
								CountryCodeLoader.defaultCountryIndex = countries
										.size();
							}
						}
					} else {
						// Countries with no MCC lines still get an empty set rather than null.
						mccSet = new ObjectSet();
					}
					Country entry = new Country(countryCode, mccSet,
							parts[2], parts[1]);
					countries.addElement(entry);
				}
			}
			return countries;
		} catch (IOException ioe) {
			// readResourceLines rethrows checked exceptions without declaring them. An IOException
			// from reading a resource therefore lands here and leaves as a RuntimeException
			// carrying its text.
			throw new RuntimeException(ioe.toString());
		}
	}

	private static NullSafeMap loadMccCodes() {
		NullSafeMap mccCodes = new NullSafeMap();
		String[] lines = CountryCodeLoader
				.readResourceLines("/data/mcc_code.txt");
		for (int i = 0; i < lines.length; ++i) {
			String[] parts = CommonUtils.split(
					lines[i], "\t");
			// The MCC column is parsed as hexadecimal, so the text 10 becomes 16. A value that
			// isn't hex throws NumberFormatException.
			Integer mccValue = new Integer(Integer.parseInt(parts[0], 16));
			String countryCode = parts[1];
			// Several MCC lines may share a country code, and each one adds to the same set.
			if (!mccCodes.containsKey(countryCode)) {
				mccCodes.put(countryCode, new ObjectSet());
			}
			((ObjectSet) mccCodes.get(countryCode)).add(mccValue);
		}
		return mccCodes;
	}

	/**
	 * Caches the Class object in resourceClass on first use. Class.getResourceAsStream treats the
	 * leading slash as an absolute classpath path.
	 */
	private static String[] readResourceLines(String resourceName) {
		try {
			Class clazz;
			if ((clazz = CountryCodeLoader.resourceClass) == null) {
				try {
					clazz = Class.forName("unnamed.CountryCodeLoader");
				} catch (ClassNotFoundException ex) {
					ClassNotFoundException e = ex;
					throw new NoClassDefFoundError(e.getMessage());
				}
				CountryCodeLoader.resourceClass = clazz;
			}
			InputStream is = clazz.getResourceAsStream(resourceName);
			String content = FileUtil2.readStreamToString(is);
			String[] lines = CommonUtils.split(content,
					"\n");
			Logger.log(new StringBuffer("readLines : ").append(resourceName)
					.append(" index 0 = ").append(lines[0]).toString());
			is.close();
			return lines;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Relies on generic erasure: the cast to T is unchecked, so any Throwable, checked or not,
	 * leaves the caller without a throws clause. The RuntimeException return type only lets
	 * callers write throw in front of the call.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
