package unnamed;

/**
 * Profile wire struct: read matches fields by id in any order, and write leaves out any string
 * field that is null.
 */
public final class Profile implements Struct {

  private static final  StructDesc STRUCT_DESC = new StructDesc("Profile");

  private static final  FieldDesc MID_FIELD = new FieldDesc(
     "mid", (byte) 11, (short) 1);

  private static final  FieldDesc USERID_FIELD = new FieldDesc(
     "userid", (byte) 11, (short) 3);

  private static final  FieldDesc REGION_CODE_FIELD = new FieldDesc(
     "regionCode", (byte) 11, (short) 12);

  private static final  FieldDesc PHONE_FIELD = new FieldDesc(
     "phone", (byte) 11, (short) 10);

  private static final  FieldDesc EMAIL_FIELD = new FieldDesc(
     "email", (byte) 11, (short) 11);

  private static final  FieldDesc DISPLAY_NAME_FIELD = new FieldDesc(
     "displayName", (byte) 11, (short) 20);

  private static final  FieldDesc PHONETIC_NAME_FIELD = new FieldDesc(
     "phoneticName", (byte) 11, (short) 21);

  private static final  FieldDesc PICTURE_STATUS_FIELD = new FieldDesc(
     "pictureStatus", (byte) 11, (short) 22);

  private static final  FieldDesc THUMBNAIL_URL_FIELD = new FieldDesc(
     "thumbnailUrl", (byte) 11, (short) 23);

  private static final  FieldDesc STATUS_MESSAGE_FIELD = new FieldDesc(
     "statusMessage", (byte) 11, (short) 24);

  private static final  FieldDesc ALLOW_SEARCH_BY_USERID_FIELD = new FieldDesc(
     "allowSearchByUserid", (byte) 2, (short) 31);

  private static final  FieldDesc ALLOW_SEARCH_BY_EMAIL_FIELD = new FieldDesc(
     "allowSearchByEmail", (byte) 2, (short) 32);

  private static final  FieldDesc PICTURE_PATH_FIELD = new FieldDesc(
     "picturePath", (byte) 11, (short) 33);

  private String mid;

  private String userid;

  private String regionCode;

  private String phone;

  private String email;

  private String displayName;

  private String phoneticName;

  private String pictureStatus;

  private String thumbnailUrl;

  private String statusMessage;

  private boolean allowSearchByUserid;

  private boolean allowSearchByEmail;

  private String picturePath;

  /**
   * Index 0 marks that field 31 was read and index 1 marks field 32, because a primitive false
   * cannot show whether the field was absent.
   */
  private boolean fieldSet[] = new boolean[2];

  public final String getUserid(){
    return this.userid;
  }

  public final boolean hasUserid(){
    return this.userid != null;
  }

  public final String getDisplayName(){
    return this.displayName;
  }

  public final void setDisplayName(String displayName){
    this.displayName = displayName;
  }

  public final String getPictureStatus(){
    return this.pictureStatus;
  }

  /**
   * Clears the field whatever argument is passed; write then leaves out field 22.
   */
  public final void unsetPictureStatus(String pictureStatus){
    this.pictureStatus = null;
  }

  public final String getStatusMessage(){
    return this.statusMessage;
  }

  public final void setStatusMessage(String statusMessage){
    this.statusMessage = statusMessage;
  }

  public final boolean isAllowSearchByUserid(){
    return this.allowSearchByUserid;
  }

  public final String getPicturePath(){
    return this.picturePath;
  }

  public final boolean equals(Object obj) {
    throw new RuntimeException("skipped by jdoe");
  }

  /**
   * Reads until the stop field. A known id with an unexpected type is skipped and leaves the
   * member unchanged. A repeated id overwrites the earlier value.
   */
  public final void read(Protocol iprot) throws BaseTalkException {
    iprot.readStructBegin();
    while (true) {
      FieldDesc field;
      field = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the field list.
      if (field.type == 0) break;
      switch (field.id) {
      case 1:
        if (field.type == 11) {
          this.mid = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == 11) {
          this.userid = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == 11) {
          this.regionCode = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == 11) {
          this.phone = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11:
        if (field.type == 11) {
          this.email = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 20:
        if (field.type == 11) {
          this.displayName = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 21:
        if (field.type == 11) {
          this.phoneticName = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 22:
        if (field.type == 11) {
          this.pictureStatus = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 23:
        if (field.type == 11) {
          this.thumbnailUrl = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 24:
        if (field.type == 11) {
          this.statusMessage = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 31:
        if (field.type == 2) {
          this.allowSearchByUserid = iprot.readBool();
          // Marks field 31 as present so a false that was sent can be told from the default.
          this.fieldSet[0] = true;
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 32:
        if (field.type == 2) {
          this.allowSearchByEmail = iprot.readBool();
          this.fieldSet[1] = true;
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 33:
        if (field.type == 11) {
          this.picturePath = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        ProtocolUtil.skip(iprot, field.type);
        break;
      }
    }
    iprot.readStructEnd();
  }

  /**
   * Strings go out in the order 1, 3, 10, 11, 12, not in declaration order. That is harmless
   * because read dispatches by id. fieldSet is not consulted here.
   */
  public final void write(Protocol oprot) {
    StructDesc struct = STRUCT_DESC;
    oprot.writeStructBegin();
    if (this.mid != null) {
      oprot.writeFieldBegin(MID_FIELD);
      oprot.writeString(this.mid);
    }
    if (this.userid != null) {
      oprot.writeFieldBegin(USERID_FIELD);
      oprot.writeString(this.userid);
    }
    if (this.phone != null) {
      oprot.writeFieldBegin(PHONE_FIELD);
      oprot.writeString(this.phone);
    }
    if (this.email != null) {
      oprot.writeFieldBegin(EMAIL_FIELD);
      oprot.writeString(this.email);
    }
    if (this.regionCode != null) {
      oprot.writeFieldBegin(REGION_CODE_FIELD);
      oprot.writeString(this.regionCode);
    }
    if (this.displayName != null) {
      oprot.writeFieldBegin(DISPLAY_NAME_FIELD);
      oprot.writeString(this.displayName);
    }
    if (this.phoneticName != null) {
      oprot.writeFieldBegin(PHONETIC_NAME_FIELD);
      oprot.writeString(this.phoneticName);
    }
    if (this.pictureStatus != null) {
      oprot.writeFieldBegin(PICTURE_STATUS_FIELD);
      oprot.writeString(this.pictureStatus);
    }
    if (this.thumbnailUrl != null) {
      oprot.writeFieldBegin(THUMBNAIL_URL_FIELD);
      oprot.writeString(this.thumbnailUrl);
    }
    if (this.statusMessage != null) {
      oprot.writeFieldBegin(STATUS_MESSAGE_FIELD);
      oprot.writeString(this.statusMessage);
    }
    // Both booleans are always written, so a profile that never carried them still sends false.
    oprot.writeFieldBegin(ALLOW_SEARCH_BY_USERID_FIELD);
    oprot.writeBool(this.allowSearchByUserid);
    oprot.writeFieldBegin(ALLOW_SEARCH_BY_EMAIL_FIELD);
    oprot.writeBool(this.allowSearchByEmail);
    if (this.picturePath != null) {
      oprot.writeFieldBegin(PICTURE_PATH_FIELD);
      oprot.writeString(this.picturePath);
    }
    // The stop field is what ends the read loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
