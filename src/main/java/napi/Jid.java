/*
 * Parses a JID string of the form node@domain/resource into its three parts and throws
 * IllegalArgumentException for malformed input, so every constructed instance has passed
 * validation. The constructor splits the string on the first '@' and the first '/'. validate then
 * checks the total and per-part lengths against 255 and the allowed characters, using RESERVED and
 * hasNoControlChars. toString reassembles the parts, and equals and hashCode compare them part by
 * part.
 */
package napi;

public final class Jid {

    final String node;

    final String domain;

    private final String resource;

    /**
     * Creates a new JID instance by parsing given string representation.
     *
     * @param jid
     *            JID to parse
     * @throws IllegalArgumentException
     *             if the provided string is not a valid JID.
     */
    public Jid(String jid)
    {
        if (jid == null)
        {
            throw new IllegalArgumentException("JID not valid: JID cannot be null");
        }
        int atIdx = jid.indexOf((int) '@');
        this.node = atIdx != -1 ? jid.substring(0, atIdx) : null;
        int slashIdx = jid.indexOf((int) '/');
        this.resource = slashIdx != -1 ? jid.substring(slashIdx + 1) : null;
        int indexOfDomainStart = atIdx != -1 ? atIdx + 1 : 0;
        int indexOfDomainEnd = slashIdx != -1 ? slashIdx : jid.length();
        // An empty domain range is rejected here: "user@/r" gives start 5 and end 5, and "a/b@c"
        // gives start 4 and end 1.
        if (indexOfDomainStart >= indexOfDomainEnd)
        {
            throw new IllegalArgumentException("Malformed JID: " + jid);
        }
        this.domain = jid.substring(indexOfDomainStart, indexOfDomainEnd);
        validate();
    }

    /**
     * Verify if the parts comprising this JID are valid.
     */
    private void validate()
    {
        // The limit applies to the string rebuilt by toString, so the '@' and '/' separators count
        // toward the 255.
        if (toString().length() > 255)
        {
            throw new IllegalArgumentException("JID too long (255 max)");
        }
        if (this.node != null)
        {
            // A node that is present but empty, as parsed from "@example.com", is rejected rather
            // than treated as absent.
            if (this.node.length() == 0)
            {
                throw new IllegalArgumentException("JID not valid (node empty)");
            }
            if (this.node.length() > 255)
            {
                throw new IllegalArgumentException("JID not valid (node too long).");
            }
            if (!isValidNodeOrDomain(this.node))
            {
                throw new IllegalArgumentException("JID not valid (node contains illegal characters).");
            }
        }
        if (this.domain == null || this.domain.length() == 0)
        {
            throw new IllegalArgumentException("JID not valid (domain empty).");
        }
        if (this.domain.length() > 255)
        {
            throw new IllegalArgumentException("JID not valid (domain too long).");
        }
        if (!isValidNodeOrDomain(this.domain))
        {
            throw new IllegalArgumentException("JID not valid (domain contains illegal characters).");
        }
        if (this.resource != null)
        {
            if (this.resource.length() == 0)
            {
                throw new IllegalArgumentException("JID not valid (resource empty)");
            }
            if (this.resource.length() > 255)
            {
                throw new IllegalArgumentException("JID not valid (resource too long).");
            }
            // The resource is checked only for control characters, so characters listed in
            // RESERVED are not checked here.
            if (!hasNoControlChars(this.resource))
            {
                throw new IllegalArgumentException("JID not valid (domain contains illegal characters).");
            }
        }
    }

    /**
     * Characters barred from node and domain; isValidNodeOrDomain searches the whole string for
     * each entry with indexOf.
     */
    private static final int [] RESERVED = { 0x20,  // space
        0xA0,
        0x1680,
        0x2000,
        0x2001,
        0x2002,
        0x2003,
        0x2004,
        0x2005,
        0x2006,
        0x2007,
        0x2008,
        0x2009,
        0x200A,
        0x200B,
        0x202F,
        0x205F,
        0x3000,
        0x22, // "
        0x26, // &
        0x27, // '
        0x2F, // /
        0x3A, // :
        0x3C, // <
        0x3E, // >
        0x40  // @
    };

    private static boolean isValidNodeOrDomain(String str)
    {
        for (int i = 0; i < RESERVED.length; i++)
        {
            if (str.indexOf(RESERVED[i]) != -1)
            {
                return false;
            }
        }
        return hasNoControlChars(str);
    }

    private static boolean hasNoControlChars(String str)
    {
        int l = str.length();
        for (int i = 0; i < l; i++)
        {
            char c = str.charAt(i);
            // Rejects the ranges 0x00–0x1F and 0x7F–0x9F; every other char passes.
            if (c <= 0x1F || (c >= 0x7f && c <= 0x9F))
            {
                return false;
            }
        }
        return true;
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        if (this.node != null) {
            sb.append(this.node).append('@');
        }
        sb.append(this.domain);
        if (this.resource != null) {
            sb.append('/').append(this.resource);
        }
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Jid other = (Jid) obj;
        return ListCursor.equal(other.domain, this.domain) && ListCursor.equal(other.node, this.node)
            && ListCursor.equal((Object) other.resource, (Object) this.resource);
    }

    public final int hashCode() {
        int hashCode;
        // Domain and node are lowercased before hashing while the resource keeps its case, and the
        // factor 31 combines the three parts in a fixed order.
        hashCode = 31 + (this.domain == null ? 0 : this.domain.toLowerCase().hashCode());
        hashCode = hashCode * 31 + (this.node == null ? 0 : this.node.toLowerCase().hashCode());
        hashCode = hashCode * 31 + (this.resource == null ? 0 : this.resource.hashCode());
        return hashCode;
    }
}
