/*
 * Holds a contact record and converts it to and from a field-tagged struct on a Protocol. read
 * walks the incoming fields by id, and write emits them in id order. For each primitive field, the
 * isSet flags record whether a value was given, since a primitive cannot be null. The field
 * descriptors fix the wire name, type code and id that write uses and that read's switch mirrors.
 * BuddyServiceClient builds one of these per list element and fills it through read.
 */
package unnamed;

/**
 * Instances are mutable; read assigns into the existing fields rather than returning a new object.
 */
public final class Contact2 implements Struct {
    private static final StructDesc STRUCT_DESC = new StructDesc("Contact");
    /**
     * Each descriptor pairs a field name with its wire type code and numeric id. Type 11 fields
     * are read and written as strings, 10 as i64, 8 as i32 and 2 as booleans.
     */
    private static final FieldDesc MID_FIELD = new FieldDesc("mid", (byte) 11, (short) 1);
    private static final FieldDesc CREATED_TIME_FIELD = new FieldDesc("createdTime", (byte) 10, (short) 2);
    private static final FieldDesc TYPE_FIELD = new FieldDesc("type", (byte) 8, (short) 10);
    private static final FieldDesc STATUS_FIELD = new FieldDesc("status", (byte) 8, (short) 11);
    /**
     * Ids are not contiguous: 1, 2, 10, 11, 21 to 28 and 31 to 39. read's switch must use the same
     * ids to pick a value back up.
     */
    private static final FieldDesc RELATION_FIELD = new FieldDesc("relation", (byte) 8, (short) 21);
    private static final FieldDesc DISPLAY_NAME_FIELD = new FieldDesc("displayName", (byte) 11, (short) 22);
    private static final FieldDesc PHONETIC_NAME_FIELD = new FieldDesc("phoneticName", (byte) 11, (short) 23);
    private static final FieldDesc PICTURE_STATUS_FIELD = new FieldDesc("pictureStatus", (byte) 11, (short) 24);
    private static final FieldDesc THUMBNAIL_URL_FIELD = new FieldDesc("thumbnailUrl", (byte) 11, (short) 25);
    private static final FieldDesc STATUS_MESSAGE_FIELD = new FieldDesc("statusMessage", (byte) 11, (short) 26);
    private static final FieldDesc DISPLAY_NAME_OVERRIDDEN_FIELD = new FieldDesc("displayNameOverridden", (byte) 11, (short) 27);
    private static final FieldDesc FAVORITE_TIME_FIELD = new FieldDesc("favoriteTime", (byte) 10, (short) 28);
    private static final FieldDesc CAPABLE_VOICE_CALL_FIELD = new FieldDesc("capableVoiceCall", (byte) 2, (short) 31);
    private static final FieldDesc CAPABLE_VIDEO_CALL_FIELD = new FieldDesc("capableVideoCall", (byte) 2, (short) 32);
    private static final FieldDesc CAPABLE_MYHOME_FIELD = new FieldDesc("capableMyhome", (byte) 2, (short) 33);
    private static final FieldDesc CAPABLE_BUDDY_FIELD = new FieldDesc("capableBuddy", (byte) 2, (short) 34);
    private static final FieldDesc ATTRIBUTES_FIELD = new FieldDesc("attributes", (byte) 8, (short) 35);
    private static final FieldDesc SETTINGS_FIELD = new FieldDesc("settings", (byte) 10, (short) 36);
    private static final FieldDesc PICTURE_PATH_FIELD = new FieldDesc("picturePath", (byte) 11, (short) 37);
    private static final FieldDesc RECOMMEND_PARAMS_FIELD = new FieldDesc("recommendParams", (byte) 11, (short) 38);
    private static final FieldDesc FRIEND_REQUEST_STATUS_FIELD = new FieldDesc("friendRequestStatus", (byte) 8, (short) 39);
    private String mid;
    private long createdTime;
    private ProtocolType type;
    private ErrorCode status;
    private SyncMode relation;
    private String displayName;
    private String phoneticName;
    private String pictureStatus;
    private String thumbnailUrl;
    private String statusMessage;
    private String displayNameOverridden;
    private long favoriteTime;
    private boolean capableVoiceCall;
    private boolean capableVideoCall;
    private boolean capableMyhome;
    private boolean capableBuddy;
    private int attributes;
    private long settings;
    private String picturePath;
    private String recommendParams;
    private ConnectionState friendRequestStatus;
    /**
     * Presence flags for the primitive fields. Index 0 is createdTime and 1 is favoriteTime.
     * Indexes 2 to 5 are the four capability booleans, in the order voice call, video call,
     * myhome, buddy. Index 6 is attributes and 7 is settings. Object fields need no flag, because
     * null already means absent.
     */
    private boolean[] isSet;

