package unnamed;

/**
 * 로그인 세션 정보
 */
public final class LoginSession implements Struct
{
	private static final StructDesc structDesc = new StructDesc("LoginSession");
	/**
	 * Field ids skip 2 and then run 11, 12 and 22. read() matches these exact numbers, so they
	 * must not be renumbered.
	 */
	private static final FieldDesc tokenKeyDesc = new FieldDesc("tokenKey", (byte)11, (short)1);
	private static final FieldDesc expirationTimeDesc = new FieldDesc("expirationTime", (byte)10, (short)3);
	private static final FieldDesc applicationTypeDesc = new FieldDesc("applicationType", (byte)8, (short)11);
	private static final FieldDesc systemNameDesc = new FieldDesc("systemName", (byte)11, (short)12);
	private static final FieldDesc accessLocationDesc = new FieldDesc("accessLocation", (byte)11, (short)22);

	/**
	 * 발급된 세션 토큰
	 */
	private String tokenKey;
	/**
	 * 세션 만료 시각
	 */
	private long expirationTime;
	/**
	 * 접속 어플리케이션 종류
	 */
	private RecordType applicationType;
	/**
	 * 접속한 기기 이름
	 */
	private String systemName;
	private String accessLocation;

	/**
	 * The single flag records whether expirationTime came in through read(). write() sends the
	 * value either way.
	 */
	private boolean[] setFlags = new boolean[1];

	public final String getTokenKey()
	{
		return tokenKey;
	}

	public final RecordType getApplicationType()
	{
		return applicationType;
	}

	public final String getSystemName()
	{
		return systemName;
	}

	public final boolean equals(Object other)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	public final void read(Protocol oprot) throws BaseTalkException
	{
		oprot.readStructBegin();
		FieldDesc field;
		// Stops at type code 0. Any other unknown id or type is skipped, so extra fields from the
		// sender do not break parsing.
		while ((field = oprot.readFieldBegin()).type != 0) {
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					tokenKey = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 3:
				if (field.type == 10) {
					expirationTime = oprot.readI64();
					setFlags[0] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 11:
				if (field.type == 8) {
					// The application type arrives as a 32-bit integer and is converted through
					// RecordType.fromValue(). write() omits the field when it is null.
					applicationType = RecordType.fromValue(oprot.readI32());
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 12:
				if (field.type == 11) {
					systemName = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 22:
				if (field.type == 11) {
					accessLocation = oprot.readString();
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

	public final void write(Protocol oprot)
	{
		StructDesc struct = structDesc;
		oprot.writeStructBegin();
		if (tokenKey != null) {
			oprot.writeFieldBegin(tokenKeyDesc);
			oprot.writeString(this.tokenKey);
		}

		// Written even when never set, in which case the receiver sees 0.
		oprot.writeFieldBegin(expirationTimeDesc);
		oprot.writeI64(this.expirationTime);
		if (applicationType != null) {
			oprot.writeFieldBegin(applicationTypeDesc);
			oprot.writeI32(this.applicationType.getValue());
		}
		if (systemName != null) {
			oprot.writeFieldBegin(systemNameDesc);
			oprot.writeString(this.systemName);
		}
		if (accessLocation != null) {
			oprot.writeFieldBegin(accessLocationDesc);
			oprot.writeString(this.accessLocation);
		}

		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
