/*
 * Runs the app's deferred start-up and a set of background jobs. startInitTask registers call and
 * sleep listeners, may start the NNA handler and schedules an update check. It then runs
 * doInitializeTask, which does account-bound work and sets initialized. The object is also the
 * handler and listener for its own ErrorContext requests: invoke runs the job chosen by the
 * context type, onComplete stamps the sync time, a cancelled type 2 raises a toast, and other
 * error callbacks pass to RequestSender.instance. The state shared between calls is the
 * sleep-notice session, the initialized flag and the contact-sync stage; execute is the Task hook
 * registered with AppController for shutdown cleanup.
 */
package jp.quatenex.line.s40;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.CommonUtils;
import unnamed.BaseDialog;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ErrorContext;
import unnamed.EventDispatcher;
import unnamed.ContextHandler;
import unnamed.CancelledException;
import unnamed.CancelChecker;
import unnamed.ResponseListener;
import unnamed.ErrorResult;
import unnamed.NullSafeMap;
import unnamed.ProgressListener2;
import unnamed.ObjectSet;
import unnamed.ConnectionInfoDao;
import unnamed.ServerConnection;
import unnamed.ReservedSendQueue;
import unnamed.FriendListStore;
import unnamed.ContactLookup;
import unnamed.ContactRemoteLookup;
import unnamed.ContactSynchronizer;
import unnamed.ContactLookup2;
import unnamed.LocalNameRefresher;
import unnamed.LocalPhoneContact;
import unnamed.LocalPhoneContactExtractor;
import unnamed.OfficialAccountSetProvider;
import unnamed.RecommendOfficialAccountSetRefresher;
import unnamed.BlockedContactStore;
import unnamed.ChatCache;
import unnamed.ContactDao;
import unnamed.ContactChangeListener;
import unnamed.GroupV2Dao;
import unnamed.RecommendContactsStore;
import unnamed.SettingStore;
import unnamed.OperationPoller;
import unnamed.ApiClientRegistry;
import unnamed.OperationManager;
import unnamed.CallStatusNotifier;
import unnamed.CallStateObserver;
import unnamed.SleepModeNotifier;
import unnamed.NotificationServiceFactory;
import unnamed.AutoResendSettingScreen;
import unnamed.FileUtil2;
import unnamed.StringUtils;
import unnamed.NotificationTokenType;
import unnamed.ErrorCode;
import unnamed.TalkException;
import unnamed.TalkServiceClient;
import unnamed.BaseTalkException;
import unnamed.RequestSender;

/**
 * This class initializes API client and other deferred components.
 */
public final class DeferredInitializer implements ContextHandler, ResponseListener, Task, CallStateObserver {
    /**
     * Client opened for the type-3 sleep notice; each later notice closes the previous one before
     * replacing it.
     */
    private ServerConnection session = null;
    /**
     * Set at the end of doInitializeTask. startInitTask uses it to skip a second run, and execute
     * uses it to decide on storage and home-screen cleanup.
     */
    private boolean initialized = false;
    /**
     * Next step of the type-2 contact sync. It survives between invoke calls, so a cancelled run
     * resumes at the following step and a finished run resets it to STAGE_SYNC_CONTACT.
     */
    private int stage = STAGE_SYNC_CONTACT;

    private static DeferredInitializer instance;

    /**
     * The first call creates the object and registers it with AppController as a Task; later calls
     * return the same object.
     */
    public static DeferredInitializer getInstance() {
        if (instance == null) {
            instance = new DeferredInitializer();
            AppController.getInstance().registerTask(instance);
        }
        return instance;
    }

