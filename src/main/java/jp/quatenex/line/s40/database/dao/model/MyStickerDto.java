/*
 * Describes one sticker package for the client: product data copied from a Product, a download
 * status code, ownership and validity times, localized names and authors, and the folder holding
 * its files. updateFromInfo fills it from a Product; paint and measure read and write a fixed
 * sequence of fields through a BinaryCodec, with paint routing several values through setters that
 * apply their own rules. Names and authors are kept as raw JSON strings, which are persisted, and
 * as per-locale tables parsed from them, which the getters read. Predicates on validity, ownership
 * and locality feed getDisplayStatus and getActionText.
 */
package jp.quatenex.line.s40.database.dao.model;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;

import jp.quatenex.line.s40.AppSettings;

import unnamed.AppException;
import unnamed.BinaryCodec;
import unnamed.LocaleImages;
import unnamed.LocalizedStrings;
import unnamed.Product;
import unnamed.EventType;
import unnamed.Parser;
import unnamed.SeekCursor;
import unnamed.Element;
import unnamed.ConnectionInfoManager;
import unnamed.ContactDao;
import unnamed.CommonUtils;
import unnamed.StickerManager2;

public class MyStickerDto extends Element
{
  private static boolean verbose = false;
  /**
   * Always stored after conversion by StickerManager2.toLocalId, including when read back by
   * paint.
   */
  private long packageId;
  private int version;
  private String productId = "";
  private int saleType;
  private String price = "";
  private String currency = "";
  /**
   * Compared against server time in isActive; setValidUntil accepts a negative value only for an
   * owner.
   */
  private long validUntil;
  /**
   * Zero makes isInvalid true, which blocks isActive.
   */
  private int validDays;
  /**
   * Set by updateFromInfo; needsRefresh asks for a sync once a day has passed since it.
   */
  private long syncTime;
  private boolean owner = false;
  private String sourceUrl = "";
  private long createDate;
  private long promoTime = 0L;
  private String description = "";
  /**
   * getStatus treats 4 as final and resets other codes to 1 when no download runs; 2 and 3 count
   * as installed or pending.
   */
  private int status = 0;
  /**
   * Locale key to text, rebuilt from name by fillFromString; authors is built the same way from
   * author.
   */
  private Hashtable names;
  private Hashtable authors;
  private String author;
  private String basePath = "";
  /**
   * The same constant that isActive rejects when found in validUntil.
   */
  private long order = 2147483647000L;
  private String fromMid = "";
  private String name = "";
  /**
   * This field and the seven after it are neither written by measure nor read by paint; they come
   * only from updateFromInfo, copyFrom or, for serial, setSerial.
   */
  private boolean newFlag;
  private int priceTier;
  private boolean availableForPresent;
  private boolean availableForMyself;
  private boolean onSale = true;
  private EventType eventType;
  private String buddyMid;
  private String serial;

  public MyStickerDto()
  {
    // The tables must exist before setName or setAuthor fill them.
    this.names = new Hashtable();
    this.authors = new Hashtable();
    this.author = "";
  }

  public MyStickerDto(Product product)
  {
    this();
    updateFromInfo(product);
  }

  /**
   * Copies just the eight fields that paint does not restore, leaving the persisted ones alone.
   */
  public final void copyFrom(MyStickerDto other)
  {
    this.newFlag = other.newFlag;
    this.priceTier = other.priceTier;
    this.availableForPresent = other.availableForPresent;
    this.availableForMyself = other.availableForMyself;
    this.onSale = other.onSale;
    this.eventType = other.eventType;
    this.buddyMid = other.buddyMid;
    this.serial = other.serial;
  }

