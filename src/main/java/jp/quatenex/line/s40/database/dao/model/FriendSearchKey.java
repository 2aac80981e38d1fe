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

/**
 * Search entry for one contact. paint reads fields in exactly the order measure writes them, so
 * any new field must be added to both at the same position.
 */
public class FriendSearchKey extends Element
{
  private long lastUpdated;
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

  public FriendSearchKey(Contact2 paramContact2)
  {
    this.displayName = paramContact2.getDisplayName();
    // An empty or missing contact name falls back to the anonymous name, so displayName is never
    // empty after this constructor.
    if ((this.displayName == null) || (this.displayName.length() <= 0)) {
      this.displayName = UiImages.anonymousName;
    }
    this.hidden = ContactTasks.hasFlag(paramContact2, AccessFlag.VALUE_4);
    this.favorite = ContactTasks.hasFlag(paramContact2, AccessFlag.VALUE_8);
    this.flagged = paramContact2.isSettingsSet();
    this.buddy = ContactTasks.isDeletedType(paramContact2);
  }

  /**
   * Looks up the contact by paramString1 and returns false if it is not found. Name priority: the
   * overridden name, then paramString2 (only when localId is non-empty), then the contact's own
   * name, then the anonymous name. lastUpdated and localName are always updated. Returns true only
   * when displayName actually changes.
   */
  public final boolean updateDisplayName(String paramString1, String paramString2)
  {
    Contact2 localContact2 = ContactDao.drainPending().loadContact(paramString1, null);
    if (localContact2 == null) {
      return false;
    }
    String str = localContact2.getDisplayNameOverridden();
    if (CommonUtils.isEmpty(str))
    {
      if (!CommonUtils.isEmpty(this.localId)) {
        str = paramString2;
      }
      // fall back to the contact's own name, then to the anonymous name
      if ((CommonUtils.isEmpty(str)) && (CommonUtils.isEmpty(str = localContact2.getDisplayName()))) {
        str = UiImages.anonymousName;
      }
    }
    this.lastUpdated = System.currentTimeMillis();
    this.localName = paramString2;
    if ((this.displayName == null) || (!this.displayName.equals(str)))
    {
      this.displayName = str;
      return true;
    }
    return false;
  }

  /**
   * Name priority: the overridden name, then localName. The contact's own name is used only if
   * localId or displayName is empty; otherwise the current displayName is kept.
   */
  public final void updateFromContact(Contact2 paramContact2)
  {
    if ((paramContact2.getDisplayNameOverridden() != null) && (paramContact2.getDisplayNameOverridden().length() > 0)) {
      this.displayName = paramContact2.getDisplayNameOverridden();
    } else if ((this.localName != null) && (this.localName.length() > 0)) {
      this.displayName = this.localName;
    } else if ((CommonUtils.isEmpty(this.localId)) || (CommonUtils.isEmpty(this.displayName))) {
      this.displayName = paramContact2.getDisplayName();
    }
    this.lastUpdated = System.currentTimeMillis();
    this.hidden = ContactTasks.hasFlag(paramContact2, AccessFlag.VALUE_4);
    this.favorite = ContactTasks.hasFlag(paramContact2, AccessFlag.VALUE_8);
    this.flagged = paramContact2.isSettingsSet();
    this.buddy = ContactTasks.isDeletedType(paramContact2);
    if (CommonUtils.isEmpty(this.displayName)) {
      this.displayName = UiImages.anonymousName;
    }
  }

  public final void paint(BinaryCodec paramBinaryCodec, SeekCursor paramSeekCursor)
  {
    this.displayName = paramBinaryCodec.readString(paramSeekCursor);
    this.localId = paramBinaryCodec.readString(paramSeekCursor);
    this.buddy = paramBinaryCodec.readBoolean(paramSeekCursor);
    this.hidden = paramBinaryCodec.readBoolean(paramSeekCursor);
    this.flagged = paramBinaryCodec.readBoolean(paramSeekCursor);
    this.favorite = paramBinaryCodec.readBoolean(paramSeekCursor);
    this.localName = paramBinaryCodec.readString(paramSeekCursor);
    this.lastUpdated = paramBinaryCodec.readLong(paramSeekCursor);
  }

  /**
   * Cuts both names to 20 characters before writing and keeps the shortened values in the fields,
   * so a 25-character name comes back as its first 20 characters.
   */
  public final int measure(BinaryCodec paramBinaryCodec)
  {
    if ((this.displayName != null) && (this.displayName.length() > 20)) {
      this.displayName = this.displayName.substring(0, 20);
    }
    if ((this.localName != null) && (this.localName.length() > 20)) {
      this.localName = this.localName.substring(0, 20);
    }
    return 0 + paramBinaryCodec.writeString(this.displayName) + paramBinaryCodec.writeString(this.localId) + paramBinaryCodec.writeBoolean(this.buddy) + paramBinaryCodec.writeBoolean(this.hidden) + paramBinaryCodec.writeBoolean(this.flagged) + paramBinaryCodec.writeBoolean(this.favorite) + paramBinaryCodec.writeString(this.localName) + paramBinaryCodec.writeLong(this.lastUpdated);
  }

  /**
   * Returns 0 when matches is true and -1 otherwise, never a positive value, so it gives equality
   * only and no ordering.
   */
  public final int compareItem(Element paramElement)
  {
    if (matches(paramElement)) {
      return 0;
    }
    return -1;
  }

  /**
   * The cast fails for any Element that is not a FriendSearchKey. lastUpdated is not compared.
   */
  public final boolean matches(Element paramElement)
  {
    FriendSearchKey localFriendSearchKey = (FriendSearchKey)paramElement;
    if (this.buddy != localFriendSearchKey.buddy) {
      return false;
    }
    if (this.hidden != localFriendSearchKey.hidden) {
      return false;
    }
    if (this.favorite != localFriendSearchKey.favorite) {
      return false;
    }
    if (this.flagged != localFriendSearchKey.flagged) {
      return false;
    }
    // count down once for each of the three matching strings
    int i = 3;
    if (this.displayName == localFriendSearchKey.displayName)
    {
      i--;
    }
    else
    {
      // A null on only one side is a mismatch. Two nulls count as equal in the branch above.
      if ((this.displayName == null) || (localFriendSearchKey.displayName == null)) {
        return false;
      }
      if (this.displayName.equals(localFriendSearchKey.displayName)) {
        i--;
      }
    }
    if (this.localName == localFriendSearchKey.localName)
    {
      i--;
    }
    else
    {
      if ((this.localName == null) || (localFriendSearchKey.localName == null)) {
        return false;
      }
      if (this.localName.equals(localFriendSearchKey.localName)) {
        i--;
      }
    }
    if (this.localId == localFriendSearchKey.localId)
    {
      i--;
    }
    else
    {
      if ((this.localId == null) || (localFriendSearchKey.localId == null)) {
        return false;
      }
      if (this.localId.equals(localFriendSearchKey.localId)) {
        i--;
      }
    }
    return i == 0;
  }

  public String toString()
  {
    return "[FriendSearchKey localId=" + this.localId + ", localName=" + this.localName + ", displayName=" + this.displayName + ", buddy=" + this.buddy + ", hidden=" + this.hidden + ", favorite=" + this.favorite + "]";
  }
}
