/*
 * Client for the local product-info message service at version 1.1. It is built through create,
 * which runs initialize after construction. readProductInfo encodes a ReadProductInfo event with a
 * fresh transaction id, sends it through request and decodes the reply into a ProductInfoResult.
 */
package napi;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class ProductInfo extends NativeSession implements Connection {
	private static final String[] EMPTY_ARGS = new String[0];

	/**
	 * initialize must run before the instance is used, so outside code gets instances only from
	 * here.
	 */
	public static ProductInfo create() {
		ProductInfo instance = new ProductInfo();
		instance.initialize();
		return instance;
	}

	protected ProductInfo() {
		super("localmsg://nokia.product-info", "1.1", EMPTY_ARGS);
	}

	public final void close() {
		super.close();
	}

	public final ProductInfoResult readProductInfo() throws IOException {
		DataEncoder encoder = new DataEncoder("Conv-BEB");
		this.ensureOpen();
		encoder.putStart(14, "event");
		encoder.put(13, "name", "ReadProductInfo");
		// The id is cast to short to fit the field, and the same value is passed to request with
		// the encoded event.
		short transId = (short) this.nextTransactionId();
		encoder.put(5, "trans_id", transId);
		encoder.putEnd(14, "event");
		DataDecoder reply = this.request(encoder.getData(), transId);
		String status = reply.getString(10);
		// Any status other than "OK" throws an IOException with no message.
		if (!status.equals("OK")) {
			throw new IOException();
		}
		// The result is built before getEnd(14) closes the event, so ProductInfoResult reads the
		// fields that follow the status.
		ProductInfoResult result = new ProductInfoResult(reply);
		reply.getEnd(14);
		return result;
	}
}
