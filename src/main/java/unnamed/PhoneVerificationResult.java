/*
 * Holds a verification result code and an account-migration check flag, each sent as an i32 and
 * decoded into its own type. read accepts field 1 and field 2 only when they arrive with wire type
 * 8 and skips anything else, filling the object in place. write emits each field only when it is
 * non-null, then the stop marker. A field that is missing or mistyped keeps its prior value, null
 * on a fresh object, and is then left out when written back.
 */
package unnamed;

public final class PhoneVerificationResult implements Struct {

    private static final StructDesc STRUCT_DESC =
            new StructDesc("PhoneVerificationResult");

    // wire type ids: 0 = stop, 8 = i32
    private static final FieldDesc VERIFICATION_RESULT_FIELD =
            new FieldDesc("verificationResult", (byte) 8, (short) 1);

    private static final FieldDesc ACCOUNT_MIGRATION_FIELD =
            new FieldDesc("accountMigrationCheckType", (byte) 8, (short) 2);

    /**
     * Null until read sees field 1 with wire type 8.
     */
    private ResultCode2 verificationResult;

    private Flag accountMigrationCheckType;



    public final ResultCode2 getVerificationResult() {
        return this.verificationResult;
    }



    public final Flag getAccountMigrationCheckType() {
        return this.accountMigrationCheckType;
    }



    public final boolean equals(Object oth) {
        throw new RuntimeException("skipped by jdoe");
    }



    /**
     * Same loop shape as Operation.read: headers are consumed until one of type 0, and ids other
     * than 1 and 2 are skipped.
     */
    public final void read(Protocol inputProtocol) throws ProtocolException {
        inputProtocol.readStructBegin();
        while (true) {
            FieldDesc field_desc = inputProtocol.readFieldBegin();
            if (field_desc.type == 0) {
                break;
            }
            switch (field_desc.id) {
            case 1:
                if (field_desc.type == 8) {
                    // The decoded value is stored exactly as ResultCode2.fromValue
                    // returns it. Nothing is checked here.
                    ResultCode2 tmp_verificationResult = ResultCode2.fromValue(inputProtocol.readI32());
                    this.verificationResult = tmp_verificationResult;
                } else {
                    ProtocolUtil.skip(inputProtocol, field_desc.type);
                }
                break;

            case 2:
                if (field_desc.type == 8) {
                    // Same handling as field 1, decoded through Flag.fromValue instead.
                    Flag tmp_accountMigrationCheckType = Flag.fromValue(inputProtocol.readI32());
                    this.accountMigrationCheckType = tmp_accountMigrationCheckType;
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
     * If both fields are null only the stop marker is written, which a reader decodes as an empty
     * result.
     */
    public final void write(Protocol outputProtocol) {
        StructDesc struct_desc = STRUCT_DESC;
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