    public final void startInitTask() {
        Logger.logTagged("DeferredInitializeTask", ">>> startInitTask called");

        AppController.getInstance().getHomeScreen().prepareForInit();
        AppController.getInstance().getHomeScreen().refresh();

        // These registrations happen on every call, before the initialized check below.
        CallStatusNotifier.getInstance().startListening();
        SleepModeNotifier.getInstance().register();
        CallStatusNotifier.getInstance().addObserver(this);

        // Prevent double init flow.
        if (initialized) {
            Logger.logTagged("DeferredInitializeTask", ">>> Already initialized..");
            return;
        }

        unnamed.AppSettings pref = unnamed.AppSettings.getInstance();
        // With notifications off, the handler is still started once per version change. A last
        // checked "1.3.15" against a current "1.3.16" triggers it; strings that are equal ignoring
        // case do not.
        if (pref.isNotificationEnabled()) {
            NnaHandler.getInstance().init(false);
        } else {
            String latestVersion = AppController.getInstance().getVersion();
            String lastVersion = unnamed.AppSettings.getInstance().getLastCheckedVersion();
            if (lastVersion.equalsIgnoreCase(latestVersion) == false) {
                Logger.logTagged("DeferredInitializeTask", ">>> NNA initializing when version is not equal.");
                NnaHandler.getInstance().init(false);
            }
        }

        {
            // schedule update check job after 5 seconds.
            int delay = 5000;
            // InitStartTask runs the update check 5000 ms later through EventDispatcher, apart
            // from the synchronous initialization that follows.
            EventDispatcher.scheduleDelayed("LineInitialization::startInitTask", new InitStartTask(), delay);
        }

        doInitializeTask();
    }

    /**
     * Account-dependent work runs only for an initialised account. Operation registration and
     * polling always start. initialized becomes true even when an TalkException or
     * BaseTalkException was caught; any other exception propagates and leaves it false, so a later
     * startInitTask runs this again.
     */
    private void doInitializeTask() {
        if (unnamed.AppSettings.getInstance().isAccountInitialized()) {
            Logger.log("DeferredInitializeTask", new StringBuffer()
                    .append(">>> doInitializeTask run start : account initialized=")
                    .append(unnamed.AppSettings.getInstance().isAccountInitialized())
                    .append(", APIHOST_PORT=").append(ServerConfig.httpPort)
                    .toString());
            try {
                if (unnamed.AppSettings.getInstance().isNotificationEnabled()) {
                    NnaHandler.getInstance().restart();
                }

                // In restricted configuration, the value from ImeiReader.readImei is registered as
                // the NNA notification token.
                if (AppConfig.isRestricted()) {
                    ApiClientRegistry.getInstance().getS3Api().updateNotificationToken(
                            NotificationTokenType.NNA, ImeiReader.readImei());
                }

                unnamed.AppSettings pref = unnamed.AppSettings.getInstance();
                String latestVersion = AppController.getInstance().getVersion();
                String lastVersion = pref.getLastCheckedVersion();

                // Nothing is compared when no version was recorded. A recorded "1.3.16" triggers
                // requestConnect, the staged contact sync. Any other recorded version that differs
                // from the current one, e.g. "1.3.10" against "1.4.0", sends a type-1 request, the
                // type invoke handles by refreshing local names from phone contacts.
                if (!CommonUtils.isEmpty(lastVersion)) {
                    if (lastVersion.equals("1.3.16")) {
                        requestConnect();
                    } else if (lastVersion.equalsIgnoreCase(latestVersion) == false) {
                        Logger.logTagged(
                                "DeferredInitializeTask",
                                new StringBuffer()
                                    .append(">>> doInitializeTask LocalNameRefresher.getInstance().refresh() called : ")
                                    .append(lastVersion).append(" => ").append(latestVersion)
                                    .toString());
                        ErrorContext ec = new ErrorContext(1);
                        RequestSender.send(StringUtils.getString(273), true, ec,
                                this);
                    }
                }

                ContactDao.drainPending();

                // Contacts without settings are looked up remotely only when the list is non-null
                // and non-empty.
                Vector noSettings = ContactDao.getMidListWithoutSettings();
                if (noSettings != null && noSettings.size() > 0) {
                    ContactRemoteLookup.getInstance().findContacts(noSettings);
                }

                // The current version is saved only after the steps above finish without
                // exception. A caught TalkException or BaseTalkException leaves the old value, so
                // the version-change work is tried again on a later run.
                if (latestVersion != null) {
                    pref.put("lastCheckedVersion", latestVersion);
                }

                RecommendOfficialAccountSetRefresher.getInstance().refresh(false);
            } catch (TalkException v) {
                ErrorCode code = v.getCode();
                Logger.logTagged("DeferredInitializeTask", new StringBuffer()
                        .append(">>> doInitializeTask TalkException : ")
                        .append(v)
                        .append(" code = ")
                        .append(code)
                        .toString());
                // FORCED_LOGOUT shows string 33 and exits; INVALID_SESSION and NOT_AUTHORIZED show
                // string 169 and exit. Any other code is only logged and start-up continues.
                if (code == ErrorCode.FORCED_LOGOUT) {
                    showErrorAndExit(33);
                } else if (code == ErrorCode.INVALID_SESSION || code == ErrorCode.NOT_AUTHORIZED) {
                    showErrorAndExit(169);
                }
            } catch (BaseTalkException e) {
                Logger.logTagged("DeferredInitializeTask", new StringBuffer()
                        .append(">>> doInitializeTask TException : ")
                        .append(e)
                        .toString());
            } finally {
                // Runs on every path out of the try, including an exception that is not caught
                // here.
                AppController.getInstance().setPendingExit(true);
                AppController.getInstance().registerSettingsListener();
            }

            // Connection info is refreshed only when the RSA property or restricted mode applies
            // and background sync or the warm-up ping is on.
            if (AppConfig.hasRsaProperty() || AppConfig.isRestricted()) {
                if (AppSettings.useBackgroundSync || AppSettings.useWarmupPing) {
                    ConnectionInfoDao.getInstance().updateIfNeeded();
                }
            }

            // Pending messages are restored first so the sender finds them; the sender starts
            // unless AutoResendSettingScreen.onWake returns 1.
            ReservedSendQueue.getInstance().restorePending();

            if (AutoResendSettingScreen.onWake() != 1) {
                // start pending queue sender. if there is remaining pending messages.
                ReservedSendQueue.getInstance().startSenderIfEnabled();
            }

            Logger.logTagged("DeferredInitializeTask", ">>> doInitializeTask run end");
        }

        OperationManager.getInstance().registerOperations();

        // start operation poller.
        OperationPoller operationPoller = OperationPoller.getInstance();
        operationPoller.startPolling();

        initialized = true;
    }

