/*
 * Describes a device through its name, system name and version, model, carrier code and name, and
 * application type, and serialises it to and from a Protocol stream. read loops over field headers
 * until the type-0 marker, matches each id with its expected type code and skips anything else.
 * write outputs the non-null fields in ascending id order 1, 2, 3, 4, 10, 11, 20. The enum-like
 * values travel as i32 codes, converted through CodeEnum and RecordType.
 */
package unnamed;

public final class DeviceInfo2 implements Struct {
    public DeviceInfo2() {
    }

    /**
     * The argument order differs from the wire order: applicationType comes first here but is
     * field 20, which is written last.
     */
    public DeviceInfo2(final RecordType applicationType, final String deviceName,
            final String systemName, final String systemVersion,
            final String model, final CodeEnum carrierCode,
            final String carrierName) {
        this();
        this.applicationType = applicationType;
        this.deviceName = deviceName;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.model = model;
        this.carrierCode = carrierCode;
        this.carrierName = carrierName;
    }

    @Override
    public final boolean equals(final Object _cmp) {
        throw new RuntimeException("skipped by devuser");
    }

    /**
     * Fields not present in the stream keep their current values, so reading into a reused object
     * can mix old and new data.
     */
    @Override
    public final void read(final Protocol _p) throws ProtocolException {
        _p.readStructBegin();
        while (true) {
            final FieldDesc _f = _p.readFieldBegin();
            // type 0 marks the end of the fields
            if (_f.type == 0) {
                break;
            }

            switch (_f.id) {
            case 1:
                if (_f.type == 11) {
                    this.deviceName = _p.readString();
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 2:
                if (_f.type == 11) {
                    this.systemName = _p.readString();
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 3:
                if (_f.type == 11) {
                    this.systemVersion = _p.readString();
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 4:
                if (_f.type == 11) {
                    this.model = _p.readString();
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 10:
                if (_f.type == 8) {
                    // The i32 is converted by CodeEnum.fromCode and written back with getCode, so
                    // that pair must round-trip for the carrier code to survive a read followed by
                    // a write.
                    this.carrierCode = CodeEnum.fromCode(_p.readI32());
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 11:
                if (_f.type == 11) {
                    this.carrierName = _p.readString();
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            case 20:
                if (_f.type == 8) {
                    // RecordType.fromValue and getValue handle field 20 the same way for the
                    // application type.
                    this.applicationType = RecordType.fromValue(_p.readI32());
                } else {

                    ProtocolUtil.skip(_p, _f.type);
                }
                break;
            default:
                // Ids other than 1 to 4, 10, 11 and 20 are skipped by type, so reading carries on
                // with the next header.
                ProtocolUtil.skip(_p, _f.type);
                break;
            }
        }
        _p.readStructEnd();
    }

    @Override
    public final void write(final Protocol _p) {
        final StructDesc _desc = structDesc;
        _p.writeStructBegin();

        if (this.deviceName != null) {
            _p.writeFieldBegin(deviceNameField);
            _p.writeString(this.deviceName);

        }

        if (this.systemName != null) {
            _p.writeFieldBegin(systemNameField);
            _p.writeString(this.systemName);

        }

        if (this.systemVersion != null) {
            _p.writeFieldBegin(systemVersionField);
            _p.writeString(this.systemVersion);

        }

        if (this.model != null) {
            _p.writeFieldBegin(modelField);
            _p.writeString(this.model);

        }

        // Only non-null values are written, so a device with no carrier code sends no field 10 at
        // all.
        if (this.carrierCode != null) {
            _p.writeFieldBegin(carrierCodeField);
            _p.writeI32(this.carrierCode.getCode());

        }

        if (this.carrierName != null) {
            _p.writeFieldBegin(carrierNameField);
            _p.writeString(this.carrierName);

        }

        if (this.applicationType != null) {
            _p.writeFieldBegin(applicationTypeField);
            _p.writeI32(this.applicationType.getValue());

        }

        // Writing the stop marker before the struct end lets a reader's field loop finish.
        _p.writeFieldStop();
        _p.writeStructEnd();

    }

    /**
     * The descriptor's name is the string DeviceInfo, which is not the class name.
     */
    private final static StructDesc structDesc = new StructDesc(
            "DeviceInfo");

    // field type codes: 8 = i32, 11 = string
    private final static FieldDesc deviceNameField = new FieldDesc(
            "deviceName", (byte) 11, (short) 1);

    /**
     * Each FieldDesc pairs a name with the type code and id that write puts in the header. read
     * matches the same ids and codes as literal values, so the two must be changed together.
     */
    private final static FieldDesc systemNameField = new FieldDesc(
            "systemName", (byte) 11, (short) 2);

    private final static FieldDesc systemVersionField = new FieldDesc(
            "systemVersion", (byte) 11, (short) 3);

    private final static FieldDesc modelField = new FieldDesc(
            "model", (byte) 11, (short) 4);

    private final static FieldDesc carrierCodeField = new FieldDesc(
            "carrierCode", (byte) 8, (short) 10);

    private final static FieldDesc carrierNameField = new FieldDesc(
            "carrierName", (byte) 11, (short) 11);

    private final static FieldDesc applicationTypeField = new FieldDesc(
            "applicationType", (byte) 8, (short) 20);

    /**
     * These fields stay null until the constructor or read sets them, and write omits every null
     * one.
     */
    private RecordType applicationType;
    private String deviceName;
    private String systemName;
    private String systemVersion;
    private String model;
    private CodeEnum carrierCode;
    private String carrierName;
}
