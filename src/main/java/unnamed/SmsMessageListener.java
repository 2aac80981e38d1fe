package unnamed;

import java.io.IOException;

final class SmsMessageListener implements ResponseCallback {
	private final VerificationCodeListener callback;

	SmsMessageListener(VerificationCodeListener callback) {
		this.callback = callback;
	}

	/**
	 * Returns false once a code has been delivered or the message entity came back null. It
	 * returns true for other response types, for bodies without a code and after a caught
	 * IOException.
	 */
	public final boolean accept(ApiResponse response) {
		if (response instanceof MessageNotifyResponse) {
			MessageNotifyResponse result = (MessageNotifyResponse) response;
			try {
				if (false) {
					throw new IOException();
				}
				GetMessageEntityResponse messageResponse;
				if ((messageResponse = ServiceApiFactory.getInstance()
						.getMessageEntity(result.getMessageId())) == null) {
					return false;
				}
				String body = messageResponse.getBodyText();
				String code;
				if ((code = SmsVerificationReceiver.extractCode(
						body, 4, 6)) != null && code.length() > 0) {
					this.callback.onCodeReceived(code);
					return false;
				}
				return true;
			} catch (IOException ex) {
				IOException e = ex;
				e.printStackTrace();
			}
		}
		return true;
	}
}
