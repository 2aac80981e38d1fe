package unnamed;

/**
 * Product record in a tagged field format. read dispatches on each field's numeric id and checks
 * its type code. Unknown ids are skipped, so a peer that sends extra fields can still be parsed.
 * write emits fields in ascending id order.
 */
public final class Product implements Struct
{
 
  private static final StructDesc structDesc = new StructDesc("Product");
  /**
   * The type codes below must match the checks in read: 11 goes through readString, 10 through
   * readI64, 8 through readI32, 2 through readBool and 15 is a list. If a code here changes
   * without read, the other side skips the field as a type mismatch.
   */
  private static final FieldDesc  productIdField = new FieldDesc("productId", 
                                                          (byte) 11, 
                                                          (short) 1);
  private static final FieldDesc  packageIdField = new FieldDesc("packageId", 
                                                          (byte) 10, 
                                                          (short) 2);
  private static final FieldDesc  versionField = new FieldDesc("version", 
                                                          (byte) 8, 
                                                          (short) 3);
  private static final FieldDesc  authorNameField = new FieldDesc("authorName", 
                                                          (byte) 11, 
                                                          (short) 4);
  private static final FieldDesc  onSaleField = new FieldDesc("onSale", 
                                                          (byte) 2, 
                                                          (short) 5);
  private static final FieldDesc  validDaysField = new FieldDesc("validDays", 
                                                          (byte) 8, 
                                                          (short) 6);
  private static final FieldDesc  saleTypeField = new FieldDesc("saleType", 
                                                          (byte) 8, 
                                                          (short) 7);
  private static final FieldDesc  copyrightField = new FieldDesc("copyright", 
                                                          (byte) 11, 
                                                          (short) 8);
  private static final FieldDesc  titleField = new FieldDesc("title", 
                                                          (byte) 11, 
                                                          (short) 9);
  private static final FieldDesc  descriptionTextField = new FieldDesc("descriptionText", 
                                                          (byte) 11, 
                                                          (short) 10);
  private static final FieldDesc  shopOrderIdField = new FieldDesc("shopOrderId", 
                                                          (byte) 10, 
                                                          (short) 11);
  private static final FieldDesc  fromMidField = new FieldDesc("fromMid", 
                                                          (byte) 11, 
                                                          (short) 12);
  private static final FieldDesc  toMidField = new FieldDesc("toMid", 
                                                          (byte) 11, 
                                                          (short) 13);
  private static final FieldDesc  validUntilField = new FieldDesc("validUntil", 
                                                          (byte) 10, 
                                                          (short) 14);
  private static final FieldDesc  priceTierField = new FieldDesc("priceTier", 
                                                          (byte) 8, 
                                                          (short) 15);
  private static final FieldDesc  priceField = new FieldDesc("price", 
                                                          (byte) 11, 
                                                          (short) 16);
  private static final FieldDesc  currencyField = new FieldDesc("currency", 
                                                          (byte) 11, 
                                                          (short) 17);
  private static final FieldDesc  currencySymbolField = new FieldDesc("currencySymbol", 
                                                          (byte) 11, 
                                                          (short) 18);
  private static final FieldDesc  paymentTypeField = new FieldDesc("paymentType", 
                                                          (byte) 8, 
                                                          (short) 19);
  private static final FieldDesc  createDateField = new FieldDesc("createDate", 
                                                          (byte) 10, 
                                                          (short) 20);
  private static final FieldDesc  ownFlagField = new FieldDesc("ownFlag", 
                                                          (byte) 2, 
                                                          (short) 21);
  private static final FieldDesc  eventTypeField = new FieldDesc("eventType", 
                                                          (byte) 8, 
                                                          (short) 22);
  private static final FieldDesc  urlSchemaField = new FieldDesc("urlSchema", 
                                                          (byte) 11, 
                                                          (short) 23);
  private static final FieldDesc  downloadUrlField = new FieldDesc("downloadUrl", 
                                                          (byte) 11, 
                                                          (short) 24);
  private static final FieldDesc  buddyMidField = new FieldDesc("buddyMid", 
                                                          (byte) 11, 
                                                          (short) 25);
  private static final FieldDesc  publishSinceField = new FieldDesc("publishSince", 
                                                          (byte) 10, 
                                                          (short) 26);
  private static final FieldDesc  newFlagField = new FieldDesc("newFlag", 
                                                          (byte) 2, 
                                                          (short) 27);
  private static final FieldDesc  missionFlagField = new FieldDesc("missionFlag", 
                                                          (byte) 2, 
                                                          (short) 28);
  /**
   * After field 29 the ids jump to 41, and after 44 they jump to 51. Ids are the wire identity of
   * a field, so existing ids must not be renumbered. A new field needs an id that is not used
   * here.
   */
  private static final FieldDesc  categoriesField = new FieldDesc("categories", 
                                                          (byte) 15, 
                                                          (short) 29);
  private static final FieldDesc  grantedByDefaultField = new FieldDesc("grantedByDefault", 
                                                          (byte) 2, 
                                                          (short) 41);
  private static final FieldDesc  displayOrderField = new FieldDesc("displayOrder", 
                                                          (byte) 8, 
                                                          (short) 42);
  private static final FieldDesc  availableForPresentField = new FieldDesc("availableForPresent", 
                                                          (byte) 2, 
                                                          (short) 43);
  private static final FieldDesc  availableForMyselfField = new FieldDesc("availableForMyself", 
                                                          (byte) 2, 
                                                          (short) 44);
  private static final FieldDesc  hasAnimationField = new FieldDesc("hasAnimation", 
                                                          (byte) 2, 
                                                          (short) 51);
  private static final FieldDesc  hasSoundField = new FieldDesc("hasSound", 
                                                          (byte) 2, 
                                                          (short) 52);
  /**
   * String, enum and list fields record absence as null. Primitive fields cannot, so whether they
   * were received is tracked in setFields instead.
   */
  private String productId;
  
