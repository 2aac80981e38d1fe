package unnamed;

/**
 * A record with two optional enum-valued fields. In both of them, null means absent when reading
 * and when writing.
 */
public final class PhoneVerificationResult implements Record {

    private static final StructDescriptor STRUCT_DESC =
            new StructDescriptor("PhoneVerificationResult");

    // wire type ids: 0 = stop, 8 = i32
    private static final FieldDescriptor VERIFICATION_RESULT_FIELD =
            new FieldDescriptor("verificationResult", (byte) 8, (short) 1);

    private static final FieldDescriptor ACCOUNT_MIGRATION_FIELD =
            new FieldDescriptor("accountMigrationCheckType", (byte) 8, (short) 2);

    private VerificationResultCode verificationResult;

    private Flag accountMigrationCheckType;



    public final VerificationResultCode getVerificationResult() {
        return this.verificationResult;
    }



    public final Flag getAccountMigrationCheckType() {
        return this.accountMigrationCheckType;
    }



    public final boolean equals(Object oth) {
        throw new RuntimeException("skipped by jdoe");
    }



    /**
     * Unknown ids, and known ids with an unexpected wire type, are skipped. This lets the record
     * be read when the sender includes more fields. Fields missing from the input keep their
     * current value, which is null on a fresh instance.
     */
    public final void read(Protocol inputProtocol) throws ProtocolException {
        inputProtocol.readStructBegin();
        while (true) {
            FieldDescriptor field_desc = inputProtocol.readFieldBegin();
            if (field_desc.type == 0) {
                break;
            }
            switch (field_desc.id) {
            case 1:
                if (field_desc.type == 8) {
                    // The decoded value is stored exactly as VerificationResultCode.fromValue
                    // returns it. Nothing is checked here.
                    VerificationResultCode tmp_verificationResult = VerificationResultCode.fromValue(inputProtocol.readI32());
                    this.verificationResult = tmp_verificationResult;
                } else {
                    ProtocolUtils.skip(inputProtocol, field_desc.type);
                }
                break;

            case 2:
                if (field_desc.type == 8) {
                    Flag tmp_accountMigrationCheckType = Flag.fromValue(inputProtocol.readI32());
                    this.accountMigrationCheckType = tmp_accountMigrationCheckType;
                } else {
                    ProtocolUtils.skip(inputProtocol, field_desc.type);
                }
                break;

            default:
                ProtocolUtils.skip(inputProtocol, field_desc.type);
                break;
            }
        }
        inputProtocol.readStructEnd();
    }



    /**
     * Only non-null fields are emitted, so a record with both fields null writes nothing but the
     * stop marker.
     */
    public final void write(Protocol outputProtocol) {
        StructDescriptor struct_desc = STRUCT_DESC;
        outputProtocol.writeStructBegin();
        if (this.verificationResult != null) {
            outputProtocol.writeFieldBegin(VERIFICATION_RESULT_FIELD);
            outputProtocol.writeI32(((this.verificationResult)).getValue());
        }
        if (this.accountMigrationCheckType != null) {
            outputProtocol.writeFieldBegin(ACCOUNT_MIGRATION_FIELD);
            outputProtocol.writeI32(((this.accountMigrationCheckType)).getValue());
        }
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }

}
