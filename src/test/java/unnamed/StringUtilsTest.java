/*
 * Tests StringUtils' locale handling: formatString falls back to English text with its
 * placeholders filled, and tableSuffix maps a locale to a string table's suffix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void localeWithoutTableFallsBackToEnglishAndFillsPlaceholders() {
        System.setProperty("microedition.locale", "ru-RU");

        assertEquals("You added Ann to your Friends", StringUtils.formatString(51, new Object[] { "Ann" }));
    }

    @Test
    public void tableChosenByLanguageAndPortugueseByCountry() {
        assertEquals("in", StringUtils.tableSuffix("id-ID"));
        assertEquals("zh_CN", StringUtils.tableSuffix("zh-TW"));
        assertEquals("pt_PT", StringUtils.tableSuffix("pt-PT"));
        // A bare pt, with no country, gives the English table rather than a Portuguese one.
        assertEquals("en", StringUtils.tableSuffix("pt"));
    }
}
