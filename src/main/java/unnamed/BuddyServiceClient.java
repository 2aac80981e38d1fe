/*
 * Client stubs for six remote buddy calls, each split into a send method that serializes a request
 * and a recv method that parses the matching reply. When built through the public constructor,
 * both halves share one Protocol. They also share the sequenceId counter: each send increments it
 * and each recv compares the reply against it, so calls must run strictly as one send followed by
 * its own recv. A reply struct carries the result in field 0 and a TalkException in field 1; recv
 * returns the first, throws the second, or throws a ServerException when neither is present.
 * Whatever a recv throws reaches the caller unwrapped through sneakyThrow.
 */
package unnamed;

import java.util.Vector;

public final class BuddyServiceClient {
    /**
     * Protocol every recv method reads replies from; set once in the constructor.
     */
    private Protocol inputProtocol;
    /**
     * Protocol every send method writes requests to and whose transport it flushes.
     */
    private Protocol outputProtocol;
    /**
     * Id of the most recent request. It starts at 0, so the first request carries 1. After
     * Integer.MAX_VALUE sends, ++ wraps it to Integer.MIN_VALUE; recv only tests exact equality,
     * so wrapping alone does not break matching.
     */
    private int sequenceId;

    /**
     * Uses one protocol for both directions, so requests and replies travel over the same
     * underlying transport.
     */
    public BuddyServiceClient(Protocol prot) {
        this(prot, prot);
    }

    /**
     * Reachable only through the public constructor here, so both fields always hold the same
     * Protocol.
     */
    private BuddyServiceClient(Protocol iprot, Protocol oprot) {
        this.inputProtocol = iprot;
        this.outputProtocol = oprot;
    }

    /**
     * Sends a request whose argument struct holds no fields; only the stop marker is written
     * between struct begin and end.
     */
    public final void sendGetCountriesHavingBuddy() {
        // Pre-increment, so the id written here is the value left in sequenceId for the following
        // recv to compare. Every request in this class is sent with message type 1.
        this.outputProtocol.writeMessageBegin(new TMessage("getCountriesHavingBuddy", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("getCountriesHavingBuddy_args");
        this.outputProtocol.writeStructBegin();
        // With no arguments, the stop marker alone tells the reader the struct is over.
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        // Pushes the buffered request onto the wire, so the server can answer before the caller
        // blocks in the recv method.
        this.outputProtocol.getTransport().flush();
    }

    /**
     * Reads the reply to sendGetCountriesHavingBuddy and returns its list of strings. It must be
     * called after that send and before any other send, or the sequence check fails.
     */
    public final Vector recvGetCountriesHavingBuddy() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            // A type 3 message carries a ServerException in place of the result struct; it is
            // parsed from the stream and thrown as is.
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            // Example: after two sends without a recv in between, sequenceId is 2; a reply still
            // carrying seqid 1 is rejected here with code 4, and its body is left unread.
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "getCountriesHavingBuddy failed: out of sequence response");
            }

