package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Room struct with a list of Contact2 entries; createdTime and notificationDisabled fall back to 0
 * and false when absent.
 */
public final class Room implements Struct {

  private static final  StructDesc STRUCT_DESC = new StructDesc("Room");

  private static final  FieldDesc MID_FIELD = new FieldDesc(
     "mid", (byte) 11, (short) 1);

  private static final  FieldDesc CREATED_TIME_FIELD = new FieldDesc(
     "createdTime", (byte) 10, (short) 2);

  private static final  FieldDesc CONTACTS_FIELD = new FieldDesc(
     "contacts", (byte) 15, (short) 10);

  private static final  FieldDesc NOTIFICATION_DISABLED_FIELD = new FieldDesc(
     "notificationDisabled", (byte) 2, (short) 31);

  private String mid;

  private long createdTime;

  private Vector contacts;

  private boolean notificationDisabled;

  /**
   * Index 0 marks createdTime and index 1 marks notificationDisabled. Without these flags the
   * defaults 0 and false cannot show that the fields were absent.
   */
  private boolean fieldSet[] = new boolean[2];

  public final String getMid(){
    return this.mid;
  }

  public final long getCreatedTime(){
    return this.createdTime;
  }

  public final Vector getContacts(){
    return this.contacts;
  }

  public final boolean equals(Object obj) {
	throw new RuntimeException("skipped by jdoe");
  }

  public final void read(Protocol iprot) throws BaseTalkException {
    // A new Contact2 is made for each entry, so the list never holds the same object twice.
    Contact2 element;
    iprot.readStructBegin();
    while (true) {
      FieldDesc field;
      field = iprot.readFieldBegin();
      if (field.type == 0) break;
      switch (field.id) {
      case 1:
        if (field.type == 11) {
          this.mid = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == 10) {
          this.createdTime = iprot.readI64();
          this.fieldSet[0] = true;
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == 15) {
          // Each field 10 builds a fresh Vector, so a repeated field keeps only the last list. The
          // element type in the header is not checked, and each entry is read as a Contact2. A
          // size of 0 gives an empty Vector rather than null, which write then sends as an empty
          // list.
          ListHeader listHeader = iprot.readListBegin();
          this.contacts = new Vector();
          for (int index = 0; index < listHeader.size; index ++) {
            element = new Contact2();
            element.read(iprot);
            this.contacts.addElement(element);
          }
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 31:
        if (field.type == 2) {
          this.notificationDisabled = iprot.readBool();
          this.fieldSet[1] = true;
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

  public final void write(Protocol oprot) {
    StructDesc struct = STRUCT_DESC;
    oprot.writeStructBegin();
    if (this.mid != null) {
      oprot.writeFieldBegin(MID_FIELD);
      oprot.writeString(this.mid);
    }
    // Always written, as 0 when no time was read.
    oprot.writeFieldBegin(CREATED_TIME_FIELD);
    oprot.writeI64(this.createdTime);
    if (this.contacts != null) {
      oprot.writeFieldBegin(CONTACTS_FIELD);
      // Element type 12 marks struct entries, and the count comes from the vector. Any element
      // that is not a Contact2 fails the cast below.
      oprot.writeListBegin(new ListHeader((byte) 12, this.contacts.size()));
      Enumeration iterator = this.contacts.elements();
      Contact2 contact;
      while (iterator.hasMoreElements()) {
        contact = (Contact2) iterator.nextElement();
        contact.write(oprot);
      }
    }
    // Always written, as false when field 31 was never read.
    oprot.writeFieldBegin(NOTIFICATION_DISABLED_FIELD);
    oprot.writeBool(this.notificationDisabled);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