  private long packageId;
  
  private int version;
  
  private String authorName;
  
  private boolean onSale;
  
  private int validDays;
  
  private int saleType;
  
  private String copyright;
  
  private String title;
  
  private String descriptionText;
  
  private long shopOrderId;
  
  private String fromMid;
  
  private String toMid;
  
  private long validUntil;
  
  private int priceTier;
  
  private String price;
  
  private String currency;
  
  private String currencySymbol;
  
  private ToggleState paymentType;
  
  private long createDate;
  
  private boolean ownFlag;
  
  private EventType eventType;
  
  private String urlSchema;
  
  private String downloadUrl;
  
  private String buddyMid;
  
  private long publishSince;
  
  private boolean newFlag;
  
  private boolean missionFlag;
  
  private java.util.Vector categories;
  
  private boolean grantedByDefault;
  
  private int displayOrder;
  
  private boolean availableForPresent;
  
  private boolean availableForMyself;
  
  private boolean hasAnimation;
  
  private boolean hasSound;
  
  /**
   * One slot per primitive field, in declaration order: 0 is packageId, 5 shopOrderId, 8
   * createDate, 13 grantedByDefault and 18 hasSound. Adding a primitive field means growing this
   * array and using the next free index in read.
   */
  private boolean[] setFields = new boolean[19];
  

  public final String getProductId()
  {
    return this.productId;
  }

  public final long getPackageId()
  {
    return this.packageId;
  }

  public final int getVersion()
  {
    return this.version;
  }

  public final String getAuthorName()
  {
    return this.authorName;
  }

  public final boolean isOnSale()
  {
    return this.onSale;
  }

  public final int getValidDays()
  {
    return this.validDays;
  }

  public final int getSaleType()
  {
    return this.saleType;
  }

