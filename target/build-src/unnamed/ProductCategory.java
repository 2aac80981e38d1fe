package unnamed;

/**
 * Category entry carried inside Product's field 29. It follows the same wire rules: read matches
 * both id and type, skips anything else, and stops at type 0.
 */
public final class ProductCategory implements Struct
{
 
  private static final StructDesc structDesc = new StructDesc("ProductCategory");
  private static final FieldDesc  productCategoryIdField = new FieldDesc("productCategoryId", 
                                                          (byte) 10, 
                                                          (short) 1);
  private static final FieldDesc  titleField = new FieldDesc("title", 
                                                          (byte) 11, 
                                                          (short) 2);
  private static final FieldDesc  productCountField = new FieldDesc("productCount", 
                                                          (byte) 8, 
                                                          (short) 3);
  private static final FieldDesc  newFlagField = new FieldDesc("newFlag", 
                                                          (byte) 2, 
                                                          (short) 4);
  private long productCategoryId;
  
  private String title;
  
  private int productCount;
  
  private boolean newFlag;
  
  /**
   * Slots are 0 for productCategoryId, 1 for productCount and 2 for newFlag. title is tracked by
   * null instead.
   */
  private boolean[] setFields = new boolean[3];
  
  public final boolean equals(Object obj) {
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
          if (field.type == 10)
          {
            this.productCategoryId = _ioprot_.readI64(); 
            this.setFields[0] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 2:
          if (field.type == 11)
          {
            this.title = _ioprot_.readString(); 
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 3:
          if (field.type == 8)
          {
            this.productCount = _ioprot_.readI32(); 
            this.setFields[1] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        case 4:
          if (field.type == 2)
          {
            this.newFlag = _ioprot_.readBool(); 
            this.setFields[2] = true;
          }
          else
          {
            ProtocolUtil.skip(_ioprot_, field.type);
          }
        break;
        // Unknown ids are skipped by type, so extra fields from a peer do not break parsing.
        default:
          ProtocolUtil.skip(_ioprot_, field.type);
        break;
      }
    }

    _ioprot_.readStructEnd();
  }

  /**
   * productCategoryId, productCount and newFlag are always written, as 0 or false if never set.
   * title is omitted when null.
   */
  public final void write(Protocol _ioprot_)
  {
    StructDesc struct = ProductCategory.structDesc;
    _ioprot_.writeStructBegin();
    
    _ioprot_.writeFieldBegin(ProductCategory.productCategoryIdField);
    _ioprot_.writeI64(this.productCategoryId); 
    
    if (this.title != null)
    {
      _ioprot_.writeFieldBegin(ProductCategory.titleField);
      _ioprot_.writeString(this.title); 
    }
    
    _ioprot_.writeFieldBegin(ProductCategory.productCountField);
    _ioprot_.writeI32(this.productCount); 
    
    _ioprot_.writeFieldBegin(ProductCategory.newFlagField);
    _ioprot_.writeBool(this.newFlag); 
    
    _ioprot_.writeFieldStop();
    _ioprot_.writeStructEnd();
  }
}
