/*
 * Client side of a Thrift service. Every operation method starts a CALL message named after the
 * operation, writes its non-null arguments as numbered fields, ends them with a stop marker and
 * flushes the output transport. A reply reader then parses the answer from the input protocol:
 * either a separate receiveX method the caller must invoke next, or the second half of the same
 * method. The shared seqid counter ties each reply to the call just written, and readers reject
 * any other id. Replies carry the return value in field 0 and a declared ErrorException in field
 * 1, and every failure is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Service client that writes calls to a Thrift protocol and reads their replies.
 */
@SuppressWarnings("unchecked")
public final class ApiService
{

    /**
     * Id of the most recent call written. It starts at 0, so the first call on a fresh instance
     * goes out with id 1. Every reader compares the incoming reply's id with this value, so a
     * second call must not be written before the reply to the first is read, or that first reply
     * fails with BAD_SEQUENCE_ID. The counter is a plain int with no locking, so calls on one
     * instance have to be made one at a time.
     */
    private int seqid;

    /**
     * Replies are read from iprot and calls are written to oprot. The public constructor stores
     * one object in both, so reads and writes share a single protocol and the transport behind it.
     */
    private TProtocol iprot, oprot;

    /**
     * Creates a new <code>ApiService</code> instance with the specified protocol.
     * 
     * @param protocol the protocol used for both input and output.
     */
    public ApiService(TProtocol protocol)
    {
        // Passes the same protocol for both roles, so one bidirectional transport carries calls
        // out and replies back.
        this(protocol, protocol);
    }

    /**
     * Only reachable through the public constructor. It stores the protocols without checks, so a
     * null protocol is not rejected here and fails with a NullPointerException on the first call
     * that uses it.
     */
    private ApiService(TProtocol iprot, TProtocol oprot)
    {
        this.iprot = iprot;
        this.oprot = oprot;
    }

    /**
     * Gets the protocol used for input.
     */
    public final TProtocol getInputProtocol()
    {
        // This is the same object getOutputProtocol returns, because the only public constructor
        // passes one protocol for both fields.
        return iprot;
    }

    /**
     * Gets the protocol used for output.
     */
    public final TProtocol getOutputProtocol()
    {
        return oprot;
    }

    /**
     * Writes the startVerification call and returns without reading anything;
     * receiveStartVerification must be called next to consume the reply. The arguments go out as
     * fields 2 through 9 in parameter order, and each is written only when non-null, so a null
     * argument is absent from the message rather than sent as an empty value.
     */
    public final void startVerification(String region, CarrierType carrier, String phone, String udidHash, DeviceInfo2 deviceInfo2, String networkCode, String mid, String locale)
    {
        // Pre-increment: seqid is advanced before it goes into the header, so after this line it
        // equals the id the reply must carry. Example: on a fresh instance this first call is sent
        // with id 1, and receiveStartVerification then expects 1.
        oprot.writeMessageBegin(new TMessage("startVerification", TMessageType.CALL, ++seqid));

        new TStruct("startVerification_args");
        // Each descriptor pairs a name, a wire type and a numeric id. Here the ids run from 2 to 9
        // with no field 1. The receiving side decodes arguments by these ids, so renumbering one
        // moves that value to a different argument there.
        TField region_field = new TField("region", TType.STRING, (short)2);
        TField carrier_field = new TField("carrier", TType.I32, (short)3);
        TField phone_field = new TField("phone", TType.STRING, (short)4);
        TField udidHash_field = new TField("udidHash", TType.STRING, (short)5);
        TField deviceInfo_field = new TField("deviceInfo", TType.STRUCT, (short)6);
        TField networkCode_field = new TField("networkCode", TType.STRING, (short)7);
        TField mid_field = new TField("mid", TType.STRING, (short)8);
        TField locale_field = new TField("locale", TType.STRING, (short)9);

        // Reference arguments are guarded so that null means "omit this field". carrier.getValue()
        // and deviceInfo2.write would throw on null, and the string fields follow the same rule.
        if (region != null) {
            oprot.writeFieldBegin(region_field);
            oprot.writeString(region);
        }

        // The enum travels as its integer code from getValue(), which matches the I32 type
        // declared for field 3.
        if (carrier != null) {
            oprot.writeFieldBegin(carrier_field);
            oprot.writeI32(carrier.getValue());
        }

        if (phone != null) {
            oprot.writeFieldBegin(phone_field);
            oprot.writeString(phone);
        }

        if (udidHash != null) {
            oprot.writeFieldBegin(udidHash_field);
            oprot.writeString(udidHash);
        }

        // Field 6 is a nested struct. The header announces STRUCT, and deviceInfo2.write then
        // emits the struct body onto the same output protocol.
        if (deviceInfo2 != null) {
            oprot.writeFieldBegin(deviceInfo_field);
            deviceInfo2.write(oprot);
        }

        if (networkCode != null) {
            oprot.writeFieldBegin(networkCode_field);
            oprot.writeString(networkCode);
        }

        if (mid != null) {
            oprot.writeFieldBegin(mid_field);
            oprot.writeString(mid);
        }

        if (locale != null) {
            oprot.writeFieldBegin(locale_field);
            oprot.writeString(locale);
        }

        // The stop marker ends the argument fields. Receivers loop over fields until they see it,
        // exactly as the reply loops in this class do, so omitting it would leave the other side
        // waiting for more fields.
        oprot.writeFieldStop();
        // Flushing pushes any buffered bytes to the peer. Without it, a buffering transport could
        // hold the call while the matching reader blocks, waiting for a reply to a request that
        // was never delivered.
        oprot.getTransport().flush();
    }

