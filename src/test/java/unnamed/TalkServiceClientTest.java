/*
 * Each test builds a client whose transport reads a prepared reply and writes its request into the
 * shared buffer, then checks the decoded result, the thrown exception or the encoded call. Because
 * reply writes the server side with the same protocol, encoding and decoding are checked against
 * each other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Drives TalkServiceClient over an in-memory transport; replies are written with the same
 * BinaryProtocol the client reads them with.
 */
public class TalkServiceClientTest {

    private final ByteArrayOutputStream request = new ByteArrayOutputStream();

    /**
     * Requests go into the test's request buffer, so a test can decode what the client sent once
     * the call returns.
     */
    private TalkServiceClient clientReading(byte[] reply) {
        return new TalkServiceClient(new BinaryProtocol(
                new StreamTransport(new ByteArrayInputStream(reply), request)));
    }

    /** A reply message whose struct holds one field (id, type) written by body. */
    private static byte[] reply(int seqid, int fieldId, Struct body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Protocol p = new BinaryProtocol(new StreamTransport(out));
        // Type 2 is Thrift's reply message type; its seqid must match the client's call, or the
        // read is rejected, as replyWithAnotherSequenceIdIsRejected shows.
        p.writeMessageBegin(new TMessage("r", (byte) 2, seqid));
        p.writeStructBegin();
        // In these tests field id 0 carries the success value and id 1 the declared exception;
        // type 12 marks a struct field.
        p.writeFieldBegin(new FieldDesc("f", (byte) 12, (short) fieldId));
        body.write(p);
        p.writeFieldStop();
        p.writeStructEnd();
        return out.toByteArray();
    }

    @Test
    public void sendMessageWritesTheCallAndReadsTheResult() {
        Message sent = new Message("u1", "u2", null, null, 0L, 0L, "hi", null, false, null, null, null, null, null);
        Message echoed = new Message("u1", "u2", null, null, 0L, 0L, "hi", null, false, null, null, null, null, null);
        echoed.setId("m-42");
        TalkServiceClient client = clientReading(reply(1, 0, echoed));

        client.sendSendMessage(7, sent);
        Message result = client.receiveSendMessage();
        assertEquals("m-42", result.getId());
        assertEquals("hi", result.getText());

        Protocol in = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(request.toByteArray())));
        TMessage call = in.readMessageBegin();
        assertEquals("sendMessage", call.name);
        assertEquals(1, call.type);
        // A new client numbers its first call 1, which is why each reply is built with seqid 1.
        assertEquals(1, call.seqid);
        FieldDesc seq = in.readFieldBegin();
        assertEquals(1, seq.id);
        assertEquals(7, in.readI32());
        assertEquals(2, in.readFieldBegin().id);
        Message args = new Message();
        args.read(in);
        assertEquals("u2", args.getTo());
        assertEquals("hi", args.getText());
        // Field type 0 is the stop marker, so the call's arguments end after the seq and message
        // fields.
        assertEquals(0, in.readFieldBegin().type);
    }

    @Test
    public void talkExceptionReplyIsThrown() {
        TalkServiceClient client = clientReading(reply(1, 1, new TalkException(ResultCode.VALUE_5, "no such user", null)));
        try {
            client.getProfile();
            fail("expected TalkException");
        } catch (TalkException e) {
            assertSame(ResultCode.VALUE_5, e.getCode());
            assertEquals("no such user", e.getReason());
        }
    }

    @Test
    public void replyWithAnotherSequenceIdIsRejected() {
        // Seqid 2 answers a call the client numbered 1.
        TalkServiceClient client = clientReading(reply(2, 0, new Profile()));
        try {
            client.getProfile();
            fail("expected ServerException");
        } catch (ServerException e) {
            assertTrue(e.getMessage().indexOf("out of sequence") >= 0);
        }
    }
}
