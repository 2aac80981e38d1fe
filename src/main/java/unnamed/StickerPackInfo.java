/*
 * Parses sticker pack JSON text into its title, author and a Vector of sticker ids held as Long
 * values. onSale and validDays are read during parsing as well.
 */
package unnamed;

import java.util.Vector;

public final class StickerPackInfo {

    public final Vector stickers;
    public final String title;
    public final String author;

    private StickerPackInfo(boolean onSale, String title, String author, int validDays, Vector stickers) {
        this.stickers = stickers;
        this.title = title;
        this.author = author;
    }

    public static final StickerPackInfo parse(String json)
            throws AppException {
        Parser parser = new Parser(json);
        int validDays = parser.getInt("validDays");
        Parser titleNode = parser.getObject("title");
        Parser authorNode = parser.getObject("author");
        Vector vector = new Vector();
        ParserArray stickerArray;
        int j;
        // Only the sticker array is guarded. An AppException while reading validDays, title,
        // author or onSale leaves parse.
        try {
            stickerArray = parser.getArray("stickers");
            for (j = 0; j < stickerArray.size(); j++) {
                Parser item = stickerArray.getItem(j);
                // Null items are skipped, so the vector can hold fewer ids than the array.
                if (item != null) {
                    vector.addElement(new Long(item.getLong("id")));
                }
            }
        } catch (AppException e) {
            // a missing or malformed sticker list keeps the ids read so far
        }
        // title and author are stored as the toString output of their parsed nodes.
        return new StickerPackInfo(parser.getBoolean("onSale"), titleNode.toString(), authorNode.toString(), validDays, vector);
    }



}
