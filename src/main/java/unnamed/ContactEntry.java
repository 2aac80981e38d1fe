package unnamed;

/**
 * One friend row that ContactDao.searchContacts pages out of the contact store: the contact id,
 * its shown name and status message. loaded is the value the list hands to the row's load, so a
 * row built from a search waits for its image rather than asking for it at once.
 */
public final class ContactEntry {
    public String id;
    public String displayName;
    public String statusMessage;
    public boolean loaded;
}
