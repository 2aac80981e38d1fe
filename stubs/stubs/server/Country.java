// Stand-in for the program's servers: the calling codes the talk stand-in needs to put a phone
// number, typed with the country picked on the phone, into international form.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

final class Country {
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        String[] t = {"JP", "81", "US", "1", "CA", "1", "KR", "82", "TW", "886", "TH", "66", "ID", "62",
            "GB", "44", "DE", "49", "FR", "33", "ES", "34", "IT", "39", "IN", "91", "CN", "86", "HK", "852",
            "MY", "60", "SG", "65", "PH", "63", "VN", "84", "MX", "52", "BR", "55", "RU", "7", "AU", "61",
            "AR", "54", "CL", "56", "CO", "57", "EG", "20", "PE", "51", "SA", "966", "ZA", "27", "TR", "90"};
        for (int i = 0; i < t.length; i += 2) {
            CODES.put(t[i], t[i + 1]);
        }
    }

    private Country() {
    }

    /** The calling code of a two-letter region, "0" where this table has none. */
    static String dialCode(String region) {
        String c = region == null ? null : CODES.get(region.toUpperCase());
        return c == null ? "0" : c;
    }
}
