/*
 * Encodes each remote operation as a call message written to a Protocol and decodes the matching
 * reply read back from it, blocking the calling thread while it waits. The shared counter seqId_
 * links the two halves: every request increments it and stamps the new value on its header, and
 * every reply must carry that same value. So only the reply to the latest request can be accepted,
 * and the next send has to wait until that reply has been read. Request arguments map to numbered
 * fields, with null references left out and primitives always written; replies are scanned by
 * field id and anything unrecognised is skipped. Every failure, whether a reply error, a
 * server-side exception or an I/O fault, reaches the caller unwrapped through sneakyThrow.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Blocking request and reply client over one Protocol. Most operations come as a send/receive
 * pair: call the send method, then its receive method, with nothing else in between. A few
 * operations, such as registerDevice, getProfile, updateProfile and getRoom, do both halves in one
 * call. Each request is a struct of fields ended by a stop field. Each reply is a struct whose
 * field 0 holds the result and whose field 1 holds a TalkException.
 */
public final class TalkServiceClient {

  /**
   * Uses one Protocol for both directions, so requests and replies travel over the same object and
   * its transport, and getInputProtocol and getOutputProtocol return that same instance.
   */
  public TalkServiceClient(Protocol protocol) {
    this(protocol, protocol);
  }

  /**
   * Called only by the public constructor in this class, which passes the same Protocol twice.
   * Keeping two fields still lets every send method write to oprot_ and every receive read from
   * iprot_ without knowing whether they are one object.
   */
  private TalkServiceClient(Protocol iprot, Protocol oprot) {
    iprot_ = iprot;
    oprot_ = oprot;
  }

  /**
   * Every receive method and every combined call reads from here: first the message header, then
   * either a ServerException or the reply struct. It is assigned once in the constructor and never
   * changed.
   */
  private Protocol iprot_;
  /**
   * Every request is written here in full, from writeMessageBegin to the flush of its transport.
   * Like iprot_, it is set only in the constructor.
   */
  private Protocol oprot_;
  /**
   * Sequence counter shared by all operations. It starts at 0, so the first request carries 1 and
   * the tenth carries 10. Sends pre-increment it; receives only compare against it. After
   * 2147483647 it wraps to -2147483648, and matching still works because the check is plain
   * equality against the echoed value. It is read and written with no synchronization, so one
   * client serves one caller at a time: a second thread's send would raise it and make the first
   * thread's reply fail the check.
   */
  private int seqId_;

  /**
   * Replies are read from this Protocol; with the public constructor it is the same object
   * getOutputProtocol returns.
   */
  public final Protocol getInputProtocol() {
    return iprot_;
  }

  /**
   * Requests are written to this Protocol; with the public constructor it is the same object
   * getInputProtocol returns, so either getter reaches the one shared stream.
   */
  public final Protocol getOutputProtocol() {
    return oprot_;
  }

  /**
   * Writes the startVerification call and returns without reading; receiveStartVerification must
   * be the next call on this client. All eight arguments are references, so each null one is
   * omitted from the struct instead of being sent as an empty value, and the server sees that
   * field as absent. carrier travels as its getCode() i32 and deviceInfo as a nested struct it
   * writes itself. Fields go out in id order, 2 through 9, with no field 1.
   */
  public final void sendStartVerification(String region, CodeEnum carrier, String phone, String udidHash, DeviceInfo2 deviceInfo, String networkCode, String mid, String locale) {
    // Pre-increment: the new counter value is stamped on this header and kept for
    // receiveStartVerification to compare. Every request in this class uses message type 1.
    oprot_.writeMessageBegin(new TMessage("startVerification", (byte) 1, ++seqId_));
    new StructDesc("startVerification_args");
    // Each FieldDesc pairs a field id with a wire type code, and the codes agree with the write
    // call that follows each header: 11 with writeString, 8 with writeI32, 12 with a nested
    // struct's own write. The id is what the server matches on, so renumbering one moves the value
    // into a different server-side field.
    FieldDesc regionDescName = new FieldDesc("region", (byte) 11, (short) 2);
    FieldDesc carrierDescName = new FieldDesc("carrier", (byte) 8, (short) 3);
    FieldDesc phoneDescName = new FieldDesc("phone", (byte) 11, (short) 4);
    FieldDesc udidHashDescName = new FieldDesc("udidHash", (byte) 11, (short) 5);
    FieldDesc deviceInfoDescName = new FieldDesc("deviceInfo", (byte) 12, (short) 6);
    FieldDesc networkCodeDescName = new FieldDesc("networkCode", (byte) 11, (short) 7);
    FieldDesc midDescName = new FieldDesc("mid", (byte) 11, (short) 8);
    FieldDesc localeDescName = new FieldDesc("locale", (byte) 11, (short) 9);
    oprot_.writeStructBegin();
    if (region != null) {
      oprot_.writeFieldBegin(regionDescName);
      oprot_.writeString(region);
    }
    if (carrier != null) {
      oprot_.writeFieldBegin(carrierDescName);
      oprot_.writeI32(carrier.getCode());
    }
    if (phone != null) {
      oprot_.writeFieldBegin(phoneDescName);
      oprot_.writeString(phone);
    }
    if (udidHash != null) {
      oprot_.writeFieldBegin(udidHashDescName);
      oprot_.writeString(udidHash);
    }
    if (deviceInfo != null) {
      oprot_.writeFieldBegin(deviceInfoDescName);
      // The header has already declared type 12, so deviceInfo must write a complete struct body
      // ending in its own stop field for the reader on the other end to find the next field header
      // where it expects it.
      deviceInfo.write(oprot_);
    }
    if (networkCode != null) {
      oprot_.writeFieldBegin(networkCodeDescName);
      oprot_.writeString(networkCode);
    }
    if (mid != null) {
      oprot_.writeFieldBegin(midDescName);
      oprot_.writeString(mid);
    }
    if (locale != null) {
      oprot_.writeFieldBegin(localeDescName);
      oprot_.writeString(locale);
    }
    // The stop field, type 0, is what ends the reading loop on the other side; writeStructEnd then
    // closes the struct opened by writeStructBegin.
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    // Flushing pushes the whole request out before the caller moves on to the blocking read in
    // receiveStartVerification; a request still sitting in a buffer would leave that read waiting
    // for a reply to a call the server never got.
    oprot_.getTransport().flush();
  }