            Vector success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            // Fields may arrive in any order; the loop runs until readFieldBegin returns type 0,
            // the stop marker.
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                Vector _list;
                int _i;
                switch (_field.id) {
                    case 0:
                        // Field 0 is accepted only as type 15, a list; any other type is skipped
                        // so the stream stays aligned for the next field.
                        if (_field.type == 15) {
                            ListHeader _list0 = this.inputProtocol.readListBegin();
                            // Presized to the count in the list header; a negative count makes the
                            // Vector constructor throw IllegalArgumentException, which sneakyThrow
                            // passes on.
                            _list = new Vector(_list0.size);
                            for (_i = 0; _i < _list0.size; _i++) {
                                _list.addElement(this.inputProtocol.readString());
                            }
                            // An empty list still yields a non-null Vector, so an empty result is
                            // returned, not reported as "unknown result".
                            success = _list;
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        // Unknown field ids are consumed and ignored rather than failing the
                        // parse.
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            // The result is checked before the exception, so if a reply carries both fields, the
            // caller gets the result.
            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            // Reached when the reply struct held neither field 0 nor field 1 in its expected type;
            // code 5 marks this case, as code 4 marks the sequence mismatch.
            throw new ServerException(5, "getCountriesHavingBuddy failed: unknown result");
        } catch (Throwable t) {
            // Every throwable, including the ServerException and TalkException thrown above,
            // leaves unchanged; sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends language and country as string fields with ids 2 and 3. A null argument is left out of
     * the request entirely rather than written as an empty value.
     */
    public final void sendGetPromotedBuddyContacts(String _language, String _country) {
        this.outputProtocol.writeMessageBegin(new TMessage("getPromotedBuddyContacts", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("getPromotedBuddyContacts_args");
        FieldDesc _language_field = new FieldDesc("language", (byte) 11, (short) 2);
        FieldDesc _country_field = new FieldDesc("country", (byte) 11, (short) 3);

        this.outputProtocol.writeStructBegin();
        if (_language != null) {
            this.outputProtocol.writeFieldBegin(_language_field);
            this.outputProtocol.writeString(_language);
        }
        if (_country != null) {
            this.outputProtocol.writeFieldBegin(_country_field);
            this.outputProtocol.writeString(_country);
        }
        // The stop marker must follow the last written field whichever optional fields were left
        // out, or the reader would run past the struct.
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        this.outputProtocol.getTransport().flush();
    }

    /**
     * Same parsing as recvGetCountriesHavingBuddy, except each list element is a Contact2 built by
     * its own read method. That method consumes exactly one nested struct per element.
     */
    public final Vector recvGetPromotedBuddyContacts() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "getPromotedBuddyContacts failed: out of sequence response");
            }

            Vector success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                Vector _list;
                int _i;
                switch (_field.id) {
                    case 0:
                        if (_field.type == 15) {
                            ListHeader _list2 = this.inputProtocol.readListBegin();
                            _list = new Vector(_list2.size);
                            for (_i = 0; _i < _list2.size; _i++) {
                                // A fresh Contact2 per element, since Contact2.read only assigns
                                // the fields present on the wire.
                                Contact2 _elem3 = new Contact2();
                                _elem3.read(this.inputProtocol);
                                _list.addElement(_elem3);
                            }
                            success = _list;
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        // A TalkException in field 1 is read as a nested struct; it is thrown only
                        // if field 0 produced no result.
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            throw new ServerException(5, "getPromotedBuddyContacts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Strings and the enum are optional on the wire, while fromIndex and count are primitives and
     * always written. Example: ("en", null, "q", 0, 20, null) produces fields 2, 4, 5 and 6 only.
     */
    public final void sendFindBuddyContactsByQuery(String _language, String _country, String _query, int _fromIndex, int _count, ClassificationLevel _requestSource) {
        this.outputProtocol.writeMessageBegin(new TMessage("findBuddyContactsByQuery", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("findBuddyContactsByQuery_args");
        FieldDesc _language_field = new FieldDesc("language", (byte) 11, (short) 2);
        FieldDesc _country_field = new FieldDesc("country", (byte) 11, (short) 3);
        FieldDesc _query_field = new FieldDesc("query", (byte) 11, (short) 4);
        FieldDesc _fromIndex_field = new FieldDesc("fromIndex", (byte) 8, (short) 5);
        FieldDesc _count_field = new FieldDesc("count", (byte) 8, (short) 6);
        FieldDesc _requestSource_field = new FieldDesc("requestSource", (byte) 8, (short) 7);

        this.outputProtocol.writeStructBegin();
        if (_language != null) {
            this.outputProtocol.writeFieldBegin(_language_field);
            this.outputProtocol.writeString(_language);
        }
        if (_country != null) {
            this.outputProtocol.writeFieldBegin(_country_field);
            this.outputProtocol.writeString(_country);
        }
        if (_query != null) {
            this.outputProtocol.writeFieldBegin(_query_field);
            this.outputProtocol.writeString(_query);
        }
        this.outputProtocol.writeFieldBegin(_fromIndex_field);
        this.outputProtocol.writeI32(_fromIndex);
        this.outputProtocol.writeFieldBegin(_count_field);
        this.outputProtocol.writeI32(_count);
        // The enum travels as the i32 from getValue under id 7; a null requestSource omits the
        // field.
        if (_requestSource != null) {
            this.outputProtocol.writeFieldBegin(_requestSource_field);
            this.outputProtocol.writeI32(_requestSource.getValue());
        }
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        this.outputProtocol.getTransport().flush();
    }

    /**
     * Parses the reply to sendFindBuddyContactsByQuery. The list elements are BuddySearchResult
     * structs, each read in place from the stream.
     */
    public final Vector recvFindBuddyContactsByQuery() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "findBuddyContactsByQuery failed: out of sequence response");
            }

            Vector success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                Vector _list;
                int _i;
                switch (_field.id) {
                    case 0:
                        if (_field.type == 15) {
                            ListHeader _list4 = this.inputProtocol.readListBegin();
                            _list = new Vector(_list4.size);
                            for (_i = 0; _i < _list4.size; _i++) {
                                // Each element consumes one nested struct through its own read
                                // method before the loop reads the next one.
                                BuddySearchResult _elem5 = new BuddySearchResult();
                                _elem5.read(this.inputProtocol);
                                _list.addElement(_elem5);
                            }
                            success = _list;
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            throw new ServerException(5, "findBuddyContactsByQuery failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same request shape as sendGetPromotedBuddyContacts: optional language and country under ids
     * 2 and 3, under a different method name.
     */
    public final void sendGetPopularBuddyLists(String _language, String _country) {
        this.outputProtocol.writeMessageBegin(new TMessage("getPopularBuddyLists", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("getPopularBuddyLists_args");
        FieldDesc _language_field = new FieldDesc("language", (byte) 11, (short) 2);
        FieldDesc _country_field = new FieldDesc("country", (byte) 11, (short) 3);

        this.outputProtocol.writeStructBegin();
        if (_language != null) {
            this.outputProtocol.writeFieldBegin(_language_field);
            this.outputProtocol.writeString(_language);
        }
        if (_country != null) {
            this.outputProtocol.writeFieldBegin(_country_field);
            this.outputProtocol.writeString(_country);
        }
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        this.outputProtocol.getTransport().flush();
    }

    /**
     * Parses the reply to sendGetPopularBuddyLists into a Vector of BuddyList structs; field 1 and
     * missing results are handled as in the other recv methods.
     */
    public final Vector recvGetPopularBuddyLists() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "getPopularBuddyLists failed: out of sequence response");
            }

            Vector success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                Vector _list;
                int _i;
                switch (_field.id) {
                    case 0:
                        if (_field.type == 15) {
                            ListHeader _list6 = this.inputProtocol.readListBegin();
                            _list = new Vector(_list6.size);
                            for (_i = 0; _i < _list6.size; _i++) {
                                BuddyList _elem7 = new BuddyList();
                                _elem7.read(this.inputProtocol);
                                _list.addElement(_elem7);
                            }
                            success = _list;
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            throw new ServerException(5, "getPopularBuddyLists failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Three optional strings take ids 2 to 4, and fromIndex and count take ids 5 and 6. The two
     * ints are sent even when 0.
     */
    public final void sendGetBuddyContacts(String _language, String _country, String _classification, int _fromIndex, int _count) {
        this.outputProtocol.writeMessageBegin(new TMessage("getBuddyContacts", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("getBuddyContacts_args");
        FieldDesc _language_field = new FieldDesc("language", (byte) 11, (short) 2);
        FieldDesc _country_field = new FieldDesc("country", (byte) 11, (short) 3);
        FieldDesc _classification_field = new FieldDesc("classification", (byte) 11, (short) 4);
        FieldDesc _fromIndex_field = new FieldDesc("fromIndex", (byte) 8, (short) 5);
        FieldDesc _count_field = new FieldDesc("count", (byte) 8, (short) 6);

        this.outputProtocol.writeStructBegin();
        if (_language != null) {
            this.outputProtocol.writeFieldBegin(_language_field);
            this.outputProtocol.writeString(_language);
        }
        if (_country != null) {
            this.outputProtocol.writeFieldBegin(_country_field);
            this.outputProtocol.writeString(_country);
        }
        if (_classification != null) {
            this.outputProtocol.writeFieldBegin(_classification_field);
            this.outputProtocol.writeString(_classification);
        }
        // No null check here: the ints are always written, so the server always receives a paging
        // window.
        this.outputProtocol.writeFieldBegin(_fromIndex_field);
        this.outputProtocol.writeI32(_fromIndex);
        this.outputProtocol.writeFieldBegin(_count_field);
        this.outputProtocol.writeI32(_count);
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        this.outputProtocol.getTransport().flush();
    }

    /**
     * Parses the reply to sendGetBuddyContacts. Its elements are Contact2 structs, as in
     * recvGetPromotedBuddyContacts.
     */
    public final Vector recvGetBuddyContacts() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "getBuddyContacts failed: out of sequence response");
            }

            Vector success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                Vector _list;
                int _i;
                switch (_field.id) {
                    case 0:
                        if (_field.type == 15) {
                            ListHeader _list8 = this.inputProtocol.readListBegin();
                            _list = new Vector(_list8.size);
                            for (_i = 0; _i < _list8.size; _i++) {
                                Contact2 _elem9 = new Contact2();
                                _elem9.read(this.inputProtocol);
                                _list.addElement(_elem9);
                            }
                            success = _list;
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            throw new ServerException(5, "getBuddyContacts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the single optional string buddyMid under field id 4. A null id produces an argument
     * struct with only the stop marker.
     */
    public final void sendGetBuddyDetail(String _buddyMid) {
        this.outputProtocol.writeMessageBegin(new TMessage("getBuddyDetail", (byte) 1, ++this.sequenceId));

        StructDesc _args = new StructDesc("getBuddyDetail_args");
        FieldDesc _buddyMid_field = new FieldDesc("buddyMid", (byte) 11, (short) 4);

        this.outputProtocol.writeStructBegin();
        if (_buddyMid != null) {
            this.outputProtocol.writeFieldBegin(_buddyMid_field);
            this.outputProtocol.writeString(_buddyMid);
        }
        this.outputProtocol.writeFieldStop();
        this.outputProtocol.writeStructEnd();

        this.outputProtocol.getTransport().flush();
    }

    /**
     * Unlike the other recv methods, field 0 here is one nested struct (type 12), read straight
     * into a BuddyDetail rather than a list.
     */
    public final BuddyDetail recvGetBuddyDetail() {
        try {
            TMessage msg = this.inputProtocol.readMessageBegin();
            if (msg.type == 3) {
                ServerException x = ServerException.read(this.inputProtocol);
                throw x;
            }
            if (msg.seqid != this.sequenceId) {
                throw new ServerException(4, "getBuddyDetail failed: out of sequence response");
            }

            BuddyDetail success = null;
            TalkException e = null;

            this.inputProtocol.readStructBegin();
            FieldDesc _field;
            while ((_field = this.inputProtocol.readFieldBegin()).type != 0) {
                switch (_field.id) {
                    case 0:
                        // A field 0 of any other type is skipped, so success stays null and the
                        // call ends with the "unknown result" error unless field 1 was present.
                        if (_field.type == 12) {
                            success = new BuddyDetail();
                            success.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    case 1:
                        if (_field.type == 12) {
                            e = new TalkException();
                            e.read(this.inputProtocol);
                            break;
                        }
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                    default:
                        ProtocolUtil.skip(this.inputProtocol, _field.type);
                        break;
                }
            }
            this.inputProtocol.readStructEnd();

            if (success != null) {
                return success;
            }
            if (e != null) {
                throw e;
            }
            throw new ServerException(5, "getBuddyDetail failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails. T is inferred as an unchecked
        // type at each call site, so callers need no throws clause.
        throw (T) thrown;
    }
}
