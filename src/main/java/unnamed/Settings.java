/*
 * Settings is a record of notification, privacy, identity and locale settings that converts to and
 * from a field-tagged binary stream through Protocol. read walks the incoming fields until a
 * type-0 stop marker, keeping each field whose id and type code match and skipping the rest. write
 * emits a struct frame around _optimized_write, which always writes the primitive fields and
 * writes reference fields only when they are non-null. A shared dirtyFlags array records which
 * primitive fields were received or set through a setter; a null reference field marks that field
 * as absent.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implements Struct, so callers can drive read and write through that interface.
 */
public final class Settings implements Struct {

    private static final StructDesc STRUCT_DESC = new StructDesc("Settings");

    /**
     * Each descriptor pairs a field name with a wire type code and a field id. In read, type 2 is
     * read as a bool, 8 as an i32, 10 as an i64, 11 as a string and 13 as a map, and the ids here
     * must match the case labels there.
     */
    private static final FieldDesc NOTIFICATION_ENABLE_FIELD = new FieldDesc("notificationEnable", (byte) 2, (short) 10);
    private static final FieldDesc NOTIFICATION_MUTE_EXPIRATION_FIELD = new FieldDesc("notificationMuteExpiration", (byte) 10, (short) 11);
    private static final FieldDesc NOTIFICATION_NEW_MESSAGE_FIELD = new FieldDesc("notificationNewMessage", (byte) 2, (short) 12);
    private static final FieldDesc NOTIFICATION_GROUP_INVITATION_FIELD = new FieldDesc("notificationGroupInvitation", (byte) 2, (short) 13);
    private static final FieldDesc NOTIFICATION_SHOW_MESSAGE_FIELD = new FieldDesc("notificationShowMessage", (byte) 2, (short) 14);
    private static final FieldDesc NOTIFICATION_INCOMING_CALL_FIELD = new FieldDesc("notificationIncomingCall", (byte) 2, (short) 15);
    private static final FieldDesc NOTIFICATION_SOUND_MESSAGE_FIELD = new FieldDesc("notificationSoundMessage", (byte) 11, (short) 16);
    private static final FieldDesc NOTIFICATION_SOUND_GROUP_FIELD = new FieldDesc("notificationSoundGroup", (byte) 11, (short) 17);
    private static final FieldDesc NOTIFICATION_DISABLED_WITH_SUB_FIELD = new FieldDesc("notificationDisabledWithSub", (byte) 2, (short) 18);
    private static final FieldDesc PRIVACY_SYNC_CONTACTS_FIELD = new FieldDesc("privacySyncContacts", (byte) 2, (short) 20);
    private static final FieldDesc PRIVACY_SEARCH_BY_PHONE_NUMBER_FIELD = new FieldDesc("privacySearchByPhoneNumber", (byte) 2, (short) 21);
    private static final FieldDesc PRIVACY_SEARCH_BY_USERID_FIELD = new FieldDesc("privacySearchByUserid", (byte) 2, (short) 22);
    private static final FieldDesc PRIVACY_SEARCH_BY_EMAIL_FIELD = new FieldDesc("privacySearchByEmail", (byte) 2, (short) 23);
    private static final FieldDesc PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN_FIELD = new FieldDesc("privacyAllowSecondaryDeviceLogin", (byte) 2, (short) 24);
    private static final FieldDesc PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME_FIELD = new FieldDesc("privacyProfileImagePostToMyhome", (byte) 2, (short) 25);
    private static final FieldDesc PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND_FIELD = new FieldDesc("privacyReceiveMessagesFromNotFriend", (byte) 2, (short) 26);
    private static final FieldDesc PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL_FIELD = new FieldDesc("privacyAgreeUseLineCoinToPaidCall", (byte) 2, (short) 27);
    private static final FieldDesc PRIVACY_AGREE_USE_PAID_CALL_FIELD = new FieldDesc("privacyAgreeUsePaidCall", (byte) 2, (short) 28);
    private static final FieldDesc CONTACT_MY_TICKET_FIELD = new FieldDesc("contactMyTicket", (byte) 11, (short) 30);
    private static final FieldDesc IDENTITY_PROVIDER_FIELD = new FieldDesc("identityProvider", (byte) 8, (short) 40);
    private static final FieldDesc IDENTITY_IDENTIFIER_FIELD = new FieldDesc("identityIdentifier", (byte) 11, (short) 41);
    private static final FieldDesc SNS_ACCOUNTS_FIELD = new FieldDesc("snsAccounts", (byte) 13, (short) 42);
    private static final FieldDesc PHONE_REGISTRATION_FIELD = new FieldDesc("phoneRegistration", (byte) 2, (short) 43);
    private static final FieldDesc EMAIL_CONFIRMATION_STATUS_FIELD = new FieldDesc("emailConfirmationStatus", (byte) 8, (short) 44);
    private static final FieldDesc ACCOUNT_MIGRATION_PINCODE_TYPE_FIELD = new FieldDesc("accountMigrationPincodeType", (byte) 8, (short) 45);
    private static final FieldDesc PREFERENCE_LOCALE_FIELD = new FieldDesc("preferenceLocale", (byte) 11, (short) 50);
    private static final FieldDesc CUSTOM_MODES_FIELD = new FieldDesc("customModes", (byte) 13, (short) 60);

