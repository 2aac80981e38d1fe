package unnamed;

import java.util.Vector;

/**
 * 네트워크 로깅을 관리하는 클래스입니다. 로그 메시지를 별도의 서버에 datagram형태로 전송합니다. 로깅하고자 하는 곳에서
 * send(String) 메소드를 콜하면 전송됩니다.
 */
public final class NetworkLogger
{
	/**
	 * Shared with DatagramSender, which drains it while holding this instance's monitor.
	 */
	private static final Vector queue = new Vector();

	public static String host = "10.64.50.197";

	public static int port = 12500;

	// 전송 작업
	private static DatagramSender sender = null;

	// 싱글톤 기반 instance
	private static NetworkLogger instance = new NetworkLogger();

	// sender thread
	private static Thread senderThread;

	// 모바일 기기를 식별할 아이디 문자열
	private String deviceId;

	public static NetworkLogger getInstance()
	{
		return instance;
	}

	/**
	 * 내부에서만 호출이 가능하도록 private로 선언 했습니다. 외부에서는 반드시 getInstance()를 통해 접근하세요.
	 */
	private NetworkLogger()
	{
		// 새 센더를 생성 후 스레드를 크리에이트 한 후 시작합니다.
		sender = new DatagramSender(this);
		senderThread = new Thread(sender, "NetworkLogThread");
		senderThread.start();

		// determine device id
		String platform = detectPlatform();
		// This default vendor is used when there is no platform string or it has no '/'. Otherwise
		// the text before the first '/' is used, so "Vendor/Model" gives "Vendor".
		String vendor = "Nokia";

		if (platform != null)
		{
			int idx = platform.indexOf("/");
			if (idx != -1)
			{
				vendor = platform.substring(0, idx);
			}
		}

		// The device ID is vendor, a colon, then the IMEI property; StringBuffer appends "null"
		// when the property is absent.
		this.deviceId = new StringBuffer().append(vendor)
				.append(":")
				.append(System.getProperty("com.nokia.mid.imei"))
				.toString();
	}

	/**
	 * Probes for a vendor-specific class only when microedition.platform is absent. Returns null
	 * if neither source gives a value.
	 */
	private static String detectPlatform()
	{
		String platform = System.getProperty("microedition.platform");
		if (null == platform)
		{
			try
			{
				Class c = Class.forName("com.nokia.mid.ui.DeviceControl");
				if (null != c)
				{
					platform = "Nokia";
					return platform;
				}
			}
			catch (Exception e)
			{
				// nothing to do here
			}
		}
		return platform;
	}

	/**
	 * 네트워크 전송 요청 메소드입니다. 파라미터로 넘어온 문자열을 기반 데이터그램 메시지로 전송 쓰레드에 enqueue하고 전송 쓰레드에서
	 * 알아서 전송처리합니다. 보통 전송하고자 하는 곳에서 NetworkLogger.getInstance().send(String)까지
	 * 접근하는 과정이 번거롭다면 Logger클래스의 log()메소드를 콜해도 됩니다.
	 * @param message 네트워크로 전송하기를 원하는 로그 메시지
	 */
	public final void send(String message)
	{
		synchronized (this)
		{
			String logMessage = new StringBuffer().append("|")
					.append(this.deviceId)
					.append("|")
					.append(
							message).toString();
			// Each datagram is "|deviceId|message" encoded in the platform default encoding.
			queue.addElement(logMessage.getBytes());
			notifyAll();
		}
	}

	public final void stop()
	{
		if (sender != null)
		{
			synchronized (this)
			{
				sender.stopRequested = true;
				notifyAll();
			}

			if (senderThread != null)
			{
				try
				{
					senderThread.join();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			sender = null;
		}
	}

	static Vector getQueue()
	{
		return queue;
	}
}
