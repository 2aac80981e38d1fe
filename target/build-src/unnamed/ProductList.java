package unnamed;

/**
 * Page of products plus banner fields. Field ids start at 1 and then jump to 4, so ids 2 and 3
 * fall to the default case and are skipped.
 */
public final class ProductList implements Struct
{
 
  private static final StructDesc structDesc = new StructDesc("ProductList");
  private static final FieldDesc  hasNextField = new FieldDesc("hasNext", 
                                                          (byte) 2, 
                                                          (short) 1);
  private static final FieldDesc  bannerSequenceField = new FieldDesc("bannerSequence", 
                                                          (byte) 10, 
                                                          (short) 4);
  private static final FieldDesc bannerTargetTypeField = new FieldDesc("bannerTargetType",(byte) 8,(short) 5); 
  
  private static final FieldDesc bannerTargetPathField = new FieldDesc("bannerTargetPath",(byte) 11,(short) 6);
  
  private static final FieldDesc  productListField = new FieldDesc("productList", 
                                                          (byte) 15, 
                                                          (short) 7);
  private static final FieldDesc  bannerLangField = new FieldDesc("bannerLang", 
                                                          (byte) 11, 
                                                          (short) 8);
  private boolean hasNext;
  
  private long bannerSequence;
  
  private IntCode bannerTargetType;
  
  private String bannerTargetPath;
  
  private java.util.Vector productList;
  
  private String bannerLang;
  
  /**
   * Slots are 0 for hasNext and 1 for bannerSequence. The other fields record absence as null.
   */
  private boolean[] setFields = new boolean[2];
  /**
   * Returns null when field 7 was never received, and an empty enumeration when an empty list was
   * received, so callers must handle both.
   */
  public final java.util.Enumeration getProductList()
  {
    if (this.productList == null)
    {
      return null; 
    }
    return this.productList.elements();
  }
  
  public final boolean equals(Object obj) 
  {
    throw new RuntimeException("skipped by sampleuser");
  }
    

  public final void read(Protocol _ioprot_)
      throws BaseTalkException
  {
    short _fieldId_ = 0;
    FieldDesc    field;

    _ioprot_.readStructBegin();
    for (field = _ioprot_.readFieldBegin();
         field.type != 0;
         field = _ioprot_.readFieldBegin())
    {
      _fieldId_ = field.id;
      switch (_fieldId_)
      {
        case 1:
          if (field.type == 2)
          {
            this.hasNext = _ioprot_.readBool(); 
            this.setFields[0] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 4:
          if (field.type == 10)
          {
            this.bannerSequence = _ioprot_.readI64(); 
            this.setFields[1] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 5:
          if (field.type == 8)
          {
            // IntCode maps only 0 to 3. Any other value becomes null, and write then leaves field
            // 5 out.
            this.bannerTargetType = IntCode.fromCode(_ioprot_.readI32()); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 6:
          if (field.type == 11)
          {
            this.bannerTargetPath = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 7:
          if (field.type == 15)
          {
            ListHeader _list_ = _ioprot_.readListBegin();
            // A zero size yields an empty Vector. Each element is decoded as a full Product. If
            // one element fails, the exception leaves the read, and productList already holds the
            // elements before it.
            this.productList = new java.util.Vector(_list_.size);
            for (int _i_=0; _i_ < _list_.size; ++_i_)
            {
              Product _listitem_;
              _listitem_ = new Product();
              _listitem_.read(_ioprot_);
              this.productList.addElement(_listitem_);
            }
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 8:
          if (field.type == 11)
          {
            this.bannerLang = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        default:
          ProtocolUtil.skip(_ioprot_, field.type);
        break;
      }
    }

    _ioprot_.readStructEnd();
  }

  /**
   * hasNext and bannerSequence are always written, the others only when non-null, all in ascending
   * id order.
   */
  public final void write(Protocol _ioprot_)
  {
    StructDesc struct = ProductList.structDesc;
    _ioprot_.writeStructBegin();
    
    _ioprot_.writeFieldBegin(ProductList.hasNextField);
    _ioprot_.writeBool(this.hasNext); 
    
    _ioprot_.writeFieldBegin(ProductList.bannerSequenceField);
    _ioprot_.writeI64(this.bannerSequence); 
    
    if (this.bannerTargetType != null)
    {
      _ioprot_.writeFieldBegin(ProductList.bannerTargetTypeField);
      _ioprot_.writeI32(this.bannerTargetType.getCode()); 
    }
    
    if (this.bannerTargetPath != null)
    {
      _ioprot_.writeFieldBegin(ProductList.bannerTargetPathField);
      _ioprot_.writeString(this.bannerTargetPath); 
    }
    
    if (this.productList != null)
    {
      _ioprot_.writeFieldBegin(ProductList.productListField);
      // The count is fixed from size() before iterating. The Vector must hold only Product and
      // must not change during write.
      _ioprot_.writeListBegin(new ListHeader((byte) 12, this.productList.size())); 
        java.util.Enumeration _enum_ = this.productList.elements();
        while (_enum_.hasMoreElements())
        {
          Product _listitem_;
          _listitem_ = (Product) _enum_.nextElement();
          _listitem_.write(_ioprot_);
        }
    }
    
    if (this.bannerLang != null)
    {
      _ioprot_.writeFieldBegin(ProductList.bannerLangField);
      _ioprot_.writeString(this.bannerLang); 
    }
    
    // Ends the struct; the read loop runs until it meets this marker.
    _ioprot_.writeFieldStop();
    _ioprot_.writeStructEnd();
  }
}
