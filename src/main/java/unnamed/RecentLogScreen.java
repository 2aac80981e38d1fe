package unnamed;

import java.util.Vector;

/**
 * Debug menu "Recent Log": the lines Logger keeps in memory (Logger.getRecentLines), oldest first,
 * in one scrolling label.
 */
public final class RecentLogScreen extends Form {

    public RecentLogScreen() {
        super("Recent Log", 6);
        StringBuffer text = new StringBuffer();
        Vector lines = Logger.getRecentLines();
        synchronized (Logger.class) {
            for (int i = 0; i < lines.size(); i++) {
                text.append(lines.elementAt(i)).append('\n');
            }
        }
        setLayout(new BorderLayout());
        addConstrained("Center", new MultilineLabel(text.toString()));
        setScrollableY(true);
    }

    public final String getName() {
        return "RecentLogScreen";
    }
}
