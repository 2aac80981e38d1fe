/*
 * Holds one operation record and moves it to and from a tagged field stream through Protocol. read
 * walks field headers until one of type 0, stores each known id only when its wire type matches
 * the expected one, and hands everything else to ProtocolUtil.skip, so unknown or mistyped fields
 * are dropped without error. write always emits the three numeric fields, emits each object field
 * only when non-null, and ends with the stop marker that ends the peer's read loop. The setFields
 * flags are the only record of which numeric fields arrived, since their zero default looks like a
 * received zero.
 */
package unnamed;

public final class Operation implements Struct {

    private static final StructDesc STRUCT_DESC =
            new StructDesc("Operation");

    // wire type ids: 0 = stop, 8 = i32, 10 = i64, 11 = string, 12 = struct
    private static final FieldDesc REVISION_FIELD =
            new FieldDesc("revision", (byte) 10, (short) 1);

    private static final FieldDesc CREATED_TIME_FIELD =
            new FieldDesc("createdTime", (byte) 10, (short) 2);

    private static final FieldDesc TYPE_FIELD =
            new FieldDesc("type", (byte) 8, (short) 3);

    private static final FieldDesc REQ_SEQ_FIELD =
            new FieldDesc("reqSeq", (byte) 8, (short) 4);

    private static final FieldDesc CHECKSUM_FIELD =
            new FieldDesc("checksum", (byte) 11, (short) 5);

    /**
     * Ids are not contiguous: 6 and 13 to 19 have no descriptor, so such ids arriving on the wire
     * reach the default branch in read and are skipped.
     */
    private static final FieldDesc STATUS_FIELD =
            new FieldDesc("status", (byte) 8, (short) 7);

    private static final FieldDesc PARAM1_FIELD =
            new FieldDesc("param1", (byte) 11, (short) 10);

    private static final FieldDesc PARAM2_FIELD =
            new FieldDesc("param2", (byte) 11, (short) 11);

    private static final FieldDesc PARAM3_FIELD =
            new FieldDesc("param3", (byte) 11, (short) 12);

    /**
     * Wire type 12 means the payload is a nested struct that Message reads and writes itself.
     */
    private static final FieldDesc MESSAGE_FIELD =
            new FieldDesc("message", (byte) 12, (short) 20);

    private long revision;

    private long createdTime;

    /**
     * Stays null when field 3 is missing, mistyped, or carries a code fromCode does not map, such
     * as 57; write then leaves field 3 out.
     */
    private OperationType type;

    private int reqSeq;

    private String checksum;

    private Switch status;

    private String param1;

    private String param2;

    private String param3;

    private Message message;

    /**
     * Index 0 marks revision, 1 createdTime and 2 reqSeq as received; only read sets them, nothing
     * in this class clears them, and write does not consult them.
     */
    private boolean[] setFields = new boolean[3];



    public final long getRevision() {
        return this.revision;
    }



    public final long getCreatedTime() {
        return this.createdTime;
    }



    public final OperationType getType() {
        return this.type;
    }



    public final int getReqSeq() {
        return this.reqSeq;
    }



    public final String getParam1() {
        return this.param1;
    }



    public final String getParam2() {
        return this.param2;
    }



    public final String getParam3() {
        return this.param3;
    }



    public final Message getMessage() {
        return this.message;
    }



    public final boolean equals(Object oth) {
        throw new RuntimeException("skipped by jdoe");
    }



