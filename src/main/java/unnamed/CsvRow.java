/*
 * Carries one chat row's values from the exporter's lookups to its CSV formatting.
 */
package unnamed;

import java.util.Date;

public final class CsvRow {

    public String chatName;
    public String senderName;
    public Date sentDate;
    public long sentTime;
    public String messageText;

    /**
     * The exporter argument is not kept.
     */
    public CsvRow(ChatHistoryCsvExporter exporter) {
    }
}
