/*
 * Pairs a title with a sort key and a status type, and orders items by the sort key alone through
 * compareForSort. The type defaults to STATUS_NORMAL and plays no part in ordering.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.Orderable;

public final class SortableItem implements Orderable {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MISSED = 2;

    private String title;
    private String sortKey;
    private int type = STATUS_NORMAL;

    public SortableItem() {
    }

    public SortableItem(String title, String sortKey, int type) {
        this.title = title;
        this.sortKey = sortKey;
        this.type = type;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSortKey() {
        return sortKey;
    }

    public final void setSortKey(String key) {
        this.sortKey = key;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * The argument is cast, so an object of another class throws ClassCastException. A null item
     * sorts below this one, a null sortKey sorts before any non-null key, and two null keys count
     * as equal. Otherwise String.compareTo decides, so "apple" against "banana" gives a negative
     * result.
     */
    public final int compareForSort(Object o) {
        SortableItem another = (SortableItem) o;
        if (this == another) {
            return 0;
        }
        if (another == null) {
            return 1;
        }

        if (another.sortKey == null) {
            return sortKey == null ? 0 : 1;
        }

        if (sortKey == null) {
            return -1;
        }

        // The same String instance counts as equal without a character-by-character comparison.
        if (sortKey == another.sortKey) {
            return 0;
        }

        int result = sortKey.compareTo(another.sortKey);
        return result;
    }
}
