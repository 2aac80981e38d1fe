/*
 * Request channel to a service API server over a local message protocol connection. open connects
 * and sends an initial request built from the port. It waits for replies and, if that fails or
 * response is not ok, closes the connection and throws IOException. sendAndWait and exchange then
 * send encoded data and decode each reply from a new 500-byte buffer. handleResponse stores a
 * Common reply in response.common and passes any other reply to response.parse. The one response
 * object holds results across every call on the request.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;
import com.nokia.mid.s40.io.LocalMessageProtocolConnection;

import java.io.IOException;

import javax.microedition.io.Connector;

/**
 * ServiceAPIサーバーとの接続要求.
 */
public final class SapiRequest implements MessagingHandle
{

	/**
	 * 接続ハンドル.
	 */
	private LocalMessageProtocolConnection          connection = null;

	/**
	 * 接続先アドレス.
	 */
	private String                                  address    = null;

	/**
	 * 返信メッセージ格納先.
	 */
	private MessageResponse                         response   = null;

	/**
	 * constructor.
	 * 
	 * @param address
	 *            接続先アドレス
	 */
	private SapiRequest(String address, MessageResponse response)
	{
		this.address = address;
		this.response = response;
	}

	/**
	 * address への接続・初期リクエスト送信.
	 * 
	 * @param address
	 *            接続先アドレス
	 * @return 新しいリクエストインスタンス
	 */
	public static SapiRequest open(String address, String port, MessageResponse response) throws IOException
	{
		Logger.log("######## SAPIRequest create : " + address);

		SapiRequest request = new SapiRequest(address, response);

		// 接続
		request.connection = (LocalMessageProtocolConnection) Connector.open(address);
		// A null connection is reported as an IOException before anything is sent.
		if (request.connection == null)
		{
			throw new IOException("Connection can't be null");
		}

		// 初期リクエスト送信・返信待ち
		try
		{
			request.sendAndWait(ChatUtil.buildRequest(port));
		}
		catch (IOException e)
		{
			// The connection is closed before rethrowing, so a failed handshake leaves nothing
			// open.
			request.close();
			throw e;
		}

		// The replies parsed during the handshake decide success through response.isOk.
		if (request.response.isOk() == false)
		{
			Logger.log("######## SAPIRequest connect result : " + response);
			request.close();
			throw new IOException("failed to connect service api server. : " + address);
		}

		return request;
	}

	/**
	 * リクエスト送信後、ハンドラが null を返すまで返信を受信して解析する.
	 * 
	 * @param encoder
	 *            送信データ
	 * @param handler
	 *            受信メッセージの処理
	 */
	public final void exchange(DataEncoder encoder, ResponseHandler handler) throws IOException
	{
		DataDecoder responseDecoder;
		boolean last = false;
		sendData(encoder);

		// 最初の返信を受信・解析し、続けて受信するかをハンドラに問い合わせる。
		byte[] tmp = new byte[500];
		// The reply is decoded from offset 0 up to the length that receive returned.
		int resSize = connection.receive(tmp);
		responseDecoder = new DataDecoder("Conv-BEB", tmp, 0, resSize);
		handleResponse(responseDecoder);
		// After the first reply, the handler decides whether more replies follow; false ends the
		// exchange here.
		if (handler.handle(response) == false)
			return;

		do
		{
			responseDecoder = null;
			byte[] tmp2 = new byte[500];
			int tryLength = connection.receive(tmp2);
			responseDecoder = new DataDecoder("Conv-BEB", tmp2, 0, tryLength);

			DataDecoder conv = responseDecoder;
			// 返信メッセージの解析. ハンドラが null を返したら終了.
			if (conv == null)
				last = true;
			else
			{
				final int DEBUG_message_TAG = 14;
				// Each reply is a structure opened with tag 14, and its first field, read with tag
				// 13, names the method. The structure is closed after parsing.
				conv.getStart(DEBUG_message_TAG);
				String method = conv.getString(13);

				// The loop runs until parseResponse returns null.
				last = (handler.parseResponse(conv, method) == null);
				conv.getEnd(DEBUG_message_TAG);
			}

		}
		while (last == false);
	}

	/**
	 * メッセージ送信後、返信を待つ.
	 * 
	 * @param encoder
	 *            送信データ
	 */
	public final void sendAndWait(DataEncoder encoder) throws IOException
	{
		DataDecoder conv;
		byte[] tmp = null;

		// メッセージ送信
		sendData(encoder);

		// Keeps receiving until handleResponse returns true, so a reply rejected by response.parse
		// keeps the call waiting.
		do
		{
			tmp = new byte[500];
			int length = connection.receive(tmp);
			conv = new DataDecoder("Conv-BEB", tmp, 0, length);
		}
		while (handleResponse(conv) == false);
	}

	// 返信メッセージの解析. 受信を終えてよければ true.
	private boolean handleResponse(DataDecoder conv) throws IOException
	{
		if (conv == null)
		{
			return true;
		}

		boolean ret;
		final int DEBUG_message_TAG = 14;
		conv.getStart(DEBUG_message_TAG);
		String method = conv.getString(13);
		// A Common reply always ends the wait, and its contents go to response.common instead of
		// response.parse.
		if (method.equals("Common"))
		{
			CommonMessageResponse common = new CommonMessageResponse();
			common.parse(conv, method);
			response.common = common;

			ret = true; // 送信完了
		}
		else
		{
			ret = response.parse(conv, method);
		}
		conv.getEnd(DEBUG_message_TAG);
		return ret;
	}

	/**
	 * メッセージ送信.
	 * 
	 * @param encoder
	 *            送信データ
	 */
	private void sendData(DataEncoder encoder) throws IOException
	{
		byte[] data = encoder.getData();

		// Nothing is sent when the encoder has no data or the connection was already closed.
		if (data != null && connection != null)
		{
			connection.send(data, 0, data.length);
		}

	}

	/**
	 * 接続クローズ.
	 */
	public final synchronized void close()
	{
		try
		{
			// The field is nulled in finally even if close throws, so a second call does nothing.
			LocalMessageProtocolConnection conn = connection;
			if (conn != null)
			{
				conn.close();
			}
		}
		catch (IOException e)
		{
			// クローズ時のエラーは無視する。
		}
		finally
		{
			connection = null;
		}
	}

}
