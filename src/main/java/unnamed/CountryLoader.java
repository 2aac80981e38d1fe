/*
 * Builds the country list from two bundled tab-separated resources and picks the country whose mcc
 * set contains the device carrier code. loadMccMap groups mcc codes by country code. loadCountries
 * then reads code, dialing code and name from each line and attaches the matching set, or an empty
 * one. On a carrier match it replaces the static currentCountry and currentCountryIndex. Without a
 * match those statics keep their previous values, which start as Argentina at index 0 with an
 * empty mcc set.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class CountryLoader
{

	public static Country currentCountry = new Country("AR", new ObjectSet(), "Argentina", "54");
	public static int currentCountryIndex = 0;
	private static Class classRef = null;

	public static Vector loadCountries()
	{
		// A carrier code of zero or less leaves carrierVal null, which skips carrier matching for
		// every line.
		int carrierCode = CommonUtils.getCarrierCode(-1);
		Integer carrierVal = null;
		if (carrierCode > 0)
		{
			carrierVal = new Integer(carrierCode);
		}
		Vector result = new Vector();
		try
		{
			NullSafeMap mccMap = loadMccMap();
			String countriesData = "/data/src_main_resources_countries.txt";
			String countryLine = countriesData;
			String[] countries = readResourceLines(countryLine);
			int count = countries.length;
			for (int i = 0; i < count; i++)
			{
				String line = countries[i];
				String trimmed = line.trim();
				int trimLen = trimmed.length();
				if (trimLen > 0)
				{
					String delim = "\t";
					// Field 0 is the country code, field 1 the dialing code and field 2 the name.
					// For example, "XX\t99\tName" builds Country("XX", set, "Name", "99").
					String[] parts = CommonUtils.split(trimmed, delim);
					String code = parts[0];
					ObjectSet countrySet = null;
					boolean hasCode = mccMap.containsKey(code);
					if (hasCode)
					{
						countrySet = (ObjectSet) mccMap.get(code);
						if (countrySet != null && carrierVal != null)
						{
							Enumeration e = countrySet.elements();
							while (e.hasMoreElements())
							{
								Integer val = (Integer) e.nextElement();
								int valInt = val.intValue();
								int carrierInt = carrierVal.intValue();
								// A match makes currentCountry a separate Country object from the
								// one added to the list. Its index is result.size() because this
								// line's entry is appended just below, so the index points at that
								// entry.
								if (carrierInt == valInt)
								{
									String name2 = parts[2];
									String dialCode = parts[1];
									Country current = new Country(code, countrySet, name2, dialCode);
									currentCountry = current;
									currentCountryIndex = result.size();
								}
							}
						}
					}
					else
					{
						countrySet = new ObjectSet();
					}
					String name2 = parts[2];
					String dialCode = parts[1];
					Country c = new Country(code, countrySet, name2, dialCode);
					result.addElement(c);
				}
			}
		}
		catch (IOException e)
		{
			// The IOException reaches callers as an unchecked RuntimeException that carries only
			// its text.
			RuntimeException re = new RuntimeException(e.toString());
			throw re;
		}
		return result;
	}

	private static NullSafeMap loadMccMap() throws IOException
	{
		NullSafeMap map = new NullSafeMap();
		String mccData = "/data/mcc_code.txt";
		String[] lines = readResourceLines(mccData);
		int length = lines.length;
		for (int i = 0; i < length; i++)
		{
			String line = lines[i];
			String[] parts = CommonUtils.split(line, "\t");
			// Each line is an mcc, a tab and a country code. Codes for the same country accumulate
			// in one set, so lines "100\tXX" and "101\tXX" give XX mapped to {100, 101}.
			int mccInt = Integer.parseInt(parts[0], 10);
			Integer mccVal = new Integer(mccInt);
			String countryCode = parts[1];
			boolean has = map.containsKey(countryCode);
			if (!has)
			{
				Object defaultSet = new ObjectSet();
				map.put(countryCode, defaultSet);
			}
			Object obj = map.get(countryCode);
			ObjectSet set = (ObjectSet) obj;
			set.add(mccVal);
		}
		return map;
	}

	private static String[] readResourceLines(String path) throws IOException
	{
		String content;
		String[] lines;
		Class cls = classRef;
		// The Class object is looked up once and cached for later resource reads.
		if (cls == null)
		{
			try
			{
				cls = Class.forName("unnamed.CountryLoader");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			classRef = cls;
		}
		InputStream stream = cls.getResourceAsStream(path);
		content = CommonUtils.readAllString(stream);
		String delim = "\n";
		// Content is split on "\n" only. loadCountries trims each line and skips blank ones.
		lines = CommonUtils.split(content, delim);
		stream.close();
		return lines;
	}
}
