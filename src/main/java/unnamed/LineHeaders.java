/*
 * Builds the HTTP header set for requests: an application-info header, an access header signed
 * with HMAC-SHA1 when an access token is configured, and a User-Agent. buildHeaders also adds the
 * Thrift content types. copyHeaders caches the built table and hands out copies, and applyHeaders
 * merges a copy into a request without overriding headers it already has. The shared instance
 * comes from getInstance, which is unsynchronized.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

// Static HTTP headers
public final class LineHeaders {
	private Hashtable headers;
	private String appInfo;
	private String lastParam;

	private static LineHeaders instance;
	
    public static LineHeaders getInstance() {
    	if ( instance == null ) {
    		instance = new LineHeaders();
		}
    	return instance;
    }
	
	public LineHeaders() {
		headers = null;
		lastParam = null;
	}
	
	public final void refreshHeaders() {
		headers = buildHeaders(null);
	}

	public final Hashtable getHeaders() {
		return copyHeaders(null);
	}

	public final Hashtable copyHeaders(String connType) {
		 // Rebuilds the cached table when there is none, or when the argument is not the same
		 // string object the cache was built with. The returned table is a fresh Hashtable, so
		 // callers may modify it.
		 if ((headers == null) || ((connType != null) && (lastParam != null) && (!(lastParam.equals(connType)))) || (connType != lastParam)) {
			 headers = buildHeaders(connType);
		}
		Hashtable original = headers;
		Hashtable clone = new Hashtable();
		Enumeration keys = original.keys();

		Enumeration values = original.elements();

		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Object value = values.nextElement();
			clone.put(key, value);
		}

		return clone;
	}

	public final void applyHeaders(Request request, NetworkType connType) {
		// Uses the first two characters of the network type's text, so a type printing as ABCD
		// passes AB; shorter text throws StringIndexOutOfBoundsException.
		Hashtable headers = copyHeaders(connType.toString().substring(0, 2));
		Enumeration keys = headers.keys();
		Enumeration values = headers.elements();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Object value = values.nextElement();

			// only headers the request does not have yet are set
			if (!request.hasHeader(key)) {
				request.setHeader(key, (String) value);
			}
		}
	}

	public final Hashtable getBaseHeaders() {
		return buildHeaders(null);
	}

	public final Hashtable getDefaultHeaders() {
		return createHeaders(null);
	}

	/**
	 * Records the argument as lastParam so copyHeaders can tell whether the cache matches it.
	 */
	private Hashtable buildHeaders(String connType) {
		Hashtable map = createHeaders(connType);
		map.put("Content-Type", "application/x-thrift");
		map.put("Accept", "application/x-thrift");
		lastParam = connType;
		return map;
	}

	private Hashtable createHeaders(String connType) {
		Hashtable headers = new Hashtable();
		// The application-info value is computed once per instance, joined with tabs: type,
		// version, system name, system version.
		if ( appInfo == null ) {
			appInfo = new StringBuffer().append(AppConfig2.getApplicationInfoGetter().getApplicationType()).append("\t")
					.append(AppConfig2.getApplicationInfoGetter().getApplicationVersion()).append("\t")
					.append(AppConfig2.getApplicationInfoGetter().getSystemName()).append("\t")
					.append(AppConfig2.getApplicationInfoGetter().getSystemVersion()).toString();
		}
		headers.put("X-Line-Application", appInfo);
		
		String access = AppConfig2.getApplicationInfoGetter().getAccessToken();
		if ( access != null ) {
			String accessToken = access;
			// The token splits at the first colon into key and base64 server token, so k:s gives
			// key k and server token s; without a colon both are empty.
			int splitIndex = accessToken.indexOf(':');
			String accessKey;
			String serverToken;
			if ( splitIndex != -1 ) {
				accessKey = accessToken.substring(0, splitIndex);
				serverToken = accessToken.substring(splitIndex + 1);
			} else {
				accessKey = "";
				serverToken = "";
			}
			String xAccessToken;
			// The issue time is taken now, so a cached table keeps the token from when it was
			// built.
			xAccessToken = createAccessToken(accessKey, System.currentTimeMillis(), serverToken);
			headers.put("X-Line-Access", new StringBuffer().append(accessKey).append(":").append(xAccessToken).toString());
		}
		
		
		String channel = connType;
		String channelId = AppConfig2.getApplicationInfoGetter().getApplicationVersion();
		String version = AppConfig2.getApplicationInfoGetter().getSystemVersion();
		String userAgent = new StringBuffer().append(AppConfig2.getApplicationInfoGetter().getUserAgentName()).append("/")
				              .append(channelId).append(" ").append(AppConfig2.getApplicationInfoGetter().getDeviceName()).append("" +
				              		" ").append(version).toString();

		// The connection type is appended only when non-empty, giving name/appVersion device
		// systemVersion [type].
		if ( !(CommonUtils.isEmpty(channel)) ) {
			userAgent = new StringBuffer().append(userAgent).append(" ").append(channel).toString();
		}
		headers.put("User-Agent", userAgent);
		return headers;
	}
	
	/**
	 * Signs a fresh token at call time. Base64 claims (issuedTo and iat lines) and a base64 header
	 * (type and alg lines) are joined with a dot. HMAC-SHA1 keyed by the decoded server token
	 * signs that text, and the base64 signature is appended after another dot. Any failure is
	 * rethrown as a RuntimeException holding only its text.
	 */
	private static String createAccessToken(String accessKey, long currentTime, String serverToken) {
        try {
            String composed = "";
            composed = new StringBuffer().append(composed).append("issuedTo: ").append(accessKey).append("\n").toString();
            composed = new StringBuffer().append(composed).append("iat: ").append(currentTime).append("\n").toString();
            byte[] signKey = Base64.decode(serverToken);
            String claims = Base64.encodeToString(composed.getBytes("UTF-8"));
            String header = "";
            header = new StringBuffer().append(header).append("type: ").append("YWT").append("\n").toString();
            header = new StringBuffer().append(header).append("alg: ").append("HMAC_SHA1").append("\n").toString();
            String encodedHeader = Base64.encodeToString(header.getBytes("UTF-8"));
            String signingInput = new StringBuffer().append(claims).append(".").append(encodedHeader).toString();
            CryptoUtil.getInstance();
            String encoded = Base64.encodeToString(CryptoUtil.hmacSha1(signKey, signingInput.getBytes()));
            String token = new StringBuffer().append(signingInput).append(".").append(encoded).toString();
            return token;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }
}