    // accessors
    public final boolean getPrivacySyncContacts() {
        return privacySyncContacts;
    }

    // stores the given value
    public final void setPrivacySyncContacts(boolean value) {
        this.privacySyncContacts = value;
        markDirty(true);
    }

    /**
     * Always flags slot 7 of dirtyFlags, which belongs to privacySyncContacts, whatever boolean is
     * passed in.
     */
    private void markDirty(boolean flag) {
        this.dirtyFlags[7] = true;
    }

    public final boolean getPrivacySearchByPhoneNumber() {
        return privacySearchByPhoneNumber;
    }

    /**
     * A null provider means field 40 was not received or not set, and write then leaves it out of
     * the stream.
     */
    public final boolean hasIdentityProvider() {
        return this.identityProvider != null;
    }

    public final String getIdentityIdentifier() {
        return identityIdentifier;
    }

    /**
     * As with the provider, null means field 41 is absent, and write skips it.
     */
    public final boolean hasIdentityIdentifier() {
        return this.identityIdentifier != null;
    }

    public final String getPreferenceLocale() {
        return preferenceLocale;
    }

    // instance vars
    private boolean notificationEnable;
    /**
     * Holds the i64 value of field 11, which write always sends; it is 0 if the field was never
     * read.
     */
    private long notificationMuteExpiration;
    private boolean notificationNewMessage;
    private boolean notificationGroupInvitation;
    private boolean notificationShowMessage;
    private boolean notificationIncomingCall;
    private String notificationSoundMessage;
    private String notificationSoundGroup;
    private boolean notificationDisabledWithSub;
    private boolean privacySyncContacts;
    private boolean privacySearchByPhoneNumber;
    private boolean privacySearchByUserid;
    private boolean privacySearchByEmail;
    private boolean privacyAllowSecondaryDeviceLogin;
    private boolean privacyProfileImagePostToMyhome;
    private boolean privacyReceiveMessagesFromNotFriend;
    private boolean privacyAgreeUseLineCoinToPaidCall;
    private boolean privacyAgreeUsePaidCall;
    private String contactMyTicket;
    /**
     * The enum is decoded from an i32 by IdentityProvider.fromValue, and encoded back through
     * getValue in write.
     */
    private IdentityProvider identityProvider;
    private String identityIdentifier;
    /**
     * Maps SnsIdType keys to String values, filled by read for field 42. Write casts every key to
     * SnsIdType and every value to String, so nothing else may be stored here.
     */
    private Hashtable snsAccounts;
    private boolean phoneRegistration;
    private ClientStatus emailConfirmationStatus;
    private Level accountMigrationPincodeType;
    private String preferenceLocale;
    /**
     * Maps SeverityLevel keys to String values for field 60, with the same type rules as
     * snsAccounts.
     */
    private Hashtable customModes;

    public final boolean equals(Object obj) {
      throw new RuntimeException("skipped by jdoe");
    }

    // marks which primitive fields have been set
    private boolean[] dirtyFlags = new boolean[17];

