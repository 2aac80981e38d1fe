/*
 * Carries a contact registration made of a nested Contact2 struct, an identifier string, a
 * ProtocolType and a key string, and reads and writes it on a Protocol stream. read accepts fields
 * in any order by id and skips unknown or mistyped ones. write emits the non-null fields in the
 * order 1, 10, 11, 12, and then the stop marker and struct end. Fields absent from the input keep
 * their previous values.
 */
package unnamed;

public final class ContactRegistration implements Struct
{
public final java.lang.String getLuid() {
   return this.luid;
}

public final Contact2 getContact() {
   return this.contact;
}

public final boolean equals(Object _cmp)
{
	throw new RuntimeException("skipped by devuser");
}

public final void read(Protocol _p) throws ProtocolException {
    _p.readStructBegin();
    while(true)
    {
        FieldDesc _f = _p.readFieldBegin();
        // type 0 marks the end of the fields
        if (_f.type == 0) { 
            break;
        }
        
        switch(_f.id)
        {
        case 1:
          if (_f.type == 12) {
              // A new Contact2 reads its own nested struct from the same stream and leaves the
              // position after that struct, ready for the next field header.
              contact = new Contact2();
              contact.read(_p);
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 10:
          if (_f.type == 11) {
              luid = _p.readString();
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 11:
          if (_f.type == 8) {
            // Codes that ProtocolType does not list, such as 11 or 129, become null, so a later
            // write leaves field 11 out.
            contactType = ProtocolType.fromValue(_p.readI32());
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 12:
          if (_f.type == 11) {
              contactKey = _p.readString();
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        default:
          ProtocolUtil.skip(_p, _f.type);
          break;
        }
    }
    _p.readStructEnd();
}

public final void write(Protocol _p) {
    StructDesc _desc = structDesc;
    _p.writeStructBegin();

    // Field 1 is written first even though its FieldDesc is declared last, because only the order
    // of these if blocks sets the wire order.
    if(contact != null ) {
        _p.writeFieldBegin(contactField);
        contact.write(_p);

     }

    if(luid != null ) {
        _p.writeFieldBegin(luidField);
        _p.writeString(luid);

     }

    if(contactType != null ) {
        _p.writeFieldBegin(contactTypeField);
        _p.writeI32(contactType.getValue());

     }

    if(contactKey != null ) {
        _p.writeFieldBegin(contactKeyField);
        _p.writeString(contactKey);

     }

  _p.writeFieldStop();
  _p.writeStructEnd();

}

private final static StructDesc structDesc = new StructDesc("ContactRegistration");

// field type codes: 8 = i32, 11 = string, 12 = struct
private final static FieldDesc luidField = new FieldDesc( "luid", (byte) 11, (short)10);

private final static FieldDesc contactTypeField = new FieldDesc( "contactType", (byte) 8, (short)11);

private final static FieldDesc contactKeyField = new FieldDesc( "contactKey", (byte) 11, (short)12);

private final static FieldDesc contactField = new FieldDesc( "contact", (byte) 12, (short)1);

private  java.lang.String luid;
private  ProtocolType contactType;
private  java.lang.String contactKey;
private  Contact2 contact;
}
