package org.microemu.cldc.localmsg;

import java.io.IOException;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the phone's local message protocol ("localmsg://name"), which MicroEmulator lacks.
 * MicroEmulator's Connector opens a scheme through the class org.microemu.cldc.SCHEME.Connection,
 * so this class alone makes "localmsg:" known. Each open gives a client connection to one of the
 * stand-in services in this package (gallery picker, image scaling, SMS composer, UI status,
 * messaging); any other name fails as on a phone without that service.
 */
public class Connection implements ClosedConnection {

	public javax.microedition.io.Connection open(String name) throws IOException {
		String service = name.startsWith("localmsg://") ? name.substring("localmsg://".length()) : name;
		LocalService handler = LocalService.forName(service);
		if (handler == null) {
			throw new javax.microedition.io.ConnectionNotFoundException("no local service " + service);
		}
		return new LocalMessageClient(service, handler);
	}
}
