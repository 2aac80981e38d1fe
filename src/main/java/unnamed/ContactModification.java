/*
 * Carries one contact change, made of a category, an identifier string and three lists of strings,
 * and moves it to and from a Protocol stream. read walks the incoming field headers until the
 * type-0 marker and dispatches on the field id after checking its type code. Fields may therefore
 * arrive in any order, and unknown or mistyped fields are skipped. write emits only the non-null
 * fields, in id order 1, 2, 11, 12, 13, using the static FieldDesc constants, and then closes the
 * field list and the struct. An instance from the no-argument constructor writes an empty struct.
 */
package unnamed;

public final class ContactModification implements Struct
{
public ContactModification()
{
}

/**
 * Keeps the given Vectors by reference, so later changes the caller makes to them appear in the
 * next write.
 */
public ContactModification( 
Category type,
java.lang.String luid,
java.util.Vector phones,
java.util.Vector emails,
java.util.Vector userids)
{
   this();
   this.type = type;
   this.luid = luid;
   this.phones = phones;
   this.emails = emails;
   this.userids = userids;
}
public final java.lang.String getLuid() {
   return this.luid;
}

/**
 * Returns the live Vector, not a copy. It stays null until the constructor sets it or a read meets
 * field 11 with list type.
 */
public final java.util.Vector getPhones() {
   return this.phones;
}

public final boolean equals(Object _cmp)
{
	throw new RuntimeException("skipped by devuser");
}

/**
 * Fields missing from the stream keep their earlier values. If an id repeats, the last occurrence
 * wins.
 */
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
          if (_f.type == 8) {
            type = Category.fromValue(_p.readI32());
          } else { 
            
            // Skipping the value by its actual type keeps the stream aligned with the next field
            // header when this id arrives with an unexpected type, and leaves type unchanged.
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 2:
          if (_f.type == 11) {
              luid = _p.readString();
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 11:
          if (_f.type == 15) {
           {
            {
              // The header gives the element count and each element is read as a string. A count
              // of 0 leaves an empty, non-null Vector.
              ListHeader _list = _p.readListBegin();
              {
                 // A fresh Vector replaces any earlier list instead of appending to it.
                 phones = new java.util.Vector();
                 for (int _i = 0 ; _i < _list.size;++_i)
                 {
                     java.lang.String _elem;
                    _elem = _p.readString();
                    phones.addElement(_elem);
                  }
              }
            }
          }
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 12:
          if (_f.type == 15) {
           {
            {
              ListHeader _list = _p.readListBegin();
              {
                 emails = new java.util.Vector();
                 for (int _i = 0 ; _i < _list.size;++_i)
                 {
                     java.lang.String _elem;
                    _elem = _p.readString();
                    emails.addElement(_elem);
                  }
              }
            }
          }
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        case 13:
          if (_f.type == 15) {
           {
            {
              ListHeader _list = _p.readListBegin();
              {
                 userids = new java.util.Vector();
                 for (int _i = 0 ; _i < _list.size;++_i)
                 {
                     java.lang.String _elem;
                    _elem = _p.readString();
                    userids.addElement(_elem);
                  }
              }
            }
          }
          } else { 
            
            ProtocolUtil.skip(_p, _f.type);
          }
          break;
        default:
          // Ids other than 1, 2, 11, 12 and 13 are skipped by type, so the rest of the struct can
          // still be read.
          ProtocolUtil.skip(_p, _f.type);
          break;
        }
    }
    _p.readStructEnd();
}

public final void write(Protocol _p) {
    StructDesc _desc = structDesc;
    _p.writeStructBegin();

    // A null field is left out of the output entirely, so a reader keeps whatever value it already
    // has for it.
    if(type != null ) {
        _p.writeFieldBegin(typeField);
        _p.writeI32(type.getValue());

     }

    if(luid != null ) {
        _p.writeFieldBegin(luidField);
        _p.writeString(luid);

     }

    if(phones != null ) {
        _p.writeFieldBegin(phonesField);
      {
        // The list header declares string elements (11) and the current size, and the loop must
        // then write exactly that many strings.
        _p.writeListBegin(new ListHeader((byte) 11, phones.size()));
        {
            java.util.Enumeration _iter = phones.elements();
            while(_iter.hasMoreElements())
            {
                // The cast assumes every element is a String. Any other object throws
                // ClassCastException here, after the list header has already been written.
                java.lang.String _item = (java.lang.String)_iter.nextElement();
               _p.writeString(_item);
            }
        }
      }

     }

    if(emails != null ) {
        _p.writeFieldBegin(emailsField);
      {
        _p.writeListBegin(new ListHeader((byte) 11, emails.size()));
        {
            java.util.Enumeration _iter = emails.elements();
            while(_iter.hasMoreElements())
            {
                java.lang.String _item = (java.lang.String)_iter.nextElement();
               _p.writeString(_item);
            }
        }
      }

     }

    if(userids != null ) {
        _p.writeFieldBegin(useridsField);
      {
        _p.writeListBegin(new ListHeader((byte) 11, userids.size()));
        {
            java.util.Enumeration _iter = userids.elements();
            while(_iter.hasMoreElements())
            {
                java.lang.String _item = (java.lang.String)_iter.nextElement();
               _p.writeString(_item);
            }
        }
      }

     }

  // The stop marker has to follow the last field so that a reader's field loop ends before the
  // struct end.
  _p.writeFieldStop();
  _p.writeStructEnd();

}

private final static StructDesc structDesc = new StructDesc("ContactModification");

// field type codes: 8 = i32, 11 = string, 15 = list
private final static FieldDesc typeField = new FieldDesc( "type", (byte) 8, (short)1);

private final static FieldDesc luidField = new FieldDesc( "luid", (byte) 11, (short)2);

private final static FieldDesc phonesField = new FieldDesc( "phones", (byte) 15, (short)11);

private final static FieldDesc emailsField = new FieldDesc( "emails", (byte) 15, (short)12);

private final static FieldDesc useridsField = new FieldDesc( "userids", (byte) 15, (short)13);

private  Category type;
private  java.lang.String luid;
private  java.util.Vector phones;
private  java.util.Vector emails;
private  java.util.Vector userids;
}