    /**
     * Reads the reply to the most recent startVerification call and returns field 0 decoded into a
     * new StartVerificationResult. Only the reply's sequence id is checked, not its method name,
     * so pairing this reader with the right preceding call is up to the caller.
     */
    public final StartVerificationResult receiveStartVerification()
    {
        try {
            // The message header is read first, because its type and sequence id decide whether
            // the body is a normal reply at all.
            TMessage msg = iprot.readMessageBegin();
            // An EXCEPTION message carries a TApplicationException body instead of a result
            // struct. That body is decoded and thrown, and no result fields are read.
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            // Rejects a reply whose id differs from the last one sent. Example: if
            // startVerification went out as call 4 but a leftover reply to call 3 arrives, this
            // throws BAD_SEQUENCE_ID instead of misreading the stale reply as the answer.
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "startVerification failed: out of sequence response");
            }
            // Opens the reply struct. Its fields follow until a field with type STOP ends the loop
            // below.
            iprot.readStructBegin();
            StartVerificationResult __result = null;
            ErrorException __e = null;
            TField __field;
            // Field loop: each pass reads one field header, then decodes or skips that whole
            // field. The stream is therefore always positioned at the next field header when the
            // loop repeats.
            while (true)
            {
                __field = iprot.readFieldBegin();
                // The STOP type marks the end of the reply struct, and no field id follows it, so
                // the switch is not reached for it.
                if (__field.type == TType.STOP) {
                    break;
                }
                // Id 0 holds the normal result and id 1 the declared ErrorException. A known id
                // that arrives with an unexpected wire type is skipped like an unknown id, so its
                // variable stays null.
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new StartVerificationResult();
    		                __result.read(iprot);
    		            } else { 
    		                // TProtocolUtil.skip consumes a value of the given wire type, nested
    		                // contents included, so a mismatched field cannot desynchronise the
    		                // stream.
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // If both fields arrived, the result wins. Only a reply without a usable result falls
            // through to the error check.
            if (__result != null) {
                return __result;
            }
            // A declared service error is thrown as the ErrorException object decoded from field
            // 1.
            if (__e != null) {
                throw (__e);
            }
            // Neither field was usable: the reply ended without a result or an error, which is
            // reported as MISSING_RESULT.
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "startVerification failed: unknown result");
        } catch (Throwable t) {
            // Every failure in the try lands here, including the TApplicationException and
            // ErrorException thrown inside it. sneakyThrow rethrows each one as is, so callers see
            // the original exception type rather than a wrapper, even though this method declares
            // no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes resendPinCodeBySMS with sessionId as field 2, omitted when null, and returns at once.
     * receiveResendPinCodeBySMS must read the reply before any other call is written.
     */
    public final void resendPinCodeBySMS(String sessionId)
    {
        oprot.writeMessageBegin(new TMessage("resendPinCodeBySMS", TMessageType.CALL, ++seqid));

        new TStruct("resendPinCodeBySMS_args");
        TField sessionId_field = new TField("sessionId", TType.STRING, (short)2);

        if (sessionId != null) {
            oprot.writeFieldBegin(sessionId_field);
            oprot.writeString(sessionId);
        }

        // With a null sessionId the call still goes out, but as a header followed directly by the
        // stop marker.
        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Reply reader for an operation with no return value. Only field 1 is recognised, and a reply
     * containing nothing but the stop marker counts as success.
     */
    public final void receiveResendPinCodeBySMS()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "resendPinCodeBySMS failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                // There is no case 0 here, so a field 0 in the reply is consumed by the default
                // branch like any unknown id and is ignored.
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // Void readers have no MISSING_RESULT case: when no error field arrives, the call is
            // treated as successful.
            if (__e != null) {
                throw (__e);
            }
            // Returns normally for success. The only outcomes are this return or an exception
            // routed through the catch below.
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes verifyPhone with sessionId, pinCode and udidHash as fields 2, 3 and 4, each omitted
     * when null. receiveVerifyPhone reads the enum result that follows.
     */
    public final void verifyPhone(String sessionId, String pinCode, String udidHash)
    {
        oprot.writeMessageBegin(new TMessage("verifyPhone", TMessageType.CALL, ++seqid));

        new TStruct("verifyPhone_args");
        // The ids start at 2, as in the other calls here whose first argument is not a sequence
        // number.
        TField sessionId_field = new TField("sessionId", TType.STRING, (short)2);
        TField pinCode_field = new TField("pinCode", TType.STRING, (short)3);
        TField udidHash_field = new TField("udidHash", TType.STRING, (short)4);

        if (sessionId != null) {
            oprot.writeFieldBegin(sessionId_field);
            oprot.writeString(sessionId);
        }

        if (pinCode != null) {
            oprot.writeFieldBegin(pinCode_field);
            oprot.writeString(pinCode);
        }

        if (udidHash != null) {
            oprot.writeFieldBegin(udidHash_field);
            oprot.writeString(udidHash);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the VerificationResult carried in field 0 of the reply to the last verifyPhone call,
     * or throws the ErrorException from field 1.
     */
    public final VerificationResult receiveVerifyPhone()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyPhone failed: out of sequence response");
            }
            iprot.readStructBegin();
            VerificationResult __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            // The result is an enum sent as a 32-bit integer. findByValue maps that
    		            // integer back to a VerificationResult constant.
    		            if (__field.type == TType.I32) {
    		                __result = VerificationResult.findByValue(iprot.readI32());
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // If findByValue yields null for an integer it does not map, this test fails. With no
            // error field present, the method then reports MISSING_RESULT rather than returning
            // null.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "verifyPhone failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends registerDevice and reads its reply in one method, returning the string from field 0.
     * Because writing and reading happen together, the seqid that was just incremented is checked
     * within the same call, and there is no separate receive method to pair up.
     */
    public final String registerDevice(String sessionId)
    {
        oprot.writeMessageBegin(new TMessage("registerDevice", TMessageType.CALL, ++seqid));

        new TStruct("registerDevice_args");
        TField sessionId_field = new TField("sessionId", TType.STRING, (short)2);

        if (sessionId != null) {
            oprot.writeFieldBegin(sessionId_field);
            oprot.writeString(sessionId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // Writing happens before this try, so exceptions raised while sending propagate directly.
        // Only failures during reading pass through the catch and sneakyThrow.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerDevice failed: out of sequence response");
            }
            iprot.readStructBegin();
            String __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            // A field 0 is accepted only as a STRING. Any other type for it is
    		            // skipped, which later surfaces as MISSING_RESULT if no error field
    		            // follows.
    		            if (__field.type == TType.STRING) {
    		                __result = iprot.readString();
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // The string is returned whenever field 0 was read. The null test is what
            // distinguishes "no result field" from a result.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerDevice failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes sessionId, identifier, verifier and provider as fields 2, 3, 4 and 5. provider is the
     * second parameter but is written last, so the fields go out in ascending id order rather than
     * parameter order. receiveRegisterDeviceWithIdentityCredential reads the reply.
     */
    public final void registerDeviceWithIdentityCredential(String sessionId, IdentityProvider provider, String identifier, String verifier)
    {
        oprot.writeMessageBegin(new TMessage("registerDeviceWithIdentityCredential", TMessageType.CALL, ++seqid));

        new TStruct("registerDeviceWithIdentityCredential_args");
        TField sessionId_field = new TField("sessionId", TType.STRING, (short)2);
        TField provider_field = new TField("provider", TType.I32, (short)5);
        TField identifier_field = new TField("identifier", TType.STRING, (short)3);
        TField verifier_field = new TField("verifier", TType.STRING, (short)4);

        // Each of the four arguments is independently optional; any combination of nulls yields a
        // message containing just the remaining fields.
        if (sessionId != null) {
            oprot.writeFieldBegin(sessionId_field);
            oprot.writeString(sessionId);
        }

        if (identifier != null) {
            oprot.writeFieldBegin(identifier_field);
            oprot.writeString(identifier);
        }

        if (verifier != null) {
            oprot.writeFieldBegin(verifier_field);
            oprot.writeString(verifier);
        }

        // The provider enum is encoded as its integer code on field 5.
        if (provider != null) {
            oprot.writeFieldBegin(provider_field);
            oprot.writeI32(provider.getValue());
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the string from field 0 of the reply to the last
     * registerDeviceWithIdentityCredential call. It throws the ErrorException from field 1, or
     * MISSING_RESULT when neither field arrives.
     */
    public final String receiveRegisterDeviceWithIdentityCredential()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerDeviceWithIdentityCredential failed: out of sequence response");
            }
            iprot.readStructBegin();
            String __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRING) {
    		                __result = iprot.readString();
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // Same precedence as the other readers: a decoded string is returned even if an error
            // field was also present.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerDeviceWithIdentityCredential failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Call with no arguments: the message header is followed directly by the stop marker.
     * receiveUnregisterUserAndDevice returns its string result.
     */
    public final void unregisterUserAndDevice()
    {
        oprot.writeMessageBegin(new TMessage("unregisterUserAndDevice", TMessageType.CALL, ++seqid));

        new TStruct("unregisterUserAndDevice_args");

        // An empty argument list still needs the stop marker, because the receiver reads fields
        // until STOP and would otherwise misread whatever comes next as a field header.
        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Reads the reply to unregisterUserAndDevice. It returns field 0 as a string, throws the
     * decoded ErrorException from field 1, or reports MISSING_RESULT.
     */
    public final String receiveUnregisterUserAndDevice()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unregisterUserAndDevice failed: out of sequence response");
            }
            iprot.readStructBegin();
            String __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRING) {
    		                __result = iprot.readString();
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "unregisterUserAndDevice failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes lastRev as a 64-bit field 2 and badge as a 32-bit field 3. Both are primitives, so
     * unlike the reference arguments elsewhere they are always written, zero included.
     * receiveNotifySleep confirms the call.
     */
    public final void notifySleep(long lastRev, int badge)
    {
        oprot.writeMessageBegin(new TMessage("notifySleep", TMessageType.CALL, ++seqid));

        new TStruct("notifySleep_args");
        TField lastRev_field = new TField("lastRev", TType.I64, (short)2);
        TField badge_field = new TField("badge", TType.I32, (short)3);

        // No null guard is possible for a long, so field 2 appears in every notifySleep message.
        oprot.writeFieldBegin(lastRev_field);
        oprot.writeI64(lastRev);

        // Field 3 follows field 2 unconditionally, so the message always holds exactly these two
        // fields before the stop marker.
        oprot.writeFieldBegin(badge_field);
        oprot.writeI32(badge);

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last notifySleep call. It returns on a reply without field 1 and throws the
     * decoded ErrorException otherwise.
     */
    public final void receiveNotifySleep()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifySleep failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            // Success also covers a reply whose only fields had unexpected ids or types, since
            // those were skipped.
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends getProfile, which has no arguments, then reads the reply in the same method. It
     * returns a MyProfile decoded from field 0, or throws the ErrorException from field 1.
     */
    public final MyProfile getProfile()
    {
        oprot.writeMessageBegin(new TMessage("getProfile", TMessageType.CALL, ++seqid));

        new TStruct("getProfile_args");

        // The argument list is empty, so the stop marker comes right after the message header.
        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // Reading starts immediately after the flush, so this method blocks until the server's
        // reply arrives on the input protocol.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProfile failed: out of sequence response");
            }
            iprot.readStructBegin();
            MyProfile __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                // A fresh MyProfile is created for each field 0 and populated by its
    		                // own read method from the current stream position.
    		                __result = new MyProfile();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProfile failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes updateProfile with field 1 and, when non-null, the profile struct as field 2. It then
     * reads the reply in the same method and returns normally unless field 1 of the reply carries
     * an ErrorException.
     */
    public final void updateProfile(int reqSeq, MyProfile profile)
    {
        oprot.writeMessageBegin(new TMessage("updateProfile", TMessageType.CALL, ++seqid));

        new TStruct("updateProfile_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField profile_field = new TField("profile", TType.STRUCT, (short)2);

        // the reqSeq argument is not sent; the field always carries 0
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(0);

        // A null profile leaves field 2 out entirely, so the message then carries only field 1.
        if (profile != null) {
            oprot.writeFieldBegin(profile_field);
            profile.write(oprot);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // The reply is read right here, so there is no receiveUpdateProfile. The sequence check
        // below uses the id assigned at the start of this method.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateProfile failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes updateProfileAttribute. The caller's reqSeq goes out in field 1, the attribute code
     * as field 2 and the value string as field 3, with the last two omitted when null.
     * receiveUpdateProfileAttribute reads the reply.
     */
    public final void updateProfileAttribute(int reqSeq, ProfileAttribute attr, String value)
    {
        oprot.writeMessageBegin(new TMessage("updateProfileAttribute", TMessageType.CALL, ++seqid));

        new TStruct("updateProfileAttribute_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField attr_field = new TField("attr", TType.I32, (short)2);
        TField value_field = new TField("value", TType.STRING, (short)3);

        // Here the reqSeq parameter itself is written, so the caller's value reaches the receiver
        // unchanged.
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        // The ProfileAttribute enum is sent as its integer code; a null attribute omits field 2.
        if (attr != null) {
            oprot.writeFieldBegin(attr_field);
            oprot.writeI32(attr.getValue());
        }

        if (value != null) {
            oprot.writeFieldBegin(value_field);
            oprot.writeString(value);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last updateProfileAttribute call. It succeeds silently or throws the
     * ErrorException decoded from field 1.
     */
    public final void receiveUpdateProfileAttribute()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateProfileAttribute failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes registerUserid with reqSeq as field 1 and userid as field 2, the latter omitted when
     * null. receiveRegisterUserid returns the boolean answer.
     */
    public final void registerUserid(int reqSeq, String userid)
    {
        oprot.writeMessageBegin(new TMessage("registerUserid", TMessageType.CALL, ++seqid));

        new TStruct("registerUserid_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField userid_field = new TField("userid", TType.STRING, (short)2);

        // reqSeq is a primitive and is always written, so every registerUserid message starts with
        // field 1.
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (userid != null) {
            oprot.writeFieldBegin(userid_field);
            oprot.writeString(userid);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the boolean in field 0 of the reply to the last registerUserid call, or throws the
     * ErrorException from field 1, or MISSING_RESULT when neither arrived.
     */
    public final boolean receiveRegisterUserid()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerUserid failed: out of sequence response");
            }
            iprot.readStructBegin();
            boolean __result = false;
            // A boolean cannot be null, so this flag records whether field 0 was actually read.
            // Without it, a reply lacking field 0 could not be told apart from a genuine false.
            boolean __isset_result = false;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.BOOL) {
    		                // The flag is set only alongside a successful BOOL read; a field 0 of
    		                // another type is skipped and leaves it false.
    		                __result = iprot.readBool();
    		                __isset_result = true;
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // The test is on the flag, not on the value, so an answer of false is returned rather
            // than treated as missing.
            if (__isset_result) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            // Reached only when no BOOL field 0 and no error arrived.
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerUserid failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes isUseridAvailable with userid as field 2 when non-null. receiveIsUseridAvailable
     * returns the boolean answer.
     */
    public final void isUseridAvailable(String userid)
    {
        oprot.writeMessageBegin(new TMessage("isUseridAvailable", TMessageType.CALL, ++seqid));

        new TStruct("isUseridAvailable_args");
        TField userid_field = new TField("userid", TType.STRING, (short)2);

        if (userid != null) {
            oprot.writeFieldBegin(userid_field);
            oprot.writeString(userid);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Reads the boolean reply to the last isUseridAvailable call, using the same set-flag scheme
     * as receiveRegisterUserid so that false stays a valid answer.
     */
    public final boolean receiveIsUseridAvailable()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "isUseridAvailable failed: out of sequence response");
            }
            iprot.readStructBegin();
            boolean __result = false;
            boolean __isset_result = false;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.BOOL) {
    		                __result = iprot.readBool();
    		                __isset_result = true;
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // Example: a reply holding only BOOL field 0 with value false returns false here; a
            // reply holding only the stop marker skips this and ends in MISSING_RESULT.
            if (__isset_result) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "isUseridAvailable failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getSettings with no arguments. receiveGetSettings decodes the Settings struct that
     * comes back.
     */
    public final void getSettings()
    {
        oprot.writeMessageBegin(new TMessage("getSettings", TMessageType.CALL, ++seqid));

        new TStruct("getSettings_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns a Settings object decoded from field 0 of the reply to the last getSettings call, or
     * throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Settings receiveGetSettings()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSettings failed: out of sequence response");
            }
            iprot.readStructBegin();
            Settings __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                // Each accepted field 0 creates a new Settings object that reads its
    		                // own contents from the stream.
    		                __result = new Settings();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSettings failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes updateSettingsAttribute with field 1, the attribute code as field 2 and the value as
     * field 3, then reads the reply in the same method. Returns on success and throws the decoded
     * ErrorException when field 1 of the reply is present.
     */
    public final void updateSettingsAttribute(int reqSeq, SettingsAttribute attr, String value)
    {
        oprot.writeMessageBegin(new TMessage("updateSettingsAttribute", TMessageType.CALL, ++seqid));

        new TStruct("updateSettingsAttribute_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField attr_field = new TField("attr", TType.I32, (short)2);
        TField value_field = new TField("value", TType.STRING, (short)3);

        // the reqSeq argument is not sent; the field always carries 0
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(0);

        // The SettingsAttribute enum is encoded by its integer code; null leaves field 2 out.
        if (attr != null) {
            oprot.writeFieldBegin(attr_field);
            oprot.writeI32(attr.getValue());
        }

        if (value != null) {
            oprot.writeFieldBegin(value_field);
            oprot.writeString(value);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // Reading the reply inline means the seqid just incremented above is compared in the same
        // call.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateSettingsAttribute failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes findAndAddContactsByMid with field 1 and mid as field 2, then reads the reply here.
     * It returns a Hashtable of string keys to Contact2 values from field 0, throws the
     * ErrorException from field 1, or reports MISSING_RESULT.
     */
    public final Hashtable findAndAddContactsByMid(int reqSeq, String mid)
    {
        oprot.writeMessageBegin(new TMessage("findAndAddContactsByMid", TMessageType.CALL, ++seqid));

        new TStruct("findAndAddContactsByMid_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField mid_field = new TField("mid", TType.STRING, (short)2);

        // the reqSeq argument is not sent; the field always carries 0
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(0);

        // A null mid omits field 2, leaving only field 1 in the message.
        if (mid != null) {
            oprot.writeFieldBegin(mid_field);
            oprot.writeString(mid);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findAndAddContactsByMid failed: out of sequence response");
            }
            iprot.readStructBegin();
            Hashtable __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            // Field 0 must be a MAP. Any other type is skipped whole and the result
    		            // stays null.
    		            if (__field.type == TType.MAP) {
    		                {
    		                    // The map header gives the entry count, and exactly that many
    		                    // key/value pairs follow it on the stream.
    		                    TMap map = iprot.readMapBegin();
    		                    // Capacity is twice the entry count, so filling the table never
    		                    // reaches the 0.75 default load factor. Example: 5 entries give
    		                    // capacity 10, which holds up to 7 entries before a rehash. An
    		                    // empty map gives capacity 0, which Hashtable accepts.
    		                    __result = new Hashtable(2*map.size);
    		                    // Counts entries from the header rather than looking for an end
    		                    // marker, since maps carry no terminator of their own.
    		                    for (int i = 0; i < map.size; ++i)
    		                    {
    		                        String key;
    		                        Contact2 value;
    		                        // Each key is read before its value struct, matching the wire
    		                        // order of an entry. The value is always read, even when the
    		                        // key turns out null, so the stream stays aligned.
    		                        key = iprot.readString();
    		                        value = new Contact2();
    		                        value.read(iprot);
    		                        // Hashtable rejects null keys with a NullPointerException, so
    		                        // an entry with a null key is dropped instead; its value was
    		                        // already consumed above. Duplicate keys keep the later value.
    		                        if (key != null) {
    		                            __result.put(key, value);
    		                        }
    		                    }
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // An empty map still yields a non-null table, so an empty answer is returned and is
            // not reported as missing.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "findAndAddContactsByMid failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes syncContacts with reqSeq as field 1 and the local contacts as a list of structs in
     * field 2, omitted when the Vector is null. receiveSyncContacts returns the per-contact
     * outcomes.
     */
    public final void syncContacts(int reqSeq, Vector localContacts)
    {
        oprot.writeMessageBegin(new TMessage("syncContacts", TMessageType.CALL, ++seqid));

        new TStruct("syncContacts_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField localContacts_field = new TField("localContacts", TType.LIST, (short)2);

        // The caller's reqSeq is written as given, and unconditionally, since it is a primitive.
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        // A null Vector omits the list field entirely; an empty Vector writes field 2 with a list
        // header of size 0 and no elements.
        if (localContacts != null) {
            oprot.writeFieldBegin(localContacts_field);
            {
                // The list header carries the element type and the count taken from size(), so
                // exactly that many structs must follow it.
                oprot.writeListBegin(new TList(TType.STRUCT, localContacts.size()));
                // Enumeration walks the Vector in index order, so contacts go out in the caller's
                // order.
                for (Enumeration elements = localContacts.elements(); elements.hasMoreElements(); )
                {
                    LocalContact localContact;
                    // Every element must be a LocalContact. Any other object throws
                    // ClassCastException here, after the list header has already been written to
                    // the stream.
                    localContact = (LocalContact)elements.nextElement();
                    // Each contact serialises itself directly into the list with its own write
                    // method.
                    localContact.write(oprot);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Reads the reply to the last syncContacts call. It returns a Hashtable of string keys to
     * ContactSyncResult values from field 0, throws the ErrorException from field 1, or reports
     * MISSING_RESULT.
     */
    public final Hashtable receiveSyncContacts()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "syncContacts failed: out of sequence response");
            }
            iprot.readStructBegin();
            Hashtable __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.MAP) {
    		                {
    		                    TMap map = iprot.readMapBegin();
    		                    // Same sizing rule as in findAndAddContactsByMid: twice the
    		                    // announced entry count, so the table is filled without rehashing.
    		                    __result = new Hashtable(2*map.size);
    		                    for (int i = 0; i < map.size; ++i)
    		                    {
    		                        String key;
    		                        ContactSyncResult value;
    		                        key = iprot.readString();
    		                        value = new ContactSyncResult();
    		                        value.read(iprot);
    		                        // Entries with a null key are left out because Hashtable
    		                        // cannot store them; their ContactSyncResult was still read so
    		                        // the next key is read from the right position.
    		                        if (key != null) {
    		                            __result.put(key, value);
    		                        }
    		                    }
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // A zero-entry map is still a non-null result and is returned as an empty table.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncContacts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getAllContactIds with no arguments. receiveGetAllContactIds returns the list of ids.
     */
    public final void getAllContactIds()
    {
        oprot.writeMessageBegin(new TMessage("getAllContactIds", TMessageType.CALL, ++seqid));

        new TStruct("getAllContactIds_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns a Vector of strings from field 0 of the reply to the last getAllContactIds call, or
     * throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Vector receiveGetAllContactIds()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAllContactIds failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            // Field 0 must be a LIST; any other type is skipped and the method falls
    		            // through to the error and missing checks.
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                // The Vector is sized to the announced element count, and elements are
    		                // appended in wire order, so the returned order is the server's order.
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    String elem;
    		                    // Elements are read as plain strings, and the list header's
    		                    // element type is not checked before reading them.
    		                    elem = iprot.readString();
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // An empty list gives an empty, non-null Vector, which is returned as a valid answer.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAllContactIds failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getContacts with the ids as a list of strings in field 2, omitted when the Vector is
     * null. receiveGetContacts returns the matching Contact2 structs.
     */
    public final void getContacts(Vector ids)
    {
        oprot.writeMessageBegin(new TMessage("getContacts", TMessageType.CALL, ++seqid));

        new TStruct("getContacts_args");
        TField ids_field = new TField("ids", TType.LIST, (short)2);

        // A null Vector sends no field 2; an empty one sends a list of size 0.
        if (ids != null) {
            oprot.writeFieldBegin(ids_field);
            {
                // The element count written here comes from ids.size() at this moment, and the
                // loop below must write exactly that many strings.
                oprot.writeListBegin(new TList(TType.STRING, ids.size()));
                for (Enumeration elements = ids.elements(); elements.hasMoreElements(); )
                {
                    String id;
                    // Every element must be a String; anything else throws ClassCastException
                    // after the list header has been written.
                    id = (String)elements.nextElement();
                    oprot.writeString(id);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns a Vector of Contact2 from field 0 of the reply to the last getContacts call, or
     * throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Vector receiveGetContacts()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContacts failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    Contact2 elem;
    		                    // A new Contact2 is made for each element and filled by its own
    		                    // read method, so the Vector holds distinct objects in wire order.
    		                    elem = new Contact2();
    		                    elem.read(iprot);
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContacts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends getContact with id as field 2 when non-null, then reads the reply in the same method.
     * It returns the Contact2 from field 0 or throws the ErrorException from field 1.
     */
    public final Contact2 getContact(String id)
    {
        oprot.writeMessageBegin(new TMessage("getContact", TMessageType.CALL, ++seqid));

        new TStruct("getContact_args");
        TField id_field = new TField("id", TType.STRING, (short)2);

        if (id != null) {
            oprot.writeFieldBegin(id_field);
            oprot.writeString(id);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // Because the reply is read inline, no other call can be written between this call and its
        // reply by this method itself.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContact failed: out of sequence response");
            }
            iprot.readStructBegin();
            Contact2 __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new Contact2();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            // A decoded Contact2 is returned as soon as field 0 was read as a STRUCT.
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContact failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes blockContact with reqSeq as field 1 and id as field 2, the latter omitted when null.
     * receiveBlockContact confirms it.
     */
    public final void blockContact(int reqSeq, String id)
    {
        oprot.writeMessageBegin(new TMessage("blockContact", TMessageType.CALL, ++seqid));

        new TStruct("blockContact_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField id_field = new TField("id", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (id != null) {
            oprot.writeFieldBegin(id_field);
            oprot.writeString(id);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last blockContact call. It returns on success and throws the ErrorException
     * from field 1 if present.
     */
    public final void receiveBlockContact()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "blockContact failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes unblockContact with the same field layout as blockContact: reqSeq as field 1, id as
     * field 2 when non-null. receiveUnblockContact confirms it.
     */
    public final void unblockContact(int reqSeq, String id)
    {
        oprot.writeMessageBegin(new TMessage("unblockContact", TMessageType.CALL, ++seqid));

        new TStruct("unblockContact_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField id_field = new TField("id", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (id != null) {
            oprot.writeFieldBegin(id_field);
            oprot.writeString(id);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last unblockContact call; any field other than a STRUCT in field 1 is ignored.
     */
    public final void receiveUnblockContact()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unblockContact failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getBlockedContactIds with no arguments. receiveGetBlockedContactIds returns the ids.
     */
    public final void getBlockedContactIds()
    {
        oprot.writeMessageBegin(new TMessage("getBlockedContactIds", TMessageType.CALL, ++seqid));

        new TStruct("getBlockedContactIds_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Vector of blocked ids from field 0 of the reply, in wire order. Otherwise it
     * throws the ErrorException from field 1 or reports MISSING_RESULT.
     */
    public final Vector receiveGetBlockedContactIds()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getBlockedContactIds failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    String elem;
    		                    elem = iprot.readString();
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBlockedContactIds failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes findContactByUserid with userid as field 2 when non-null. receiveFindContactByUserid
     * returns the Contact2 that comes back.
     */
    public final void findContactByUserid(String userid)
    {
        oprot.writeMessageBegin(new TMessage("findContactByUserid", TMessageType.CALL, ++seqid));

        new TStruct("findContactByUserid_args");
        TField userid_field = new TField("userid", TType.STRING, (short)2);

        if (userid != null) {
            oprot.writeFieldBegin(userid_field);
            oprot.writeString(userid);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Contact2 decoded from field 0 of the reply to the last findContactByUserid call,
     * or throws the ErrorException from field 1, or MISSING_RESULT if neither arrived.
     */
    public final Contact2 receiveFindContactByUserid()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findContactByUserid failed: out of sequence response");
            }
            iprot.readStructBegin();
            Contact2 __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new Contact2();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "findContactByUserid failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes updateContactSetting with reqSeq as field 1, mid as field 2, the setting flag's
     * integer code as field 3 and value as field 4. The last three are each omitted when null.
     * receiveUpdateContactSetting confirms the call.
     */
    public final void updateContactSetting(int reqSeq, String mid, ContactSetting flag, String value)
    {
        oprot.writeMessageBegin(new TMessage("updateContactSetting", TMessageType.CALL, ++seqid));

        new TStruct("updateContactSetting_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField mid_field = new TField("mid", TType.STRING, (short)2);
        TField flag_field = new TField("flag", TType.I32, (short)3);
        TField value_field = new TField("value", TType.STRING, (short)4);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (mid != null) {
            oprot.writeFieldBegin(mid_field);
            oprot.writeString(mid);
        }

        // The ContactSetting enum is sent through getValue() as a 32-bit integer.
        if (flag != null) {
            oprot.writeFieldBegin(flag_field);
            oprot.writeI32(flag.getValue());
        }

        if (value != null) {
            oprot.writeFieldBegin(value_field);
            oprot.writeString(value);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last updateContactSetting call, throwing the decoded ErrorException when field
     * 1 is present.
     */
    public final void receiveUpdateContactSetting()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateContactSetting failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes blockRecommendation with reqSeq as field 1 and id as field 2 when non-null.
     * receiveBlockRecommendation confirms it.
     */
    public final void blockRecommendation(int reqSeq, String id)
    {
        oprot.writeMessageBegin(new TMessage("blockRecommendation", TMessageType.CALL, ++seqid));

        new TStruct("blockRecommendation_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField id_field = new TField("id", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (id != null) {
            oprot.writeFieldBegin(id_field);
            oprot.writeString(id);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last blockRecommendation call. It succeeds on a reply without field 1, whatever
     * else the reply holds.
     */
    public final void receiveBlockRecommendation()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "blockRecommendation failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes unblockRecommendation with reqSeq as field 1 and id as field 2 when non-null.
     * receiveUnblockRecommendation confirms it.
     */
    public final void unblockRecommendation(int reqSeq, String id)
    {
        oprot.writeMessageBegin(new TMessage("unblockRecommendation", TMessageType.CALL, ++seqid));

        new TStruct("unblockRecommendation_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField id_field = new TField("id", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (id != null) {
            oprot.writeFieldBegin(id_field);
            oprot.writeString(id);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last unblockRecommendation call, throwing the ErrorException decoded from field
     * 1 if one arrived.
     */
    public final void receiveUnblockRecommendation()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unblockRecommendation failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getRecommendationIds with no arguments. receiveGetRecommendationIds returns the ids.
     */
    public final void getRecommendationIds()
    {
        oprot.writeMessageBegin(new TMessage("getRecommendationIds", TMessageType.CALL, ++seqid));

        new TStruct("getRecommendationIds_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Vector of string ids from field 0 of the reply, in wire order. Otherwise it
     * throws the ErrorException from field 1 or reports MISSING_RESULT.
     */
    public final Vector receiveGetRecommendationIds()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRecommendationIds failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    String elem;
    		                    elem = iprot.readString();
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRecommendationIds failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes createGroup with seq as field 1, name as field 2 and contactIds as a list of strings
     * in field 3; name and contactIds are omitted when null. receiveCreateGroup returns the
     * resulting ChatInfo.
     */
    public final void createGroup(int seq, String name, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("createGroup", TMessageType.CALL, ++seqid));

        new TStruct("createGroup_args");
        TField seq_field = new TField("seq", TType.I32, (short)1);
        TField name_field = new TField("name", TType.STRING, (short)2);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)3);

        // seq is written exactly as passed, as a 32-bit field that is always present.
        oprot.writeFieldBegin(seq_field);
        oprot.writeI32(seq);

        if (name != null) {
            oprot.writeFieldBegin(name_field);
            oprot.writeString(name);
        }

        // Every element of contactIds must be a String. The list count is taken from size() before
        // the elements are written.
        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the ChatInfo decoded from field 0 of the reply to the last createGroup call, or
     * throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final ChatInfo receiveCreateGroup()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "createGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ChatInfo __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new ChatInfo();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "createGroup failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes updateGroup with field 1 and, when non-null, the group struct as field 2, then reads
     * the reply in the same method. It returns on success and throws the decoded ErrorException
     * otherwise.
     */
    public final void updateGroup(int reqSeq, ChatInfo group)
    {
        oprot.writeMessageBegin(new TMessage("updateGroup", TMessageType.CALL, ++seqid));

        new TStruct("updateGroup_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField group_field = new TField("group", TType.STRUCT, (short)2);

        // the reqSeq argument is not sent; the field always carries 0
        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(0);

        // A null group omits field 2, so the message then holds only field 1.
        if (group != null) {
            oprot.writeFieldBegin(group_field);
            group.write(oprot);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // The reply is read inline, so there is no separate receiveUpdateGroup to call.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getGroupIdsJoined with no arguments. receiveGetGroupIdsJoined returns the ids.
     */
    public final void getGroupIdsJoined()
    {
        oprot.writeMessageBegin(new TMessage("getGroupIdsJoined", TMessageType.CALL, ++seqid));

        new TStruct("getGroupIdsJoined_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Vector of string ids from field 0 of the reply to the last getGroupIdsJoined
     * call, or throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Vector receiveGetGroupIdsJoined()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupIdsJoined failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    String elem;
    		                    elem = iprot.readString();
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupIdsJoined failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getGroupIdsInvited with no arguments. receiveGetGroupIdsInvited returns the ids.
     */
    public final void getGroupIdsInvited()
    {
        oprot.writeMessageBegin(new TMessage("getGroupIdsInvited", TMessageType.CALL, ++seqid));

        new TStruct("getGroupIdsInvited_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Vector of string ids from field 0 of the reply to the last getGroupIdsInvited
     * call. Because only the id is checked, calling this after getGroupIdsJoined would also parse
     * that reply, so pairing is the caller's job.
     */
    public final Vector receiveGetGroupIdsInvited()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupIdsInvited failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    String elem;
    		                    elem = iprot.readString();
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupIdsInvited failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getGroup with groupId as field 2 when non-null. receiveGetGroup returns the group's
     * ChatInfo.
     */
    public final void getGroup(String groupId)
    {
        oprot.writeMessageBegin(new TMessage("getGroup", TMessageType.CALL, ++seqid));

        new TStruct("getGroup_args");
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the ChatInfo decoded from field 0 of the reply to the last getGroup call, or throws
     * the ErrorException from field 1, or MISSING_RESULT.
     */
    public final ChatInfo receiveGetGroup()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ChatInfo __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new ChatInfo();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroup failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes inviteIntoGroup with reqSeq as field 1, groupId as field 2 and contactIds as a string
     * list in field 3; the last two are omitted when null. receiveInviteIntoGroup confirms the
     * call.
     */
    public final void inviteIntoGroup(int reqSeq, String groupId, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("inviteIntoGroup", TMessageType.CALL, ++seqid));

        new TStruct("inviteIntoGroup_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)3);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        // An empty Vector still writes field 3 with a zero-length list, which differs on the wire
        // from passing null.
        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last inviteIntoGroup call, throwing the ErrorException decoded from field 1 if
     * present.
     */
    public final void receiveInviteIntoGroup()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "inviteIntoGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes cancelGroupInvitation with the same layout as inviteIntoGroup: reqSeq, groupId and a
     * string list of contactIds as fields 1 to 3. receiveCancelGroupInvitation confirms the call.
     */
    public final void cancelGroupInvitation(int reqSeq, String groupId, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("cancelGroupInvitation", TMessageType.CALL, ++seqid));

        new TStruct("cancelGroupInvitation_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)3);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last cancelGroupInvitation call. It returns normally unless field 1 carries an
     * ErrorException.
     */
    public final void receiveCancelGroupInvitation()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "cancelGroupInvitation failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes kickoutFromGroup with reqSeq, groupId and a string list of contactIds as fields 1 to
     * 3, the reference fields only when non-null. receiveKickoutFromGroup confirms the call.
     */
    public final void kickoutFromGroup(int reqSeq, String groupId, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("kickoutFromGroup", TMessageType.CALL, ++seqid));

        new TStruct("kickoutFromGroup_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)3);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last kickoutFromGroup call; success is the absence of an error field.
     */
    public final void receiveKickoutFromGroup()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "kickoutFromGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes leaveGroup with reqSeq as field 1 and groupId as field 2 when non-null.
     * receiveLeaveGroup confirms it.
     */
    public final void leaveGroup(int reqSeq, String groupId)
    {
        oprot.writeMessageBegin(new TMessage("leaveGroup", TMessageType.CALL, ++seqid));

        new TStruct("leaveGroup_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last leaveGroup call, throwing the ErrorException decoded from field 1 if one
     * arrived.
     */
    public final void receiveLeaveGroup()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "leaveGroup failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes acceptGroupInvitation with reqSeq as field 1 and groupId as field 2 when non-null.
     * receiveAcceptGroupInvitation confirms it.
     */
    public final void acceptGroupInvitation(int reqSeq, String groupId)
    {
        oprot.writeMessageBegin(new TMessage("acceptGroupInvitation", TMessageType.CALL, ++seqid));

        new TStruct("acceptGroupInvitation_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last acceptGroupInvitation call. It returns normally on a reply without field
     * 1.
     */
    public final void receiveAcceptGroupInvitation()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "acceptGroupInvitation failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes rejectGroupInvitation with reqSeq as field 1 and groupId as field 2 when non-null.
     * receiveRejectGroupInvitation confirms it.
     */
    public final void rejectGroupInvitation(int reqSeq, String groupId)
    {
        oprot.writeMessageBegin(new TMessage("rejectGroupInvitation", TMessageType.CALL, ++seqid));

        new TStruct("rejectGroupInvitation_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField groupId_field = new TField("groupId", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (groupId != null) {
            oprot.writeFieldBegin(groupId_field);
            oprot.writeString(groupId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last rejectGroupInvitation call, throwing the decoded ErrorException when field
     * 1 is present.
     */
    public final void receiveRejectGroupInvitation()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "rejectGroupInvitation failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes fetchOperations with localRev as a 64-bit field 2 and count as a 32-bit field 3; both
     * are primitives and always sent. receiveFetchOperations returns the operations.
     */
    public final void fetchOperations(long localRev, int count)
    {
        oprot.writeMessageBegin(new TMessage("fetchOperations", TMessageType.CALL, ++seqid));

        new TStruct("fetchOperations_args");
        TField localRev_field = new TField("localRev", TType.I64, (short)2);
        TField count_field = new TField("count", TType.I32, (short)3);

        // localRev is sent as given, with the full 64-bit range and no clamping.
        oprot.writeFieldBegin(localRev_field);
        oprot.writeI64(localRev);

        // count is passed through unchanged; this method applies no bounds to it, zero or negative
        // included.
        oprot.writeFieldBegin(count_field);
        oprot.writeI32(count);

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns a Vector of Operation structs from field 0 of the reply to the last fetchOperations
     * call, in wire order, or throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Vector receiveFetchOperations()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "fetchOperations failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    Operation elem;
    		                    // A new Operation is created per element and reads its own
    		                    // contents, so each Vector entry is a distinct object.
    		                    elem = new Operation();
    		                    elem.read(iprot);
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "fetchOperations failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes sendMessage with seq as field 1 and the message struct as field 2, omitted when null.
     * receiveSendMessage returns the Message the server sends back.
     */
    public final void sendMessage(int seq, Message message)
    {
        oprot.writeMessageBegin(new TMessage("sendMessage", TMessageType.CALL, ++seqid));

        new TStruct("sendMessage_args");
        TField seq_field = new TField("seq", TType.I32, (short)1);
        TField message_field = new TField("message", TType.STRUCT, (short)2);

        // seq is always written, even when message is null and field 2 is left out.
        oprot.writeFieldBegin(seq_field);
        oprot.writeI32(seq);

        // The Message object writes itself; this method adds only the field header for it.
        if (message != null) {
            oprot.writeFieldBegin(message_field);
            message.write(oprot);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the Message decoded from field 0 of the reply to the last sendMessage call. This is
     * a new object, separate from the one that was sent. Otherwise it throws the ErrorException
     * from field 1 or reports MISSING_RESULT.
     */
    public final Message receiveSendMessage()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendMessage failed: out of sequence response");
            }
            iprot.readStructBegin();
            Message __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new Message();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendMessage failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends sendChatChecked with seq as field 1, consumer as field 2 and lastMessageId as field 3,
     * then reads the reply in the same method. It returns on success and throws the decoded
     * ErrorException otherwise.
     */
    public final void sendChatChecked(int seq, String consumer, String lastMessageId)
    {
        oprot.writeMessageBegin(new TMessage("sendChatChecked", TMessageType.CALL, ++seqid));

        new TStruct("sendChatChecked_args");
        TField seq_field = new TField("seq", TType.I32, (short)1);
        TField consumer_field = new TField("consumer", TType.STRING, (short)2);
        TField lastMessageId_field = new TField("lastMessageId", TType.STRING, (short)3);

        oprot.writeFieldBegin(seq_field);
        oprot.writeI32(seq);

        if (consumer != null) {
            oprot.writeFieldBegin(consumer_field);
            oprot.writeString(consumer);
        }

        if (lastMessageId != null) {
            oprot.writeFieldBegin(lastMessageId_field);
            oprot.writeString(lastMessageId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        // Reading starts right after the flush; this method has no receive counterpart, unlike
        // sendChatRemoved below.
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendChatChecked failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes sendChatRemoved with the same field layout as sendChatChecked: seq, consumer and
     * lastMessageId as fields 1 to 3. Unlike that method, the reply is left for
     * receiveSendChatRemoved.
     */
    public final void sendChatRemoved(int seq, String consumer, String lastMessageId)
    {
        oprot.writeMessageBegin(new TMessage("sendChatRemoved", TMessageType.CALL, ++seqid));

        new TStruct("sendChatRemoved_args");
        TField seq_field = new TField("seq", TType.I32, (short)1);
        TField consumer_field = new TField("consumer", TType.STRING, (short)2);
        TField lastMessageId_field = new TField("lastMessageId", TType.STRING, (short)3);

        oprot.writeFieldBegin(seq_field);
        oprot.writeI32(seq);

        if (consumer != null) {
            oprot.writeFieldBegin(consumer_field);
            oprot.writeString(consumer);
        }

        if (lastMessageId != null) {
            oprot.writeFieldBegin(lastMessageId_field);
            oprot.writeString(lastMessageId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last sendChatRemoved call, throwing the ErrorException decoded from field 1 if
     * present.
     */
    public final void receiveSendChatRemoved()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendChatRemoved failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes createRoom with reqSeq as field 1 and contactIds as a string list in field 2, omitted
     * when null. receiveCreateRoom returns the new ChatSession.
     */
    public final void createRoom(int reqSeq, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("createRoom", TMessageType.CALL, ++seqid));

        new TStruct("createRoom_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns the ChatSession decoded from field 0 of the reply to the last createRoom call, or
     * throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final ChatSession receiveCreateRoom()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "createRoom failed: out of sequence response");
            }
            iprot.readStructBegin();
            ChatSession __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new ChatSession();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "createRoom failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends getRoom with roomId as field 2 when non-null, then reads the reply in the same method.
     * It returns the ChatSession from field 0, throws the ErrorException from field 1, or reports
     * MISSING_RESULT.
     */
    public final ChatSession getRoom(String roomId)
    {
        oprot.writeMessageBegin(new TMessage("getRoom", TMessageType.CALL, ++seqid));

        new TStruct("getRoom_args");
        TField roomId_field = new TField("roomId", TType.STRING, (short)2);

        if (roomId != null) {
            oprot.writeFieldBegin(roomId_field);
            oprot.writeString(roomId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRoom failed: out of sequence response");
            }
            iprot.readStructBegin();
            ChatSession __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.STRUCT) {
    		                __result = new ChatSession();
    		                __result.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRoom failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes inviteIntoRoom with reqSeq as field 1, roomId as field 2 and contactIds as a string
     * list in field 3, the reference fields only when non-null. receiveInviteIntoRoom confirms it.
     */
    public final void inviteIntoRoom(int reqSeq, String roomId, Vector contactIds)
    {
        oprot.writeMessageBegin(new TMessage("inviteIntoRoom", TMessageType.CALL, ++seqid));

        new TStruct("inviteIntoRoom_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField roomId_field = new TField("roomId", TType.STRING, (short)2);
        TField contactIds_field = new TField("contactIds", TType.LIST, (short)3);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (roomId != null) {
            oprot.writeFieldBegin(roomId_field);
            oprot.writeString(roomId);
        }

        if (contactIds != null) {
            oprot.writeFieldBegin(contactIds_field);
            {
                oprot.writeListBegin(new TList(TType.STRING, contactIds.size()));
                for (Enumeration elements = contactIds.elements(); elements.hasMoreElements(); )
                {
                    String contactId;
                    contactId = (String)elements.nextElement();
                    oprot.writeString(contactId);
                }
            }
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last inviteIntoRoom call. It returns normally unless field 1 holds an
     * ErrorException.
     */
    public final void receiveInviteIntoRoom()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "inviteIntoRoom failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes leaveRoom with reqSeq as field 1 and roomId as field 2 when non-null.
     * receiveLeaveRoom confirms it.
     */
    public final void leaveRoom(int reqSeq, String roomId)
    {
        oprot.writeMessageBegin(new TMessage("leaveRoom", TMessageType.CALL, ++seqid));

        new TStruct("leaveRoom_args");
        TField reqSeq_field = new TField("reqSeq", TType.I32, (short)1);
        TField roomId_field = new TField("roomId", TType.STRING, (short)2);

        oprot.writeFieldBegin(reqSeq_field);
        oprot.writeI32(reqSeq);

        if (roomId != null) {
            oprot.writeFieldBegin(roomId_field);
            oprot.writeString(roomId);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last leaveRoom call, throwing the decoded ErrorException if field 1 arrived.
     */
    public final void receiveLeaveRoom()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "leaveRoom failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends updateNotificationToken and reads its reply in the same method. type is the first
     * parameter but has field id 3, so token, field 2, is written first and the fields go out in
     * ascending id order. Returns on success and throws the decoded ErrorException otherwise.
     */
    public final void updateNotificationToken(NotificationTokenType type, String token)
    {
        oprot.writeMessageBegin(new TMessage("updateNotificationToken", TMessageType.CALL, ++seqid));

        new TStruct("updateNotificationToken_args");
        TField type_field = new TField("type", TType.I32, (short)3);
        TField token_field = new TField("token", TType.STRING, (short)2);

        // A null token omits field 2; the call then carries at most the type code.
        if (token != null) {
            oprot.writeFieldBegin(token_field);
            oprot.writeString(token);
        }

        // The NotificationTokenType enum is sent as its integer code on field 3.
        if (type != null) {
            oprot.writeFieldBegin(type_field);
            oprot.writeI32(type.getValue());
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateNotificationToken failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends setIdentityCredential with identifier, verifier and provider as fields 2, 3 and 4,
     * each when non-null, and reads the reply here. provider, the first parameter, is written last
     * to keep the ids ascending.
     */
    public final void setIdentityCredential(IdentityProvider provider, String identifier, String verifier)
    {
        oprot.writeMessageBegin(new TMessage("setIdentityCredential", TMessageType.CALL, ++seqid));

        new TStruct("setIdentityCredential_args");
        TField provider_field = new TField("provider", TType.I32, (short)4);
        TField identifier_field = new TField("identifier", TType.STRING, (short)2);
        TField verifier_field = new TField("verifier", TType.STRING, (short)3);

        // Any of the three arguments may be null; a call with all three null writes only the
        // header and the stop marker.
        if (identifier != null) {
            oprot.writeFieldBegin(identifier_field);
            oprot.writeString(identifier);
        }

        if (verifier != null) {
            oprot.writeFieldBegin(verifier_field);
            oprot.writeString(verifier);
        }

        if (provider != null) {
            oprot.writeFieldBegin(provider_field);
            oprot.writeI32(provider.getValue());
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();

        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setIdentityCredential failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes clearIdentityCredential with no arguments. receiveClearIdentityCredential confirms
     * it.
     */
    public final void clearIdentityCredential()
    {
        oprot.writeMessageBegin(new TMessage("clearIdentityCredential", TMessageType.CALL, ++seqid));

        new TStruct("clearIdentityCredential_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last clearIdentityCredential call, throwing the ErrorException decoded from
     * field 1 if present.
     */
    public final void receiveClearIdentityCredential()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "clearIdentityCredential failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes requestAccountPasswordReset with identifier as field 2, provider's integer code as
     * field 4 and locale as field 5, each when non-null. receiveRequestAccountPasswordReset
     * confirms the call.
     */
    public final void requestAccountPasswordReset(IdentityProvider provider, String identifier, String locale)
    {
        oprot.writeMessageBegin(new TMessage("requestAccountPasswordReset", TMessageType.CALL, ++seqid));

        new TStruct("requestAccountPasswordReset_args");
        TField provider_field = new TField("provider", TType.I32, (short)4);
        TField identifier_field = new TField("identifier", TType.STRING, (short)2);
        TField locale_field = new TField("locale", TType.STRING, (short)5);

        // Fields are written in ascending id order, 2, 4, 5, rather than in parameter order.
        if (identifier != null) {
            oprot.writeFieldBegin(identifier_field);
            oprot.writeString(identifier);
        }

        if (provider != null) {
            oprot.writeFieldBegin(provider_field);
            oprot.writeI32(provider.getValue());
        }

        if (locale != null) {
            oprot.writeFieldBegin(locale_field);
            oprot.writeString(locale);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last requestAccountPasswordReset call. It returns on a reply without field 1
     * and throws the decoded ErrorException otherwise.
     */
    public final void receiveRequestAccountPasswordReset()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "requestAccountPasswordReset failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes requestIdentityUnbind with identifier as field 2 and provider's integer code as field
     * 4, each when non-null. receiveRequestIdentityUnbind confirms it.
     */
    public final void requestIdentityUnbind(IdentityProvider provider, String identifier)
    {
        oprot.writeMessageBegin(new TMessage("requestIdentityUnbind", TMessageType.CALL, ++seqid));

        new TStruct("requestIdentityUnbind_args");
        TField provider_field = new TField("provider", TType.I32, (short)4);
        TField identifier_field = new TField("identifier", TType.STRING, (short)2);

        if (identifier != null) {
            oprot.writeFieldBegin(identifier_field);
            oprot.writeString(identifier);
        }

        if (provider != null) {
            oprot.writeFieldBegin(provider_field);
            oprot.writeI32(provider.getValue());
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last requestIdentityUnbind call, throwing the ErrorException from field 1 if
     * present.
     */
    public final void receiveRequestIdentityUnbind()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "requestIdentityUnbind failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes logoutSession with tokenKey as field 2 when non-null. receiveLogoutSession confirms
     * it.
     */
    public final void logoutSession(String tokenKey)
    {
        oprot.writeMessageBegin(new TMessage("logoutSession", TMessageType.CALL, ++seqid));

        new TStruct("logoutSession_args");
        TField tokenKey_field = new TField("tokenKey", TType.STRING, (short)2);

        if (tokenKey != null) {
            oprot.writeFieldBegin(tokenKey_field);
            oprot.writeString(tokenKey);
        }

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Confirms the last logoutSession call; a reply without field 1 means success.
     */
    public final void receiveLogoutSession()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "logoutSession failed: out of sequence response");
            }
            iprot.readStructBegin();
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__e != null) {
                throw (__e);
            }
            return;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes getSessions with no arguments. receiveGetSessions returns the session list.
     */
    public final void getSessions()
    {
        oprot.writeMessageBegin(new TMessage("getSessions", TMessageType.CALL, ++seqid));

        new TStruct("getSessions_args");

        oprot.writeFieldStop();
        oprot.getTransport().flush();
    }

    /**
     * Returns a Vector of Session structs from field 0 of the reply to the last getSessions call,
     * in wire order, or throws the ErrorException from field 1, or MISSING_RESULT.
     */
    public final Vector receiveGetSessions()
    {
        try {
            TMessage msg = iprot.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION)
            {
                throw TApplicationException.read(iprot);
            }
            if (msg.seqid != seqid)
            {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSessions failed: out of sequence response");
            }
            iprot.readStructBegin();
            Vector __result = null;
            ErrorException __e = null;
            TField __field;
            while (true)
            {
                __field = iprot.readFieldBegin();
                if (__field.type == TType.STOP) {
                    break;
                }
                switch (__field.id) {
    		        case 0:
    		            if (__field.type == TType.LIST) {
    		                TList list = iprot.readListBegin();
    		                __result = new Vector(list.size);
    		                for (int i = 0; i < list.size; ++i)
    		                {
    		                    Session elem;
    		                    // Each element gets its own Session instance, filled by its read
    		                    // method from the current stream position.
    		                    elem = new Session();
    		                    elem.read(iprot);
    		                    __result.addElement(elem);
    		                }
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        case 1:
    		            if (__field.type == TType.STRUCT) {
    		                __e = new ErrorException();
    		                __e.read(iprot);
    		            } else { 
    		                TProtocolUtil.skip(iprot, __field.type);
    		            }
    		            break;
    		        default:
      		            TProtocolUtil.skip(iprot, __field.type);
    		            break;
                }
            }
            if (__result != null) {
                return __result;
            }
            if (__e != null) {
                throw (__e);
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSessions failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to the type variable is erased, so nothing is checked at run time and the
        // original object is thrown unchanged. Callers write throw sneakyThrow(t), which lets the
        // compiler treat the call as never completing normally; the RuntimeException return value
        // is never produced.
        throw (T) thrown;
    }

}
