/*
 * Keeps a compact, searchable snapshot of one contact: a display name, a local name and id, and
 * four flags derived from the contact. Instances come from a Contact2, from updateFromContact or
 * updateDisplayName refreshing an existing one, or from paint, which reads the fields back in the
 * exact order measure writes them. measure cuts both names to 20 characters before writing.
 * matches requires equal flags and equal strings, and compareItem reduces that to 0 or -1.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.Contact2;
import unnamed.AccessFlag;
import unnamed.SeekCursor;
import unnamed.Element;
import unnamed.ContactTasks;
import unnamed.ContactDao;
import unnamed.CommonUtils;
import unnamed.UiImages;

public class FriendSearchKey extends Element
{
  private long lastUpdated;
  /**
   * When non-empty, updateDisplayName lets its localName argument outrank the contact's own name,
   * and updateFromContact keeps a non-empty displayName instead of taking the contact's.
   */
  public String localId;
  public boolean buddy = false;
  public boolean hidden = false;
  public boolean flagged = false;
  public boolean favorite = false;
  public String localName;
  public String displayName;

  public FriendSearchKey()
  {
  }

  public FriendSearchKey(Contact2 contact)
  {
    this.displayName = contact.getDisplayName();
    // Empty or null names fall back to the anonymous name so a nameless contact still gets a shown
    // name.
    if ((this.displayName == null) || (this.displayName.length() <= 0)) {
      this.displayName = UiImages.anonymousName;
    }
    this.hidden = ContactTasks.hasFlag(contact, AccessFlag.VALUE_4);
    this.favorite = ContactTasks.hasFlag(contact, AccessFlag.VALUE_8);
    this.flagged = contact.isSettingsSet();
    this.buddy = ContactTasks.isDeletedType(contact);
  }

  /**
   * Looks up the contact by mid and returns false if it is not found. Name priority: the
   * overridden name, then localName (only when the localId field is non-empty), then the
   * contact's own name, then the anonymous name. lastUpdated and the localName field are always
   * updated. Returns true only when displayName actually changes.
   */
  public final boolean updateDisplayName(String mid, String localName)
  {
    // Returning here leaves every field, lastUpdated included, unchanged.
    Contact2 contact = ContactDao.drainPending().loadContact(mid, null);
    if (contact == null) {
      return false;
    }
    String name = contact.getDisplayNameOverridden();
    if (CommonUtils.isEmpty(name))
    {
      // Without a localId the argument is ignored and the empty name falls through to the
      // contact's own name.
      if (!CommonUtils.isEmpty(this.localId)) {
        name = localName;
      }
      // fall back to the contact's own name, then to the anonymous name
      if ((CommonUtils.isEmpty(name)) && (CommonUtils.isEmpty(name = contact.getDisplayName()))) {
        name = UiImages.anonymousName;
      }
    }
    // The timestamp and localName are stored even when the name is unchanged, so a false result
    // does not mean nothing was written.
    this.lastUpdated = System.currentTimeMillis();
    this.localName = localName;
    // Example: override empty, localId set, argument Annie, stored name Ann: name becomes Annie
    // and true is returned; repeating the same call returns false.
    if ((this.displayName == null) || (!this.displayName.equals(name)))
    {
      this.displayName = name;
      return true;
    }
    return false;
  }

  public final void updateFromContact(Contact2 contact)
  {
    // Unlike updateDisplayName, the stored localName wins here whether or not localId is set.
    if ((contact.getDisplayNameOverridden() != null) && (contact.getDisplayNameOverridden().length() > 0)) {
      this.displayName = contact.getDisplayNameOverridden();
    } else if ((this.localName != null) && (this.localName.length() > 0)) {
      this.displayName = this.localName;
    } else if ((CommonUtils.isEmpty(this.localId)) || (CommonUtils.isEmpty(this.displayName))) {
      this.displayName = contact.getDisplayName();
    }
    this.lastUpdated = System.currentTimeMillis();
    this.hidden = ContactTasks.hasFlag(contact, AccessFlag.VALUE_4);
    this.favorite = ContactTasks.hasFlag(contact, AccessFlag.VALUE_8);
    this.flagged = contact.isSettingsSet();
    this.buddy = ContactTasks.isDeletedType(contact);
    if (CommonUtils.isEmpty(this.displayName)) {
      this.displayName = UiImages.anonymousName;
    }
  }

  public final void paint(BinaryCodec codec, SeekCursor cursor)
  {
    // Read order must match the write order in measure; changing either alone misreads every later
    // field.
    this.displayName = codec.readString(cursor);
    this.localId = codec.readString(cursor);
    this.buddy = codec.readBoolean(cursor);
    this.hidden = codec.readBoolean(cursor);
    this.flagged = codec.readBoolean(cursor);
    this.favorite = codec.readBoolean(cursor);
    this.localName = codec.readString(cursor);
    this.lastUpdated = codec.readLong(cursor);
  }

  public final int measure(BinaryCodec codec)
  {
    // Truncation changes the object itself, so the in-memory names match what was stored; a
    // 25-character name keeps its first 20.
    if ((this.displayName != null) && (this.displayName.length() > 20)) {
      this.displayName = this.displayName.substring(0, 20);
    }
    if ((this.localName != null) && (this.localName.length() > 20)) {
      this.localName = this.localName.substring(0, 20);
    }
    return 0 + codec.writeString(this.displayName) + codec.writeString(this.localId) + codec.writeBoolean(this.buddy) + codec.writeBoolean(this.hidden) + codec.writeBoolean(this.flagged) + codec.writeBoolean(this.favorite) + codec.writeString(this.localName) + codec.writeLong(this.lastUpdated);
  }

  public final int compareItem(Element element)
  {
    // Only equality is reported, with no ordering: any non-matching item gives -1.
    if (matches(element)) {
      return 0;
    }
    return -1;
  }

  public final boolean matches(Element element)
  {
    // Any other Element type makes the cast throw ClassCastException.
    FriendSearchKey other = (FriendSearchKey)element;
    if (this.buddy != other.buddy) {
      return false;
    }
    if (this.hidden != other.hidden) {
      return false;
    }
    if (this.favorite != other.favorite) {
      return false;
    }
    if (this.flagged != other.flagged) {
      return false;
    }
    // count down once for each of the three matching strings
    int unmatched = 3;
    // Identical references, both null included, count as a match; a null on one side only rejects
    // at once. Example: all three strings equal takes unmatched from 3 to 0 and returns true; one
    // differing string leaves it at 1.
    if (this.displayName == other.displayName)
    {
      unmatched--;
    }
    else
    {
      if ((this.displayName == null) || (other.displayName == null)) {
        return false;
      }
      if (this.displayName.equals(other.displayName)) {
        unmatched--;
      }
    }
    if (this.localName == other.localName)
    {
      unmatched--;
    }
    else
    {
      if ((this.localName == null) || (other.localName == null)) {
        return false;
      }
      if (this.localName.equals(other.localName)) {
        unmatched--;
      }
    }
    if (this.localId == other.localId)
    {
      unmatched--;
    }
    else
    {
      if ((this.localId == null) || (other.localId == null)) {
        return false;
      }
      if (this.localId.equals(other.localId)) {
        unmatched--;
      }
    }
    return unmatched == 0;
  }

  public String toString()
  {
    return "[FriendSearchKey localId=" + this.localId + ", localName=" + this.localName + ", displayName=" + this.displayName + ", buddy=" + this.buddy + ", hidden=" + this.hidden + ", favorite=" + this.favorite + "]";
  }
}
