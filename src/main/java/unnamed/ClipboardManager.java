package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 라인 맵 형식의 클립보드 데이터 관리
 *
 */
public final class ClipboardManager {
	/**
	 * Created lazily on first getInstance call.
	 */
	private static ClipboardManager instance = null;

	private Object clipboardData = null;

	public static ClipboardManager getInstance() {
		if(instance == null) {
			instance = new ClipboardManager();
		}
		return instance;
	}

	/**
	 * Takes the platform clipboard and then clears it, so each copied item is consumed once. The
	 * last non-null item is kept and reported until something replaces it.
	 */
	public final synchronized boolean refreshClipboard() {
		Object data = DisplayManager.getInstance().getClipboard();
		if(null != data) {
			this.clipboardData = data;
		}
		DisplayManager.getInstance().setClipboard(null);
		if(null != this.clipboardData) {
			return true;
		}
		else {
			return false;
		}
	}

	// 클립보드 문자열 읽기
	private synchronized String getClipboardText() {
		if(refreshClipboard() == false) {
			// 복사된 데이터 없음
			return null;
		}

		if(null != this.clipboardData && this.clipboardData instanceof String) {
			return (String) this.clipboardData;
		} else {
			return null;
		}
	}

	/**
	 * 클립보드에 있는 라인용 메타정보 (Hashtable) 읽기
	 */
	private static Hashtable parseLineMap(String text) {
		// Format is "!@#LINEMAP:" followed by key=value pairs separated by "\t | \t". Text without
		// that prefix returns a map with type=raw and the whole text.
		Hashtable map = new Hashtable();
		// "!@#LINEMAP:" 로 시작하는 포멧의 rawData를 파싱한다

		if(text.indexOf("!@#LINEMAP:") != 0) {
			// 라인 클립보드 포멧 아님
			// raw format from other program
			map.put("type", "raw");
			map.put("text", text);
			return map;
		}

		try {
			String rawData = text.substring("!@#LINEMAP:".length());

			String[] params = CommonUtils.split(rawData, "\t | \t");
			// A null or empty split result returns null, not an empty map.
			if(params == null || params.length <= 0) {
				return null;
			}

			for(int i = 0; i < params.length; i++) {
				// key-value 파싱하기
				int index = params[i].indexOf("=");
				// Pairs with no '=' or a leading '=' are skipped. The split is at the first '=',
				// so "a=b=c" gives key "a" and value "b=c".
				if(index > 0) {
					String key = params[i].substring(0, index);
					String value = params[i].substring(index + 1);
					// 파싱 결과를 hashtable로 저장
					map.put(key, value);
					Logger.infoTagged("ClipboardManager", ">>> parse hashtable : key=" + key + ", value=" + value);
				}
			} // - for

		} catch (Exception e){
			// On an exception, the pairs parsed so far are still returned.
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Hashtable 형태의 라인 클립보드를
	 * <p>클립보드에 저장하기 위한 raw data (String) 문자열 만들기</p>
	 */
	private static String buildLineMap(Hashtable data) {
		// Keys and elements of one Hashtable enumerate in matching order, e.g. {type=raw} gives
		// "!@#LINEMAP:type=raw". A key containing '=', or text containing the separator, does not
		// read back the same.
		try {
			String body = "!@#LINEMAP:";

			Enumeration keys = data.keys();
			Enumeration values = data.elements();

			boolean first = true;
			while(keys.hasMoreElements()) {
				String k = keys.nextElement().toString();
				String v = values.nextElement().toString();

				if(first == false) {
					body = body + "\t | \t";
				}
				body = body + k + "=" + v;

				first = false;
			}

			Logger.infoTagged("ClipboardManager", ">>> clipboard text : " + body);
			return body;
		} catch (Exception e){
			e.printStackTrace();
		}
		// Null on any exception; setClipboardMap then sets the clipboard to null.
		return null;
	}

	/**
	 * Reads hashtable data from clipboard
	 * @return null in case currently doesn't exist
	 */
	public final Hashtable getClipboardMap() {
		// Consumes the clipboard, so a second call without a new copy returns only the kept last
		// item.
		String text = getClipboardText();
		if (text == null) {
			return null;
		}
		return parseLineMap(text);
	}

	/**
	 * Hashtable 데이터를 라인 클립보드 형식으로 클립보드에 저장
	 * @param data
	 */
	public final synchronized void setClipboardMap(Hashtable data) {
		String text = buildLineMap(data);
		DisplayManager.getInstance().setClipboard(text);
	}

}