  /**
   * Returns the VerificationSessionData in reply field 0. Throws the TalkException from field 1
   * when there is no result, and a ServerException with code 5 when neither arrives.
   */
  public final VerificationSessionData receiveStartVerification() {
    try {
      // Blocks until a reply header arrives. This method writes nothing, so sendStartVerification
      // must already have run on this client.
      TMessage msg = iprot_.readMessageBegin();
      // Message type 3 replaces the reply struct with a ServerException, which is read off the
      // stream and thrown; the struct branch below never runs for it.
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      // seqId_ still holds the id of the last request sent. If sendStartVerification used 7 and
      // another send then used 8, this reply, stamped 7, fails against 8 and becomes a
      // ServerException with code 4, leaving the reply body unread on the stream.
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "startVerification failed: out of sequence response");
      }
      VerificationSessionData result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      // Reads field headers until the stop field, type 0. Fields may arrive in any order, and each
      // case either consumes its value or skips it, so the stream sits at the next field header
      // each time the loop comes round.
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // Field 0 is kept only with type 12, the struct type; a field 0 of any other type is
          // skipped and result stays null, which is then handled exactly like a reply with no
          // field 0.
          if (field.type == 12) {
            result = new VerificationSessionData();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            // A fresh TalkException reads its own fields; if field 1 appeared twice, the later one
            // would replace the earlier.
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          // Ids other than 0 and 1 are skipped whole, so a reply carrying fields this client does
          // not know still parses.
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      // readStructEnd runs after the stop field and before any return or throw, so a reply that
      // reaches here is fully consumed whichever outcome follows.
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "startVerification failed: unknown result");
    } catch (Throwable t) {
      // Everything thrown inside the try leaves through here unchanged rather than wrapped: the
      // TalkException, the ServerException, and any I/O failure from the protocol. Callers get
      // checked exceptions that no throws clause declares.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends resendPinCodeBySMS with sessionId as string field 2; a null sessionId yields a struct
   * holding only the stop field. receiveResendPinCodeBySMS must follow before any other send.
   */
  public final void sendResendPinCodeBySMS(String sessionId) {
    oprot_.writeMessageBegin(new TMessage("resendPinCodeBySMS", (byte) 1, ++seqId_));
    new StructDesc("resendPinCodeBySMS_args");
    FieldDesc sessionIdDescName = new FieldDesc("sessionId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (sessionId != null) {
      oprot_.writeFieldBegin(sessionIdDescName);
      oprot_.writeString(sessionId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Nothing is returned, so field 0 needs no handling and falls to the default skip. Returns
   * normally unless field 1 holds a TalkException. An empty reply is success, not an unknown
   * result.
   */
  public final void receiveResendPinCodeBySMS() {
    try {
      // Reads the header of the reply to sendResendPinCodeBySMS; message type 3 turns into a
      // thrown ServerException, and any seqid other than the current seqId_ into a ServerException
      // with code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "resendPinCodeBySMS failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        // The TalkException counts only with type 12; a field 1 of another type is skipped, and
        // the method then returns as if the reply carried no error.
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      // Rethrows whatever the try raised unchanged, including a TalkException that no throws
      // clause names.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends verifyPhoneNumber with four optional strings as fields 2 to 5, in parameter order:
   * sessionId, pinCode, udidHash, migrationPincodeSessionId. A null one is omitted rather than
   * sent empty. receiveVerifyPhoneNumber must be the next call.
   */
  public final void sendVerifyPhoneNumber(String sessionId, String pinCode, String udidHash, String migrationPincodeSessionId) {
    oprot_.writeMessageBegin(new TMessage("verifyPhoneNumber", (byte) 1, ++seqId_));
    new StructDesc("verifyPhoneNumber_args");
    FieldDesc sessionIdDescName = new FieldDesc("sessionId", (byte) 11, (short) 2);
    FieldDesc pinCodeDescName = new FieldDesc("pinCode", (byte) 11, (short) 3);
    FieldDesc udidHashDescName = new FieldDesc("udidHash", (byte) 11, (short) 4);
    FieldDesc migrationPincodeSessionIdDescName = new FieldDesc("migrationPincodeSessionId", (byte) 11, (short) 5);
    oprot_.writeStructBegin();
    if (sessionId != null) {
      oprot_.writeFieldBegin(sessionIdDescName);
      oprot_.writeString(sessionId);
    }
    if (pinCode != null) {
      oprot_.writeFieldBegin(pinCodeDescName);
      oprot_.writeString(pinCode);
    }
    if (udidHash != null) {
      oprot_.writeFieldBegin(udidHashDescName);
      oprot_.writeString(udidHash);
    }
    if (migrationPincodeSessionId != null) {
      oprot_.writeFieldBegin(migrationPincodeSessionIdDescName);
      oprot_.writeString(migrationPincodeSessionId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the PhoneVerificationResult from field 0. Otherwise throws the TalkException from field
   * 1, or a ServerException with code 5.
   */
  public final PhoneVerificationResult receiveVerifyPhoneNumber() {
    try {
      // Reads the reply header for sendVerifyPhoneNumber. With seqId_ at 12 after that send, only
      // a reply stamped 12 passes the seqid check; a reply stamped 11, left over from an earlier
      // call, raises code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "verifyPhoneNumber failed: out of sequence response");
      }
      PhoneVerificationResult result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // PhoneVerificationResult reads its own nested struct, stop field included, so when it
          // returns the loop is back at the next field header of this reply.
          if (field.type == 12) {
            result = new PhoneVerificationResult();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      // The result is checked before e, so a reply carrying both a PhoneVerificationResult and a
      // TalkException returns the result and drops the exception.
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "verifyPhoneNumber failed: unknown result");
    } catch (Throwable t) {
      // A TalkException from field 1 reaches the caller as itself; so does any failure raised
      // while PhoneVerificationResult was reading.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives registerDevice in one call, so the pairing of the two halves cannot be
   * broken between them. The request holds sessionId as field 2 and migrationPincodeSessionId as
   * field 3, each left out when null. Returns the string in reply field 0, otherwise throws the
   * TalkException from field 1 or a ServerException with code 5.
   */
  public final String registerDevice(String sessionId, String migrationPincodeSessionId)
  {
    try {
      oprot_.writeMessageBegin(new TMessage("registerDevice", (byte) 1, ++seqId_));
      new StructDesc("registerDevice_args");
      FieldDesc sessionIdDescName = new FieldDesc("sessionId", (byte) 11, (short) 2);
      FieldDesc migrationPincodeSessionIdDescName = new FieldDesc("migrationPincodeSessionId", (byte) 11, (short) 3);
      oprot_.writeStructBegin();
      if (sessionId != null) {
        oprot_.writeFieldBegin(sessionIdDescName);
        oprot_.writeString(sessionId);
      }
      if (migrationPincodeSessionId != null) {
        oprot_.writeFieldBegin(migrationPincodeSessionIdDescName);
        oprot_.writeString(migrationPincodeSessionId);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      // This compares against the value bumped by this very call's writeMessageBegin; a mismatch
      // here means the reply on the stream belongs to some other request.
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "registerDevice failed: out of sequence response");
      }
      String result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // Field 0 counts only as type 11, the type read with readString; any string read here
          // ends the method with a return, while a field 0 of another type is skipped.
          if (field.type == 11) {
            result = iprot_.readString();
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      // A reply with both a string in field 0 and a TalkException in field 1 returns the string.
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "registerDevice failed: unknown result");
    } catch (Throwable t) {
      // The send half sits in the same try, so a failure while writing or flushing the request
      // leaves through here just like a reply error.
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes registerDeviceWithIdentityCredential. The parameters come as sessionId, provider,
   * identifier, verifier, migrationPincodeSessionId, but the fields go out in id order 2 to 6, so
   * provider (id 5, as its getValue() i32) is written after verifier (id 4). Each null reference
   * is left out. receiveRegisterDeviceWithIdentityCredential must follow.
   */
  public final void sendRegisterDeviceWithIdentityCredential(String sessionId, IdentityProvider provider, String identifier, String verifier, String migrationPincodeSessionId) {
    oprot_.writeMessageBegin(new TMessage("registerDeviceWithIdentityCredential", (byte) 1, ++seqId_));
    new StructDesc("registerDeviceWithIdentityCredential_args");
    FieldDesc sessionIdDescName = new FieldDesc("sessionId", (byte) 11, (short) 2);
    // provider is the second parameter but field 5; the id declared here, not the argument order,
    // decides which field the value fills.
    FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 5);
    FieldDesc identifierDescName = new FieldDesc("identifier", (byte) 11, (short) 3);
    FieldDesc verifierDescName = new FieldDesc("verifier", (byte) 11, (short) 4);
    FieldDesc migrationPincodeSessionIdDescName = new FieldDesc("migrationPincodeSessionId", (byte) 11, (short) 6);
    oprot_.writeStructBegin();
    if (sessionId != null) {
      oprot_.writeFieldBegin(sessionIdDescName);
      oprot_.writeString(sessionId);
    }
    if (identifier != null) {
      oprot_.writeFieldBegin(identifierDescName);
      oprot_.writeString(identifier);
    }
    if (verifier != null) {
      oprot_.writeFieldBegin(verifierDescName);
      oprot_.writeString(verifier);
    }
    if (provider != null) {
      oprot_.writeFieldBegin(providerDescName);
      oprot_.writeI32(provider.getValue());
    }
    if (migrationPincodeSessionId != null) {
      oprot_.writeFieldBegin(migrationPincodeSessionIdDescName);
      oprot_.writeString(migrationPincodeSessionId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Reads the reply to sendRegisterDeviceWithIdentityCredential and returns the string in field 0.
   * Without one it throws the TalkException from field 1, or a ServerException with code 5 when
   * neither came; message type 3 and a stale seqid throw before any field is read.
   */
  public final String receiveRegisterDeviceWithIdentityCredential() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "registerDeviceWithIdentityCredential failed: out of sequence response");
      }
      String result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // A string field 0 is kept even when a TalkException arrives in the same reply, because
          // the result check after the loop runs first.
          if (field.type == 11) {
            result = iprot_.readString();
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "registerDeviceWithIdentityCredential failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends unregisterUserAndDevice with no arguments, so the args struct holds only the stop field.
   * It still takes a new sequence id, and receiveUnregisterUserAndDevice must read the reply
   * before any other send.
   */
  public final void sendUnregisterUserAndDevice()
  {
    oprot_.writeMessageBegin(new TMessage("unregisterUserAndDevice", (byte) 1, ++seqId_));
    new StructDesc("unregisterUserAndDevice_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    // Even with no fields the stop field is needed, since the reader's loop ends only on a type 0
    // header.
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the string in field 0. Otherwise throws the TalkException from field 1, or a
   * ServerException with code 5.
   */
  public final String receiveUnregisterUserAndDevice() {
    try {
      // The header check for an argument-less call is the same as for any other: the reply must
      // echo the id this send took, or a ServerException with code 4 is thrown.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "unregisterUserAndDevice failed: out of sequence response");
      }
      // Starts null so that only a string actually read from field 0 can end the method with a
      // return.
      String result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 11) {
            result = iprot_.readString();
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "unregisterUserAndDevice failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes verifyIdentityCredentialWithResult with identityCredential as nested struct field 2,
   * written by the object itself, and migrationPincodeSessionId as string field 3; each is left
   * out when null. receiveVerifyIdentityCredentialWithResult must follow.
   */
  public final void sendVerifyIdentityCredentialWithResult(IdentityCredential identityCredential, String migrationPincodeSessionId) {
    oprot_.writeMessageBegin(new TMessage("verifyIdentityCredentialWithResult", (byte) 1, ++seqId_));
    new StructDesc("verifyIdentityCredentialWithResult_args");
    FieldDesc identityCredentialDescName = new FieldDesc("identityCredential", (byte) 12, (short) 2);
    FieldDesc migrationPincodeSessionIdDescName = new FieldDesc("migrationPincodeSessionId", (byte) 11, (short) 3);
    oprot_.writeStructBegin();
    if (identityCredential != null) {
      oprot_.writeFieldBegin(identityCredentialDescName);
      identityCredential.write(oprot_);
    }
    if (migrationPincodeSessionId != null) {
      oprot_.writeFieldBegin(migrationPincodeSessionIdDescName);
      oprot_.writeString(migrationPincodeSessionId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the UserAuthStatus read from field 0. A TalkException in field 1 is thrown only when no
   * result came with it.
   */
  public final UserAuthStatus receiveVerifyIdentityCredentialWithResult() {
    try {
      // Reads the reply header for sendVerifyIdentityCredentialWithResult; message type 3 becomes
      // a thrown ServerException and a seqid other than the current seqId_ a ServerException with
      // code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "verifyIdentityCredentialWithResult failed: out of sequence response");
      }
      // Both holders start null, and null later means the field was never read; a field 0 of the
      // wrong type therefore ends the same way as a missing one.
      UserAuthStatus result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new UserAuthStatus();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      // Reached only when neither a UserAuthStatus nor a TalkException was read, including a reply
      // that held just the stop field.
      throw new ServerException(5,
        "verifyIdentityCredentialWithResult failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getRSAKeyInfo with provider as i32 field 2, taken from getValue(); a null provider
   * leaves a struct with no fields before the stop field.
   */
  public final void sendGetRSAKeyInfo(IdentityProvider provider) {
    oprot_.writeMessageBegin(new TMessage("getRSAKeyInfo", (byte) 1, ++seqId_));
    new StructDesc("getRSAKeyInfo_args");
    FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 2);
    oprot_.writeStructBegin();
    if (provider != null) {
      oprot_.writeFieldBegin(providerDescName);
      oprot_.writeI32(provider.getValue());
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the RsaKey read from field 0. Otherwise throws the TalkException, or a ServerException
   * with code 5.
   */
  public final RsaKey receiveGetRSAKeyInfo() {
    try {
      // Reads the reply header for sendGetRSAKeyInfo, rejecting message type 3 and any seqid that
      // is not the current seqId_.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getRSAKeyInfo failed: out of sequence response");
      }
      RsaKey result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            // RsaKey is built fresh and fills itself from the stream; if its read fails partway,
            // the failure leaves through the catch and no partial key is returned.
            result = new RsaKey();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getRSAKeyInfo failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends createAccountMigrationPincodeSession with an empty args struct; the call still consumes
   * a sequence id, so receiveCreateAccountMigrationPincodeSession must come next.
   */
  public final void sendCreateAccountMigrationPincodeSession()
  {
    oprot_.writeMessageBegin(new TMessage("createAccountMigrationPincodeSession", (byte) 1, ++seqId_));
    new StructDesc("createAccountMigrationPincodeSession_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Reads the reply to sendCreateAccountMigrationPincodeSession and returns the string in field 0,
   * type 11. Without it, throws the TalkException from field 1, or a ServerException with code 5
   * when the reply has neither.
   */
  public final String receiveCreateAccountMigrationPincodeSession() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "createAccountMigrationPincodeSession failed: out of sequence response");
      }
      String result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 11) {
            result = iprot_.readString();
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "createAccountMigrationPincodeSession failed: unknown result");
    } catch (Throwable t) {
      // A ServerException with code 5 thrown just above passes through here unchanged, like every
      // other failure in the try.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends verifyAccountMigrationPincode with migrationPincodeSessionId as string field 2 and
   * accountMigrationPincode as string field 3, each omitted when null.
   * receiveVerifyAccountMigrationPincode must follow.
   */
  public final void sendVerifyAccountMigrationPincode(String migrationPincodeSessionId, String accountMigrationPincode) {
    oprot_.writeMessageBegin(new TMessage("verifyAccountMigrationPincode", (byte) 1, ++seqId_));
    new StructDesc("verifyAccountMigrationPincode_args");
    FieldDesc migrationPincodeSessionIdDescName = new FieldDesc("migrationPincodeSessionId", (byte) 11, (short) 2);
    FieldDesc accountMigrationPincodeDescName = new FieldDesc("accountMigrationPincode", (byte) 11, (short) 3);
    oprot_.writeStructBegin();
    if (migrationPincodeSessionId != null) {
      oprot_.writeFieldBegin(migrationPincodeSessionIdDescName);
      oprot_.writeString(migrationPincodeSessionId);
    }
    if (accountMigrationPincode != null) {
      oprot_.writeFieldBegin(accountMigrationPincodeDescName);
      oprot_.writeString(accountMigrationPincode);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally on an empty reply; throws only when field 1 holds a TalkException.
   */
  public final void receiveVerifyAccountMigrationPincode() {
    try {
      // Checks the reply header against the sequence id taken by sendVerifyAccountMigrationPincode
      // before any field is read.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "verifyAccountMigrationPincode failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          // Only a struct-typed field 1 becomes the TalkException; a field 1 of another type is
          // skipped, leaving e null and the call successful.
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends notifyUpdated. lastRev is a primitive long, so it is always written as i64 field 2, even
   * when 0; only deviceInfo, nested struct field 3, can be left out.
   */
  public final void sendNotifyUpdated(long lastRev, DeviceInfo2 deviceInfo) {
    oprot_.writeMessageBegin(new TMessage("notifyUpdated", (byte) 1, ++seqId_));
    new StructDesc("notifyUpdated_args");
    FieldDesc lastRevDescName = new FieldDesc("lastRev", (byte) 10, (short) 2);
    FieldDesc deviceInfoDescName = new FieldDesc("deviceInfo", (byte) 12, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(lastRevDescName);
    oprot_.writeI64(lastRev);
    if (deviceInfo != null) {
      oprot_.writeFieldBegin(deviceInfoDescName);
      deviceInfo.write(oprot_);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Void reply: field 0, if any, is skipped. Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveNotifyUpdated() {
    try {
      // Reads the reply header for sendNotifyUpdated; a mismatch between its seqid and seqId_
      // raises a ServerException with code 4 before the struct is touched.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "notifyUpdated failed: out of sequence response");
      }
      // With no return value there is only e to track, and the method has no unknown-result
      // branch.
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends notifySleep. Both arguments are primitives, so the struct always carries exactly two
   * fields, lastRev as i64 field 2 and badge as i32 field 3, whatever their values, 0 and
   * negatives included.
   */
  public final void sendNotifySleep(long lastRev, int badge) {
    oprot_.writeMessageBegin(new TMessage("notifySleep", (byte) 1, ++seqId_));
    new StructDesc("notifySleep_args");
    FieldDesc lastRevDescName = new FieldDesc("lastRev", (byte) 10, (short) 2);
    FieldDesc badgeDescName = new FieldDesc("badge", (byte) 8, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(lastRevDescName);
    oprot_.writeI64(lastRev);
    oprot_.writeFieldBegin(badgeDescName);
    oprot_.writeI32(badge);
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless the reply carries a TalkException in field 1.
   */
  public final void receiveNotifySleep() {
    try {
      // Reads the reply header for sendNotifySleep; message type 3 is thrown as the
      // ServerException it carries.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "notifySleep failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. Returns the Profile from field 0; otherwise throws the
   * TalkException, or a ServerException with code 5.
   */
  public final Profile getProfile()
  {
    // The request is only a message header and an empty args struct, flushed before the reply is
    // read in this same call.
    try {
      oprot_.writeMessageBegin(new TMessage("getProfile", (byte) 1, ++seqId_));
      new StructDesc("getProfile_args");
      oprot_.writeStructBegin();
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      // The seqid checked here is the one this call's own writeMessageBegin took, so it can fail
      // only on a reply already waiting on the stream from earlier or on another thread sending
      // through the same client.
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getProfile failed: out of sequence response");
      }
      Profile result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            // Profile is built fresh and reads its whole struct from iprot_ before the loop moves
            // on.
            result = new Profile();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getProfile failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. profile is left out when null. Returns normally unless the
   * reply carries a TalkException.
   */
  public final void updateProfile(int seq, Profile profile)
  {
    try {
      // reqSeq is always sent as 0
      int seq_arg = 0;
      oprot_.writeMessageBegin(new TMessage("updateProfile", (byte) 1, ++seqId_));
      new StructDesc("updateProfile_args");
      FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
      // profile is nested struct field 2, written by the Profile object itself after the field
      // header.
      FieldDesc profileDescName = new FieldDesc("profile", (byte) 12, (short) 2);
      oprot_.writeStructBegin();
      oprot_.writeFieldBegin(reqSeqDescName);
      oprot_.writeI32(seq_arg);
      if (profile != null) {
        oprot_.writeFieldBegin(profileDescName);
        profile.write(oprot_);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      // The reply has no result field, so the loop below only looks for a TalkException in field
      // 1; any field 0 is skipped.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateProfile failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      // Both halves share this try, so a flush failure and a TalkException from the reply reach
      // the caller the same way, unwrapped.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends updateProfileAttribute. reqSeq, a primitive, is always written as i32 field 1; attr goes
   * out as its getBits() i32 in field 2 and value as string field 3, each left out when null.
   * receiveUpdateProfileAttribute must follow.
   */
  public final void sendUpdateProfileAttribute(int reqSeq, BitFlag attr, String value) {
    oprot_.writeMessageBegin(new TMessage("updateProfileAttribute", (byte) 1, ++seqId_));
    new StructDesc("updateProfileAttribute_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc attrDescName = new FieldDesc("attr", (byte) 8, (short) 2);
    FieldDesc valueDescName = new FieldDesc("value", (byte) 11, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (attr != null) {
      oprot_.writeFieldBegin(attrDescName);
      oprot_.writeI32(attr.getBits());
    }
    if (value != null) {
      oprot_.writeFieldBegin(valueDescName);
      oprot_.writeString(value);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveUpdateProfileAttribute() {
    try {
      // Reads the reply header for sendUpdateProfileAttribute; a seqid that is not the current
      // seqId_ means another send happened in between and raises code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateProfileAttribute failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends registerUserid with reqSeq as i32 field 1, always written, and userid as string field 2
   * when non-null.
   */
  public final void sendRegisterUserid(int reqSeq, String userid) {
    oprot_.writeMessageBegin(new TMessage("registerUserid", (byte) 1, ++seqId_));
    new StructDesc("registerUserid_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc useridDescName = new FieldDesc("userid", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (userid != null) {
      oprot_.writeFieldBegin(useridDescName);
      oprot_.writeString(userid);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the boolean from field 0 when present, including false. Otherwise throws the
   * TalkException, or a ServerException with code 5.
   */
  public final boolean receiveRegisterUserid() {
    try {
      // Reads the reply header for sendRegisterUserid; the boolean result is looked for only after
      // this passes.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "registerUserid failed: out of sequence response");
      }
      boolean result = false;
      TalkException e = null;
      FieldDesc field;
      // One slot, for field 0. A primitive boolean has no null to mark absence, so this flag
      // records that a bool field 0 was read; a reply holding false sets result to false and
      // isset[0] to true.
      boolean[] isset = new boolean[1];
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // Field 0 counts only with type 2, the type read with readBool; a field 0 of any other
          // type is skipped and leaves isset[0] false.
          if (field.type == 2) {
            result = iprot_.readBool();
            // Set only after readBool returns, so a failed read leaves the flag false and the
            // failure goes straight to the catch.
            isset[0] = true;
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      // Tests presence, not the value. Testing result here would turn every false reply into a
      // TalkException or an unknown-result error.
      if (isset[0]) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "registerUserid failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends isUseridAvailable with userid as string field 2, omitted when null;
   * receiveIsUseridAvailable must follow.
   */
  public final void sendIsUseridAvailable(String userid) {
    oprot_.writeMessageBegin(new TMessage("isUseridAvailable", (byte) 1, ++seqId_));
    new StructDesc("isUseridAvailable_args");
    FieldDesc useridDescName = new FieldDesc("userid", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (userid != null) {
      oprot_.writeFieldBegin(useridDescName);
      oprot_.writeString(userid);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the boolean from field 0 whenever it was read, false included, using isset[0] to tell
   * a false answer from a missing one. Without field 0 it throws the TalkException from field 1,
   * or a ServerException with code 5.
   */
  public final boolean receiveIsUseridAvailable() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "isUseridAvailable failed: out of sequence response");
      }
      boolean result = false;
      TalkException e = null;
      FieldDesc field;
      boolean[] isset = new boolean[1];
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 2) {
            // Example: a reply with field 0 set to false leaves result false but isset[0] true, so
            // the check after the loop returns false instead of falling through to the error
            // branches.
            result = iprot_.readBool();
            isset[0] = true;
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (isset[0]) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "isUseridAvailable failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getSettings with an empty args struct; receiveGetSettings reads the reply.
   */
  public final void sendGetSettings()
  {
    oprot_.writeMessageBegin(new TMessage("getSettings", (byte) 1, ++seqId_));
    new StructDesc("getSettings_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Settings from field 0. Otherwise throws the TalkException, or a ServerException
   * with code 5.
   */
  public final Settings receiveGetSettings() {
    try {
      // Reads the reply header for sendGetSettings, rejecting message type 3 and stale sequence
      // ids before the Settings struct is looked for.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getSettings failed: out of sequence response");
      }
      Settings result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            // Settings fills itself from the stream; a second struct-typed field 0 would replace
            // the first.
            result = new Settings();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getSettings failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. attr goes out as its getValue() i32 and value as a string;
   * each is left out when null. Returns normally unless the reply carries a TalkException.
   */
  public final void updateSettingsAttribute(int reqSeq, FlagMask attr, String value)
  {
    try {
      // reqSeq is always sent as 0
      int reqSeq_arg = 0;
      // The request goes out and is flushed before the blocking read below, all under one try, so
      // a write failure and a reply error reach the caller the same way.
      oprot_.writeMessageBegin(new TMessage("updateSettingsAttribute", (byte) 1, ++seqId_));
      new StructDesc("updateSettingsAttribute_args");
      FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
      FieldDesc attrDescName = new FieldDesc("attr", (byte) 8, (short) 2);
      FieldDesc valueDescName = new FieldDesc("value", (byte) 11, (short) 3);
      oprot_.writeStructBegin();
      oprot_.writeFieldBegin(reqSeqDescName);
      oprot_.writeI32(reqSeq_arg);
      // attr is written as its getValue() i32 in field 2; with attr null the field is left out,
      // and only field 1, plus value if set, goes out.
      if (attr != null) {
        oprot_.writeFieldBegin(attrDescName);
        oprot_.writeI32(attr.getValue());
      }
      if (value != null) {
        oprot_.writeFieldBegin(valueDescName);
        oprot_.writeString(value);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      // Matches against the id this call just took; nothing can be sent between the flush and this
      // read within the method, so a mismatch points at a stray reply or another thread on the
      // same client.
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateSettingsAttribute failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends findAndAddContactsByMid. reqSeq is always written as i32 field 1; mid (string field 2)
   * and type (field 3, as its getValue() i32) are each left out when null.
   * receiveFindAndAddContactsByMid must follow.
   */
  public final void sendFindAndAddContactsByMid(int reqSeq, String mid, ProtocolType type) {
    oprot_.writeMessageBegin(new TMessage("findAndAddContactsByMid", (byte) 1, ++seqId_));
    new StructDesc("findAndAddContactsByMid_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc midDescName = new FieldDesc("mid", (byte) 11, (short) 2);
    FieldDesc typeDescName = new FieldDesc("type", (byte) 8, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (mid != null) {
      oprot_.writeFieldBegin(midDescName);
      oprot_.writeString(mid);
    }
    if (type != null) {
      oprot_.writeFieldBegin(typeDescName);
      oprot_.writeI32(type.getValue());
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Hashtable of String keys to Contact2 values, built from the map in field 0.
   * Otherwise throws the TalkException, or a ServerException with code 5.
   */
  public final Hashtable receiveFindAndAddContactsByMid() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "findAndAddContactsByMid failed: out of sequence response");
      }
      Hashtable result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // Field 0 must be type 13, the map type opened with readMapBegin. Each entry is a string
          // key followed directly by a Contact2 struct, read straight off the stream in that
          // order.
          if (field.type == 13) {
            MapDesc map = iprot_.readMapBegin();
            // Capacity is twice the entry count so that, with Hashtable's default load factor of
            // 0.75, every entry fits without a rehash: 10 entries get capacity 20, room for 15. A
            // count of 0 still yields a usable empty table, and a negative count makes the
            // constructor throw IllegalArgumentException.
            result = new Hashtable(2 * map.size);
            for (int i = 0; i < map.size; i++) {
              String key;
              Contact2 value;
              key = iprot_.readString();
              value = new Contact2();
              // Each value is a fresh Contact2 reading its own struct, so no two keys share one
              // object.
              value.read(iprot_);
              // Hashtable rejects null keys, so an entry whose key reads as null is dropped; its
              // Contact2 was still read, which keeps the stream aligned for the next entry. A
              // duplicate key keeps the last value read.
              if (key != null) {
                result.put(key, value);
              }
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      // An empty map still yields a non-null Hashtable, so a reply with zero entries returns
      // normally rather than being taken for a missing result.
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "findAndAddContactsByMid failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends syncContacts with reqSeq as i32 field 1 and localContacts as list field 2. Each element
   * is cast to ContactModification and writes its own struct, so any other element type throws
   * ClassCastException after the list header and earlier elements have already gone to the
   * protocol.
   */
  public final void sendSyncContacts(int reqSeq, Vector localContacts) {
    oprot_.writeMessageBegin(new TMessage("syncContacts", (byte) 1, ++seqId_));
    new StructDesc("syncContacts_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc localContactsDescName = new FieldDesc("localContacts", (byte) 15, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (localContacts != null) {
      oprot_.writeFieldBegin(localContactsDescName);
      // The header announces element type 12 and the count from size(); the loop must then write
      // exactly that many elements. A null Vector omits field 2, while an empty one sends a
      // zero-length list.
      oprot_.writeListBegin(new ListHeader((byte) 12, localContacts.size()));
      {
        Enumeration iter = localContacts.elements();
        ContactModification item;
        while (iter.hasMoreElements()) {
          item = ((ContactModification) iter.nextElement());
          // Each element writes a bare struct with no per-element field header; the list header's
          // type 12 is what tells the reader to expect structs.
          item.write(oprot_);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Reads the reply to sendSyncContacts and returns a Hashtable of String keys to
   * ContactRegistration values, built from the map in field 0. Entries with null keys are dropped
   * and duplicate keys keep the last value. Without the map, throws the TalkException or a
   * ServerException with code 5.
   */
  public final Hashtable receiveSyncContacts() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "syncContacts failed: out of sequence response");
      }
      Hashtable result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 13) {
            MapDesc map = iprot_.readMapBegin();
            // Same sizing as the other map reply: 4 entries give capacity 8, room for 6 before a
            // rehash.
            result = new Hashtable(2 * map.size);
            for (int i = 0; i < map.size; i++) {
              String key;
              ContactRegistration value;
              key = iprot_.readString();
              value = new ContactRegistration();
              value.read(iprot_);
              if (key != null) {
                result.put(key, value);
              }
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "syncContacts failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getAllContactIds with an empty args struct; receiveGetAllContactIds reads the reply.
   */
  public final void sendGetAllContactIds()
  {
    oprot_.writeMessageBegin(new TMessage("getAllContactIds", (byte) 1, ++seqId_));
    new StructDesc("getAllContactIds_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of the strings in list field 0, in wire order. An empty list returns an empty
   * Vector rather than failing; with no list, the TalkException or a ServerException with code 5
   * is thrown.
   */
  public final Vector receiveGetAllContactIds() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getAllContactIds failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          // Field 0 must be type 15, the list type opened with readListBegin; any other type is
          // skipped and leaves result null.
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            // Capacity is the announced count, so the adds below never grow the Vector; a negative
            // count would make the constructor throw IllegalArgumentException.
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              String elem;
              elem = iprot_.readString();
              // The string is added even if readString yields null; Vector accepts null elements,
              // unlike the Hashtable keys in the map replies.
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getAllContactIds failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getContacts with ids as a list of strings in field 2. A null ids omits field 2, while an
   * empty Vector sends a list of length 0, which is a different request.
   */
  public final void sendGetContacts(Vector ids) {
    oprot_.writeMessageBegin(new TMessage("getContacts", (byte) 1, ++seqId_));
    new StructDesc("getContacts_args");
    FieldDesc idsDescName = new FieldDesc("ids", (byte) 15, (short) 2);
    oprot_.writeStructBegin();
    if (ids != null) {
      oprot_.writeFieldBegin(idsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, ids.size()));
      {
        Enumeration iter = ids.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          // Each element is cast to String first, so a non-String element throws
          // ClassCastException with the list header and earlier strings already written.
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of Contact2 from list field 0, each a fresh object reading its own struct, in
   * wire order. An empty list returns an empty Vector; without the list, throws the TalkException
   * or a ServerException with code 5.
   */
  public final Vector receiveGetContacts() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getContacts failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              Contact2 elem;
              elem = new Contact2();
              // The list header gave the count, so exactly that many structs are read; the loop
              // relies on that count, not on any end marker.
              elem.read(iprot_);
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getContacts failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. id is left out when null. Returns the Contact2 from field 0;
   * otherwise throws the TalkException, or a ServerException with code 5.
   */
  public final Contact2 getContact(String id)
  {
    try {
      // Writes the getContact call and flushes it before the blocking read below, within the same
      // try.
      oprot_.writeMessageBegin(new TMessage("getContact", (byte) 1, ++seqId_));
      new StructDesc("getContact_args");
      FieldDesc idDescName = new FieldDesc("id", (byte) 11, (short) 2);
      oprot_.writeStructBegin();
      if (id != null) {
        oprot_.writeFieldBegin(idDescName);
        oprot_.writeString(id);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      // After the flush the method blocks here for the reply to the request it just wrote.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getContact failed: out of sequence response");
      }
      Contact2 result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Contact2();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getContact failed: unknown result");
    } catch (Throwable t) {
      // Any failure in either half, including a Contact2 read that fails partway, leaves through
      // here with no Contact2 returned.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends blockContact with reqSeq as i32 field 1, always written, and id as string field 2 when
   * non-null; receiveBlockContact must follow.
   */
  public final void sendBlockContact(int reqSeq, String id) {
    oprot_.writeMessageBegin(new TMessage("blockContact", (byte) 1, ++seqId_));
    new StructDesc("blockContact_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc idDescName = new FieldDesc("id", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (id != null) {
      oprot_.writeFieldBegin(idDescName);
      oprot_.writeString(id);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveBlockContact() {
    try {
      // Reads the reply header for sendBlockContact; message type 3 and a stale seqid both throw
      // before the struct is read.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "blockContact failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. id is left out when null. Returns normally unless the reply
   * carries a TalkException.
   */
  public final void unblockContact(int reqSeq, String id)
  {
    try {
      // reqSeq is always sent as 0
      int reqSeq_arg = 0;
      // The request is complete and flushed before this method blocks on the reply header below.
      oprot_.writeMessageBegin(new TMessage("unblockContact", (byte) 1, ++seqId_));
      new StructDesc("unblockContact_args");
      FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
      FieldDesc idDescName = new FieldDesc("id", (byte) 11, (short) 2);
      oprot_.writeStructBegin();
      oprot_.writeFieldBegin(reqSeqDescName);
      oprot_.writeI32(reqSeq_arg);
      if (id != null) {
        oprot_.writeFieldBegin(idDescName);
        oprot_.writeString(id);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      // Blocks for the reply to this call's own request; the reply carries no result, only an
      // optional TalkException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "unblockContact failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getBlockedContactIds with an empty args struct; receiveGetBlockedContactIds reads the
   * reply.
   */
  public final void sendGetBlockedContactIds()
  {
    oprot_.writeMessageBegin(new TMessage("getBlockedContactIds", (byte) 1, ++seqId_));
    new StructDesc("getBlockedContactIds_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of the strings in list field 0, in the order received; an empty list yields
   * an empty Vector. With no list, throws the TalkException or a ServerException with code 5.
   */
  public final Vector receiveGetBlockedContactIds() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getBlockedContactIds failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              String elem;
              elem = iprot_.readString();
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getBlockedContactIds failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends findContactByUserid with userid as string field 2, omitted when null;
   * receiveFindContactByUserid must follow.
   */
  public final void sendFindContactByUserid(String userid) {
    oprot_.writeMessageBegin(new TMessage("findContactByUserid", (byte) 1, ++seqId_));
    new StructDesc("findContactByUserid_args");
    FieldDesc useridDescName = new FieldDesc("userid", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (userid != null) {
      oprot_.writeFieldBegin(useridDescName);
      oprot_.writeString(userid);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Contact2 from field 0. Otherwise throws the TalkException, or a ServerException
   * with code 5.
   */
  public final Contact2 receiveFindContactByUserid() {
    try {
      // Reads the reply header for sendFindContactByUserid before looking for the Contact2 in
      // field 0.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "findContactByUserid failed: out of sequence response");
      }
      Contact2 result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Contact2();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "findContactByUserid failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends updateContactSetting. reqSeq is always i32 field 1; mid (string field 2), flag (field 3,
   * as its getValue() i32) and value (string field 4) are each left out when null.
   * receiveUpdateContactSetting must follow.
   */
  public final void sendUpdateContactSetting(int reqSeq, String mid, AccessFlag flag, String value) {
    oprot_.writeMessageBegin(new TMessage("updateContactSetting", (byte) 1, ++seqId_));
    new StructDesc("updateContactSetting_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc midDescName = new FieldDesc("mid", (byte) 11, (short) 2);
    FieldDesc flagDescName = new FieldDesc("flag", (byte) 8, (short) 3);
    FieldDesc valueDescName = new FieldDesc("value", (byte) 11, (short) 4);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (mid != null) {
      oprot_.writeFieldBegin(midDescName);
      oprot_.writeString(mid);
    }
    if (flag != null) {
      oprot_.writeFieldBegin(flagDescName);
      oprot_.writeI32(flag.getValue());
    }
    if (value != null) {
      oprot_.writeFieldBegin(valueDescName);
      oprot_.writeString(value);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveUpdateContactSetting() {
    try {
      // Reads the reply header for sendUpdateContactSetting; only a matching seqid lets the struct
      // be read.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateContactSetting failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends blockRecommendation with reqSeq as i32 field 1 and id as string field 2 when non-null;
   * receiveBlockRecommendation must follow.
   */
  public final void sendBlockRecommendation(int reqSeq, String id) {
    oprot_.writeMessageBegin(new TMessage("blockRecommendation", (byte) 1, ++seqId_));
    new StructDesc("blockRecommendation_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc idDescName = new FieldDesc("id", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (id != null) {
      oprot_.writeFieldBegin(idDescName);
      oprot_.writeString(id);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveBlockRecommendation() {
    try {
      // Reads the reply header for sendBlockRecommendation; message type 3 is thrown as the
      // ServerException it carries.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "blockRecommendation failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. id is left out when null. Returns normally unless the reply
   * carries a TalkException.
   */
  public final void unblockRecommendation(int reqSeq, String id)
  {
    try {
      // reqSeq is always sent as 0
      int reqSeq_arg = 0;
      // Writes and flushes the unblockRecommendation call; the reply is read in this same method,
      // so no other call on this thread can come between the halves.
      oprot_.writeMessageBegin(new TMessage("unblockRecommendation", (byte) 1, ++seqId_));
      new StructDesc("unblockRecommendation_args");
      FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
      FieldDesc idDescName = new FieldDesc("id", (byte) 11, (short) 2);
      oprot_.writeStructBegin();
      oprot_.writeFieldBegin(reqSeqDescName);
      oprot_.writeI32(reqSeq_arg);
      if (id != null) {
        oprot_.writeFieldBegin(idDescName);
        oprot_.writeString(id);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "unblockRecommendation failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getRecommendationIds with an empty args struct; receiveGetRecommendationIds reads the
   * reply.
   */
  public final void sendGetRecommendationIds()
  {
    oprot_.writeMessageBegin(new TMessage("getRecommendationIds", (byte) 1, ++seqId_));
    new StructDesc("getRecommendationIds_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of the strings in list field 0, in wire order; an empty list gives an empty
   * Vector, and a missing list ends in the TalkException or a ServerException with code 5.
   */
  public final Vector receiveGetRecommendationIds() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getRecommendationIds failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              String elem;
              elem = iprot_.readString();
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getRecommendationIds failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends createGroup. Field 1 is always written from reqSeq; name is string field 2 and
   * contactIds a list of strings in field 3, each left out when null.
   */
  public final void sendCreateGroup(int reqSeq, String name, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("createGroup", (byte) 1, ++seqId_));
    new StructDesc("createGroup_args");
    FieldDesc reqSeqDescName = new FieldDesc("seq", (byte) 8, (short) 1);
    FieldDesc nameDescName = new FieldDesc("name", (byte) 11, (short) 2);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (name != null) {
      oprot_.writeFieldBegin(nameDescName);
      oprot_.writeString(name);
    }
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          // Each contactIds element is cast to String as it is written, so a non-String element
          // throws ClassCastException partway through the list.
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Group from field 0. Otherwise throws the TalkException, or a ServerException with
   * code 5.
   */
  public final Group receiveCreateGroup() {
    try {
      // Reads the reply header for sendCreateGroup, before the Group in field 0 is looked for.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "createGroup failed: out of sequence response");
      }
      Group result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            // Group is built fresh and reads its nested struct; a failure inside it leaves through
            // the catch with no Group returned.
            result = new Group();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "createGroup failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. group writes its own nested struct and is left out when null.
   * Returns normally unless the reply carries a TalkException.
   */
  public final void updateGroup(int reqSeq, Group group)
  {
    try {
      // reqSeq is always sent as 0
      int reqSeq_arg = 0;
      oprot_.writeMessageBegin(new TMessage("updateGroup", (byte) 1, ++seqId_));
      new StructDesc("updateGroup_args");
      FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
      FieldDesc groupDescName = new FieldDesc("group", (byte) 12, (short) 2);
      oprot_.writeStructBegin();
      oprot_.writeFieldBegin(reqSeqDescName);
      oprot_.writeI32(reqSeq_arg);
      if (group != null) {
        oprot_.writeFieldBegin(groupDescName);
        group.write(oprot_);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      // Blocks for the reply to the updateGroup request just flushed; its seqid must equal the
      // value this call took.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateGroup failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      // A TalkException from field 1 is rethrown as itself, with no wrapping, like any other
      // failure in the try.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getGroupIdsJoined with an empty args struct; receiveGetGroupIdsJoined reads the reply.
   */
  public final void sendGetGroupIdsJoined()
  {
    oprot_.writeMessageBegin(new TMessage("getGroupIdsJoined", (byte) 1, ++seqId_));
    new StructDesc("getGroupIdsJoined_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of the strings in list field 0; an empty list gives an empty Vector. Without
   * the list, throws the TalkException from field 1 or a ServerException with code 5.
   */
  public final Vector receiveGetGroupIdsJoined() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getGroupIdsJoined failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              String elem;
              elem = iprot_.readString();
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getGroupIdsJoined failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getGroupIdsInvited with an empty args struct; receiveGetGroupIdsInvited reads the reply.
   */
  public final void sendGetGroupIdsInvited()
  {
    oprot_.writeMessageBegin(new TMessage("getGroupIdsInvited", (byte) 1, ++seqId_));
    new StructDesc("getGroupIdsInvited_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of the strings in list field 0, in wire order, with the same empty-list and
   * missing-list handling as receiveGetGroupIdsJoined.
   */
  public final Vector receiveGetGroupIdsInvited() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getGroupIdsInvited failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              String elem;
              elem = iprot_.readString();
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getGroupIdsInvited failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getCompactGroup with groupId as string field 2, omitted when null;
   * receiveGetCompactGroup must follow.
   */
  public final void sendGetCompactGroup(String groupId) {
    oprot_.writeMessageBegin(new TMessage("getCompactGroup", (byte) 1, ++seqId_));
    new StructDesc("getCompactGroup_args");
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Group from field 0. Otherwise throws the TalkException, or a ServerException with
   * code 5.
   */
  public final Group receiveGetCompactGroup() {
    try {
      // Reads the reply header for sendGetCompactGroup; the Group in field 0 is looked for only
      // after the seqid matches.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getCompactGroup failed: out of sequence response");
      }
      Group result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Group();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getCompactGroup failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends inviteIntoGroup. reqSeq is always i32 field 1; groupId (string field 2) and contactIds
   * (list of strings, field 3) are each left out when null, and an empty contactIds still sends a
   * zero-length list.
   */
  public final void sendInviteIntoGroup(int reqSeq, String groupId, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("inviteIntoGroup", (byte) 1, ++seqId_));
    new StructDesc("inviteIntoGroup_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveInviteIntoGroup() {
    try {
      // Reads the reply header for sendInviteIntoGroup; a stale seqid raises code 4 and leaves the
      // reply body unread.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "inviteIntoGroup failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends cancelGroupInvitation with the same field layout as inviteIntoGroup: reqSeq field 1
   * always, groupId field 2 and the contactIds string list field 3 when non-null.
   */
  public final void sendCancelGroupInvitation(int reqSeq, String groupId, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("cancelGroupInvitation", (byte) 1, ++seqId_));
    new StructDesc("cancelGroupInvitation_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveCancelGroupInvitation() {
    try {
      // Reads the reply header for sendCancelGroupInvitation, rejecting message type 3 and stale
      // sequence ids.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "cancelGroupInvitation failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends kickoutFromGroup: reqSeq as i32 field 1, groupId as string field 2 and contactIds as a
   * list of strings in field 3, the last two left out when null. Each element is cast to String as
   * it is written.
   */
  public final void sendKickoutFromGroup(int reqSeq, String groupId, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("kickoutFromGroup", (byte) 1, ++seqId_));
    new StructDesc("kickoutFromGroup_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveKickoutFromGroup() {
    try {
      // Reads the reply header for sendKickoutFromGroup before looking for a TalkException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "kickoutFromGroup failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends leaveGroup with reqSeq as i32 field 1, always written, and groupId as string field 2
   * when non-null.
   */
  public final void sendLeaveGroup(int reqSeq, String groupId) {
    oprot_.writeMessageBegin(new TMessage("leaveGroup", (byte) 1, ++seqId_));
    new StructDesc("leaveGroup_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveLeaveGroup() {
    try {
      // Reads the reply header for sendLeaveGroup; message type 3 and a mismatched seqid both
      // throw here.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "leaveGroup failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends acceptGroupInvitation: reqSeq always as i32 field 1, groupId as string field 2 when
   * non-null.
   */
  public final void sendAcceptGroupInvitation(int reqSeq, String groupId) {
    oprot_.writeMessageBegin(new TMessage("acceptGroupInvitation", (byte) 1, ++seqId_));
    new StructDesc("acceptGroupInvitation_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveAcceptGroupInvitation() {
    try {
      // Reads the reply header for sendAcceptGroupInvitation before the reply struct.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "acceptGroupInvitation failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends rejectGroupInvitation with the same two fields as acceptGroupInvitation;
   * receiveRejectGroupInvitation must follow.
   */
  public final void sendRejectGroupInvitation(int reqSeq, String groupId) {
    oprot_.writeMessageBegin(new TMessage("rejectGroupInvitation", (byte) 1, ++seqId_));
    new StructDesc("rejectGroupInvitation_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc groupIdDescName = new FieldDesc("groupId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (groupId != null) {
      oprot_.writeFieldBegin(groupIdDescName);
      oprot_.writeString(groupId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveRejectGroupInvitation() {
    try {
      // Reads the reply header for sendRejectGroupInvitation; only a matching seqid lets the
      // struct be read.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "rejectGroupInvitation failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends fetchOperations. Both arguments are primitives and always written: localRev as i64 field
   * 2 and count as i32 field 3, so a 0 is sent as 0, not left out.
   */
  public final void sendFetchOperations(long localRev, int count)
  {
    oprot_.writeMessageBegin(new TMessage("fetchOperations", (byte) 1, ++seqId_));
    new StructDesc("fetchOperations_args");
    FieldDesc localRevDescName = new FieldDesc("localRev", (byte) 10, (short) 2);
    FieldDesc countDescName = new FieldDesc("count", (byte) 8, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(localRevDescName);
    oprot_.writeI64(localRev);
    oprot_.writeFieldBegin(countDescName);
    oprot_.writeI32(count);
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of Operation objects from list field 0, in the order received; an empty list
   * gives an empty Vector. Without the list, throws the TalkException or a ServerException with
   * code 5.
   */
  public final Vector receiveFetchOperations() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "fetchOperations failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              Operation elem;
              elem = new Operation();
              // Each Operation reads its own struct; exactly the announced count is read, so a
              // list of 3 yields a Vector of 3.
              elem.read(iprot_);
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "fetchOperations failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends fetchOps with four primitive fields, all always written: localRev (i64, field 2), count
   * (i32, field 3), globalRev (i64, field 4) and individualRev (i64, field 5).
   */
  public final void sendFetchOps(long localRev, int count, long globalRev, long individualRev) {
    oprot_.writeMessageBegin(new TMessage("fetchOps", (byte) 1, ++seqId_));
    new StructDesc("fetchOps_args");
    FieldDesc localRevDescName = new FieldDesc("localRev", (byte) 10, (short) 2);
    FieldDesc countDescName = new FieldDesc("count", (byte) 8, (short) 3);
    FieldDesc globalRevDescName = new FieldDesc("globalRev", (byte) 10, (short) 4);
    FieldDesc individualRevDescName = new FieldDesc("individualRev", (byte) 10, (short) 5);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(localRevDescName);
    oprot_.writeI64(localRev);
    oprot_.writeFieldBegin(countDescName);
    oprot_.writeI32(count);
    oprot_.writeFieldBegin(globalRevDescName);
    oprot_.writeI64(globalRev);
    oprot_.writeFieldBegin(individualRevDescName);
    oprot_.writeI64(individualRev);
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of Operation objects from list field 0, reading each struct in turn; empty
   * and missing lists are handled as in receiveFetchOperations.
   */
  public final Vector receiveFetchOps() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "fetchOps failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            // A failure while reading one Operation abandons the whole list; the partly filled
            // Vector is never returned.
            for (int i = 0; i < list.size; i++) {
              Operation elem;
              elem = new Operation();
              elem.read(iprot_);
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "fetchOps failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends sendMessage. seq is written as i32 field 1 exactly as passed; message is nested struct
   * field 2, written by the Message itself and left out when null.
   */
  public final void sendSendMessage(int seq, Message message) {
    oprot_.writeMessageBegin(new TMessage("sendMessage", (byte) 1, ++seqId_));
    new StructDesc("sendMessage_args");
    FieldDesc seqDescName = new FieldDesc("seq", (byte) 8, (short) 1);
    FieldDesc messageDescName = new FieldDesc("message", (byte) 12, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(seqDescName);
    oprot_.writeI32(seq);
    if (message != null) {
      oprot_.writeFieldBegin(messageDescName);
      message.write(oprot_);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Message from field 0. Otherwise throws the TalkException, or a ServerException with
   * code 5.
   */
  public final Message receiveSendMessage() {
    try {
      // Reads the reply header for sendSendMessage; the Message in field 0 is read only after the
      // seqid matches.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "sendMessage failed: out of sequence response");
      }
      Message result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Message();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "sendMessage failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends sendChatChecked. seq is always i32 field 1; consumer, lastMessageId and sessionId are
   * string fields 2, 3 and 4, each left out when null.
   */
  public final void sendSendChatChecked(int seq, String consumer, String lastMessageId, String sessionId) {
    oprot_.writeMessageBegin(new TMessage("sendChatChecked", (byte) 1, ++seqId_));
    new StructDesc("sendChatChecked_args");
    FieldDesc seqDescName = new FieldDesc("seq", (byte) 8, (short) 1);
    FieldDesc consumerDescName = new FieldDesc("consumer", (byte) 11, (short) 2);
    FieldDesc lastMessageIdDescName = new FieldDesc("lastMessageId", (byte) 11, (short) 3);
    FieldDesc sessionIdDescName = new FieldDesc("sessionId", (byte) 11, (short) 4);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(seqDescName);
    oprot_.writeI32(seq);
    if (consumer != null) {
      oprot_.writeFieldBegin(consumerDescName);
      oprot_.writeString(consumer);
    }
    if (lastMessageId != null) {
      oprot_.writeFieldBegin(lastMessageIdDescName);
      oprot_.writeString(lastMessageId);
    }
    if (sessionId != null) {
      oprot_.writeFieldBegin(sessionIdDescName);
      oprot_.writeString(sessionId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveSendChatChecked() {
    try {
      // Reads the reply header for sendSendChatChecked, before looking for a TalkException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "sendChatChecked failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends sendChatRemoved with seq as i32 field 1 and consumer and lastMessageId as string fields
   * 2 and 3 when non-null.
   */
  public final void sendSendChatRemoved(int seq, String consumer, String lastMessageId) {
    oprot_.writeMessageBegin(new TMessage("sendChatRemoved", (byte) 1, ++seqId_));
    new StructDesc("sendChatRemoved_args");
    FieldDesc seqDescName = new FieldDesc("seq", (byte) 8, (short) 1);
    FieldDesc consumerDescName = new FieldDesc("consumer", (byte) 11, (short) 2);
    FieldDesc lastMessageIdDescName = new FieldDesc("lastMessageId", (byte) 11, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(seqDescName);
    oprot_.writeI32(seq);
    if (consumer != null) {
      oprot_.writeFieldBegin(consumerDescName);
      oprot_.writeString(consumer);
    }
    if (lastMessageId != null) {
      oprot_.writeFieldBegin(lastMessageIdDescName);
      oprot_.writeString(lastMessageId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveSendChatRemoved() {
    try {
      // Reads the reply header for sendSendChatRemoved; a stale seqid raises code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "sendChatRemoved failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends createRoom with reqSeq as i32 field 1 and contactIds as a list of strings in field 2; a
   * null Vector leaves field 2 out, while an empty one sends a list of length 0.
   */
  public final void sendCreateRoom(int reqSeq, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("createRoom", (byte) 1, ++seqId_));
    new StructDesc("createRoom_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the Room from field 0. Otherwise throws the TalkException, or a ServerException with
   * code 5.
   */
  public final Room receiveCreateRoom() {
    try {
      // Reads the reply header for sendCreateRoom before the Room in field 0 is looked for.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "createRoom failed: out of sequence response");
      }
      Room result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Room();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "createRoom failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives getRoom in one call. roomId is string field 2, omitted when null. Returns
   * the Room in reply field 0, otherwise throws the TalkException from field 1 or a
   * ServerException with code 5.
   */
  public final Room getRoom(String roomId)
  {
    try {
      oprot_.writeMessageBegin(new TMessage("getRoom", (byte) 1, ++seqId_));
      new StructDesc("getRoom_args");
      FieldDesc roomIdDescName = new FieldDesc("roomId", (byte) 11, (short) 2);
      oprot_.writeStructBegin();
      if (roomId != null) {
        oprot_.writeFieldBegin(roomIdDescName);
        oprot_.writeString(roomId);
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getRoom failed: out of sequence response");
      }
      Room result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 12) {
            result = new Room();
            result.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getRoom failed: unknown result");
    } catch (Throwable t) {
      // Write failures, reply errors and Room read failures all leave here unwrapped.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends inviteIntoRoom: reqSeq as i32 field 1, roomId as string field 2 and contactIds as a
   * string list in field 3, the last two left out when null.
   */
  public final void sendInviteIntoRoom(int reqSeq, String roomId, Vector contactIds) {
    oprot_.writeMessageBegin(new TMessage("inviteIntoRoom", (byte) 1, ++seqId_));
    new StructDesc("inviteIntoRoom_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc roomIdDescName = new FieldDesc("roomId", (byte) 11, (short) 2);
    FieldDesc contactIdsDescName = new FieldDesc("contactIds", (byte) 15, (short) 3);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (roomId != null) {
      oprot_.writeFieldBegin(roomIdDescName);
      oprot_.writeString(roomId);
    }
    if (contactIds != null) {
      oprot_.writeFieldBegin(contactIdsDescName);
      oprot_.writeListBegin(new ListHeader((byte) 11, contactIds.size()));
      {
        Enumeration iter = contactIds.elements();
        String item;
        while (iter.hasMoreElements()) {
          item = ((String) iter.nextElement());
          oprot_.writeString(item);
        }
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveInviteIntoRoom() {
    try {
      // Reads the reply header for sendInviteIntoRoom; message type 3 is thrown as its
      // ServerException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "inviteIntoRoom failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends leaveRoom with reqSeq as i32 field 1 and roomId as string field 2 when non-null.
   */
  public final void sendLeaveRoom(int reqSeq, String roomId) {
    oprot_.writeMessageBegin(new TMessage("leaveRoom", (byte) 1, ++seqId_));
    new StructDesc("leaveRoom_args");
    FieldDesc reqSeqDescName = new FieldDesc("reqSeq", (byte) 8, (short) 1);
    FieldDesc roomIdDescName = new FieldDesc("roomId", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    oprot_.writeFieldBegin(reqSeqDescName);
    oprot_.writeI32(reqSeq);
    if (roomId != null) {
      oprot_.writeFieldBegin(roomIdDescName);
      oprot_.writeString(roomId);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveLeaveRoom() {
    try {
      // Reads the reply header for sendLeaveRoom before looking for a TalkException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "leaveRoom failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. type goes out as its getValue() i32. Each argument is left out
   * when null. Returns normally unless the reply carries a TalkException.
   */
  public final void updateNotificationToken(ValueType type, String token)
  {
    try {
      oprot_.writeMessageBegin(new TMessage("updateNotificationToken", (byte) 1, ++seqId_));
      new StructDesc("updateNotificationToken_args");
      // type is declared as field 3 and token as field 2, so token is written first even though
      // type is the first parameter.
      FieldDesc typeDescName = new FieldDesc("type", (byte) 8, (short) 3);
      FieldDesc tokenDescName = new FieldDesc("token", (byte) 11, (short) 2);
      oprot_.writeStructBegin();
      if (token != null) {
        oprot_.writeFieldBegin(tokenDescName);
        oprot_.writeString(token);
      }
      if (type != null) {
        oprot_.writeFieldBegin(typeDescName);
        oprot_.writeI32(type.getValue());
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateNotificationToken failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends and receives in one call. provider goes out as its getValue() i32. Each argument is left
   * out when null. Returns normally unless the reply carries a TalkException.
   */
  public final void setIdentityCredential(IdentityProvider provider, String identifier, String verifier)
  {
    try {
      oprot_.writeMessageBegin(new TMessage("setIdentityCredential", (byte) 1, ++seqId_));
      new StructDesc("setIdentityCredential_args");
      // provider is the first parameter but field 4, so it is written last, after identifier (2)
      // and verifier (3).
      FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 4);
      FieldDesc identifierDescName = new FieldDesc("identifier", (byte) 11, (short) 2);
      FieldDesc verifierDescName = new FieldDesc("verifier", (byte) 11, (short) 3);
      oprot_.writeStructBegin();
      if (identifier != null) {
        oprot_.writeFieldBegin(identifierDescName);
        oprot_.writeString(identifier);
      }
      if (verifier != null) {
        oprot_.writeFieldBegin(verifierDescName);
        oprot_.writeString(verifier);
      }
      if (provider != null) {
        oprot_.writeFieldBegin(providerDescName);
        oprot_.writeI32(provider.getValue());
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "setIdentityCredential failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Changes the registered credential (email or password); the same fields and reply as
   * setIdentityCredential.
   */
  public final void updateIdentityCredential(IdentityProvider provider, String identifier, String verifier)
  {
    try {
      oprot_.writeMessageBegin(new TMessage("updateIdentityCredential", (byte) 1, ++seqId_));
      new StructDesc("updateIdentityCredential_args");
      // Same ids as setIdentityCredential: identifier 2, verifier 3, provider 4, written in that
      // order.
      FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 4);
      FieldDesc identifierDescName = new FieldDesc("identifier", (byte) 11, (short) 2);
      FieldDesc verifierDescName = new FieldDesc("verifier", (byte) 11, (short) 3);
      oprot_.writeStructBegin();
      if (identifier != null) {
        oprot_.writeFieldBegin(identifierDescName);
        oprot_.writeString(identifier);
      }
      if (verifier != null) {
        oprot_.writeFieldBegin(verifierDescName);
        oprot_.writeString(verifier);
      }
      if (provider != null) {
        oprot_.writeFieldBegin(providerDescName);
        oprot_.writeI32(provider.getValue());
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "updateIdentityCredential failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends clearIdentityCredential with an empty args struct; receiveClearIdentityCredential reads
   * the reply.
   */
  public final void sendClearIdentityCredential()
  {
    oprot_.writeMessageBegin(new TMessage("clearIdentityCredential", (byte) 1, ++seqId_));
    new StructDesc("clearIdentityCredential_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveClearIdentityCredential() {
    try {
      // Reads the reply header for sendClearIdentityCredential; a mismatched seqid raises code 4.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "clearIdentityCredential failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends requestAccountPasswordReset. Fields go out in id order: identifier (string, 2), provider
   * (its getValue() i32, 4) and locale (string, 5); there is no field 3, and each is left out when
   * null.
   */
  public final void sendRequestAccountPasswordReset(IdentityProvider provider, String identifier, String locale)
  {
    oprot_.writeMessageBegin(new TMessage("requestAccountPasswordReset", (byte) 1, ++seqId_));
    new StructDesc("requestAccountPasswordReset_args");
    FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 4);
    FieldDesc identifierDescName = new FieldDesc("identifier", (byte) 11, (short) 2);
    FieldDesc localeDescName = new FieldDesc("locale", (byte) 11, (short) 5);
    oprot_.writeStructBegin();
    if (identifier != null) {
      oprot_.writeFieldBegin(identifierDescName);
      oprot_.writeString(identifier);
    }
    if (provider != null) {
      oprot_.writeFieldBegin(providerDescName);
      oprot_.writeI32(provider.getValue());
    }
    if (locale != null) {
      oprot_.writeFieldBegin(localeDescName);
      oprot_.writeString(locale);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveRequestAccountPasswordReset() {
    try {
      // Reads the reply header for sendRequestAccountPasswordReset before the reply struct.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "requestAccountPasswordReset failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends requestIdentityUnbind with identifier as string field 2 and provider as i32 field 4 from
   * getValue(), written in that order and each left out when null.
   */
  public final void sendRequestIdentityUnbind(IdentityProvider provider, String identifier)
  {
    oprot_.writeMessageBegin(new TMessage("requestIdentityUnbind", (byte) 1, ++seqId_));
    new StructDesc("requestIdentityUnbind_args");
    FieldDesc providerDescName = new FieldDesc("provider", (byte) 8, (short) 4);
    FieldDesc identifierDescName = new FieldDesc("identifier", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (identifier != null) {
      oprot_.writeFieldBegin(identifierDescName);
      oprot_.writeString(identifier);
    }
    if (provider != null) {
      oprot_.writeFieldBegin(providerDescName);
      oprot_.writeI32(provider.getValue());
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveRequestIdentityUnbind() {
    try {
      // Reads the reply header for sendRequestIdentityUnbind; message type 3 and a stale seqid
      // both throw here.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "requestIdentityUnbind failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends logoutSession with tokenKey as string field 2, omitted when null; receiveLogoutSession
   * must follow.
   */
  public final void sendLogoutSession(String tokenKey)
  {
    oprot_.writeMessageBegin(new TMessage("logoutSession", (byte) 1, ++seqId_));
    new StructDesc("logoutSession_args");
    FieldDesc tokenKeyDescName = new FieldDesc("tokenKey", (byte) 11, (short) 2);
    oprot_.writeStructBegin();
    if (tokenKey != null) {
      oprot_.writeFieldBegin(tokenKeyDescName);
      oprot_.writeString(tokenKey);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns normally unless field 1 holds a TalkException.
   */
  public final void receiveLogoutSession() {
    try {
      // Reads the reply header for sendLogoutSession before looking for a TalkException.
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "logoutSession failed: out of sequence response");
      }
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (e != null) {
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getSessions with an empty args struct; receiveGetSessions reads the reply.
   */
  public final void sendGetSessions()
  {
    oprot_.writeMessageBegin(new TMessage("getSessions", (byte) 1, ++seqId_));
    new StructDesc("getSessions_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns a Vector of LoginSession objects from list field 0, in the order received; an empty
   * list gives an empty Vector, and a missing list ends in the TalkException or a ServerException
   * with code 5.
   */
  public final Vector receiveGetSessions() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getSessions failed: out of sequence response");
      }
      Vector result = null;
      TalkException e = null;
      FieldDesc field;
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 15) {
            ListHeader list = iprot_.readListBegin();
            result = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              LoginSession elem;
              elem = new LoginSession();
              // Each LoginSession reads its own struct before the next one starts; a list of 2
              // yields two separate objects.
              elem.read(iprot_);
              result.addElement(elem);
            }
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (result != null) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getSessions failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends getServerTime with an empty args struct; receiveGetServerTime must be the next call.
   */
  public final void sendGetServerTime()
  {
    oprot_.writeMessageBegin(new TMessage("getServerTime", (byte) 1, ++seqId_));
    new StructDesc("getServerTime_args");
    oprot_.writeStructBegin();
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.getTransport().flush();
  }

  /**
   * Returns the i64 from field 0, type 10. A long has no null, so isset[0] records that the field
   * was read: a reply holding 0 returns 0L, while a reply with no field 0 throws the TalkException
   * or a ServerException with code 5 instead of returning the initial 0L.
   */
  public final long receiveGetServerTime() {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw ServerException.read(iprot_);
      }
      if (msg.seqid != seqId_) {
        throw new ServerException(4,
            "getServerTime failed: out of sequence response");
      }
      long result = 0L;
      TalkException e = null;
      FieldDesc field;
      boolean[] isset = new boolean[1];
      iprot_.readStructBegin();
      while (true) {
        field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 0:
          if (field.type == 10) {
            result = iprot_.readI64();
            // Set only after readI64 returns, so a failed read leaves the flag false and the
            // failure goes straight to the catch.
            isset[0] = true;
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1:
          if (field.type == 12) {
            e = new TalkException();
            e.read(iprot_);
          } else {
            ProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot_, field.type);
          break;
        }
      }
      iprot_.readStructEnd();
      if (isset[0]) {
        return result;
      }
      if (e != null) {
        throw e;
      }
      throw new ServerException(5,
        "getServerTime failed: unknown result");
    } catch (Throwable t) {
      // The last catch of the same kind: any Throwable, unchanged, through sneakyThrow.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no cast happens at run time and thrown leaves with
    // its own type. At the call sites T is inferred as RuntimeException, which is why no throws
    // clause is needed; the RuntimeException return type only lets callers write throw
    // sneakyThrow(t) so the compiler sees the branch end. Nothing is ever returned.
    throw (T) thrown;
  }
}
