/*
 * Serialises one outgoing chat message onto the client's output protocol and later parses the
 * server's reply from its input protocol. send writes a sticker or text frame, attaches a callback
 * context to an HTTP POST transport as its stats listener, and flushes. When that context fires,
 * visit forwards a transport error unchanged, or calls receive to decode the reply and passes the
 * message or the resulting exception to the caller's context.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class ChatMessageRequestOp implements TaskVisitor
{
    private Protocol packet;
    private Protocol response;

    private ChatMessageRequestOp( TalkServiceClient client )
    {
        packet = client.getOutputProtocol();
        response = client.getInputProtocol();
    }

    public static synchronized ChatMessageRequestOp create( TalkServiceClient client )
    {
        return new ChatMessageRequestOp( client );
    }

    public final void send( int seq, Message message, CallbackContext callback )
    throws UnsupportedEncodingException
    {
        Hashtable contentMetaData = message.getContentMetadata();

        String stkIdStr = (String) contentMetaData.get("STKID");
        int stkId = CommonUtils.parseIntOrDefault( stkIdStr, -1 );
        // Frame type 3 is a sticker, chosen when STKID parses to a non-negative int; a missing or
        // unparsable package id or version is written as -1.
        if ( stkId >= 0 ) {
            String s = (String) contentMetaData.get("STKPKGID");
            int stkpkg = CommonUtils.parseIntOrDefault( s, -1 );
            s = (String) contentMetaData.get("STKVER");
            int stkver = CommonUtils.parseIntOrDefault( s, -1 );

            writeHeader( 3, seq, message );
            packet.writeI64( stkpkg );
            packet.writeI32( stkver );
            packet.writeI32( stkId );
        }
        else {
            writeHeader( 2, seq, message );
            // UTF-8 byte order mark
            byte[] bom = new byte[] { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };
            byte[] data;
            // A null text still sends the three byte order mark bytes, followed by the trailing
            // i16 of 1.
            if ( message.getText() != null )
                data = message.getText().getBytes( "utf-8" );
            else
                data = new byte[0];
            byte[] dataWithBom = new byte[bom.length + data.length];
            System.arraycopy( bom, 0, dataWithBom, 0, bom.length );
            System.arraycopy( data, 0, dataWithBom, bom.length, data.length );
            packet.writeBinary( dataWithBom );
            packet.writeI16( (short) 1 );
        }

        // The wrapping context holds this op and, as param1, the caller's callback, which visit
        // later casts back to CallbackContext; with no callback the listener set below is null.
        CallbackContext context = null;
        if ( callback != null ) {
            context = new CallbackContext( this );
            context.setParam1( callback );
        }

        // Only an HTTP POST transport gets the listener; its existing config is reused or a fresh
        // one created, and the text becomes debug text only when AppConfig2.soundEnabled is set.
        if ( packet.getTransport() instanceof HttpPostConnection ) {
            HttpPostConnection transport = (HttpPostConnection) packet.getTransport();
            RequestOptions options = transport.getConfig();
            if ( options == null ) {
                options = new RequestOptions();
            }
            if ( AppConfig2.soundEnabled ) {
                options.debugText = message.getText();
            }
            options.statsListener = context;
            transport.setConfig( options );
        }
        packet.getTransport().flush();
    }

    /**
     * After the type byte, recipient type byte and sequence, the recipient "u0a1b" loses its first
     * character and "0a1b" becomes the bytes 0x0a and 0x1b; the remainder needs an even count of
     * hex digits, two per byte.
     */
    private void writeHeader( int type, int seq, Message message )
    {
        packet.writeByte( (byte) type );
        packet.writeByte( (byte) message.getToType().getValue() );
        packet.writeI32( seq );
        // the recipient id after its first character is hex, written as raw bytes
        String to = message.getTo();
        to = to.substring( 1 );
        char[] hexChars = to.toCharArray();
        byte[] buf = new byte[hexChars.length >> 1];
        for ( int j = 0, k = 0; j < hexChars.length; j++ ) {
            int m = CommonUtils.hexDigitValue( hexChars[(j++)] ) << 4 | CommonUtils.hexDigitValue( hexChars[j] );
            buf[(k++)] = (byte) m;
        }
        for ( int i = 0; i < buf.length; i++ ) {
            byte b = buf[i];
            packet.writeByte( b );
        }
    }

    public final Message receive()
    throws TalkException, ProtocolException
    {
        Message msg = new Message();

        Hashtable localHash = new Hashtable();
        boolean status;
        // True means success: a local id int follows, then two strings: the message's created
        // time (milliseconds, in decimal) and the message id.
        if ( status = response.readBool() ) {
            // The local id goes into a fresh metadata table under S40_LOCAL_ID, which replaces any
            // metadata on the returned message.
            localHash.put( "S40_LOCAL_ID", new Integer( response.readI32() ) );
            String time = new StringBuffer( String.valueOf( response.readString() ) ).toString();
            // Long.parseLong throws NumberFormatException if the time string is not a plain
            // decimal.
            msg.setCreatedTime( Long.parseLong( time ) );
            String id = response.readString();
            msg.setId( id );

            msg.setContentMetadata( localHash );
            return msg;
        }
        else {
            int errorCode = response.readI32();
            ResultCode res = ResultCode.fromValue( errorCode );
            // When ResultCode.fromValue yields null, the raw code is reported in a
            // ProtocolException.
            if ( res != null ) {
                throw new TalkException( res, res.toString(), null );
            }
            else {
                throw new ProtocolException( "invalid error code : " + errorCode );
            }
        }
    }

    public final void visit( CallbackContext context )
    {
        // Any data that is not a Throwable is taken as the signal to read the reply from the input
        // protocol.
        Object result = context.getData();
        CallbackContext subContext = (CallbackContext) context.getParam1();
        if ( result instanceof Throwable ) {
            subContext.setDataAndFire( result );
        }
        else {
            try {
                Object response = receive();
                subContext.setDataAndFire( response );
            }
            catch ( TalkException ex ) {
                ex.printStackTrace();
                subContext.setDataAndFire( ex );
            }
            catch ( BaseTalkException ex ) {
                ex.printStackTrace();
                subContext.setDataAndFire( ex );
            }
        }
    }
}
