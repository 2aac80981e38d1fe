package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 그룹채팅방 정보
 */
public final class Group implements Struct
{
	/**
	 * Field ids and type codes here form the wire layout. read() matches on the same ids and
	 * codes, so changing only one side makes the other side skip the field.
	 */
	private static final StructDesc structDesc = new StructDesc("Group");
	private static final FieldDesc idDesc = new FieldDesc("id", (byte)11, (short)1);
	private static final FieldDesc createdTimeDesc = new FieldDesc("createdTime", (byte)10, (short)2);
	private static final FieldDesc nameDesc = new FieldDesc("name", (byte)11, (short)10);
	private static final FieldDesc pictureStatusDesc = new FieldDesc("pictureStatus", (byte)11, (short)11);
	private static final FieldDesc membersDesc = new FieldDesc("members", (byte)15, (short)20);
	private static final FieldDesc creatorDesc = new FieldDesc("creator", (byte)12, (short)21);
	private static final FieldDesc inviteeDesc = new FieldDesc("invitee", (byte)15, (short)22);
	private static final FieldDesc notificationDisabledDesc = new FieldDesc("notificationDisabled", (byte)2, (short)31);
	private static final FieldDesc picturePathDesc = new FieldDesc("picturePath", (byte)11, (short)32);

	/**
	 * Group ID
	 */
	private String id;
	/**
	 * 그룹 생성시각
	 */
	private long createdTime;
	/**
	 * 그룹명
	 */
	private String name;
	/**
	 * 프로필 사진 상태
	 */
	private String pictureStatus;
	/**
	 * 그룹 멤버
	 */
	private Vector members;
	/**
	 * 그룹 개설자
	 */
	private Contact2 creator;
	/**
	 * 그룹 초대중인 멤버
	 */
	private Vector invitee;
	/**
	 * 그룹채팅 알림 설정 여부
	 */
	private boolean notificationDisabled;
	/**
	 * 그룹 프로필 사진 경로
	 */
	private String picturePath;

	/**
	 * Index 0 records that createdTime arrived and index 1 that notificationDisabled did. Only
	 * read() sets them, and write() does not consult them.
	 */
	private boolean[] setFlags = new boolean[2];

	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getPictureStatus()
	{
		return pictureStatus;
	}

	public final void setPictureStatus(String pictureStatus)
	{
		this.pictureStatus = pictureStatus;
	}

	/**
	 * Returns 0 when no member list has been read, while getMembers() then returns null.
	 */
	public final int getMemberCount()
	{
		return members == null ? 0 : members.size();
	}

	public final Vector getMembers()
	{
		return members;
	}

	public final int getInviteeCount()
	{
		return invitee == null ? 0 : invitee.size();
	}

	public final Vector getInvitees()
	{
		return invitee;
	}

	public final String getPicturePath()
	{
		return picturePath;
	}

	public final boolean equals(Object other)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	/**
	 * Fields may arrive in any order. Unknown ids, and known ids with an unexpected type code, are
	 * skipped, so the earlier value stays.
	 */
	public final void read(Protocol oprot) throws BaseTalkException
	{
		oprot.readStructBegin();
		FieldDesc field;
		// Type code 0 ends the struct, and write() emits it through writeFieldStop().
		while ((field = oprot.readFieldBegin()).type != 0) {
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					id = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 2:
				if (field.type == 10) {
					createdTime = oprot.readI64();
					setFlags[0] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 10:
				if (field.type == 11) {
					name = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 11:
				if (field.type == 11) {
					pictureStatus = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 20:
				if (field.type == 15) {
					ListHeader list = oprot.readListBegin();
					// Each list field replaces any earlier vector rather than appending to it.
					members = new Vector();
					for (int _i = 0; _i < list.size; ++_i) {
						Contact2 _list_elem;
						_list_elem = new Contact2();
						_list_elem.read(oprot);
						members.addElement(_list_elem);
					}
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 21:
				if (field.type == 12) {
					creator = new Contact2();
					creator.read(oprot);
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 22:
				if (field.type == 15) {
					ListHeader list = oprot.readListBegin();
					invitee = new Vector();
					for (int _i = 0; _i < list.size; ++_i) {
						Contact2 _list_elem;
						_list_elem = new Contact2();
						_list_elem.read(oprot);
						invitee.addElement(_list_elem);
					}
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 31:
				if (field.type == 2) {
					notificationDisabled = oprot.readBool();
					setFlags[1] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 32:
				if (field.type == 11) {
					picturePath = oprot.readString();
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
	 * Strings, lists and creator are omitted when null. createdTime and notificationDisabled are
	 * always written, as 0 and false if never set.
	 */
	public final void write(Protocol oprot)
	{
		StructDesc struct = structDesc;
		oprot.writeStructBegin();
		if (id != null) {
			oprot.writeFieldBegin(idDesc);
			oprot.writeString(this.id);
		}

		oprot.writeFieldBegin(createdTimeDesc);
		oprot.writeI64(this.createdTime);

		if (name != null) {
			oprot.writeFieldBegin(nameDesc);
			oprot.writeString(this.name);
		}
		if (pictureStatus != null) {
			oprot.writeFieldBegin(pictureStatusDesc);
			oprot.writeString(this.pictureStatus);
		}
		if (members != null) {
			oprot.writeFieldBegin(membersDesc);
			// Element type 12 is the struct code read back through Contact2.read(). Every element
			// must be a Contact2 or the cast below throws.
			oprot.writeListBegin(new ListHeader((byte)12, members.size()));
			for (Enumeration e = members.elements(); e.hasMoreElements();) {
				((Contact2)e.nextElement()).write(oprot);
			}
		}
		if (creator != null) {
			oprot.writeFieldBegin(creatorDesc);
			creator.write(oprot);
		}
		if (invitee != null) {
			oprot.writeFieldBegin(inviteeDesc);
			oprot.writeListBegin(new ListHeader((byte)12, invitee.size()));
			for (Enumeration e = invitee.elements(); e.hasMoreElements();) {
				((Contact2)e.nextElement()).write(oprot);
			}
		}

		oprot.writeFieldBegin(notificationDisabledDesc);
		oprot.writeBool(this.notificationDisabled);
		if (picturePath != null) {
			oprot.writeFieldBegin(picturePathDesc);
			oprot.writeString(this.picturePath);
		}

		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
