package com.nokia.mid.s40.service_api_utils;

/**
 * Both version getters always return zero.
 */
public class ProtocolVersion {
	public ProtocolVersion() {
	}

	public long getMajorVersion() {
		return 0;
	}

	public long getMinorVersion() {
		return 0;
	}
}
