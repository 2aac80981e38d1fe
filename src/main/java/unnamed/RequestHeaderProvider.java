/*
 * Builds the headers sent with each request: a fixed application header, a User-Agent and, when
 * logged in, an access header carrying a signed token. The application header and the User-Agent
 * are composed once, when the singleton is first created. The access header is signed anew on each
 * buildHeaders call with the current time, using the key half of the stored auth token.
 */
package unnamed;

import java.util.Hashtable;

import jp.quatenex.line.s40.ServerConfig;

public final class RequestHeaderProvider {
	
	private final AuthManager authInfo;
	private final CipherHelper signer;
	private final String appHeader;
	private final String userAgent;
	private static RequestHeaderProvider instance;
	
	static {
		instance = null;
	}
	
	public static RequestHeaderProvider getInstance() {
		if (instance == null) {
			String softwareVersion = DeviceInfo.getSoftwareVersion();
			String platformVersion = DeviceInfo.getPlatformVersion();
			String serverName = ServerConfig.serverName;
			// A fixed platform label for the application header; the User-Agent uses the device's
			// platform name instead.
			String platform = "S40";
			String appName = DeviceInfo.getPlatformName();
			// For server S, version 1.0, platform name P and platform version 2, this gives "S/1.0
			// P 2".
			String userAgent = new StringBuffer().append(serverName).append("/").append(softwareVersion).append(" ").append(appName).append(" ").append(platformVersion).toString();
			AuthManager authInfo = AuthManager.getInstance();
			CipherHelper signer = ClientRegistryHolder.getInstance();
			instance = new RequestHeaderProvider(authInfo, signer, serverName, platform, softwareVersion, platformVersion, userAgent);
		}
		return instance;
	}
	
	/**
	 * Construct a RequestHeaderProvider.
	 * @param authInfo	- AuthManager instance
	 * @param signer	- CipherHelper instance
	 * @param serverName	- app's server name
	 * @param platform	- app's platform name
	 * @param softwareVersion	- app's sw version
	 * @param platformVersion	- device's platform version
	 * @param userAgent	- value of the User-Agent header
	 */
	private RequestHeaderProvider(AuthManager authInfo, CipherHelper signer, String serverName, String platform, String softwareVersion, String platformVersion, String userAgent) {
		
		this.authInfo = authInfo;
		this.signer = signer;
		// Tab-separated: server name, software version, platform and platform version.
		this.appHeader = new StringBuffer().append(serverName).append("\t").append(softwareVersion).append("\t").append(platform).append("\t").append(platformVersion).toString();
		this.userAgent = userAgent;
	}

	public final Hashtable buildHeaders() {
		Hashtable headers = new Hashtable();

		headers.put("X-Line-Application", appHeader);
		
		// Tokens have the form "id:key"; a token without a colon yields an empty id and an empty
		// key.
		String authToken = authInfo.getAuthToken(null);
		if (authToken != null) {
			int colon = authToken.indexOf(':');
			String userId;
			String protoKey;
			if (colon != -1) {
				userId = authToken.substring(0, colon);
				protoKey = authToken.substring(colon + 1);
			} else {
				userId = "";
				protoKey = "";
			}
			long ts = System.currentTimeMillis();
			String sig = createAccessToken(userId, ts, protoKey);
			// The header value is the user id, a colon, then the signed token.
			headers.put("X-Line-Access", new StringBuffer().append(userId).append(":").append(sig).toString());
		}
		
		if (userAgent != null) {
			headers.put("User-Agent", userAgent);
		}
		return headers;
	}
	
	private String createAccessToken(final String yid, final long accessTime, final String protoKey) {
		try {
			StringBuffer signEntryBuffer = new StringBuffer();
			// For id "u1" at time 1000, this is "issuedTo: u1\niat: 1000\n".
			String signEntry = signEntryBuffer.append("issuedTo: ").append(yid).append("\n").append("iat: ").append(accessTime).append("\n").toString();
			byte[] key = Base64.decodeToBytes(protoKey);
			byte[] origin = signEntry.getBytes("UTF-8");
			String head = "type: YWT\nalg: HMAC_SHA1\n";
			
			String encodedSignEntry = Base64.encodeToString(origin);
			String encodedHead = Base64.encodeToString(head.getBytes("UTF-8"));
			StringBuffer parameterAppender = new StringBuffer();
			String parameter = parameterAppender.append(encodedSignEntry).append(".").append(encodedHead).toString();
			
			// Only the Base64 text "entry.head" is digested, with the Base64-decoded key.
			byte[] hash = signer.sha1Digest(key, parameter.getBytes());
			String signature = Base64.encodeToString(hash);
			
			// parameterAppender still holds "entry.head", so the result is the three Base64 parts
			// "entry.head.signature".
			String result = parameterAppender.append(".").append(signature).toString();
			
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while encoding or signing surfaces as an unchecked RuntimeException
			// carrying its text.
			throw new RuntimeException(e.toString());
		}
	}

	public final Object getUserAgent() {
		return userAgent;
	}
	

}