  public final void updateFromInfo(Product product)
  {
    if (product == null) {
      return;
    }
    if (product != null)
    {
      this.syncTime = System.currentTimeMillis();
      // setOwner runs before setValidUntil so that a negative validity is accepted or rejected by
      // the new ownership value.
      setOwner(product.isOwnFlag());
      this.productId = product.getProductId();
      this.validDays = product.getValidDays();
      setValidUntil(product.getValidUntil());
    }
    setPackageId(product.getPackageId());
    this.version = product.getVersion();
    this.saleType = product.getSaleType();
    this.sourceUrl = product.getCopyright();
    // An empty sender from the product does not erase one already stored.
    setFromMid(product.getFromMid());
    this.createDate = product.getCreateDate();
    this.description = product.getDescriptionText();
    this.price = product.getPrice();
    this.currency = product.getCurrency();
    // Backslashes and quotes are escaped and the title is wrapped as a one-entry object keyed by the current
    // locale. For example, the title Cat "A" with locale key en becomes {"en":"Cat \"A\""}.
    String title = CommonUtils.replaceAll(CommonUtils.replaceAll(product.getTitle(), "\\", "\\\\"), "\"", "\\\"");
    // setName ignores this when the package is local and already named.
    setName("{\"" + LocaleImages.getLocaleUnderscore() + "\":" + "\"" + title + "\"" + "}");
    String authorName = CommonUtils.replaceAll(CommonUtils.replaceAll(product.getAuthorName(), "\\", "\\\\"), "\"", "\\\"");
    setAuthor("{\"" + LocaleImages.getLocaleUnderscore() + "\":" + "\"" + authorName + "\"" + "}");
    this.newFlag = product.isNewFlag();
    this.priceTier = product.getPriceTier();
    this.availableForPresent = product.isAvailableForPresent();
    this.availableForMyself = product.isAvailableForMyself();
    this.onSale = product.isOnSale();
    this.eventType = product.getEventType();
    this.buddyMid = product.getBuddyMid();
  }

  public final long getPackageId()
  {
    return this.packageId;
  }

  public final void setPackageId(long packageId)
  {
    this.packageId = StickerManager2.toLocalId(packageId);
  }

  public final int getVersion()
  {
    return this.version;
  }

  public final void setVersion(int version)
  {
    this.version = version;
  }

  public final int getStatus()
  {
    if (this.status == 4) {
      return this.status;
    }
    // Example: status 2 with no download running becomes 1 and stays 1 in the field; status 0, 4
    // or 5 is returned unchanged.
    if ((!StickerManager2.getInstance().isDownloading(this.packageId)) && (this.status != 0) && (this.status != 5)) {
      this.status = 1;
    }
    return this.status;
  }

  public final void setStatus(int status)
  {
    this.status = status;
  }

  public final void setName(String name)
  {
    // A local package keeps its first non-empty name; later names, from a Product or from storage,
    // are dropped.
    if ((!CommonUtils.isEmpty(this.name)) && (isLocalPackage())) {
      return;
    }
    this.name = name;
    // An empty name leaves the table as it was, because fillFromString returns early.
    fillFromString(this.names, this.name);
  }

  public final String getName()
  {
    return localize(this.names);
  }

  public final void setAuthor(String author)
  {
    if ((!CommonUtils.isEmpty(this.author)) && (isLocalPackage())) {
      return;
    }
    this.author = author;
    fillFromString(this.authors, this.author);
  }

  public final String getAuthor()
  {
    String author = localize(this.authors);
    if (author.equals("NHN")) {
      author = "LINE";
    }
    return author;
  }

  private static String localize(Hashtable table)
  {
    // Lookup order is the current locale, then en, then whichever entry the Hashtable enumerates
    // first, then the empty string. Example: only fr present with locale ja returns the fr text.
    String value = (String)table.get(LocaleImages.getLocaleUnderscore());
    if (value != null) {
      return value;
    }
    value = (String)table.get("en");
    if (value != null) {
      return value;
    }
    if (table.size() > 0) {
      return (String)table.elements().nextElement();
    }
    return "";
  }

  public final void setValidUntil(long validUntil)
  {
    // Example: -1 is stored for an owner but ignored otherwise, keeping the previous value.
    if ((validUntil >= 0L) || (this.owner)) {
      this.validUntil = validUntil;
    }
  }

  public final String getProductId()
  {
    return this.productId;
  }

  public final void setFromMid(String fromMid)
  {
    // A non-empty sender always replaces the stored one; an empty one only overwrites an already
    // empty value.
    if ((!CommonUtils.isEmpty(fromMid)) || (CommonUtils.isEmpty(this.fromMid))) {
      this.fromMid = fromMid;
    }
  }

  public final String getFromMid()
  {
    return this.fromMid;
  }

  public final boolean isOwner()
  {
    return this.owner;
  }

  public final void setOwner(boolean owner)
  {
    boolean wasOwner = this.owner;
    this.owner = owner;
    // Losing ownership on a non-local package moves validUntil to the current server time through
    // refreshValidity.
    if ((!isLocalPackage()) && (wasOwner) && (!this.owner)) {
      refreshValidity();
    }
  }

  public final String getSourceUrl()
  {
    return this.sourceUrl;
  }

  public final long getCreateDate()
  {
    return this.createDate;
  }

  public final void setCreateDate(long createDate)
  {
    this.createDate = createDate;
  }

  public final long getOrder()
  {
    return this.order;
  }

  public final void setOrder(long order)
  {
    this.order = order;
  }

