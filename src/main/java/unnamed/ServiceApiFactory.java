package unnamed;

/**
 * ServiceAPIとの接続、及び操作インタフェース群.
 */
public abstract class ServiceApiFactory
{
	
	/**
	 * Created once when the class loads and never reassigned, so every caller shares the same
	 * NokiaMessagingApi.
	 */
	private static ServiceApiFactory instance = new NokiaMessagingApi();

	/**
	 * 
	 * @return ServiceApiFactory
	 */
	public static ServiceApiFactory getInstance()
	{
		// Never null, and it needs no lazy creation or locking because the instance is fixed
		// before any call.
		return instance;
	}

	/**
	 * 
	 * @param destAddr
	 * @return SendMessageResponse
	 */
	public abstract SendMessageResponse sendMessage(String subject, String text, String filePath, String destAddr);

	/**
	 * 指定されたファイルのスケール変換要求をシステムに送信します。
	 * 
	 * @param orgFile
	 *            変換元ファイル
	 * @param destAddr
	 *            宛先アドレス
	 * @param width
	 *            変換後の最大幅
	 * @param height
	 *            変換後の最大高さ
	 * @param resolution
	 *            変換後の解像度
	 * @param quality
	 *            品質
	 */
	public abstract ScaleResponse scale(String orgFile, String destAddr, int width, int height, int resolution, int quality);

	/**
	 * ファイル選択をシステムに要求します。
	 * 
	 * @param fromAddr
	 *            送信元アドレス.
	 * @param toAddr
	 *            送信先アドレス
	 */
	public abstract FileSelectResponse selectFiles(String size, String fromAddr, String toAddr);

	/**
	 * レスポンス通知を設定します。
	 * 
	 * @param callback
	 *            レスポンスを受け取るコールバック
	 * @return ハンドル
	 */
	public abstract MessagingHandle subscribe(ResponseCallback callback);

	/**
	 * 
	 * @param messageId
	 * @return GetMessageEntityResponse
	 */
	public abstract GetMessageEntityResponse getMessageEntity(long messageId);

	/**
	 * 
	 * @return UIStatusAndSettingResponse
	 */
	public abstract UIStatusAndSettingResponse queryUiStatus(String abort);

	/**
	 * レスポンス通知を解除します。
	 * 
	 * @param msgCallback
	 *            レスポンスを受け取るコールバック
	 * @return ハンドル
	 */
	public abstract MessagingHandle unsubscribe(ResponseCallback msgCallback);

	/**
	 * 
	 * @return true 初期化が完了していればtrue.
	 */
	public abstract boolean isReady();

	/**
	 * 
	 * @return true 接続状態ならtrue.
	 */
	public abstract boolean isConnected();

	/**
	 * インスタンスを解放する。
	 */
	public abstract void shutdown();

}
