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

/**
 * Sticker package record. newFlag, priceTier, availableForPresent, availableForMyself, onSale,
 * eventType, buddyMid and serial are not persisted by measure or paint; copyFrom is how they are
 * carried across.
 */
public class MyStickerDto extends Element
{
  private static boolean verbose = false;
  private long packageId;
  private int version;
  private String productId = "";
  private int saleType;
  private String price = "";
  private String currency = "";
  private long validUntil;
  private int validDays;
  private long syncTime;
  private boolean owner = false;
  private String sourceUrl = "";
  private long createDate;
  private long promoTime = 0L;
  private String description = "";
  private int status = 0;
  private Hashtable names;
  private Hashtable authors;
  private String author;
  private String basePath = "";
  /**
   * isActive treats a validUntil equal to this same value as not active.
   */
  private long order = 2147483647000L;
  private String fromMid = "";
  private String name = "";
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
    this.names = new Hashtable();
    this.authors = new Hashtable();
    this.author = "";
  }

  public MyStickerDto(Product paramProduct)
  {
    this();
    updateFromInfo(paramProduct);
  }

  /**
   * Copies only the fields that measure and paint do not persist.
   */
  public final void copyFrom(MyStickerDto paramMyStickerDto)
  {
    this.newFlag = paramMyStickerDto.newFlag;
    this.priceTier = paramMyStickerDto.priceTier;
    this.availableForPresent = paramMyStickerDto.availableForPresent;
    this.availableForMyself = paramMyStickerDto.availableForMyself;
    this.onSale = paramMyStickerDto.onSale;
    this.eventType = paramMyStickerDto.eventType;
    this.buddyMid = paramMyStickerDto.buddyMid;
    this.serial = paramMyStickerDto.serial;
  }

  /**
   * A null product leaves the record unchanged. setOwner runs before setValidUntil because a
   * negative validUntil is kept only when owner is already set.
   */
  public final void updateFromInfo(Product paramProduct)
  {
    if (paramProduct == null) {
      return;
    }
    if (paramProduct != null)
    {
      this.syncTime = System.currentTimeMillis();
      setOwner(paramProduct.isOwnFlag());
      this.productId = paramProduct.getProductId();
      this.validDays = paramProduct.getValidDays();
      setValidUntil(paramProduct.getValidUntil());
    }
    setPackageId(paramProduct.getPackageId());
    this.version = paramProduct.getVersion();
    this.saleType = paramProduct.getSaleType();
    this.sourceUrl = paramProduct.getCopyright();
    setFromMid(paramProduct.getFromMid());
    this.createDate = paramProduct.getCreateDate();
    this.description = paramProduct.getDescriptionText();
    this.price = paramProduct.getPrice();
    this.currency = paramProduct.getCurrency();
    // Backslashes and quotes are escaped and the title is wrapped as a one-entry object keyed by the current
    // locale. For example, the title Cat "A" with locale key en becomes {"en":"Cat \"A\""}.
    String str1 = CommonUtils.replaceAll(CommonUtils.replaceAll(paramProduct.getTitle(), "\\", "\\\\"), "\"", "\\\"");
    setName("{\"" + LocaleImages.getLocaleUnderscore() + "\":" + "\"" + str1 + "\"" + "}");
    String str2 = CommonUtils.replaceAll(CommonUtils.replaceAll(paramProduct.getAuthorName(), "\\", "\\\\"), "\"", "\\\"");
    setAuthor("{\"" + LocaleImages.getLocaleUnderscore() + "\":" + "\"" + str2 + "\"" + "}");
    this.newFlag = paramProduct.isNewFlag();
    this.priceTier = paramProduct.getPriceTier();
    this.availableForPresent = paramProduct.isAvailableForPresent();
    this.availableForMyself = paramProduct.isAvailableForMyself();
    this.onSale = paramProduct.isOnSale();
    this.eventType = paramProduct.getEventType();
    this.buddyMid = paramProduct.getBuddyMid();
  }

  public final long getPackageId()
  {
    return this.packageId;
  }

  /**
   * paint also goes through this setter, so a stored id is passed through toLocalId again on load.
   */
  public final void setPackageId(long paramLong)
  {
    this.packageId = StickerManager2.toLocalId(paramLong);
  }

  public final int getVersion()
  {
    return this.version;
  }

  public final void setVersion(int paramInt)
  {
    this.version = paramInt;
  }

  /**
   * Status 4 is returned unchanged. Any status other than 0 or 5 is reset to 1 when no download is
   * running for this package, and that reset is stored.
   */
  public final int getStatus()
  {
    if (this.status == 4) {
      return this.status;
    }
    if ((!StickerManager2.getInstance().isDownloading(this.packageId)) && (this.status != 0) && (this.status != 5)) {
      this.status = 1;
    }
    return this.status;
  }

  public final void setStatus(int paramInt)
  {
    this.status = paramInt;
  }

  /**
   * For a local package, a name that is already set is kept and the incoming value is ignored.
   */
  public final void setName(String paramString)
  {
    if ((!CommonUtils.isEmpty(this.name)) && (isLocalPackage())) {
      return;
    }
    this.name = paramString;
    fillFromString(this.names, this.name);
  }

  public final String getName()
  {
    return localize(this.names);
  }

  public final void setAuthor(String paramString)
  {
    if ((!CommonUtils.isEmpty(this.author)) && (isLocalPackage())) {
      return;
    }
    this.author = paramString;
    fillFromString(this.authors, this.author);
  }

  public final String getAuthor()
  {
    String str = localize(this.authors);
    if (str.equals("NHN")) {
      str = "LINE";
    }
    return str;
  }

  /**
   * Lookup order: current locale, then "en", then any entry (Hashtable order is unspecified), then
   * "".
   */
  private static String localize(Hashtable paramHashtable)
  {
    String str = (String)paramHashtable.get(LocaleImages.getLocaleUnderscore());
    if (str != null) {
      return str;
    }
    str = (String)paramHashtable.get("en");
    if (str != null) {
      return str;
    }
    if (paramHashtable.size() > 0) {
      return (String)paramHashtable.elements().nextElement();
    }
    return "";
  }

  /**
   * A negative value is accepted only for an owner; otherwise the previous validUntil stays.
   */
  public final void setValidUntil(long paramLong)
  {
    if ((paramLong >= 0L) || (this.owner)) {
      this.validUntil = paramLong;
    }
  }

  public final String getProductId()
  {
    return this.productId;
  }

  /**
   * An empty value never replaces an existing sender. It is stored only while the current value is
   * empty.
   */
  public final void setFromMid(String paramString)
  {
    if ((!CommonUtils.isEmpty(paramString)) || (CommonUtils.isEmpty(this.fromMid))) {
      this.fromMid = paramString;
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

  /**
   * When a non-local package changes from owned to not owned, validUntil is set to the current
   * server time.
   */
  public final void setOwner(boolean paramBoolean)
  {
    boolean bool = this.owner;
    this.owner = paramBoolean;
    if ((!isLocalPackage()) && (bool) && (!this.owner)) {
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

  public final void setCreateDate(long paramLong)
  {
    this.createDate = paramLong;
  }

  public final long getOrder()
  {
    return this.order;
  }

  public final void setOrder(long paramLong)
  {
    this.order = paramLong;
  }

  public final void setPromoTime(long paramLong)
  {
    this.promoTime = paramLong;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final String getBasePath()
  {
    return this.basePath;
  }

  public final void setBasePath(String paramString)
  {
    this.basePath = paramString;
  }

  public final String getPackageIdText()
  {
    return toIdString(this.packageId);
  }

  public static String toIdString(long paramLong)
  {
    return String.valueOf(paramLong);
  }

  public String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("[MyStickerDto : name=" + this.name + " (" + this.names.size() + ")" + "\n");
    localStringBuffer.append(", packageId=" + this.packageId + "\n");
    localStringBuffer.append(", version=" + this.version + "\n");
    localStringBuffer.append(", status=" + this.status + "\n");
    localStringBuffer.append(", author=" + getAuthor() + "\n");
    localStringBuffer.append(", valid until=" + this.validUntil + "(" + ConnectionInfoManager.getInstance().getServerTime() + ")" + "\n");
    localStringBuffer.append(", valid days=" + this.validDays + "\n");
    localStringBuffer.append(", sale type=" + this.saleType + "\n");
    localStringBuffer.append(", price=" + this.price + "\n");
    localStringBuffer.append(", productId=" + this.productId + "\n");
    localStringBuffer.append(", owner=" + this.owner + "\n");
    localStringBuffer.append(", description=" + this.description + "\n");
    localStringBuffer.append(", fromMid=" + this.fromMid + "\n");
    localStringBuffer.append(", needed sync=" + this.syncTime + "(" + needsRefresh() + ")" + "\n");
    localStringBuffer.append(", expired=" + isActive() + "\n");
    localStringBuffer.append(", order=" + this.order + "\n");
    localStringBuffer.append(", available=" + isAvailableLocally() + "\n");
    localStringBuffer.append(", newFlag=" + this.newFlag + "\n");
    localStringBuffer.append(", priceTier=" + this.priceTier + "\n");
    localStringBuffer.append(", availableForPresent=" + this.availableForPresent + "\n");
    localStringBuffer.append(", availableForMyself=" + this.availableForMyself + "\n");
    localStringBuffer.append(", onSale=" + this.onSale + "\n");
    localStringBuffer.append(", eventType=" + (this.eventType != null ? this.eventType.getCode() : EventType.CODE_0.getCode()) + "\n");
    localStringBuffer.append(", buddyMid=" + this.buddyMid + "\n");
    localStringBuffer.append(", order=" + this.order + "\n");
    localStringBuffer.append(", createdate=" + this.createDate + "\n");
    localStringBuffer.append(", serial=" + this.serial + "\n");
    localStringBuffer.append("]");
    return localStringBuffer.toString();
  }

  /**
   * Empty input leaves the table as it is. Otherwise the table is cleared first, so a parse error
   * leaves it partly filled or empty. Entries with an empty key or value are dropped.
   */
  private static void fillFromString(Hashtable paramHashtable, String paramString)
  {
    if (CommonUtils.isEmpty(paramString)) {
      return;
    }
    paramHashtable.clear();
    try
    {
      Parser localParser = new Parser(paramString);
      JSONArray localKeyArray = localParser.keys();
      for (int i = 0; i < localKeyArray.length(); i++)
      {
        String str1 = (String)localKeyArray.get(i);
        String str2 = localParser.getString(str1);
        if ((!CommonUtils.isEmpty(str1)) && (!CommonUtils.isEmpty(str2))) {
          paramHashtable.put(str1, str2);
        }
      }
    }
    catch (AppException localAppException)
    {
      localAppException.printStackTrace();
    }
  }

  /**
   * Must read in the same order as measure writes.
   */
  public final void paint(BinaryCodec paramBinaryCodec, SeekCursor paramSeekCursor)
  {
    setPackageId(paramBinaryCodec.readLong(paramSeekCursor));
    this.version = paramBinaryCodec.readInt(paramSeekCursor);
    this.status = paramBinaryCodec.readInt(paramSeekCursor);
    this.validUntil = paramBinaryCodec.readLong(paramSeekCursor);
    this.saleType = paramBinaryCodec.readInt(paramSeekCursor);
    this.syncTime = paramBinaryCodec.readLong(paramSeekCursor);
    this.validDays = paramBinaryCodec.readInt(paramSeekCursor);
    this.productId = paramBinaryCodec.readString(paramSeekCursor);
    setOwner(paramBinaryCodec.readBoolean(paramSeekCursor));
    setFromMid(paramBinaryCodec.readString(paramSeekCursor));
    this.sourceUrl = paramBinaryCodec.readString(paramSeekCursor);
    this.createDate = paramBinaryCodec.readLong(paramSeekCursor);
    this.promoTime = paramBinaryCodec.readLong(paramSeekCursor);
    this.description = paramBinaryCodec.readString(paramSeekCursor);
    setName(paramBinaryCodec.readString(paramSeekCursor));
    setAuthor(paramBinaryCodec.readString(paramSeekCursor));
    this.price = paramBinaryCodec.readString(paramSeekCursor);
    this.currency = paramBinaryCodec.readString(paramSeekCursor);
    this.basePath = paramBinaryCodec.readString(paramSeekCursor);
    this.order = paramBinaryCodec.readLong(paramSeekCursor);
  }

  public final int measure(BinaryCodec paramBinaryCodec)
  {
    // Three longs at 8 bytes plus four ints at 4 bytes make the 40 bytes counted below. Changing
    // these writes means changing that constant.
    paramBinaryCodec.writeLong(this.packageId);
    paramBinaryCodec.writeInt(this.version);
    paramBinaryCodec.writeInt(this.status);
    paramBinaryCodec.writeLong(this.validUntil);
    paramBinaryCodec.writeInt(this.saleType);
    paramBinaryCodec.writeLong(this.syncTime);
    paramBinaryCodec.writeInt(this.validDays);
    // 40 bytes for the fixed-size fields written above
    return 0 + 40 + paramBinaryCodec.writeString(this.productId) + paramBinaryCodec.writeBoolean(this.owner) + paramBinaryCodec.writeString(this.fromMid) + paramBinaryCodec.writeString(this.sourceUrl) + paramBinaryCodec.writeLong(this.createDate) + paramBinaryCodec.writeLong(this.promoTime) + paramBinaryCodec.writeString(this.description) + paramBinaryCodec.writeString(this.name) + paramBinaryCodec.writeString(this.author) + paramBinaryCodec.writeString(this.price) + paramBinaryCodec.writeString(this.currency) + paramBinaryCodec.writeString(this.basePath) + paramBinaryCodec.writeLong(this.order);
  }

  /**
   * Two records match on packageId and version alone.
   */
  public final boolean matches(Element paramElement)
  {
    if (!(paramElement instanceof MyStickerDto)) {
      return false;
    }
    MyStickerDto localMyStickerDto = (MyStickerDto)paramElement;
    if ((this.packageId != localMyStickerDto.packageId) || (this.version != localMyStickerDto.version)) {
      return false;
    }
    return true;
  }

  public final int compareItem(Element paramElement)
  {
    return 0;
  }

  /**
   * Off-sale packages and on-sale packages that are neither local nor owned get early messages,
   * depending on paramInt. Otherwise the text depends on isActive, validDays and validUntil, and
   * paramBoolean chooses between a fixed string and a count of validDays.
   */
  public final String getDisplayStatus(boolean paramBoolean, int paramInt)
  {
    if (!this.onSale)
    {
      if ((paramInt == 4) || (paramInt == 3)) {
        return LocalizedStrings.getString(354);
      }
    }
    else if ((!isAvailableLocally()) && (!this.owner) && ((paramInt == 0) || (paramInt == 2))) {
      return LocalizedStrings.getString(319);
    }
    if (!isActive())
    {
      if (isInvalid()) {
        return LocalizedStrings.getString(293);
      }
      if (isUsable())
      {
        if ((paramInt != 4) && (paramInt != 3)) {
          // validUntil is in milliseconds and is shown as a dotted date.
          return LocalizedStrings.getFormattedString(316, new Object[] { CommonUtils.formatDotDate(new Date(this.validUntil), 0) });
        }
        if (!paramBoolean) {
          return LocalizedStrings.getString(294);
        }
        return LocalizedStrings.getCountString(373, this.validDays);
      }
      if (!paramBoolean) {
        return LocalizedStrings.getString(294);
      }
      return LocalizedStrings.getCountString(373, this.validDays);
    }
    if (isFreeTier())
    {
      if (isInvalid()) {
        return LocalizedStrings.getString(293);
      }
      if (!paramBoolean) {
        return LocalizedStrings.getString(294);
      }
      return LocalizedStrings.getCountString(373, this.validDays);
    }
    return LocalizedStrings.getString(319);
  }

  /**
   * Statuses 2 and 3 have their own labels. Statuses 0, 1, 4 and 5 go on to the ownership and
   * price text below. Any other status gives "". getStatus may reset the status first.
   */
  public final String getActionText(int paramInt)
  {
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
    if (paramInt == 2)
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
    // For example, currency "USD" and price "1.99" give "USD 1.99".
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

  /**
   * A record that has never synced has syncTime 0, so the elapsed time is large and a refresh is
   * requested.
   */
  public final boolean needsRefresh()
  {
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
    return (isLocalPackage()) || (this.validUntil > 0L);
  }

  public final boolean hasSender()
  {
    return (this.fromMid != null) && (this.fromMid.length() > 0);
  }

  /**
   * An empty price or exactly "0" counts as free; "0.00" does not. A null price throws inside the
   * try and also counts as free.
   */
  public final boolean isFree()
  {
    try
    {
      if (this.price.length() <= 0) {
        return true;
      }
      boolean bool = this.price.equals("0");
      return bool;
    }
    catch (Exception localException) {}
    return true;
  }

  /**
   * promoTime is used only when the package is neither active nor usable. Only a positive
   * promoTime makes it visible.
   */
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
    if (this.promoTime > 0L) {
      return true;
    }
    return false;
  }

  public final boolean isInvalid()
  {
    return this.validDays == 0;
  }

  /**
   * True only when validDays is not 0 and validUntil is between 0 and the current server time, not
   * including the default value 2147483647000L.
   */
  public final boolean isActive()
  {
    if (isInvalid()) {
      return false;
    }
    if ((this.validUntil == 2147483647000L) || (this.validUntil < 0L) || (this.validUntil > ConnectionInfoManager.getInstance().getServerTime())) {
      return false;
    }
    if ((hasSender()) && (!this.owner)) {
      return true;
    }
    return true;
  }

  /**
   * A local package is always available and a non-owned one never is. An owned package is
   * available only while isActive is false.
   */
  public final boolean isAvailableLocally()
  {
    if (isLocalPackage()) {
      return true;
    }
    if (!this.owner) {
      return false;
    }
    if (isActive()) {
      return false;
    }
    return true;
  }

  /**
   * Statuses 2 and 3 always count. Any other status counts only while a download for this package
   * is running.
   */
  public final boolean isInstalledOrPending()
  {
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

  /**
   * A positive packageId is required. A local download-only package can sync without a productId.
   */
  public final boolean isSyncable()
  {
    if (this.packageId <= 0L) {
      return false;
    }
    if (isDownloadOnly()) {
      return true;
    }
    return !CommonUtils.isEmpty(this.productId);
  }

  /**
   * Requires status 4 and the meta file. A negative index checks only the meta file.
   */
  public final boolean hasPackageFile(int paramInt)
  {
    if (this.status != 4) {
      return false;
    }
    if (!CommonUtils.fileExists(getMetaFilePath())) {
      return false;
    }
    if (paramInt < 0) {
      return true;
    }
    return CommonUtils.fileExists(getFilePath(paramInt));
  }

  /**
   * basePath is used as a prefix with no separator added. For example, basePath "/s/" and index 3
   * give "/s/3".
   */
  public final String getFilePath(int paramInt)
  {
    return this.basePath + paramInt;
  }

  public final String getMetaFilePath()
  {
    return this.basePath + "productInfo.meta";
  }

  public final void refreshValidity()
  {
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

  public final void setSerial(String paramString)
  {
    this.serial = paramString;
  }

  public final boolean isBuddyGift()
  {
    return (this.eventType != null) && (this.eventType.equals(EventType.CODE_131073)) && (!CommonUtils.isEmpty(this.buddyMid));
  }

  public final boolean isEventMode()
  {
    return (this.eventType != null) && (this.eventType.equals(EventType.CODE_327681));
  }

  /**
   * Only buddy gifts can be missing. A gift is missing when its buddy contact cannot be loaded or
   * is not a friend.
   */
  public final boolean isBuddyGiftMissing()
  {
    if (!isBuddyGift()) {
      return false;
    }
    if (ContactDao.drainPending().loadContact(this.buddyMid, null) == null) {
      return true;
    }
    ContactDao.drainPending();
    return !ContactDao.isFriend(this.buddyMid);
  }
}