  public final void setPromoTime(long promoTime)
  {
    this.promoTime = promoTime;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final String getBasePath()
  {
    return this.basePath;
  }

  public final void setBasePath(String basePath)
  {
    this.basePath = basePath;
  }

  public final String getPackageIdText()
  {
    return toIdString(this.packageId);
  }

  public static String toIdString(long packageId)
  {
    return String.valueOf(packageId);
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[MyStickerDto : name=" + this.name + " (" + this.names.size() + ")" + "\n");
    sb.append(", packageId=" + this.packageId + "\n");
    sb.append(", version=" + this.version + "\n");
    sb.append(", status=" + this.status + "\n");
    sb.append(", author=" + getAuthor() + "\n");
    sb.append(", valid until=" + this.validUntil + "(" + ConnectionInfoManager.getInstance().getServerTime() + ")" + "\n");
    sb.append(", valid days=" + this.validDays + "\n");
    sb.append(", sale type=" + this.saleType + "\n");
    sb.append(", price=" + this.price + "\n");
    sb.append(", productId=" + this.productId + "\n");
    sb.append(", owner=" + this.owner + "\n");
    sb.append(", description=" + this.description + "\n");
    sb.append(", fromMid=" + this.fromMid + "\n");
    sb.append(", needed sync=" + this.syncTime + "(" + needsRefresh() + ")" + "\n");
    sb.append(", expired=" + isActive() + "\n");
    sb.append(", order=" + this.order + "\n");
    sb.append(", available=" + isAvailableLocally() + "\n");
    sb.append(", newFlag=" + this.newFlag + "\n");
    sb.append(", priceTier=" + this.priceTier + "\n");
    sb.append(", availableForPresent=" + this.availableForPresent + "\n");
    sb.append(", availableForMyself=" + this.availableForMyself + "\n");
    sb.append(", onSale=" + this.onSale + "\n");
    sb.append(", eventType=" + (this.eventType != null ? this.eventType.getCode() : EventType.CODE_0.getCode()) + "\n");
    sb.append(", buddyMid=" + this.buddyMid + "\n");
    sb.append(", order=" + this.order + "\n");
    sb.append(", createdate=" + this.createDate + "\n");
    sb.append(", serial=" + this.serial + "\n");
    sb.append("]");
    return sb.toString();
  }

  private static void fillFromString(Hashtable table, String json)
  {
    if (CommonUtils.isEmpty(json)) {
      return;
    }
    // The table is cleared before parsing, so a parse failure leaves it empty or holding only the
    // entries read before the error.
    table.clear();
    try
    {
      Parser parser = new Parser(json);
      JSONArray keys = parser.keys();
      for (int i = 0; i < keys.length(); i++)
      {
        String key = (String)keys.get(i);
        String value = parser.getString(key);
        // Entries with an empty key or value are dropped.
        if ((!CommonUtils.isEmpty(key)) && (!CommonUtils.isEmpty(value))) {
          table.put(key, value);
        }
      }
    }
    catch (AppException e)
    {
      e.printStackTrace();
    }
  }

  public final void paint(BinaryCodec codec, SeekCursor cursor)
  {
    // Order must mirror measure; setters applied here can alter what was read.
    setPackageId(codec.readLong(cursor));
    this.version = codec.readInt(cursor);
    this.status = codec.readInt(cursor);
    this.validUntil = codec.readLong(cursor);
    this.saleType = codec.readInt(cursor);
    this.syncTime = codec.readLong(cursor);
    this.validDays = codec.readInt(cursor);
    this.productId = codec.readString(cursor);
    // If this object was an owner and the stored flag is false, setOwner replaces the validUntil
    // just read with the server time for a non-local package.
    setOwner(codec.readBoolean(cursor));
    setFromMid(codec.readString(cursor));
    this.sourceUrl = codec.readString(cursor);
    this.createDate = codec.readLong(cursor);
    this.promoTime = codec.readLong(cursor);
    this.description = codec.readString(cursor);
    // For a local package that already has a name or author, the stored strings are skipped by the
    // setters.
    setName(codec.readString(cursor));
    setAuthor(codec.readString(cursor));
    this.price = codec.readString(cursor);
    this.currency = codec.readString(cursor);
    this.basePath = codec.readString(cursor);
    this.order = codec.readLong(cursor);
  }

  public final int measure(BinaryCodec codec)
  {
    // Three longs and four ints: 3 × 8 + 4 × 4 gives the 40 counted below.
    codec.writeLong(this.packageId);
    codec.writeInt(this.version);
    codec.writeInt(this.status);
    codec.writeLong(this.validUntil);
    codec.writeInt(this.saleType);
    codec.writeLong(this.syncTime);
    codec.writeInt(this.validDays);
    // 40 bytes for the fixed-size fields written above
    return 0 + 40 + codec.writeString(this.productId) + codec.writeBoolean(this.owner) + codec.writeString(this.fromMid) + codec.writeString(this.sourceUrl) + codec.writeLong(this.createDate) + codec.writeLong(this.promoTime) + codec.writeString(this.description) + codec.writeString(this.name) + codec.writeString(this.author) + codec.writeString(this.price) + codec.writeString(this.currency) + codec.writeString(this.basePath) + codec.writeLong(this.order);
  }

  public final boolean matches(Element element)
  {
    // Only packageId and version decide a match; every other field is ignored.
    if (!(element instanceof MyStickerDto)) {
      return false;
    }
    MyStickerDto other = (MyStickerDto)element;
    if ((this.packageId != other.packageId) || (this.version != other.version)) {
      return false;
    }
    return true;
  }

  public final int compareItem(Element element)
  {
    // No ordering is provided: every pair compares as equal.
    return 0;
  }

  /**
   * Off-sale packages and on-sale packages that are neither local nor owned get early messages,
   * depending on mode. Otherwise the text depends on isActive, validDays and validUntil, and
   * showDays chooses between a fixed string and a count of validDays.
   */
  public final String getDisplayStatus(boolean showDays, int mode)
  {
    if (!this.onSale)
    {
      // Off-sale packages return here only in modes 3 and 4; in other modes they continue to the
      // validity checks.
      if ((mode == 4) || (mode == 3)) {
        return LocalizedStrings.getString(354);
      }
    }
    else if ((!isAvailableLocally()) && (!this.owner) && ((mode == 0) || (mode == 2))) {
      return LocalizedStrings.getString(319);
    }
    // Not active: zero validDays wins first, then a usable package shows its validUntil date in
    // modes other than 3 and 4.
    if (!isActive())
    {
      if (isInvalid()) {
        return LocalizedStrings.getString(293);
      }
      if (isUsable())
      {
        if ((mode != 4) && (mode != 3)) {
          return LocalizedStrings.getFormattedString(316, new Object[] { CommonUtils.formatDotDate(new Date(this.validUntil), 0) });
        }
        if (!showDays) {
          return LocalizedStrings.getString(294);
        }
        return LocalizedStrings.getCountString(373, this.validDays);
      }
      if (!showDays) {
        return LocalizedStrings.getString(294);
      }
      return LocalizedStrings.getCountString(373, this.validDays);
    }
    // Active packages in price tier 0 get the validity-based texts; any other tier gets string
    // 319.
    if (isFreeTier())
    {
      if (isInvalid()) {
        return LocalizedStrings.getString(293);
      }
      if (!showDays) {
        return LocalizedStrings.getString(294);
      }
      return LocalizedStrings.getCountString(373, this.validDays);
    }
    return LocalizedStrings.getString(319);
  }

  public final String getActionText(int mode)
  {
    // getStatus may rewrite the status before this switch; 2 and 3 give fixed texts, 0, 1, 4 and 5
    // fall through to the mode checks, and any other code gives an empty string.
    switch (getStatus())
    {
    default:
      return "";
    case 2:
      return LocalizedStrings.getString(298);
    case 3:
      return LocalizedStrings.getString(257);
    case 0:
    case 1:
    case 4:
    case 5:
    }
    // Mode 2 shows a text only when active, or when neither usable nor invalid.
    if (mode == 2)
    {
      if (isActive()) {
        return LocalizedStrings.getString(311);
      }
      if ((!isUsable()) && (!isInvalid())) {
        return LocalizedStrings.getString(318);
      }
      return "";
    }
    if (isFree()) {
      return LocalizedStrings.getString(297);
    }
    // Example: currency USD and price 1.99 give USD 1.99.
    return this.currency + " " + this.price;
  }

  public final boolean isLocalPackage()
  {
    return StickerManager2.contains(this.packageId);
  }

  public final boolean isDownloadOnly()
  {
    return (isLocalPackage()) && (!StickerManager2.isFree(this.packageId));
  }

  public final boolean needsRefresh()
  {
    // Packages that cannot sync always report a refresh as needed.
    if (!isSyncable()) {
      return true;
    }
    if (System.currentTimeMillis() - this.syncTime >= AppSettings.dayMillis) {
      return true;
    }
    return false;
  }

  public final boolean isUsable()
  {
    // A local package is usable regardless of validUntil.
    return (isLocalPackage()) || (this.validUntil > 0L);
  }

  public final boolean hasSender()
  {
    return (this.fromMid != null) && (this.fromMid.length() > 0);
  }

  public final boolean isFree()
  {
    // A null price throws inside the try and is treated as free, like an empty price or 0.
    try
    {
      if (this.price.length() <= 0) {
        return true;
      }
      return this.price.equals("0");
    }
    catch (Exception e) {}
    return true;
  }

  public final boolean isVisible()
  {
    if (isActive()) {
      return true;
    }
    if (isUsable()) {
      return true;
    }
    if (this.promoTime == 0L) {
      return false;
    }
    // Negative promo times count as not visible.
    if (this.promoTime > 0L) {
      return true;
    }
    return false;
  }

  public final boolean isInvalid()
  {
    return this.validDays == 0;
  }

  public final boolean isActive()
  {
    if (isInvalid()) {
      return false;
    }
    // Active needs validUntil between 0 and the current server time, excluding the default order
    // constant. Example: validUntil 1000 with server time 2000 passes this check.
    if ((this.validUntil == 2147483647000L) || (this.validUntil < 0L) || (this.validUntil > ConnectionInfoManager.getInstance().getServerTime())) {
      return false;
    }
    if ((hasSender()) && (!this.owner)) {
      return true;
    }
    return true;
  }

  public final boolean isAvailableLocally()
  {
    if (isLocalPackage()) {
      return true;
    }
    // A non-local package is available only when owned and not active.
    if (!this.owner) {
      return false;
    }
    if (isActive()) {
      return false;
    }
    return true;
  }

  public final boolean isInstalledOrPending()
  {
    // Status 2 or 3 answers true at once; otherwise a running download decides.
    if ((this.status != 2) && (this.status != 3)) {
      return StickerManager2.getInstance().isDownloading(this.packageId);
    }
    return true;
  }

  public final boolean isStatusReady()
  {
    return (this.status == 0) || (this.status == 1) || (this.status == 5);
  }

  public final boolean isStatusDone()
  {
    return this.status == 4;
  }

  public final boolean isSyncable()
  {
    // A positive id is required, then either a non-free local package or a non-empty productId.
    if (this.packageId <= 0L) {
      return false;
    }
    if (isDownloadOnly()) {
      return true;
    }
    return !CommonUtils.isEmpty(this.productId);
  }

  public final boolean hasPackageFile(int index)
  {
    // Only status 4 with the meta file present counts; a negative index checks the meta file
    // alone.
    if (this.status != 4) {
      return false;
    }
    if (!CommonUtils.fileExists(getMetaFilePath())) {
      return false;
    }
    if (index < 0) {
      return true;
    }
    return CommonUtils.fileExists(getFilePath(index));
  }

  public final String getFilePath(int index)
  {
    // basePath is joined directly to the index, so any separator must already end basePath; index
    // 3 gives basePath followed by 3.
    return this.basePath + index;
  }

  public final String getMetaFilePath()
  {
    return this.basePath + "productInfo.meta";
  }

  public final void refreshValidity()
  {
    // Validity ends now in server time, which also makes isUsable true if that time is positive.
    this.validUntil = ConnectionInfoManager.getInstance().getServerTime();
  }

  public final boolean isFreeTier()
  {
    return this.priceTier == 0;
  }

  public final boolean isNew()
  {
    return this.newFlag;
  }

  public final boolean isAvailableForPresent()
  {
    return this.availableForPresent;
  }

  public final boolean isAvailableForMyself()
  {
    return this.availableForMyself;
  }

  public final int getPriceTier()
  {
    return this.priceTier;
  }

  public final boolean isOnSale()
  {
    return this.onSale;
  }

  public final String getBuddyMid()
  {
    return this.buddyMid;
  }

  public final String getSerial()
  {
    return this.serial;
  }

  public final void setSerial(String serial)
  {
    this.serial = serial;
  }

  public final boolean isBuddyGift()
  {
    // Requires the event type CODE_131073 and a non-empty buddyMid.
    return (this.eventType != null) && (this.eventType.equals(EventType.CODE_131073)) && (!CommonUtils.isEmpty(this.buddyMid));
  }

  public final boolean isEventMode()
  {
    return (this.eventType != null) && (this.eventType.equals(EventType.CODE_327681));
  }

  public final boolean isBuddyGiftMissing()
  {
    if (!isBuddyGift()) {
      return false;
    }
    // Missing means the buddy contact cannot be loaded or is not a friend.
    if (ContactDao.drainPending().loadContact(this.buddyMid, null) == null) {
      return true;
    }
    ContactDao.drainPending();
    return !ContactDao.isFriend(this.buddyMid);
  }
}