    /**
     * Fills this object in place; fields absent from the input keep their earlier values, so
     * reading twice into one instance can mix data from both streams.
     */
    public final void read(Protocol inputProtocol) throws ProtocolException {
        inputProtocol.readStructBegin();
        while (true) {
            FieldDesc field_desc = inputProtocol.readFieldBegin();
            // Type 0 is the header written by writeFieldStop; its id is never examined.
            if (field_desc.type == 0) {
                break;
            }
            // Each case checks the wire type as well as the id, so a field 1 sent as an i32 is
            // skipped instead of read as an i64.
            switch (field_desc.id) {
            case 1:
                if (field_desc.type == 10) {
                    this.revision = inputProtocol.readI64();
                    this.setFields[0] = true;
                } else {
                    // Skipping consumes the field's bytes so the next readFieldBegin starts on a
                    // header instead of mid-value.
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 2:
                if (field_desc.type == 10) {
                    this.createdTime = inputProtocol.readI64();
                    this.setFields[1] = true;
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 3:
                if (field_desc.type == 8) {
                    // fromCode returns null for an unmapped code, e.g. 57 or 68, so a received
                    // field 3 can still leave type null.
                    OperationType tmp_type = OperationType.fromCode(inputProtocol.readI32());
                    this.type = tmp_type;
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 4:
                if (field_desc.type == 8) {
                    this.reqSeq = inputProtocol.readI32();
                    // The flag separates a received reqSeq of 0 from a missing field 4, which the
                    // int alone cannot.
                    this.setFields[2] = true;
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 5:
                if (field_desc.type == 11) {
                    this.checksum = inputProtocol.readString();
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 7:
                if (field_desc.type == 8) {
                    Switch tmp_status = Switch.fromValue(inputProtocol.readI32());
                    this.status = tmp_status;
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 10:
                if (field_desc.type == 11) {
                    this.param1 = inputProtocol.readString();
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 11:
                if (field_desc.type == 11) {
                    this.param2 = inputProtocol.readString();
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 12:
                if (field_desc.type == 11) {
                    this.param3 = inputProtocol.readString();
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 20:
                if (field_desc.type == 12) {
                    // The Message is attached before its own read runs, so if that nested read
                    // throws, this.message still points at a partly filled object.
                    Message tmp_messageReceived;
                    tmp_messageReceived = new Message();
                    this.message = tmp_messageReceived;
                    tmp_messageReceived.read(inputProtocol);
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            default:
                ProtocolUtil.skip(inputProtocol, field_desc.type);
                break;
            }
        }
        inputProtocol.readStructEnd();
    }



    /**
     * Fields go out in ascending id order and numeric ones are written even if never read: an
     * Operation that received only field 4 = 7 writes revision 0, createdTime 0, reqSeq 7, any
     * non-null object fields, then the stop marker.
     */
    public final void write(Protocol outputProtocol) {
        StructDesc struct_desc = STRUCT_DESC;
        outputProtocol.writeStructBegin();
        outputProtocol.writeFieldBegin(REVISION_FIELD);
        outputProtocol.writeI64(this.revision);
        outputProtocol.writeFieldBegin(CREATED_TIME_FIELD);
        outputProtocol.writeI64(this.createdTime);
        if (this.type != null) {
            outputProtocol.writeFieldBegin(TYPE_FIELD);
            outputProtocol.writeI32(((this.type)).getCode());
        }
        outputProtocol.writeFieldBegin(REQ_SEQ_FIELD);
        outputProtocol.writeI32(this.reqSeq);
        if (this.checksum != null) {
            outputProtocol.writeFieldBegin(CHECKSUM_FIELD);
            outputProtocol.writeString(this.checksum);
        }
        if (this.status != null) {
            outputProtocol.writeFieldBegin(STATUS_FIELD);
            outputProtocol.writeI32(((this.status)).getValue());
        }
        if (this.param1 != null) {
            outputProtocol.writeFieldBegin(PARAM1_FIELD);
            outputProtocol.writeString(this.param1);
        }
        if (this.param2 != null) {
            outputProtocol.writeFieldBegin(PARAM2_FIELD);
            outputProtocol.writeString(this.param2);
        }
        if (this.param3 != null) {
            outputProtocol.writeFieldBegin(PARAM3_FIELD);
            outputProtocol.writeString(this.param3);
        }
        if (this.message != null) {
            outputProtocol.writeFieldBegin(MESSAGE_FIELD);
            this.message.write(outputProtocol);
        }
        // The receiver's read loop ends only on a type-0 header, so without this marker it would
        // run on into following data.
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }

}