    /**
     * Only type 3 is handled. It stops operation polling, replaces session with a new default
     * client, then sends notifySleep with the poller's last revision and the chat cache's unread
     * count, followed by receiveNotifySleep. Any exception is printed and swallowed, and polling
     * stays stopped either way.
     */
    public final void handle(ErrorContext ec) {
        switch (ec.getType()) {
            case 3:
                try {
                    OperationPoller.getInstance().stopPolling();

                    if (session != null) {
                        session.close();
                    }

                    session = ApiClientRegistry.getInstance().createDefaultClient();
                    TalkServiceClient client = ApiClientRegistry.getInstance().createS3Api(session);
                    OperationPoller.getInstance();
                    client.notifySleep(OperationPoller.getLastRevision(),
                                       ChatCache.getInstance().getUnreadCount(""));
                    client.receiveNotifySleep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the dialog text for the string id, then calls NotificationServiceFactory.exit.
     */
    private static void showErrorAndExit(int id) {
        BaseDialog.showDialog(StringUtils.getString(id));
        NotificationServiceFactory.exit();
    }

    /**
     * Starts the contact, blocked-contact, contact-change, group and recommend stores;
     * stopManagers stops the same five in the same order.
     */
    public static void startManagers() {
        ContactDao.drainPending().start();
        BlockedContactStore.getInstance().start();
        ContactChangeListener.getInstance().start();
        GroupV2Dao.getInstance().start();
        RecommendContactsStore.getInstance().start();
    }

    public static void stopManagers() {
        ContactDao.drainPending().stop();
        BlockedContactStore.getInstance().stop();
        ContactChangeListener.getInstance().stop();
        GroupV2Dao.getInstance().stop();
        RecommendContactsStore.getInstance().stop();
    }

    public final void onCallEnded() {
        Logger.logTagged("DeferredInitializeTask", ">>> CALL DEACTIVATED..");
        // Turns the shared AppSettings.networkLogAllowed flag back on; onCallStarted clears it
        // while a call is active.
        AppSettings.networkLogAllowed = true;
    }

    public final void onCallStarted() {
        Logger.log("DeferredInitializeTask", new StringBuffer()
                .append(">>> CALL ACTIVATED.. : is2GNetworkType=")
                .append(AppSettings.isNokia210)
                .toString());
        AppSettings.networkLogAllowed = false;
        Logger.logTagged("DeferredInitializeTask", ">>> You can not send any messages in state of [2G Network] and [Call Activated].");
    }

    /**
     * Steps of the type-2 sync in the order invoke runs them; stage advances through them by one
     * on each pass.
     */
    private static final int STAGE_SYNC_CONTACT = 0;
    private static final int STAGE_OA_SET = 1;
    private static final int STAGE_FRIENDLIST = 2;
    private static final int STAGE_AB_SYNC = 3;

    public final Object invoke(ErrorContext ec, ProgressListener2 progressListener,
            CancelChecker cancelProvider) {
        switch (ec.getType()) {
            // Type 0 needs a ContactSynchronizer as the context target; any other target fails the
            // cast.
            case 0:
                ((ContactSynchronizer) ec.getTarget()).doSyncContact(progressListener,
                        cancelProvider);
                return null;

            case 1: {
                // Refresh local names from the phone contacts.
                LocalNameRefresher.getInstance();
                // Maps each phone contact id to its name, and the whole map is then handed to
                // LocalNameRefresher.applyNames.
                NullSafeMap nameMap = new NullSafeMap();
                Logger.logTagged("LocalNameRefresher", "refresh started");
                LocalPhoneContactExtractor extractor = new LocalPhoneContactExtractor();
                // open runs before the try, so the finally close covers only failures after a
                // successful open.
                extractor.open();
                Logger.logTagged("LocalNameRefresher", "refresh contact open ok.");
                int total = extractor.getCount();
                Logger.logTagged("LocalNameRefresher", new StringBuffer()
                        .append("refresh contact size : ")
                        .append(total)
                        .toString());
                try {
                    int count = 0;
                    Vector contacts;
                    // Batches are requested 50 at a time until nextBatch returns null or an empty
                    // Vector. Progress is 1-based: 120 contacts read as 50, 50 and 20 report 1
                    // through 120 of 120.
                    while ((contacts = extractor.nextBatch(50)) != null && contacts.size() > 0) {
                        Enumeration elements = contacts.elements();
                        while (elements.hasMoreElements()) {
                            LocalPhoneContact contact = (LocalPhoneContact) elements.nextElement();
                            nameMap.put(contact.id, contact.name);
                            if (progressListener != null) {
                                progressListener.onProgress(count + 1, total);
                            }
                            count++;
                        }
                    }
                    Logger.logTagged("LocalNameRefresher", new StringBuffer()
                            .append("refresh map prepared : ")
                            .append(nameMap.size())
                            .toString());
                    LocalNameRefresher.applyNames(nameMap);
                    Logger.logTagged("LocalNameRefresher", "refresh success");
                } finally {
                    extractor.close();
                }
                return null;
            }

            case 2: {
                // Do contact synchronization tasks in order.
                do {
                    boolean shouldStop = false;
                    // Each pass runs one step. Steps 0 to 2 pass contact, official-account and
                    // friend id lists to ContactLookup.
                    switch (stage) {
                        case STAGE_SYNC_CONTACT: {
                            Vector mids = ContactLookup2.getInstance().getContactList(false);
                            ContactLookup.getInstance().findContacts(mids);
                            break;
                        }

                        case STAGE_OA_SET: {
                            ObjectSet oas = OfficialAccountSetProvider.getInstance().fetchCandidateIds();
                            ContactLookup.getInstance().findContacts(NotificationServiceFactory.toVector(oas));
                            break;
                        }

                        case STAGE_FRIENDLIST: {
                            ObjectSet friendIds = FriendListStore.getInstance().fetchCandidateIds();
                            ContactLookup.getInstance().findContacts(NotificationServiceFactory.toVector(friendIds));
                            break;
                        }

                        // Address-book sync runs only when the loaded setting is enabled. A cancel
                        // seen after prepareSync returns before stage advances, so the next run
                        // repeats this step.
                        case STAGE_AB_SYNC: {
                            if (SettingStore.getInstance().load().isEnabled()) {
                                ContactSynchronizer sync = new ContactSynchronizer();
                                sync.prepareSync(true);

                                if (cancelProvider.isCancelled()) {
                                    return null;
                                }

                                sync.doSyncContact(progressListener, cancelProvider);
                            }
                            shouldStop = true;
                            break;
                        }
                    }
                    
                    // Advancing before the cancel check makes a cancelled run restart at the next
                    // step; for example, a cancel during STAGE_OA_SET leaves stage at
                    // STAGE_FRIENDLIST.
                    stage++;

                    if (cancelProvider.isCancelled()) {
                        // After the last step stage would be 4, and it is reset to
                        // STAGE_SYNC_CONTACT whether or not a cancel was seen. A run without
                        // cancel goes 0, 1, 2, 3, then resets to 0 and returns.
                        if (shouldStop) {
                            stage = STAGE_SYNC_CONTACT;
                        }
                        break;
                    }

                    if (shouldStop) {
                        stage = STAGE_SYNC_CONTACT;
                        break;
                    }
                } while (true);

                return null;
            }
        }

        return null;
    }

    /**
     * Types 0 and 2 record the current time as the last sync time; type 1 records nothing.
     */
    public final void onComplete(ErrorContext ec) {
        switch (ec.getType()) {
            case 0:
                unnamed.AppSettings.getInstance().setLastSynchronizedTimestamp(System.currentTimeMillis());
                return;

            case 2:
                unnamed.AppSettings.getInstance().setLastSynchronizedTimestamp(System.currentTimeMillis());
                return;
        }
    }

    public final void onServerError(TalkException e, ErrorContext ec) {
        ec.getType();
        RequestSender.instance.onServerError(e, ec);
    }

    public final void onIoError(ErrorResult e, ErrorContext ec) {
        RequestSender.instance.onIoError(e, ec);
    }

    public final void onException(Exception e, ErrorContext ec) {
        RequestSender.instance.onException(e, ec);
    }

    /**
     * A cancelled type-2 sync shows string 304 as a toast; other cancellations go to
     * RequestSender.instance.
     */
    public final void onError(CancelledException e, ErrorContext ec) {
        switch (ec.getType()) {
            case 2:
                BaseDialog.showToast(StringUtils.getString(304));
                return;

            default:
                RequestSender.instance.onError(e, ec);
                return;
        }
    }

    /**
     * Logged as onKilled. Stopping the poller is wrapped so that a failure there does not block
     * the cleanup below.
     */
    public final void execute() {
        Logger.logTagged("DeferredInitializeTask", new StringBuffer()
                .append(">>> onKilled called : initialized=")
                .append(initialized)
                .toString());

    	try {
            OperationPoller.getInstance().stopPolling();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}

        // Storage cleanup and the home screen's onAppKilled run only after doInitializeTask has
        // completed. onAppKilled also needs AppController to be initialized and to have a home
        // screen.
        if (initialized) {
            FileUtil2.cleanupStorageIfLow();    // Cleaning-up storage if low.

            if (AppController.getInstance().isInitialized()) {
                if (AppController.getInstance().getHomeScreen() != null) {
                    AppController.getInstance().getHomeScreen().onAppKilled();
                }
            }
        }
    }

    /**
     * A type-2 request: invoke runs it as the staged contact sync, onComplete stamps it, and
     * onError shows a toast if it is cancelled.
     */
    public final void requestConnect() {
        ErrorContext ec = new ErrorContext(2);
        RequestSender.send(StringUtils.getString(305), ec,
                this);
    }

}
