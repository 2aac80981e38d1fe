package unnamed;

/** * 로그인 정보 */
public final class IdentityCredential implements Struct
{
	private static final StructDesc structDesc = new StructDesc("IdentityCredential");
	/**
	 * The provider travels as a 32-bit integer (type code 8) and is turned back into an
	 * IdentityProvider in read().
	 */
	private static final FieldDesc providerDesc = new FieldDesc("provider", (byte)8, (short)1);
	private static final FieldDesc identifierDesc = new FieldDesc("identifier", (byte)11, (short)2);
	private static final FieldDesc passwordDesc = new FieldDesc("password", (byte)11, (short)3);

	private IdentityProvider provider;

	private String identifier;
	private String password;

	public IdentityCredential()
	{
	}

	public IdentityCredential(IdentityProvider provider, String identifier, String password)
	{
		this();
		this.provider = provider;
		this.identifier = identifier;
		this.password = password;
	}

	public final boolean equals(Object other)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	public final void read(Protocol oprot) throws BaseTalkException
	{
		oprot.readStructBegin();
		FieldDesc field;
		while ((field = oprot.readFieldBegin()).type != 0) {
			switch (field.id) {
			case 1:
				if (field.type == 8) {
					// An unknown provider value yields null, and write() then leaves the field
					// out.
					provider = IdentityProvider.fromValue(oprot.readI32());
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					identifier = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					password = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			default:
				ProtocolUtil.skip(oprot, field.type);
			}
		}
		oprot.readStructEnd();
	}

	/**
	 * Each field is written only when non-null, so a credential built with the empty constructor
	 * serialises as a bare stop marker.
	 */
	public final void write(Protocol oprot)
	{
		StructDesc struct = structDesc;
		oprot.writeStructBegin();
		if (provider != null) {
			oprot.writeFieldBegin(providerDesc);
			oprot.writeI32(this.provider.getValue());
		}
		if (identifier != null) {
			oprot.writeFieldBegin(identifierDesc);
			oprot.writeString(this.identifier);
		}
		if (password != null) {
			oprot.writeFieldBegin(passwordDesc);
			oprot.writeString(this.password);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
