/*
 * Reports the device's network access type and sends a one-off UDP ping to the configured server.
 * A single shared instance is built in the static initializer and returned by getInstance, and
 * getStatus delegates to createStatus with logging on. startPing passes a new ErrorContext
 * wrapping this checker to BackgroundTasks only when network logging is allowed, while handle does
 * the actual send and logs success, open failure or send failure.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.BackgroundTasks;
import jp.quatenex.line.s40.ServerConfig;

public final class NetworkStatusChecker
  implements ContextHandler, NetworkStatusProvider
{
  private static NetworkStatusChecker  instance;

  static
  {
    instance = new NetworkStatusChecker();
  }

  public static NetworkStatusChecker getInstance()
  {
    return instance;
  }

  public static NetworkStatus createStatus(boolean log)
  {
    // System.getProperty returns null when the device does not define this property, and that null
    // is replaced with an empty string before it reaches NetworkStatus.
    String type = System.getProperty("com.nokia.network.access");
    if (type == null)
      type = "";
    if (log)
      Logger.log(new StringBuffer().append(">>> NetworkStatus : type=")
        .append(type).toString());
    // The first NetworkStatus argument is always null here; only the access type string varies.
    return new NetworkStatus(null, type);
  }

  public NetworkStatus getStatus()
  {
    return createStatus(true);
  }

  public void startPing()
  {
    if (!AppSettings.networkLogAllowed)
      return;
    BackgroundTasks.cancelCallback("S40NetworkStatusGetter::ping",
      new ErrorContext(this));
  }

  public void handle(ErrorContext context)
  {
    // 16-byte dummy payload for the ping datagram
    StringBuffer payload = new StringBuffer(16);
    for (int i = 0; i < 16; i++)
      payload.append("a");
    byte[] data = payload.toString().getBytes();
    DatagramConnection connection = null;
    try
    {
      String host = ServerConfig.gsHost;
      connection = (DatagramConnection)Connector.open(new StringBuffer().append("datagram://").append(host).append(":80").toString());
      if (connection != null)
      {
        Datagram datagram = connection.newDatagram(data.length);
        datagram.setData(data, 0, data.length);
        connection.send(datagram);
        connection.close();
        // Clearing the reference after a successful close keeps the finally block from closing the
        // same connection a second time.
        connection = null;
        Logger.logTagged("NetworkStatus", new StringBuffer().append(">> ping ok : ")
          .append(host).toString());
      }
      else
      {
        Logger.logTagged("NetworkStatus",
          new StringBuffer().append(">> ping Open Fail : ").append(host)
            .toString());
      }
    }
    catch (IOException e)
    {
      Logger.logTagged("NetworkStatus",
        new StringBuffer().append(">> ping Send Fail : ")
          .append(e.getMessage()).toString());
    }
    finally
    {
      // The connection is still non-null here only when newDatagram or send threw after the open
      // succeeded, so this close releases it on that failure path.
      try
      {
        if (connection != null)
          connection.close();
      }
      catch (IOException closeError)
      {
        closeError.printStackTrace();
      }
    }
  }
}
