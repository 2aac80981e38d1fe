/*
 * Runs the operation-polling loop for an OperationPoller, fetching operations from the talk API
 * and handing them back to the owner. Each pass first blocks on the owner's signal lock while the
 * owner reports it is waiting for start, then enables long polling. It then checks for an auth
 * token, an initialized account and a ready controller, and either stops the owner or fetches from
 * the last revision. Failures set a back-off sleep before the next pass, and an
 * InterruptedException from the wait or the sleep ends the loop with a log line.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.AppSettings;

final class PollerThread extends WorkerThread2
{
  private OperationPoller owner;

  PollerThread(OperationPoller poller, String name)
  {
    super(name);
    this.owner = poller;
  }

  public void runBody()
  {
    try
    {
      Logger.logTagged("OperationPoller", "Operation Polling thread started...");
      while (true)
      {
        synchronized (OperationPoller.getSignalLock(this.owner))
        {
          boolean waiting = false;
          // The flag is read while both the signal lock and the owner's monitor are held; the wait
          // below releases only the signal lock.
          synchronized (this.owner)
          {
            waiting = OperationPoller.isWaitingForStart(this.owner);
          }
          if (waiting)
          {
            Logger.logTagged("OperationPoller",
              "Operation Polling waiting for start signal infinitely");
            OperationPoller.getSignalLock(this.owner).wait();
            Logger.logTagged("OperationPoller", "Operation Polling wake up");
          }
        }
        ServerConnection longPollClient = ApiClientRegistry.getInstance()
          .getLongPollClient();
        if (longPollClient != null)
          longPollClient.setLongPollEnabled(true);
        boolean canPoll = (AuthManager.getInstance().getAuthToken(null) != null)
          && (unnamed.AppSettings.getInstance().isAccountInitialized())
          && (AppController.getInstance().isReady());
        long sleepTime = 0L;
        if (!canPoll)
        {
          Logger.logTagged("OperationPoller",
            "Operation Polling can not start as you have no auth token.");
          // No sleep follows this branch, so the next pass goes straight back to the waiting
          // check.
          this.owner.stopPolling();
        }
        else
        {
          long startTime = System.currentTimeMillis();
          try
          {
            long revision = OperationPoller.getLastRevision();
            TalkServiceClient client = ApiClientRegistry
              .getInstance().getP3Api();
            int timeout = AppSettings.defaultTimeoutSeconds;
            client.sendFetchOperations(revision, timeout);
            Vector operations = client
              .receiveFetchOperations();
            OperationPoller.fetchOperationsOf(this.owner, operations);
          }
          catch (NotFoundException e)
          {
            // A NotFoundException within 60 seconds of the fetch starting backs off 5 seconds; one
            // that arrives later, say after 70000 ms, leaves sleepTime at 0 and the fetch is
            // retried at once.
            if (System.currentTimeMillis() - startTime < 60000L)
            {
              sleepTime = 5000L;
              Logger.logTagged("OperationPoller", new StringBuffer()
                .append("Operation Polling Fail : ")
                .append(e.toString())
                .append(", sleep time=").append(sleepTime).toString());
            }
          }
          catch (TalkException e)
          {
            Logger.logTagged("OperationPoller", new StringBuffer()
              .append("Operation Polling Fail : ")
              .append(e.getReason()).toString());
            sleepTime = 60000L;
            NotificationServiceFactory.reportError(e);
          }
          catch (OutOfMemoryError e)
          {
            Logger.logTagged("OperationPoller",
              "ERROR : OutOfMemoryError occurred during Polling process.");
            sleepTime = 10000L;
            System.gc();
            System.gc();
          }
          // Sleep time stays 0 after a successful fetch, so the next fetch starts immediately. Any
          // other runtime exception ends runBody.
          Thread.sleep(sleepTime);
        }
      }
    }
    catch (InterruptedException e)
    {
      Logger.logTagged("OperationPoller", "Operation Polling thread finished...");
    }
  }
}
