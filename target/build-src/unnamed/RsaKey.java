package unnamed;

/**
 * Sent under the name "RSAKey" with four string fields, ids 1 to 4. There are no setters, so
 * values come only from read.
 */
public final class RsaKey implements Struct {

	private static final StructDesc STRUCT_DESC = new StructDesc("RSAKey");

	/**
	 * The name "keynm" differs from the member keyName; read matches on id 1, not on the name.
	 */
	private static final FieldDesc KEYNM_FIELD = new FieldDesc("keynm", (byte) 11,
			(short) 1);

	private static final FieldDesc NVALUE_FIELD = new FieldDesc("nvalue", (byte) 11,
			(short) 2);

	private static final FieldDesc EVALUE_FIELD = new FieldDesc("evalue", (byte) 11,
			(short) 3);

	private static final FieldDesc SESSION_KEY_FIELD = new FieldDesc("sessionKey",
			(byte) 11, (short) 4);

	private String keyName;

	private String nValue;

	private String eValue;

	private String sessionKey;

	public final String getKeyName() {
		return this.keyName;
	}

	public final String getNValue() {
		return this.nValue;
	}

	public final String getEValue() {
		return this.eValue;
	}

	public final String getSessionKey() {
		return this.sessionKey;
	}

	public final  boolean equals(Object obj) {
		throw new RuntimeException("skipped by jdoe");
	}

	/**
	 * Unknown ids and mistyped fields are skipped, and any field not received stays null.
	 */
	public final void read(Protocol iprot) throws BaseTalkException {
		iprot.readStructBegin();
		while (true) {
			FieldDesc field;
			field = iprot.readFieldBegin();
			if (field.type == 0)
				break;
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					this.keyName = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					this.nValue = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					this.eValue = iprot.readString();
				} else {
					ProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4:
				if (field.type == 11) {
					this.sessionKey = iprot.readString();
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
	 * Null fields are left out, so a key that was never read writes only the stop marker.
	 */
	public final void write(Protocol oprot) {
		StructDesc struct = STRUCT_DESC;
		oprot.writeStructBegin();
		if (this.keyName != null) {
			oprot.writeFieldBegin(KEYNM_FIELD);
			oprot.writeString(this.keyName);
		}
		if (this.nValue != null) {
			oprot.writeFieldBegin(NVALUE_FIELD);
			oprot.writeString(this.nValue);
		}
		if (this.eValue != null) {
			oprot.writeFieldBegin(EVALUE_FIELD);
			oprot.writeString(this.eValue);
		}
		if (this.sessionKey != null) {
			oprot.writeFieldBegin(SESSION_KEY_FIELD);
			oprot.writeString(this.sessionKey);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