    /**
     * Reads field after field from the open struct until the stop marker. Each case stores a value
     * only when the wire type matches what the field expects, and otherwise the value is consumed
     * and dropped. Fields missing from the stream keep whatever value this object already held.
     */
    public final void read(Protocol protocol) throws BaseTalkException {

                            // The struct header must be consumed before the first readFieldBegin,
                            // or field headers would be misaligned.
                            protocol.readStructBegin();

   while (true) {
      FieldDesc field = protocol.readFieldBegin();

      // Type code 0 is the stop marker that writeFieldStop emits, and it is the only way out of
      // this loop.
      if (field.type == 0) {
        break;
      }

      // Dispatch is by numeric id, so the name inside a FieldDesc plays no part in reading.
      switch (field.id) {

     case 10: /* NOTIFICATION_ENABLE */
            if (field.type == 2) {
        this.notificationEnable = protocol.readBool();
        this.dirtyFlags[0] = true;
      } else {

        // On a type mismatch, the value is skipped by its actual wire type so the next
        // readFieldBegin lands on a field header. Reading it as the expected type would
        // desynchronise the stream.
        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 11: /* NOTIFICATION_MUTE_EXPIRATION */
            if (field.type == 10) {
        this.notificationMuteExpiration = protocol.readI64();
        this.dirtyFlags[1] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 12: /* NOTIFICATION_NEW_MESSAGE */
            if (field.type == 2) {
        this.notificationNewMessage = protocol.readBool();
        this.dirtyFlags[2] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 13: /* NOTIFICATION_GROUP_INVITATION */
            if (field.type == 2) {
        this.notificationGroupInvitation = protocol.readBool();
        this.dirtyFlags[3] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 14: /* NOTIFICATION_SHOW_MESSAGE */
            if (field.type == 2) {
        this.notificationShowMessage = protocol.readBool();
        this.dirtyFlags[4] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 15: /* NOTIFICATION_INCOMING_CALL */
            if (field.type == 2) {
        this.notificationIncomingCall = protocol.readBool();
        this.dirtyFlags[5] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 16: /* NOTIFICATION_SOUND_MESSAGE */
            if (field.type == 11) {
        this.notificationSoundMessage = protocol.readString();
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 17: /* NOTIFICATION_SOUND_GROUP */
            if (field.type == 11) {
        this.notificationSoundGroup = protocol.readString();
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 18: /* NOTIFICATION_DISABLED_WITH_SUB */
            if (field.type == 2) {
        this.notificationDisabledWithSub = protocol.readBool();
        this.dirtyFlags[6] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 20: /* PRIVACY_SYNC_CONTACTS */
            if (field.type == 2) {
        this.privacySyncContacts = protocol.readBool();
        // This goes through markDirty instead of writing the slot directly, and the effect is the
        // same as dirtyFlags[7] = true.
        this.markDirty(true);
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 21: /* PRIVACY_SEARCH_BY_PHONE_NUMBER */
            if (field.type == 2) {
        this.privacySearchByPhoneNumber = protocol.readBool();
        this.dirtyFlags[8] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 22: /* PRIVACY_SEARCH_BY_USERID */
            if (field.type == 2) {
        this.privacySearchByUserid = protocol.readBool();
        this.dirtyFlags[9] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 23: /* PRIVACY_SEARCH_BY_EMAIL */
            if (field.type == 2) {
        this.privacySearchByEmail = protocol.readBool();
        this.dirtyFlags[10] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 24: /* PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN */
            if (field.type == 2) {
        this.privacyAllowSecondaryDeviceLogin = protocol.readBool();
        this.dirtyFlags[11] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 25: /* PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME */
            if (field.type == 2) {
        this.privacyProfileImagePostToMyhome = protocol.readBool();
        this.dirtyFlags[12] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 26: /* PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND */
            if (field.type == 2) {
        this.privacyReceiveMessagesFromNotFriend = protocol.readBool();
        this.dirtyFlags[13] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 27: /* PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL */
            if (field.type == 2) {
        this.privacyAgreeUseLineCoinToPaidCall = protocol.readBool();
        this.dirtyFlags[14] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 28: /* PRIVACY_AGREE_USE_PAID_CALL */
            if (field.type == 2) {
        this.privacyAgreeUsePaidCall = protocol.readBool();
        this.dirtyFlags[15] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 30: /* CONTACT_MY_TICKET */
            if (field.type == 11) {
        this.contactMyTicket = protocol.readString();
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 40: /* IDENTITY_PROVIDER */
            if (field.type == 8) {
        // Only the i32 is on the wire, and fromValue turns it into the enum stored in
        // identityProvider.
        this.identityProvider = IdentityProvider.fromValue(protocol.readI32());
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 41: /* IDENTITY_IDENTIFIER */
            if (field.type == 11) {
        this.identityIdentifier = protocol.readString();
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 42: /* SNS_ACCOUNTS */
            if (field.type == 13) {
        {
          MapDesc m = protocol.readMapBegin();
          // The table is sized at twice the announced entry count. A map of 3 entries gets
          // capacity 6, which holds 4 entries under Hashtable's default 0.75 load factor before a
          // rehash. Each call replaces any map held before.
          this.snsAccounts= new Hashtable(2 * m.size);
          {
            for (int i = 0; i < m.size; i++) {
              SnsIdType key = null;
              // The key is read before the value, the same order write uses for each entry.
              key = SnsIdType.fromValue(protocol.readI32());
              String val;
              val = protocol.readString();
              // An entry with a null key or value is dropped, but both halves have already been
              // consumed, so the stream stays aligned for the next entry.
              if (key != null && val != null) { this.snsAccounts.put(key, val); }
            }

          }
        }
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 43: /* PHONE_REGISTRATION */
            if (field.type == 2) {
        this.phoneRegistration = protocol.readBool();
        this.dirtyFlags[16] = true;
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 44: /* EMAIL_CONFIRMATION_STATUS */
            if (field.type == 8) {
        this.emailConfirmationStatus = ClientStatus.fromValue(protocol.readI32());
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 45: /* ACCOUNT_MIGRATION_PINCODE_TYPE */
            if (field.type == 8) {
        this.accountMigrationPincodeType = Level.fromValue(protocol.readI32());
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 50: /* PREFERENCE_LOCALE */
            if (field.type == 11) {
        this.preferenceLocale = protocol.readString();
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     case 60: /* CUSTOM_MODES */
            if (field.type == 13) {
        {
          MapDesc m = protocol.readMapBegin();
          // Sized the same way as snsAccounts, so an announced size of 5 gives capacity 10.
          this.customModes= new Hashtable(2 * m.size);
          {
            for (int i = 0; i < m.size; i++) {
              SeverityLevel key = null;
              key = SeverityLevel.fromValue(protocol.readI32());
              String val;
              val = protocol.readString();
              // As with snsAccounts, an entry whose key or value is null is read but not stored.
              if (key != null && val != null) { this.customModes.put(key, val); }
            }

          }
        }
      } else {

        ProtocolUtil.skip(protocol, field.type);
      }

            break;
     default:
            // Ids without a case, such as field 19 or 29, are skipped by type, so unknown fields
            // in the stream do not break parsing.
            ProtocolUtil.skip(protocol, field.type);
}
   }

            // The struct end is read only after the stop marker, matching the writeStructEnd that
            // follows writeFieldStop in write.
            protocol.readStructEnd();
   }

  /**
   * Writes the struct frame, then all fields in ascending id order, then the stop marker that lets
   * a reader's field loop end.
   */
  public final void write(Protocol protocol) {

                StructDesc struct = STRUCT_DESC;


        protocol.writeStructBegin();

            Settings._optimized_write(protocol, this);
    protocol.writeFieldStop();
            protocol.writeStructEnd();
  }

  /**
   * Primitive fields are written unconditionally, so a reader always receives them, even at
   * default values. Reference fields are written only when non-null, and a null field is simply
   * absent from the output.
   */
  private static final void _optimized_write(Protocol protocol, Settings struct) {


            protocol.writeFieldBegin(NOTIFICATION_ENABLE_FIELD);
            protocol.writeBool(struct.notificationEnable);


            protocol.writeFieldBegin(NOTIFICATION_MUTE_EXPIRATION_FIELD);
            protocol.writeI64(struct.notificationMuteExpiration);


            protocol.writeFieldBegin(NOTIFICATION_NEW_MESSAGE_FIELD);
            protocol.writeBool(struct.notificationNewMessage);


            protocol.writeFieldBegin(NOTIFICATION_GROUP_INVITATION_FIELD);
            protocol.writeBool(struct.notificationGroupInvitation);


            protocol.writeFieldBegin(NOTIFICATION_SHOW_MESSAGE_FIELD);
            protocol.writeBool(struct.notificationShowMessage);


            protocol.writeFieldBegin(NOTIFICATION_INCOMING_CALL_FIELD);
            protocol.writeBool(struct.notificationIncomingCall);

        // Field 16 is left out when null, and a reader then keeps its own value for that field.
        if (struct.notificationSoundMessage != null) {
            protocol.writeFieldBegin(NOTIFICATION_SOUND_MESSAGE_FIELD);
            protocol.writeString(struct.notificationSoundMessage);
        }
        if (struct.notificationSoundGroup != null) {
            protocol.writeFieldBegin(NOTIFICATION_SOUND_GROUP_FIELD);
            protocol.writeString(struct.notificationSoundGroup);
        }
            // Field 18 comes after the optional sound fields so that ids stay in ascending order.
            protocol.writeFieldBegin(NOTIFICATION_DISABLED_WITH_SUB_FIELD);
            protocol.writeBool(struct.notificationDisabledWithSub);


            protocol.writeFieldBegin(PRIVACY_SYNC_CONTACTS_FIELD);
            protocol.writeBool(struct.privacySyncContacts);


            protocol.writeFieldBegin(PRIVACY_SEARCH_BY_PHONE_NUMBER_FIELD);
            protocol.writeBool(struct.privacySearchByPhoneNumber);


            protocol.writeFieldBegin(PRIVACY_SEARCH_BY_USERID_FIELD);
            protocol.writeBool(struct.privacySearchByUserid);


            protocol.writeFieldBegin(PRIVACY_SEARCH_BY_EMAIL_FIELD);
            protocol.writeBool(struct.privacySearchByEmail);


            protocol.writeFieldBegin(PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN_FIELD);
            protocol.writeBool(struct.privacyAllowSecondaryDeviceLogin);


            protocol.writeFieldBegin(PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME_FIELD);
            protocol.writeBool(struct.privacyProfileImagePostToMyhome);


            protocol.writeFieldBegin(PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND_FIELD);
            protocol.writeBool(struct.privacyReceiveMessagesFromNotFriend);


            protocol.writeFieldBegin(PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL_FIELD);
            protocol.writeBool(struct.privacyAgreeUseLineCoinToPaidCall);


            protocol.writeFieldBegin(PRIVACY_AGREE_USE_PAID_CALL_FIELD);
            protocol.writeBool(struct.privacyAgreeUsePaidCall);

        if (struct.contactMyTicket != null) {
            protocol.writeFieldBegin(CONTACT_MY_TICKET_FIELD);
            protocol.writeString(struct.contactMyTicket);
        }
        // The enum goes out as the i32 from getValue, which read turns back into an enum with
        // fromValue.
        if (struct.identityProvider != null) {
            protocol.writeFieldBegin(IDENTITY_PROVIDER_FIELD);
            protocol.writeI32(struct.identityProvider.getValue());
        }
        if (struct.identityIdentifier != null) {
            protocol.writeFieldBegin(IDENTITY_IDENTIFIER_FIELD);
            protocol.writeString(struct.identityIdentifier);
        }
        if (struct.snsAccounts != null) {
            protocol.writeFieldBegin(SNS_ACCOUNTS_FIELD);
            // The map header announces i32 keys (type 8) and string values (type 11) with the
            // table's current size. Read relies on this layout because it does not check the
            // declared key and value types.
            protocol.writeMapBegin(new MapDesc((byte) 8, (byte) 11, struct.snsAccounts.size()));
            {
      // Hashtable enumeration order is unspecified, so entry order may differ between writes. Read
      // rebuilds a hash table, so order does not matter there.
      Enumeration keys = struct.snsAccounts.keys();
      while (keys.hasMoreElements()) {
        // Each entry is written as its key's i32 value followed by the string value, the pair
        // order that read expects.
        SnsIdType key = (SnsIdType)(keys.nextElement());
                protocol.writeI32((key).getValue());
          protocol.writeString((String) (struct.snsAccounts.get(key)));
      }

            }
        }
            // Field 43 is a primitive, so it is written even when false.
            protocol.writeFieldBegin(PHONE_REGISTRATION_FIELD);
            protocol.writeBool(struct.phoneRegistration);

        // The enum is written as an i32 only when set, and read rebuilds it through
        // ClientStatus.fromValue.
        if (struct.emailConfirmationStatus != null) {
            protocol.writeFieldBegin(EMAIL_CONFIRMATION_STATUS_FIELD);
            protocol.writeI32(struct.emailConfirmationStatus.getValue());
        }
        // This one follows the same rule, and read rebuilds it through Level.fromValue.
        if (struct.accountMigrationPincodeType != null) {
            protocol.writeFieldBegin(ACCOUNT_MIGRATION_PINCODE_TYPE_FIELD);
            protocol.writeI32(struct.accountMigrationPincodeType.getValue());
        }
        // The locale is the last optional string, field 50.
        if (struct.preferenceLocale != null) {
            protocol.writeFieldBegin(PREFERENCE_LOCALE_FIELD);
            protocol.writeString(struct.preferenceLocale);
        }
        if (struct.customModes != null) {
            protocol.writeFieldBegin(CUSTOM_MODES_FIELD);
            // The header has the same i32-key and string-value layout as snsAccounts. The size
            // comes from the table at this moment, so the table must not change while the entries
            // are written.
            protocol.writeMapBegin(new MapDesc((byte) 8, (byte) 11, struct.customModes.size()));
            {
      Enumeration keys = struct.customModes.keys();
      while (keys.hasMoreElements()) {
        // Keys must be SeverityLevel for this cast to succeed, and each entry is written as the
        // key's i32 followed by its string.
        SeverityLevel key = (SeverityLevel)(keys.nextElement());
                protocol.writeI32((key).getValue());
          protocol.writeString((String) (struct.customModes.get(key)));
      }

            }
        }
             }
}
