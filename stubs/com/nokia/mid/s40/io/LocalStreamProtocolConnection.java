package com.nokia.mid.s40.io;

import javax.microedition.io.StreamConnection;

/**
 * Stand-in for the Series 40 local stream connection type (a local protocol connection carrying
 * streams), which the phone's runtime has and MicroEmulator lacks. The program only names it
 * (LocalStreamProtocolServerConnection.acceptAndOpen); no stand-in here opens one.
 */
public interface LocalStreamProtocolConnection extends LocalProtocolConnection, StreamConnection {
}
