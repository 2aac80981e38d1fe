package unnamed;

import java.util.Vector;

/**
 * Holds one phone book entry. tels and emails are stored as given and must be non-null for
 * toString.
 */
public final class LocalPhoneContact {

  public final String localId;

  public final String displayName;

  public final Vector tels;

  public final Vector emails;

  public LocalPhoneContact(String localId, String displayName, Vector tels, Vector emails) {
    this.localId = localId;
    this.displayName = displayName;
    this.tels = tels;
    this.emails = emails;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[LocalPhoneContact : localId=");
    sb.append(this.localId);
    sb.append(", name=");
    sb.append(this.displayName);
    sb.append(", tel=");
    // Only the first number is printed; with none the tel field is empty.
    sb.append(this.tels.size() > 0 ? this.tels.elementAt(0) : "");
    sb.append(", tels=");
    sb.append(this.tels.size());
    sb.append(", emails=");
    sb.append(this.emails.size());
    sb.append("]");
    return sb.toString();
  }
}
