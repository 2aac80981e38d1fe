/*
 * Holds a place's title, address, coordinates and phone and moves them through a Protocol stream.
 * read decodes fields by id and skips unknown ids or mismatched type codes. write always sends
 * latitude and longitude but sends the strings only when they are non-null. Message embeds one of
 * these as a nested struct.
 */
package unnamed;

/**
 * 지도정보(위치)
 *
 */
public final class Location implements Struct
{
	private static final StructDesc structDesc = new StructDesc("Location");
	private static final FieldDesc titleDesc = new FieldDesc("title", (byte)11, (short)1);
	private static final FieldDesc addressDesc = new FieldDesc("address", (byte)11, (short)2);
	private static final FieldDesc latitudeDesc = new FieldDesc("latitude", (byte)4, (short)3);
	private static final FieldDesc longitudeDesc = new FieldDesc("longitude", (byte)4, (short)4);
	private static final FieldDesc phoneDesc = new FieldDesc("phone", (byte)11, (short)5);

	private String title;
	private String address;
	/**
	 * 위도
	 */
	private double latitude;
	/**
	 * 경도
	 */
	private double longitude;
	private String phone;

	/**
	 * setFlags[0] and setFlags[1] record that latitude and longitude were supplied, either by the
	 * full constructor or by read.
	 */
	private boolean[] setFlags = new boolean[2];

	public Location()
	{
	}

	/**
	 * Marks both coordinates as set even when they are 0.0, because the caller supplied them.
	 */
	public Location(String title, String address, double latitude, double longitude, String phone)
	{
		this();
		this.title = title;
		this.address = address;
		this.latitude = latitude;
		setFlags[0] = true;
		this.longitude = longitude;
		setFlags[1] = true;
		this.phone = phone;
	}

	public final String getTitle()
	{
		return title;
	}

	public final String getAddress()
	{
		return address;
	}

	public final double getLatitude()
	{
		return latitude;
	}

	public final double getLongitude()
	{
		return longitude;
	}

	public final String getPhone()
	{
		return phone;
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
				if (field.type == 11) {
					title = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					address = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			// Latitude and longitude share type code 4 and are told apart only by their ids, 3 and
			// 4.
			case 3:
				if (field.type == 4) {
					latitude = oprot.readDouble();
					setFlags[0] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 4:
				if (field.type == 4) {
					longitude = oprot.readDouble();
					setFlags[1] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 5:
				if (field.type == 11) {
					phone = oprot.readString();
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
		if (title != null) {
			oprot.writeFieldBegin(titleDesc);
			oprot.writeString(this.title);
		}
		if (address != null) {
			oprot.writeFieldBegin(addressDesc);
			oprot.writeString(this.address);
		}

		// Coordinates are written unconditionally; an instance made with the empty constructor
		// sends 0.0 for both.
		oprot.writeFieldBegin(latitudeDesc);
		oprot.writeDouble(this.latitude);

		oprot.writeFieldBegin(longitudeDesc);
		oprot.writeDouble(this.longitude);
		if (phone != null) {
			oprot.writeFieldBegin(phoneDesc);
			oprot.writeString(this.phone);
		}

		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
