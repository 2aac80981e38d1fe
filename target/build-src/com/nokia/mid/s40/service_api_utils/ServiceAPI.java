package com.nokia.mid.s40.service_api_utils;

public class ServiceAPI {
	/**
	 * Always returns null, whatever the protocol name or version list.
	 */
	public static ProtocolVersion matchVersion(String protocolName,
			String encodedVersions) {
		return null;
	}
}
