/*
 * Wraps a RecordIndex as a Source. The constructor copies the record's index, key name and search
 * key, and the Source getters hand those back. size() returns the copied index, and getFirstItem()
 * returns the search key.
 */
package unnamed;

public final class IndexedEntry implements Source {

    IndexedEntry() {
        super();
        key = null;
        oldValue = null;
        newValue = null;
    }

    IndexedEntry(RecordIndex record) {
        super();
        key = null;
        oldValue = null;
        newValue = null;
        index = record.index;
        key = record.keyName;
        newValue = record.getSearchKey();
        record.getOrder();
    }

    @Override
    public final String toString() {
        return (new StringBuffer("[")).append(key).append("=>").append(oldValue).append(", index = ").append(index).append("]").toString();
    }

    @Override
    public final String getName() {
        return key;
    }

    @Override
    public final Element getLastItem() {
        return oldValue;
    }

    @Override
    public final int size() {
        return index;
    }

    @Override
    public final Element getFirstItem() {
        return newValue;
    }

    int index;
    String key;
    Element oldValue;
    Element newValue;
}