    /**
     * All eight flags start false, so an instance made here and never read reports every primitive
     * as unset.
     */
    public Contact2() {
        this.isSet = new boolean[8];
    }

    /**
     * Marks every primitive flag true, since each primitive receives an explicit argument. Object
     * arguments may be null, which write later treats as absent.
     */
    public Contact2(String mid, long createdTime, ProtocolType type, ErrorCode status, SyncMode relation, String displayName, String phoneticName, String pictureStatus, String thumbnailUrl, String statusMessage, String displayNameOverridden, long favoriteTime, boolean capableVoiceCall, boolean capableVideoCall, boolean capableMyhome, boolean capableBuddy, int attributes, long settings, String picturePath, String recommendParams, ConnectionState friendRequestStatus) {
        this();
        this.mid = mid;
        this.createdTime = createdTime;
        this.isSet[0] = true;
        this.type = type;
        this.status = status;
        this.relation = relation;
        this.displayName = displayName;
        this.phoneticName = phoneticName;
        this.pictureStatus = pictureStatus;
        this.thumbnailUrl = thumbnailUrl;
        this.statusMessage = statusMessage;
        this.displayNameOverridden = displayNameOverridden;
        this.favoriteTime = favoriteTime;
        this.isSet[1] = true;
        this.capableVoiceCall = capableVoiceCall;
        this.isSet[2] = true;
        this.capableVideoCall = capableVideoCall;
        this.isSet[3] = true;
        this.capableMyhome = capableMyhome;
        this.isSet[4] = true;
        this.capableBuddy = capableBuddy;
        this.isSet[5] = true;
        this.attributes = attributes;
        setAttributesIsSet(true);
        this.settings = settings;
        setSettingsIsSet(true);
        this.picturePath = picturePath;
        this.recommendParams = recommendParams;
        this.friendRequestStatus = friendRequestStatus;
    }

    public final String getMid() {
        return this.mid;
    }

    public final ProtocolType getType() {
        return this.type;
    }