  public final String getCopyright()
  {
    return this.copyright;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final String getDescriptionText()
  {
    return this.descriptionText;
  }

  public final String getFromMid()
  {
    return this.fromMid;
  }

  public final String getToMid()
  {
    return this.toMid;
  }

  public final long getValidUntil()
  {
    return this.validUntil;
  }

  public final int getPriceTier()
  {
    return this.priceTier;
  }

  public final String getPrice()
  {
    return this.price;
  }

  public final String getCurrency()
  {
    return this.currency;
  }

  public final long getCreateDate()
  {
    return this.createDate;
  }

  public final boolean isOwnFlag()
  {
    return this.ownFlag;
  }

  public final EventType getEventType()
  {
    return this.eventType;
  }

  public final String getBuddyMid()
  {
    return this.buddyMid;
  }

  public final boolean isNewFlag()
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
  
  public final boolean equals(Object obj) {
    throw new RuntimeException("skipped by sampleuser");
  }
    

  /**
   * Reads fields until a header with type 0 arrives. Fields may come in any order. A repeated id
   * overwrites the earlier value. A field whose type does not match the expected code is skipped:
   * it keeps its previous value, and a primitive's setFields slot stays false.
   */
  public final void read(Protocol _ioprot_)
      throws BaseTalkException
  {
    short _fieldId_ = 0;
    FieldDesc    field;

    _ioprot_.readStructBegin();
    // Each pass consumes one field header. Its value must then be consumed by a read or a skip
    // before the next header is read, or the stream falls out of step.
    for (field = _ioprot_.readFieldBegin();
         field.type != 0;
         field = _ioprot_.readFieldBegin())
    {
      // The id picks the case, and the type must also match before the value is taken.
      _fieldId_ = field.id;
      switch (_fieldId_)
      {
        case 1:
          if (field.type == 11)
          {
            // String fields set no setFields slot; presence is shown by a non-null value.
            this.productId = _ioprot_.readString(); 
          }
          else
          {
            // skip consumes exactly one value of the given type, so the next header is read from
            // the right position. productId stays null if it was never set.
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 2:
          if (field.type == 10)
          {
            this.packageId = _ioprot_.readI64(); 
            // Marks packageId as received, so a zero sent on the wire can be told apart from a
            // field that was never sent.
            this.setFields[0] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 3:
          if (field.type == 8)
          {
            this.version = _ioprot_.readI32(); 
            this.setFields[1] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 4:
          if (field.type == 11)
          {
            this.authorName = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 5:
          if (field.type == 2)
          {
            this.onSale = _ioprot_.readBool(); 
            this.setFields[2] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 6:
          if (field.type == 8)
          {
            this.validDays = _ioprot_.readI32(); 
            this.setFields[3] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 7:
          if (field.type == 8)
          {
            this.saleType = _ioprot_.readI32(); 
            this.setFields[4] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 8:
          if (field.type == 11)
          {
            this.copyright = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 9:
          if (field.type == 11)
          {
            this.title = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 10:
          if (field.type == 11)
          {
            this.descriptionText = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 11:
          if (field.type == 10)
          {
            this.shopOrderId = _ioprot_.readI64(); 
            this.setFields[5] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 12:
          if (field.type == 11)
          {
            this.fromMid = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 13:
          if (field.type == 11)
          {
            this.toMid = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 14:
          if (field.type == 10)
          {
            this.validUntil = _ioprot_.readI64(); 
            this.setFields[6] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 15:
          if (field.type == 8)
          {
            this.priceTier = _ioprot_.readI32(); 
            this.setFields[7] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 16:
          if (field.type == 11)
          {
            this.price = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 17:
          if (field.type == 11)
          {
            this.currency = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 18:
          if (field.type == 11)
          {
            this.currencySymbol = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 19:
          if (field.type == 8)
          {
            // paymentType holds whatever ToggleState.fromValue returns for the integer. write
            // omits field 19 when this is null.
            this.paymentType = ToggleState.fromValue(_ioprot_.readI32()); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 20:
          if (field.type == 10)
          {
            this.createDate = _ioprot_.readI64(); 
            this.setFields[8] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 21:
          if (field.type == 2)
          {
            this.ownFlag = _ioprot_.readBool(); 
            this.setFields[9] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 22:
          if (field.type == 8)
          {
            // fromCode returns null for any code EventType does not list, so such a value is lost.
            // For example, code 7 read here becomes null, and a later write leaves field 22 out.
            this.eventType = EventType.fromCode(_ioprot_.readI32()); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 23:
          if (field.type == 11)
          {
            this.urlSchema = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 24:
          if (field.type == 11)
          {
            this.downloadUrl = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 25:
          if (field.type == 11)
          {
            this.buddyMid = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 26:
          if (field.type == 10)
          {
            this.publishSince = _ioprot_.readI64(); 
            this.setFields[10] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 27:
          if (field.type == 2)
          {
            this.newFlag = _ioprot_.readBool(); 
            this.setFields[11] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 28:
          if (field.type == 2)
          {
            this.missionFlag = _ioprot_.readBool(); 
            this.setFields[12] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 29:
          if (field.type == 15)
          {
            // The declared size drives the loop. Each element is decoded as a full nested struct,
            // so the stream must hold exactly that many ProductCategory structs.
            ListHeader _list_ = _ioprot_.readListBegin();
            // A size of 0 gives an empty Vector, not null, so an empty list that was sent stays
            // distinct from a list never sent. A second field 29 replaces the Vector instead of
            // appending to it.
            this.categories = new java.util.Vector(_list_.size);
            for (int _i_=0; _i_ < _list_.size; ++_i_)
            {
              ProductCategory _listitem_;
              _listitem_ = new ProductCategory();
              _listitem_.read(_ioprot_);
              // Elements are kept in wire order, and write sends them back in the same order.
              this.categories.addElement(_listitem_);
            }
          }
          else
          {
            // A non-list value under id 29 is skipped whole, and categories keeps its previous
            // value, null if never set.
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 41:
          if (field.type == 2)
          {
            this.grantedByDefault = _ioprot_.readBool(); 
            this.setFields[13] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 42:
          if (field.type == 8)
          {
            this.displayOrder = _ioprot_.readI32(); 
            this.setFields[14] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 43:
          if (field.type == 2)
          {
            this.availableForPresent = _ioprot_.readBool(); 
            this.setFields[15] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 44:
          if (field.type == 2)
          {
            this.availableForMyself = _ioprot_.readBool(); 
            this.setFields[16] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 51:
          if (field.type == 2)
          {
            this.hasAnimation = _ioprot_.readBool(); 
            this.setFields[17] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 52:
          if (field.type == 2)
          {
            this.hasSound = _ioprot_.readBool(); 
            this.setFields[18] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        // Unknown ids, including the unused ranges 30 to 40 and 45 to 50, are skipped by type so
        // the stream stays aligned for the next header.
        default:
          ProtocolUtil.skip(_ioprot_, field.type);
        break;
      }
    }

    _ioprot_.readStructEnd();
  }

  /**
   * Writes fields in ascending id order. Primitive fields are always written, even if never read
   * or set, so a receiver gets 0 or false and marks them as received. String, enum and list fields
   * are omitted when null.
   */
  public final void write(Protocol _ioprot_)
  {
    StructDesc struct = Product.structDesc;
    _ioprot_.writeStructBegin();
    
    // An empty string is still written; only null leaves the field out.
    if (this.productId != null)
    {
      _ioprot_.writeFieldBegin(Product.productIdField);
      _ioprot_.writeString(this.productId); 
    }
    
    // packageId is written whether or not setFields[0] is true; setFields never affects output.
    _ioprot_.writeFieldBegin(Product.packageIdField);
    _ioprot_.writeI64(this.packageId); 
    
    _ioprot_.writeFieldBegin(Product.versionField);
    _ioprot_.writeI32(this.version); 
    
    if (this.authorName != null)
    {
      _ioprot_.writeFieldBegin(Product.authorNameField);
      _ioprot_.writeString(this.authorName); 
    }
    
    _ioprot_.writeFieldBegin(Product.onSaleField);
    _ioprot_.writeBool(this.onSale); 
    
    _ioprot_.writeFieldBegin(Product.validDaysField);
    _ioprot_.writeI32(this.validDays); 
    
    _ioprot_.writeFieldBegin(Product.saleTypeField);
    _ioprot_.writeI32(this.saleType); 
    
    if (this.copyright != null)
    {
      _ioprot_.writeFieldBegin(Product.copyrightField);
      _ioprot_.writeString(this.copyright); 
    }
    
    if (this.title != null)
    {
      _ioprot_.writeFieldBegin(Product.titleField);
      _ioprot_.writeString(this.title); 
    }
    
    if (this.descriptionText != null)
    {
      _ioprot_.writeFieldBegin(Product.descriptionTextField);
      _ioprot_.writeString(this.descriptionText); 
    }
    
    _ioprot_.writeFieldBegin(Product.shopOrderIdField);
    _ioprot_.writeI64(this.shopOrderId); 
    
    if (this.fromMid != null)
    {
      _ioprot_.writeFieldBegin(Product.fromMidField);
      _ioprot_.writeString(this.fromMid); 
    }
    
    if (this.toMid != null)
    {
      _ioprot_.writeFieldBegin(Product.toMidField);
      _ioprot_.writeString(this.toMid); 
    }
    
    _ioprot_.writeFieldBegin(Product.validUntilField);
    _ioprot_.writeI64(this.validUntil); 
    
    _ioprot_.writeFieldBegin(Product.priceTierField);
    _ioprot_.writeI32(this.priceTier); 
    
    if (this.price != null)
    {
      _ioprot_.writeFieldBegin(Product.priceField);
      _ioprot_.writeString(this.price); 
    }
    
    if (this.currency != null)
    {
      _ioprot_.writeFieldBegin(Product.currencyField);
      _ioprot_.writeString(this.currency); 
    }
    
    if (this.currencySymbol != null)
    {
      _ioprot_.writeFieldBegin(Product.currencySymbolField);
      _ioprot_.writeString(this.currencySymbol); 
    }
    
    // A null paymentType omits field 19, and the reader then leaves its own paymentType null.
    if (this.paymentType != null)
    {
      _ioprot_.writeFieldBegin(Product.paymentTypeField);
      _ioprot_.writeI32(this.paymentType.getValue()); 
    }
    
    _ioprot_.writeFieldBegin(Product.createDateField);
    _ioprot_.writeI64(this.createDate); 
    
    _ioprot_.writeFieldBegin(Product.ownFlagField);
    _ioprot_.writeBool(this.ownFlag); 
    
    // eventType is null after reading an unlisted code, so that value is not sent back.
    if (this.eventType != null)
    {
      _ioprot_.writeFieldBegin(Product.eventTypeField);
      _ioprot_.writeI32(this.eventType.getCode()); 
    }
    
    if (this.urlSchema != null)
    {
      _ioprot_.writeFieldBegin(Product.urlSchemaField);
      _ioprot_.writeString(this.urlSchema); 
    }
    
    if (this.downloadUrl != null)
    {
      _ioprot_.writeFieldBegin(Product.downloadUrlField);
      _ioprot_.writeString(this.downloadUrl); 
    }
    
    if (this.buddyMid != null)
    {
      _ioprot_.writeFieldBegin(Product.buddyMidField);
      _ioprot_.writeString(this.buddyMid); 
    }
    
    _ioprot_.writeFieldBegin(Product.publishSinceField);
    _ioprot_.writeI64(this.publishSince); 
    
    _ioprot_.writeFieldBegin(Product.newFlagField);
    _ioprot_.writeBool(this.newFlag); 
    
    _ioprot_.writeFieldBegin(Product.missionFlagField);
    _ioprot_.writeBool(this.missionFlag); 
    
    // A null list omits field 29. An empty Vector still writes a list header with count 0. The
    // reader turns these into null and an empty Vector respectively.
    if (this.categories != null)
    {
      _ioprot_.writeFieldBegin(Product.categoriesField);
      // Type 12 is the element code for nested structs. The count comes from size() before
      // iterating, so the Vector must not change during write. It must hold only ProductCategory,
      // or the cast below throws after the header has been written.
      _ioprot_.writeListBegin(new ListHeader((byte) 12, this.categories.size())); 
        java.util.Enumeration _enum_ = this.categories.elements();
        while (_enum_.hasMoreElements())
        {
          ProductCategory _listitem_;
          _listitem_ = (ProductCategory) _enum_.nextElement();
          _listitem_.write(_ioprot_);
        }
    }
    
    _ioprot_.writeFieldBegin(Product.grantedByDefaultField);
    _ioprot_.writeBool(this.grantedByDefault); 
    
    _ioprot_.writeFieldBegin(Product.displayOrderField);
    _ioprot_.writeI32(this.displayOrder); 
    
    _ioprot_.writeFieldBegin(Product.availableForPresentField);
    _ioprot_.writeBool(this.availableForPresent); 
    
    _ioprot_.writeFieldBegin(Product.availableForMyselfField);
    _ioprot_.writeBool(this.availableForMyself); 
    
    _ioprot_.writeFieldBegin(Product.hasAnimationField);
    _ioprot_.writeBool(this.hasAnimation); 
    
    _ioprot_.writeFieldBegin(Product.hasSoundField);
    _ioprot_.writeBool(this.hasSound); 
    
    // The stop marker ends the struct. read loops until it sees type 0, so this must come after
    // every field.
    _ioprot_.writeFieldStop();
    _ioprot_.writeStructEnd();
  }
}
