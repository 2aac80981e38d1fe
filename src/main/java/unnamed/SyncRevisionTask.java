/*
 * Extends OperationPoller with revision counters kept in AppSettings, checks that decide whether
 * polling may run, and hooks around each batch of operations. Each revision getter parses a stored
 * string with default "0", and each setter writes a decimal string. canPoll records why polling
 * was refused, and getEndpoint reports that reason. Each batch first flushes chat history, and
 * larger ones buffer history writes until endBatch stops buffering.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import jp.quatenex.line.s40.LineApplication;

public final class SyncRevisionTask extends OperationPoller
{
	private String errorMessage;

	public SyncRevisionTask()
	{
		errorMessage = "";
	}

	public final void setLocalRevision(long rev)
	{
		// Keeps the larger of the given and stored revision, so rev 5 with a stored 8 writes 8.
		// Only the read is inside the lock; the write happens after it.
		synchronized (this)
		{
			long localRev = getLocalRevision();
			rev = Math.max(rev, localRev);
		}
		AppSettings.getInstance()
				.put("lastFetchOperationRevisionIdV8", Long.toString(rev));
	}

	public final long getLocalRevision()
	{
		return Long.parseLong(AppSettings.getInstance()
				.get("lastFetchOperationRevisionIdV8", "0"));
	}

	public final void setPendingRevision(long rev)
	{
		AppSettings s = AppSettings.getInstance();
		// Writes the same key as setLocalRevision but without the max check, so it can lower the
		// stored revision.
		s.put("lastFetchOperationRevisionIdV8", String.valueOf(rev));
	}

	@Override
	protected final boolean canPoll()
	{
		// Checks run in order and the first failing one sets errorMessage. Passing all of them
		// clears it, so getEndpoint falls back to its default text.
		if (AppConfig2.verbose)
		{
			errorMessage = "no network accessibliity";
			return false;
		}
		AuthManager auth = AuthManager.getInstance();
		String token = auth.getAuthToken(null);
		if (token == null)
		{
			errorMessage = "no auth data";
			return false;
		}
		AppSettings settings = AppSettings.getInstance();
		if (!settings.isAccountInitialized())
		{
			errorMessage = "not account initialized";
			return false;
		}
		LineApplication app = LineApplication.getInstance();
		if (!app.isFirstLaunch())
		{
			errorMessage = "bg mode";
			return false;
		}
		errorMessage = "";
		return true;
	}

	@Override
	protected final String getEndpoint()
	{
		// An empty message means the last canPoll passed or has not run yet.
		if (CommonUtils.isEmpty(errorMessage))
		{
			return "no error or unknown";
		}
		return errorMessage;
	}

	/**
	 * Produces "typeCode:revision", for example "26:42" for type 26 at revision 42.
	 */
	@Override
	protected final String describeOperation(Operation op)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(op.getType().getCode());
		sb.append(":");
		sb.append(op.getRevision());
		return sb.toString();
	}

	@Override
	protected final Vector filterOperations(Vector operations)
	{
		// Operations pass through unchanged.
		return operations;
	}

	public final void setRevisionId(long rev)
	{
		AppSettings s = AppSettings.getInstance();
		s.put("lastFetchOpGlobalRev", String.valueOf(rev));
	}

	public final void setServerRevision(long rev)
	{
		AppSettings s = AppSettings.getInstance();
		s.put("lastFetchOpIndividualRev", String.valueOf(rev));
	}

	/**
	 * Reads the key written by setRevisionId, not the one setPendingRevision writes.
	 */
	public final long getPendingRevision()
	{
		AppSettings s = AppSettings.getInstance();
		String val = s.get("lastFetchOpGlobalRev", "0");
		return Long.parseLong(val);
	}

	public final long getServerRevision()
	{
		AppSettings s = AppSettings.getInstance();
		String val = s.get("lastFetchOpIndividualRev", "0");
		return Long.parseLong(val);
	}

	public final void addOperation(String key, int delta)
	{
		AppSettings s = AppSettings.getInstance();
		s.putInt(key, delta);
	}

	@Override
	protected final void onBatchStart(int size)
	{
		// Pending history is flushed for every batch, whatever its size.
		ChatHistoryDao.getInstance().flushPending();
		// History writes are buffered only for batches of more than three operations. A batch of three
		// skips it.
		if (size > 3)
		{
			ChatHistoryDao.getInstance().startBuffering();
		}
	}

	@Override
	protected final void endBatch()
	{
		ChatHistoryDao.getInstance().stopBuffering();
	}

	public final void applyBatch(Vector operations)
	{
		for (Enumeration e = operations.elements(); e.hasMoreElements();)
		{
			// Each element must be a String endpoint name, or the cast throws ClassCastException.
			// Names match without regard to case, and the last notification time defaults to 0.
			String endpoint = (String) e.nextElement();
			AppSettings settings = AppSettings.getInstance();
			long lastPollTime = settings.getUniversalNotificationTime(endpoint, 0L);
			if (endpoint.equalsIgnoreCase("notice"))
			{
				// Notices are requested only when AppConfig.lowMemory is false. Names other than
				// notice and stickershop are ignored.
				if (!AppConfig.lowMemory)
				{
					LanRequestClient lan = LanRequestClient.getInstance();
					lan.requestNewNotiList(lastPollTime);
				}
			}
			else
			{
				if (endpoint.equalsIgnoreCase("stickershop"))
				{
					StickerManager2 sm = StickerManager2.getInstance();
					sm.scheduleUpdates(lastPollTime);
				}
			}
		}
	}
}