    public final ErrorCode getStatus() {
        return this.status;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getPictureStatus() {
        return this.pictureStatus;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final String getDisplayNameOverridden() {
        return this.displayNameOverridden;
    }

    public final int getAttributes() {
        return this.attributes;
    }

    /**
     * Marks attributes present at flag index 6; called both from the full constructor and when
     * read finds field 35.
     */
    private void setAttributesIsSet(boolean value) {
        this.isSet[6] = true;
    }

    public final long getSettings() {
        return this.settings;
    }

    /**
     * True only after the full constructor ran or read met field 36 with type 10. Example: a
     * struct carrying only mid and settings makes this true, while createdTime stays 0 with its
     * flag false.
     */
    public final boolean isSettingsSet() {
        return this.isSet[7];
    }

    private void setSettingsIsSet(boolean value) {
        this.isSet[7] = true;
    }

    public final String getPicturePath() {
        return this.picturePath;
    }

    public final String getRecommendParams() {
        return this.recommendParams;
    }

    public final boolean equals(Object that) {
        throw new RuntimeException("skipped by sample_user");
    }

    /**
     * Fields absent from the stream keep their current values, so reading into a used instance can
     * mix old and new data. When an id repeats, its last occurrence wins.
     */
    public final void read(Protocol iprot) throws BaseTalkException {
        iprot.readStructBegin();
        while (true) {
            FieldDesc field = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the struct; the matching readStructEnd runs only
            // after it.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.mid = iprot.readString();
                        break;
                    }
                    // A known id with an unexpected type is skipped rather than rejected, which
                    // keeps the stream aligned and leaves the field unchanged.
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 2:
                    if (field.type == 10) {
                        this.createdTime = iprot.readI64();
                        // The flag is raised only when the value was actually read, so a skipped
                        // mistyped field stays unset.
                        this.isSet[0] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 10:
                    if (field.type == 8) {
                        // Enum fields arrive as i32 values and are converted by the enum's
                        // fromValue; this class does not check the converted result.
                        this.type = ProtocolType.fromValue(iprot.readI32());
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 11:
                    if (field.type == 8) {
                        this.status = ErrorCode.fromValue(iprot.readI32());
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 21:
                    if (field.type == 8) {
                        this.relation = SyncMode.fromValue(iprot.readI32());
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 22:
                    if (field.type == 11) {
                        this.displayName = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 23:
                    if (field.type == 11) {
                        this.phoneticName = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 24:
                    if (field.type == 11) {
                        this.pictureStatus = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 25:
                    if (field.type == 11) {
                        this.thumbnailUrl = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 26:
                    if (field.type == 11) {
                        this.statusMessage = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 27:
                    if (field.type == 11) {
                        this.displayNameOverridden = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 28:
                    if (field.type == 10) {
                        this.favoriteTime = iprot.readI64();
                        this.isSet[1] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 31:
                    if (field.type == 2) {
                        this.capableVoiceCall = iprot.readBool();
                        this.isSet[2] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 32:
                    if (field.type == 2) {
                        this.capableVideoCall = iprot.readBool();
                        this.isSet[3] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 33:
                    if (field.type == 2) {
                        this.capableMyhome = iprot.readBool();
                        this.isSet[4] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 34:
                    if (field.type == 2) {
                        this.capableBuddy = iprot.readBool();
                        this.isSet[5] = true;
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 35:
                    if (field.type == 8) {
                        // Goes through setAttributesIsSet, which raises flag 6 just as the
                        // constructor does.
                        this.attributes = iprot.readI32();
                        setAttributesIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 36:
                    if (field.type == 10) {
                        this.settings = iprot.readI64();
                        setSettingsIsSet(true);
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 37:
                    if (field.type == 11) {
                        this.picturePath = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 38:
                    if (field.type == 11) {
                        this.recommendParams = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                case 39:
                    if (field.type == 8) {
                        this.friendRequestStatus = ConnectionState.fromValue(iprot.readI32());
                        break;
                    }
                    ProtocolUtil.skip(iprot, field.type);
                    break;
                // Ids this class does not know, for example 3 or 29, are consumed and ignored.
                default:
                    ProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        iprot.readStructEnd();
    }

    /**
     * Writes fields in ascending id order. Object fields are written only when non-null; every
     * primitive is written whether or not its isSet flag is raised.
     */
    public final void write(Protocol oprot) {
        StructDesc _struct = STRUCT_DESC;
        oprot.writeStructBegin();
        if (this.mid != null) {
            oprot.writeFieldBegin(MID_FIELD);
            oprot.writeString(this.mid);
        }
        // createdTime is always sent, so an unset value goes out as 0 and a reader cannot tell it
        // from a real 0.
        oprot.writeFieldBegin(CREATED_TIME_FIELD);
        oprot.writeI64(this.createdTime);
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD);
            oprot.writeI32(this.type.getValue());
        }
        if (this.status != null) {
            oprot.writeFieldBegin(STATUS_FIELD);
            oprot.writeI32(this.status.getValue());
        }
        if (this.relation != null) {
            oprot.writeFieldBegin(RELATION_FIELD);
            oprot.writeI32(this.relation.getValue());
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
        if (this.displayNameOverridden != null) {
            oprot.writeFieldBegin(DISPLAY_NAME_OVERRIDDEN_FIELD);
            oprot.writeString(this.displayNameOverridden);
        }
        // The primitives favoriteTime, the four booleans, attributes and settings follow
        // unconditionally, with their defaults if never assigned.
        oprot.writeFieldBegin(FAVORITE_TIME_FIELD);
        oprot.writeI64(this.favoriteTime);
        oprot.writeFieldBegin(CAPABLE_VOICE_CALL_FIELD);
        oprot.writeBool(this.capableVoiceCall);
        oprot.writeFieldBegin(CAPABLE_VIDEO_CALL_FIELD);
        oprot.writeBool(this.capableVideoCall);
        oprot.writeFieldBegin(CAPABLE_MYHOME_FIELD);
        oprot.writeBool(this.capableMyhome);
        oprot.writeFieldBegin(CAPABLE_BUDDY_FIELD);
        oprot.writeBool(this.capableBuddy);
        oprot.writeFieldBegin(ATTRIBUTES_FIELD);
        oprot.writeI32(this.attributes);
        oprot.writeFieldBegin(SETTINGS_FIELD);
        oprot.writeI64(this.settings);
        if (this.picturePath != null) {
            oprot.writeFieldBegin(PICTURE_PATH_FIELD);
            oprot.writeString(this.picturePath);
        }
        if (this.recommendParams != null) {
            oprot.writeFieldBegin(RECOMMEND_PARAMS_FIELD);
            oprot.writeString(this.recommendParams);
        }
        // The enum is written as the i32 from getValue, the same form read passes to fromValue.
        if (this.friendRequestStatus != null) {
            oprot.writeFieldBegin(FRIEND_REQUEST_STATUS_FIELD);
            oprot.writeI32(this.friendRequestStatus.getValue());
        }
        // The stop marker ends the struct, matching the type 0 check in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
