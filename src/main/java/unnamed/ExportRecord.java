/*
 * Mutable holder for one exported history row, filled field by field by ChatHistoryExporter.
 */
package unnamed;

public final class ExportRecord
{
    public java.util.Date createdTime;
    public long sentTime;
    public String chatId;
    public String senderName;
    public String content;
    
    public ExportRecord(ChatHistoryExporter exporter) {
    }
}
