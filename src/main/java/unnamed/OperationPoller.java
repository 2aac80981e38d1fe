/*
 * Runs a worker thread that repeatedly fetches server operations, applies them in order and tracks
 * three revisions stored by the subclass: local, server and pending. doWork is the loop: it blocks
 * on sleepLock while inactive or paused, calls fetchOps, and picks a sleep from the outcome. poll
 * lets another thread force fetches, and forceFetchLock both marks that and keeps the two threads
 * from applying operations at the same time. applyOperations hands each op to the message queue or
 * to the registered ResultVisitors and parses REVISION_UPDATE ops to advance the server and
 * pending revisions. A fetch after which the tracked revisions still equal the stored ones throws
 * IllegalStateException, which the loop counts toward a backoff and, in the end, a pause.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public abstract class OperationPoller extends WorkerThread implements ConnInfoListener {
    private long reservedValue;
    private boolean paused = false;
    private Object sleepLock = new Object();
    private Object forceFetchLock = new Object();
    /**
     * The -99 start values keep the first fetchOps from matching the stored revisions and
     * throwing; after that each holds the revision this class last recorded and is compared with
     * the stored values after every fetch.
     */
    private long lastLocalRevision = -99;
    private long lastPendingRevision = -99;
    private long lastServerRevision = -99;
    /**
     * Once a revision parse fails and sets this, every later fetch uses the sendFetchOperations
     * call with the local revision only; nothing in this class clears it.
     */
    private boolean fetchFailureDetected = false;
    /**
     * Counts fetches in a row that ended in IllegalStateException; a fetch that completes resets
     * it, and other failures leave it as it is.
     */
    private int fatalErrorCount = 0;
    private Vector listeners = new Vector();
    private boolean forceFetching = false;
    private RequestOptions requestOptions = new RequestOptions(130000);
    private boolean activated = false;

    public OperationPoller() {
        super("OperationPoller");
    }

    public final synchronized void addListener(ResultVisitor visitor) {
        // Removing first keeps each visitor in the list at most once; re-adding an existing one
        // moves it to the end, which changes its call order.
        this.listeners.removeElement(visitor);
        this.listeners.addElement(visitor);
    }

    /**
     * Until this runs, doWork waits with no timeout in its inactive state, even after start.
     */
    public final void activate(boolean flag) {
        this.activated = true;
        resumePolling("activated");
    }

    public final void start() {
        super.start();
    }

    /**
     * Does nothing if already paused. The notify wakes a worker in a timed sleep so it loops, sees
     * paused and then blocks with no timeout until resumePolling.
     */
    public final void pausePolling(String reason, boolean disconnect) {
        if (!this.paused) {
            this.paused = true;
            Logger.errorTagged("OperationPoller", new StringBuffer("pause : ").append(reason).toString());
            synchronized (this.sleepLock) {
                this.sleepLock.notify();
            }
            // Releasing the default polling client drops its connection; this path is taken after
            // five fatal errors and after a failed revision parse.
            if (disconnect) {
                AppConfig2.getRequestBuilder();
                Transport client = RequestBuilder.getDefaultClient();
                if (client != null) {
                    client.release();
                }
            }
        }
    }

    public final void resumePolling(String reason) {
        Logger.errorTagged("OperationPoller", new StringBuffer("resume : ").append(reason).toString());
        synchronized (this) {
            // Starts the worker on the first resume; a thread that has already run to its end
            // cannot be restarted, and the IllegalThreadStateException that start then throws is
            // ignored.
            if (!super.isAlive()) {
                try {
                    super.start();
                } catch (IllegalThreadStateException e) {
                }
            }
            this.paused = false;
        }
        // notifyAll after clearing paused wakes the worker from any wait, timed or not, so it
        // re-checks its state at once.
        synchronized (this.sleepLock) {
            this.sleepLock.notifyAll();
        }
    }

    private void waitFor(String reason, long waitTime) {
        synchronized (this.sleepLock) {
            try {
                Logger.errorTagged("OperationPoller", new StringBuffer("Sleep : ").append(reason).append(", ").append(waitTime).append("ms").toString());
                // A time of zero or less means waiting with no timeout until pausePolling or
                // resumePolling notifies; only positive times reach the timed wait, which rejects
                // negative values.
                if (waitTime > 0) {
                    this.sleepLock.wait(waitTime);
                } else {
                    this.sleepLock.wait();
                }
                Logger.errorTagged("OperationPoller", new StringBuffer("Wakeup : ").append(reason).append(", ").append(waitTime).append("ms").toString());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null on success or when the server reports no data through InvalidStatusException;
     * otherwise returns the error that stopped the fetches.
     */
    public final Throwable poll(boolean fetch) {
        Throwable error = null;
        try {
            int attempts;
            // While forceFetching is set, doWork does not fetch but wakes every second to
            // re-check. fetchOps(true) returns true only when it applied a REVISION_UPDATE op, so
            // the loop repeats until one arrives or 100 calls have been made.
            synchronized (this.forceFetchLock) {
                this.forceFetching = true;
                attempts = 0;
            }
            // retry the forced fetch until nothing is left, at most 100 times
            while (!fetchOps(true) && ++attempts < 100) {
            }
            return null;
        } catch (InvalidStatusException e) {
            return null;
        } catch (ProtocolException e) {
            error = e;
        } catch (TalkException e) {
            error = e;
        } catch (BaseTalkException e) {
            error = e;
        } catch (Exception e) {
            error = e;
        } catch (OutOfMemoryError e) {
            error = e;
            if (AppConfig2.getNetworkConfig() != null) {
                AppConfig2.getNetworkConfig().onOutOfMemory(this, e);
            }
        } finally {
            if (error != null) {
                error.printStackTrace();
            }
            // Cleared in finally so a failed forced fetch does not leave the worker in its
            // one-second wait loop.
            synchronized (this.forceFetchLock) {
                this.forceFetching = false;
            }
        }
        return error;
    }

    /**
     * Returns whether a REVISION_UPDATE op was applied. The stored revisions are read once before
     * the request and compared with the tracked ones after it.
     */
    private boolean fetchOps(boolean forceFetch) {
        long prevLocalRevision = getLocalRevision();
        long prevServerRevision = getServerRevision();
        long prevPendingRevision = getPendingRevision();
        Vector tokens;
        // The normal path sends all three revisions on the polling request. A forced fetch, or any
        // fetch after a parse failure, sends only the local revision, and the forced one goes
        // through createRequestWithData.
        if (!this.fetchFailureDetected && !forceFetch) {
            Logger.errorTagged("OperationPoller", new StringBuffer("fetchOps : rev=").append(prevLocalRevision).append("/").append(prevServerRevision).append("/").append(prevPendingRevision).toString());
            TalkServiceClient client = AppConfig2.getRequestBuilder().createPollRequest(this.requestOptions);
            client.sendFetchOps(prevLocalRevision, AppConfig2.timeoutSeconds, prevPendingRevision, prevServerRevision);
            tokens = client.receiveFetchOps();
        } else {
            Logger.errorTagged("OperationPoller", new StringBuffer("fetchOperations : rev=").append(prevLocalRevision).append(", force=").append(forceFetch).toString());
            TalkServiceClient client = forceFetch ? AppConfig2.getRequestBuilder().createRequestWithData(this.requestOptions) : AppConfig2.getRequestBuilder().createPollRequest(this.requestOptions);
            client.sendFetchOperations(prevLocalRevision, AppConfig2.timeoutSeconds);
            tokens = client.receiveFetchOperations();
        }
        boolean tokenProcessed = applyOperations(tokens);
        // Example: the stored revisions are 10/20/30, no ops arrive, and earlier parses left
        // lastServer at 20 and lastPending at 30; lastLocal is set to 10, all three match, and the
        // fetch throws so doWork counts it as fatal.
        if (this.lastLocalRevision == prevLocalRevision && this.lastServerRevision == prevServerRevision && this.lastPendingRevision == prevPendingRevision) {
            Logger.warn(new StringBuffer("Error same local revision id : befor=").append(prevLocalRevision).append("/").append(prevServerRevision).append("/").append(prevPendingRevision).append(", after=").append(this.lastLocalRevision).append("/").append(this.lastServerRevision).append("/").append(this.lastPendingRevision).toString());
            throw new IllegalStateException("Unexpected result");
        }
        return tokenProcessed;
    }

    /**
     * Registers for connection changes so onChanged can resume polling. Sleep after each pass: 1s
     * after a fetch that applied a REVISION_UPDATE; none after any other completed fetch, a
     * no-data reply or a fatal error; 60s after a TalkException; 2s after other
     * BaseTalkExceptions; 5s after other exceptions; 2s after running out of memory.
     */
    public final void doWork() {
        Logger.errorTagged("OperationPoller", "Thread Started");
        ConnInfoScanner.getInstance().addListener(this);
        while (true) {
            String sleepReason = "";
            long sleepTime = -1;
            if (!this.activated) {
                synchronized (this.sleepLock) {
                    // Checked again under sleepLock, which resumePolling also takes before
                    // notifying, so a resume cannot fall between the check and the wait and be
                    // lost.
                    if (!this.activated) {
                        waitFor("inactivated", 0);
                    }
                }
                continue;
            }
            if (this.paused) {
                synchronized (this.sleepLock) {
                    if (this.paused) {
                        waitFor("stopped", 0);
                    }
                }
                continue;
            }
            // The endpoint string serves only as the pause reason; the worker then blocks in the
            // paused branch until something resumes it.
            if (!canPoll()) {
                pausePolling(getEndpoint(), false);
                continue;
            }
            try {
                boolean forceFetchRunning;
                synchronized (this.forceFetchLock) {
                    forceFetchRunning = this.forceFetching;
                }
                if (forceFetchRunning) {
                    waitFor("forceFetchOpsWorking", 1000);
                    continue;
                }
                // Backoff before retrying after fatal errors: a count of 1 waits 10s and a count
                // of 4 waits 25s. At 5 the poller pauses, drops the connection and resets the
                // count, so it stays paused until resumed.
                if (this.fatalErrorCount > 0) {
                    if (this.fatalErrorCount >= 5) {
                        pausePolling("no patient", true);
                        this.fatalErrorCount = 0;
                        continue;
                    }
                    waitFor("unexpected", (long) (5000 * (this.fatalErrorCount + 1)));
                }
                if (fetchOps(false)) {
                    sleepReason = "BreakTime";
                    sleepTime = 1000;
                }
                this.fatalErrorCount = 0;
            } catch (IllegalStateException e) {
                Logger.infoTagged("OperationPoller", new StringBuffer("fatal error occurred : count=").append(this.fatalErrorCount).append(", e=").append(e).toString());
                this.fatalErrorCount++;
            } catch (InvalidStatusException e) {
                Logger.errorTagged("OperationPoller", "Success : no data");
                sleepTime = -1;
            } catch (BaseTalkException e) {
                Logger.infoTagged("OperationPoller", new StringBuffer("Failed : ").append(e).toString());
                sleepReason = e.toString();
                sleepTime = 2000;
                // Connect failures of type 1 use zero, which waitFor treats as no timeout: the
                // worker sleeps until a pause, a resume or a connection change notifies it.
                if ((e instanceof ProtocolException) && ((ProtocolException) e).getType() == 1) {
                    sleepTime = 0;
                    Logger.infoTagged("OperationPoller", "Failed : ConnectFail");
                }
            } catch (TalkException e) {
                Logger.infoTagged("OperationPoller", new StringBuffer("Failed : TalkException => ").append(e.getReason()).append("(").append(e.getCode().getValue()).append(")").toString());
                sleepReason = e.toString();
                sleepTime = 60000;
            } catch (Exception e) {
                Logger.infoTagged("OperationPoller", new StringBuffer("Failed : ").append(e).toString());
                sleepReason = e.toString();
                sleepTime = 5000;
            } catch (OutOfMemoryError e) {
                Logger.infoTagged("OperationPoller", new StringBuffer("Failed : ").append(e).toString());
                sleepReason = e.toString();
                sleepTime = 2000;
                System.gc();
                System.gc();
                if (AppConfig2.getNetworkConfig() != null) {
                    AppConfig2.getNetworkConfig().onOutOfMemory(this, e);
                }
            }
            // A sleepTime of -1 means poll again at once, while zero means a wait with no timeout.
            if (sleepTime >= 0) {
                waitFor(sleepReason, sleepTime);
            }
        }
    }

    /**
     * Holds forceFetchLock for the whole batch, so a forced poll and the worker never apply
     * operations at once, and doWork's read of forceFetching waits until the batch ends.
     */
    private boolean applyOperations(Vector operations) {
        Vector filtered = filterOperations(operations);
        boolean revisionHandled = false;
        long initialRevision = getLocalRevision();
        long localRevision = initialRevision;
        int index = 0;
        synchronized (this.forceFetchLock) {
            boolean batchOpened = false;
            try {
                Enumeration elements = filtered.elements();
                while (elements.hasMoreElements()) {
                    Operation op = (Operation) elements.nextElement();
                    // onBatchStart runs once, with the filtered count, before the first op; an
                    // empty list opens no batch and calls neither it nor endBatch.
                    if (!batchOpened) {
                        batchOpened = true;
                        onBatchStart(filtered.size());
                    }
                    try {
                        // Ops at or below the revision read at the start are only logged, not
                        // dispatched, but they still go through the revision and REVISION_UPDATE
                        // handling below. Example: with a start of 100, op 95 is skipped and op
                        // 101 is dispatched and raises the local revision to 101. A revision of
                        // zero or less is never treated as already handled.
                        if (op.getRevision() > 0 && initialRevision >= op.getRevision()) {
                            Logger.warnTagged("OperationPoller", new StringBuffer("already handled op : curr=").append(initialRevision).append(", this=").append(op.getRevision()).toString());
                        } else if (op.getType() == OperationType.REVISION_UPDATE) {
                            Logger.errorTagged("OperationPoller", new StringBuffer("OpType : [").append(describeOperation(op)).append("], index=").append(index + 1).append("/").append(filtered.size()).toString());
                            dispatchOperation(op);
                        } else if (op.getType() != null) {
                            Logger.errorTagged("OperationPoller", new StringBuffer("OpType : [").append(describeOperation(op)).append("], index=").append(index + 1).append("/").append(filtered.size()).toString());
                            dispatchOperation(op);
                        } else {
                            Logger.errorTagged("OperationPoller", new StringBuffer("OpType : [Unknown] null, index=").append(index + 1).append("/").append(filtered.size()).toString());
                        }
                    } catch (Throwable th) {
                        // If dispatch throws, the op's revision is still recorded and a
                        // REVISION_UPDATE is still parsed before the rethrow, so the next fetch
                        // skips that op. An error from parseRevision here replaces the first one.
                        localRevision = Math.max(localRevision, op.getRevision());
                        if (op.getType() == OperationType.REVISION_UPDATE) {
                            parseRevision(op);
                        }
                        throw th;
                    }
                    localRevision = Math.max(localRevision, op.getRevision());
                    if (op.getType() == OperationType.REVISION_UPDATE) {
                        parseRevision(op);
                        revisionHandled = true;
                    }
                    index++;
                }
            } finally {
                // Runs even on failure: it closes an opened batch and stores the highest revision
                // reached, which fetchOps then compares to detect no progress.
                if (batchOpened) {
                    endBatch();
                }
                this.lastLocalRevision = localRevision;
                setLocalRevision(localRevision);
                Logger.errorTagged("OperationPoller", new StringBuffer("Parse revision : ").append(this.lastLocalRevision).append("/").append(this.lastServerRevision).append("/").append(this.lastPendingRevision).toString());
            }
        }
        return revisionHandled;
    }

    /**
     * param1 must hold exactly two fields split on the record separator: the server revision and a
     * field that must parse as an int. Example: 500, separator, 3 sets the server revision to 500.
     * The subclass setter runs before the int check, but lastServerRevision changes only after it.
     */
    private void parseRevision(Operation op) {
        try {
            String revisionParam = op.getParam1();
            if (revisionParam != null) {
                String[] split = CommonUtils.split(revisionParam, "\u001e");
                if (split == null || split.length != 2) {
                    throw new IllegalArgumentException("invalid token count");
                }
                long revision = Long.parseLong(split[0]);
                setServerRevision(revision);
                Integer.parseInt(split[1]);
                this.lastServerRevision = revision;
            }
            parseTokens(op.getParam2());
        } catch (Exception e) {
            Logger.infoTagged("OperationPoller", new StringBuffer("failed to parse revision : ").append(e).toString());
            this.fetchFailureDetected = true;
            pausePolling("fetchOpsFailureDetected", true);
            throw e;
        }
    }

    /**
     * Example: 42, A, 1, B, 2 joined by the separator sets revision id 42, adds A=1 and B=2,
     * records 42 as the pending revision and applies [A, B]. An even field count throws.
     */
    private void parseTokens(String opParam) {
        if (opParam == null) {
            return;
        }
        String[] split = CommonUtils.split(opParam, "\u001e");
        // a revision followed by token/value pairs
        if (split != null && split.length % 2 != 0) {
            long rId = Long.parseLong(split[0]);
            // Set before the pairs are parsed, so a bad value below leaves the revision id changed
            // while lastPendingRevision keeps its old value.
            setRevisionId(rId);
            Vector tokens = new Vector();
            for (int i = 1; i < split.length; i += 2) {
                String token = split[i];
                addOperation(token, Integer.parseInt(split[i + 1]));
                tokens.addElement(token);
            }
            this.lastPendingRevision = rId;
            applyBatch(tokens);
            return;
        }
        throw new IllegalArgumentException("invalid token count");
    }

    /**
     * Always returns true, so FAILED_SEND_MESSAGE never reaches listeners, even when no queued
     * message matches. A non-numeric param2 throws before the lookup. Errors from onResult are
     * ignored.
     */
    private static boolean handleFailedSend(Operation operation) {
        int errorCode = Integer.parseInt(operation.getParam2());
        ResultCode resultCode = ResultCode.fromValue(errorCode);
        // Matched by request sequence and recipient, the same key that SEND_MESSAGE uses.
        ChatMessageIndex chatMessageIndex = AppConfig2.getMessageQueueManager().findMessageById(operation.getReqSeq(), operation.getMessage().getTo());
        if (chatMessageIndex == null) {
            Logger.warnTagged("OperationPoller", new StringBuffer("FAILED_SEND_MESSAGE but not found : ").append(operation.getReqSeq()).append(", error=").append(errorCode).toString());
        } else {
            try {
                TalkException talkException = new TalkException(resultCode, "FAILED_SEND_MESSAGE", null);
                AppConfig2.getMessageQueueManager().onResult(chatMessageIndex, talkException);
                Logger.warnTagged("OperationPoller", new StringBuffer("FAILED_SEND_MESSAGE : ").append(chatMessageIndex).toString());
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * FAILED_SEND_MESSAGE ops and matched SEND_MESSAGE ops are handled here; every other op,
     * including a SEND_MESSAGE with no queued match, goes to each listener.
     */
    private void dispatchOperation(Operation operation) {
        boolean handled;
        if (operation.getType() == OperationType.FAILED_SEND_MESSAGE) {
            handled = handleFailedSend(operation);
        } else if (operation.getType() != OperationType.SEND_MESSAGE) {
            handled = false;
        } else {
            ChatMessageIndex chatMessageIndex = AppConfig2.getMessageQueueManager().findMessageById(operation.getReqSeq(), operation.getMessage().getTo());
            if (chatMessageIndex != null) {
                Message message = operation.getMessage();
                // Status rules: a plain message becomes SENT, while an upload keeps RETRYING, goes
                // from CONFIRMED to SENT, and goes from any other state to UPLOADING.
                MessageStatus newStatus = MessageStatus.SENT;
                if (chatMessageIndex.isUpload()) {
                    if (chatMessageIndex.getStatus() == MessageStatus.RETRYING) {
                        newStatus = MessageStatus.RETRYING;
                    } else if (chatMessageIndex.getStatus() != MessageStatus.CONFIRMED) {
                        newStatus = MessageStatus.UPLOADING;
                    }
                }
                chatMessageIndex.setServerId(message.getId());
                chatMessageIndex.setStatus(newStatus);
                Logger.errorTagged("OperationPoller", new StringBuffer("SEND_MESSAGE : ").append(chatMessageIndex).toString());
                AppConfig2.getMessageQueueManager().finishMessage(chatMessageIndex, new Date(message.getCreatedTime()), false);
                handled = true;
            } else {
                handled = false;
            }
        }
        if (handled) {
            return;
        }
        ResultVisitor[] currentListeners = getListeners();
        if (currentListeners != null) {
            for (int i = 0; i < currentListeners.length; i++) {
                currentListeners[i].visit(operation);
            }
        }
    }

    /**
     * Copies the listeners under the vector's lock so visit runs on a snapshot outside it; returns
     * null rather than an empty array when none are registered.
     */
    private ResultVisitor[] getListeners() {
        synchronized (this.listeners) {
            if (this.listeners.size() <= 0) {
                return null;
            }
            ResultVisitor[] currentListeners = new ResultVisitor[this.listeners.size()];
            int index = 0;
            Enumeration elements = this.listeners.elements();
            while (elements.hasMoreElements()) {
                currentListeners[index++] = (ResultVisitor) elements.nextElement();
            }
            return currentListeners;
        }
    }

    /**
     * Called by ConnInfoScanner once doWork has registered this poller; it clears any pause,
     * including one caused by repeated fatal errors or a parse failure.
     */
    public final void onChanged() {
        resumePolling("legy connected");
    }

    /**
     * When this returns false, the worker pauses itself with getEndpoint as the reason and waits
     * for a resume.
     */
    protected abstract boolean canPoll();

    protected abstract String getEndpoint();

    protected abstract String describeOperation(Operation operation);

    protected abstract void onBatchStart(int count);

    protected abstract void endBatch();

    /**
     * The returned vector is enumerated and sized directly, so it must not be null.
     */
    protected abstract Vector filterOperations(Vector operations);

    public abstract void setLocalRevision(long revision);

    public abstract void setPendingRevision(long revision);

    public abstract void setRevisionId(long revision);

    public abstract void setServerRevision(long revision);

    /**
     * Read before each fetch, sent to the server, and used as the already-handled threshold for
     * that batch.
     */
    public abstract long getLocalRevision();

    public abstract long getPendingRevision();

    public abstract long getServerRevision();

    /**
     * Called once for each token pair of a REVISION_UPDATE, before applyBatch receives the token
     * names in order.
     */
    public abstract void addOperation(String token, int value);

    public abstract void applyBatch(Vector tokens);
}
