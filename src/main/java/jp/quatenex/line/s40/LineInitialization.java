/*
 * Drives app startup as a lazily created singleton and reacts to lifecycle, connection-info and
 * task callbacks. startInit starts call and display monitoring and push registration. When the
 * account is initialized, it runs a fixed list of setup steps with a progress percentage on the
 * main screen. It then schedules a delayed update check and resumes operation polling. Deferred
 * work comes back by command id: visit handles scheduled contexts, execute runs background tasks,
 * and most ResponseHandler callbacks are passed on to RequestFactory.noopHandler. The instance
 * fields connection, active, initialized and step carry state between these calls.
 */
package jp.quatenex.line.s40;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.ActivityListener;
import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AppSettings;
import unnamed.BaseTalkException;
import unnamed.BlockedContactDao;
import unnamed.CacheManager;
import unnamed.CallStatusManager;
import unnamed.CallbackContext;
import unnamed.CancelException;
import unnamed.ChatCache;
import unnamed.ChatScreen;
import unnamed.CommonUtils;
import unnamed.ConnInfoListener;
import unnamed.ConnInfoScanner;
import unnamed.ContactDao;
import unnamed.ContactFinder;
import unnamed.ContactLookup2;
import unnamed.ContactSetProvider;
import unnamed.ContactRemoteLookup;
import unnamed.ContactSynchronizer;
import unnamed.DeviceInfo;
import unnamed.DeviceInfo2;
import unnamed.Dialog;
import unnamed.DisplayStateManager;
import unnamed.ErrorResult;
import unnamed.ExtendedContactDao;
import unnamed.FriendListStore;
import unnamed.GroupDao;
import unnamed.ImageCache;
import unnamed.LanRequestClient;
import unnamed.LineHeaders;
import unnamed.LocalPhoneContact;
import unnamed.LocalNameRefresher;
import unnamed.LocalPhoneContactExtractor;
import unnamed.LocaleImages;
import unnamed.LocalizedStrings;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.NnaRegistrar;
import unnamed.NullSafeMap;
import unnamed.ObjectSet;
import unnamed.OfficialAccountSetProvider;
import unnamed.OperationManager;
import unnamed.RecommendOfficialAccountSetRefresher;
import unnamed.RecommendContactSetDao;
import unnamed.RequestFactory;
import unnamed.ResponseHandler;
import unnamed.ResultCode;
import unnamed.ServiceFactory;
import unnamed.SettingsDao;
import unnamed.SharedManager;
import unnamed.StickerManager2;
import unnamed.TalkException;
import unnamed.TalkServiceClient;
import unnamed.TaskVisitor;
import unnamed.TransferListener;
import unnamed.Transport;
import unnamed.UpdateChecker;
import unnamed.ValueType;

public final class LineInitialization
    implements ResponseHandler, ConnInfoListener, Stoppable, TaskVisitor, ActivityListener {
    /**
     * Holds the client transport obtained in TASK_INIT_IMPORT_COUNTRY. The previous one is
     * released before it is replaced, and TASK_INIT_RESUME_APP releases it and clears it.
     */
    private Transport connection = null;
    /**
     * Set only at the end of startInit. It stops a second full initialization and also gates the
     * cleanup in stop.
     */
    private boolean initialized = false;
    /**
     * Read inside synchronized(this) blocks in visit to decide whether to pause polling there or
     * skip the resume work.
     */
    private boolean active = true;
    /**
     * Current stage (0 to 3) of TASK_UPDATE_FRIENDS. It persists across execute calls, so a run
     * that returns early continues from this stage next time. It goes back to 0 once stage 3
     * finishes.
     */
    private int step = 0;

    /**
     * TASK_CHECK_LATEST_VER and TASK_UPDATE_FRIENDS are run by execute; the three TASK_INIT_ ids
     * are handled by visit.
     */
    private static final int TASK_CHECK_LATEST_VER = 5600;
    private static final int TASK_UPDATE_FRIENDS = 5601;
    private static final int TASK_INIT_IMPORT_COUNTRY = 5602;
    private static final int TASK_INIT_CHECK_LATEST_VER = 5603;
    private static final int TASK_INIT_RESUME_APP = 5604;

    private static LineInitialization instance;

    /**
     * Registration with LineApplication and ConnInfoScanner happens only when the instance is
     * first created, so later calls just return it.
     */
    public static LineInitialization getInstance() {
        if (instance == null) {
            instance = new LineInitialization();
            LineApplication.getInstance().addListener(instance);

            // conn_info에 대한 change event를 받아야 함.
            ConnInfoScanner.getInstance().addListener(instance);
        }
        return instance;
    }

    /**
     * Monitoring start and the call-status listener registration come before the initialized
     * check, so they run on every call, including repeat calls.
     */
    public final void startInit() {
        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 111");

        LineApplication.getInstance().getMainScreen().onNoUpdate();

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 222");

        LineInitialization self = this;

        CallStatusManager.getInstance().startMonitoring();
        DisplayStateManager.getInstance().start();
        CallStatusManager.getInstance().addListener(self);

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 333");

        // 이미 초기화된 경우 다시 수행하지 않는다.
        if (initialized == true) {
            return;
        }

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 444");

        // 푸시 활성화
        if (true == AppSettings.getInstance().isNotificationEnabled()) {
            Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 555");

            NnaRegistrar.getInstance().start(false);
        } else {
            // With notifications turned off, push registration still starts when the app version
            // differs from the last checked version. That version is updated only by
            // checkLatestVersion.
            Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 666");

            String curVersion = LineApplication.getInstance().getAppVersion();
            String prevVersion = AppSettings.getInstance().getLastCheckedVersion();

            if (!prevVersion.equalsIgnoreCase(curVersion)) {
                NnaRegistrar.getInstance().start(false);
            }
        }

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 777");


        LineInitialization self2 = this;

        // The do/while(false) lets break skip every account-dependent step when the account is not
        // initialized, while the scheduling block below still runs.
        do{
            // 계정이 초기화 되지 않았으면 동작하지 않음
            if (AppSettings.getInstance().isAccountInitialized() == false){
                break;
            }

            // 헤더 정보 세팅
            LineHeaders.getInstance().refreshHeaders();

            // Progress runs from step 1 to 9 of 10, shown as a percentage after a localized label.
            showProgress(1, 10); // step = 1

            // The chat screen is created in advance only for signed builds that are not in
            // low-memory mode.
            if (AppConfig.isSigned() && !AppConfig.lowMemory) {
                ChatScreen.createInstance();
            }

            // low memory
            if (AppConfig.lowMemory) {
                // ImageCache의 크기를 20으로 제한
                ImageCache.getInstance().lowerCapacity(20);
            }

            showProgress(2, 10);
            if (true == AppSettings.getInstance().isNotificationEnabled()) {
                NnaRegistrar.getInstance().openAndRegister();
            }

            // IMEI를 서버에 전달한다.
            showProgress(3, 10);
            // Sends the device IMEI as the notification token, and only for licensed builds.
            if(AppConfig.isLicensed()) {
                self2.sendInitRequest();
            }

            // 앱 업데이트 여부 확인
            showProgress(4, 10);
            // Runs synchronously here, so a slow server call delays the remaining steps.
            self2.checkLatestVersion();

            LocaleImages.refreshLocale();

            showProgress(5, 10);
            {
                self2.sendPending();
            }

            showProgress(6, 10);
            RecommendOfficialAccountSetRefresher.getInstance().refreshIfDue(false);

            showProgress(7, 10);
            StickerManager2.getInstance().syncAllPackages();

            showProgress(8, 10);
            LineApplication.getInstance().registerIdleTask();

            showProgress(9, 10);
            // The message queue worker starts last, after headers, push, version check and pending
            // contacts are done.
            AppConfig2.getMessageQueueManager().startWorker();

        }while(false);

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 888");

        {
            // 2초 후 업데이트 확인을 예약한다.
            MessageSender.scheduleContext("LineInitialization::startInitTask", new CallbackContext(
                    TASK_INIT_CHECK_LATEST_VER, this), 2000, false);
            Logger.error("Debug XXXXXX >> LineInitialization::startInitTask 999");

            // These calls sit outside the do block, so operation registration and polling resume
            // even when the account is not initialized.
            OperationManager.getInstance().register();
            AppConfig2.getOperationPoller().resumePolling("startInitTask");
            try {
                // An interruption of this half-second pause is ignored, and initialization is
                // marked complete anyway.
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            // If anything earlier throws, this line is never reached and initialized stays false,
            // so the next startInit repeats the whole sequence.
            initialized = true;
        }

        Logger.error("Debug XXXXXX >> LineInitialization::startInitTask END");
    }

    public final void visit(CallbackContext context) {
        switch (context.getCommandId()) {
            case TASK_INIT_CHECK_LATEST_VER:
                // Reached 2000 ms after startInit through the context scheduled there.
                UpdateChecker.getInstance().checkAppUpdate(true);
                break;

            case TASK_INIT_IMPORT_COUNTRY:
                // Any exception is printed and swallowed. In that case connection may keep the new
                // transport and polling is not paused.
                try {
                    if (null != connection) {
                        connection.release();
                    }

                    connection = SharedManager.ensureInitialized().getLegyClient();
                    TalkServiceClient client = SharedManager.ensureInitialized().createServiceRequest(connection);

                    // The operation poller's local revision and the unread count are sent with the
                    // sleep notification, and the reply is read before going on.
                    long timeout = AppConfig2.getOperationPoller().getLocalRevision();
                    int count = ChatCache.getInstance().getUnreadCount("");
                    client.sendNotifySleep(timeout, count);
                    client.receiveNotifySleep();

                    boolean doEnableService = false;
                    // Only the read of active is done under the lock; pausePolling runs after the
                    // lock is released.
                    synchronized (this) {
                        if (active == false) {
                            doEnableService = true;
                        }
                    }

                    if (doEnableService) {
                        AppConfig2.getOperationPoller().pausePolling("bgmode", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case TASK_INIT_RESUME_APP:
                boolean hasActive = false;
                // If the app is no longer active, nothing is resumed, so polling paused for the
                // background stays paused.
                synchronized (this) {
                    if (active == true) {
                        hasActive = true;
                    }
                }
                if(!hasActive){
                    // already in background.
                    return;
                }

                // The fully qualified name calls this package's AppSettings, not the imported
                // unnamed.AppSettings.
                jp.quatenex.line.s40.AppSettings.applyDeviceSettings();

                // The transport kept from the sleep notification is released and cleared, so a
                // later sleep notification starts from a fresh one.
                if (connection != null) {
                    connection.release();
                    connection = null;
                }

                if (AppConfig.needsRedrawFix) {
                    ServiceFactory.getInstance().start();
                }

                AppConfig2.getOperationPoller().resumePolling("resumeApp");
                break;
        }
    }

    /**
     * The percentage is always step * 100 / 10; for example, step 3 shows " 30%" after the
     * localized label.
     */
    private static void showProgress(int step, int total) {
        Logger.errorTagged("LineInitialization", "initiailization : step=" + step + "/10");
        String progress = " " + (step * 100 / 10) + "%";

        String startup = LocalizedStrings.getString(280);
        String msg = startup + progress;
        LineApplication.getInstance().getMainScreen().setSearchText(msg);
    }

    /**
     * NOT_AUTHORIZED_DEVICE and the two VALUE codes each show a message and then log out; any
     * other code is ignored.
     */
    private void handleError(TalkException ex) {
        ResultCode code = ex.getCode();
        if (ResultCode.NOT_AUTHORIZED_DEVICE == code) {
            Logger.info("ErrorCode.NOT_AUTHORIZED_DEVICE occurred");
            showErrorMessage(33);
        } else if (ResultCode.VALUE_7 == code || ResultCode.VALUE_1 == code) {
            showErrorMessage(164);
        }
    }

    /**
     * Looks up the visible contact ids pending in ContactDao on the server. It does nothing when
     * the list is null or empty, and a TalkException can end in logout through handleError.
     */
    private void sendPending() {
        ContactDao dao = ContactDao.drainPending();

        Vector mids = dao.getVisibleIds();
        if ((mids != null) && mids.size() > 0) {
            try {
                ContactRemoteLookup.getInstance().findContacts(mids);
            } catch (TalkException e) {
                handleError(e);
                e.printStackTrace();
            } catch (BaseTalkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty previous version (nothing recorded yet) means no server call, no request and no
     * stored version, and the method returns false. For example, with previous "2.0" and current
     * "2.1", a successful notifyUpdated makes isChecked true, stores "2.1" and queues
     * TASK_CHECK_LATEST_VER. If the call throws, the request is still queued but the version is
     * not stored, so the next startup tries again.
     */
    private boolean checkLatestVersion() {
        // 현재버전과 패키지버전이 다르면 서버에 업데이트 요청
        String curVersion = LineApplication.getInstance().getAppVersion();
        String prevVersion = AppSettings.getInstance().getLastCheckedVersion();

        boolean isChecked = false;

        if (!CommonUtils.isEmpty(prevVersion)) {
            try {
                if (!prevVersion.equalsIgnoreCase(curVersion)) {
                    // 버전이 다르면 서버에 업데이트를 알린다.
                    TalkServiceClient client = SharedManager.ensureInitialized().createTalkRequest();
                    long timeout = AppConfig2.getOperationPoller().getLocalRevision();
                    DeviceInfo2  deviceInfo2 = DeviceInfo.buildClientInfo();
                    client.sendNotifyUpdated(timeout, deviceInfo2);
                    client.receiveNotifyUpdated();
                    isChecked = true;
                }
            } catch (Exception e) {
                // ignore
            }

            // An exact "1.3.16" previous version starts the friend update instead of the local
            // name refresh.
            if (prevVersion.equals("1.3.16")) {
                requestUpdate();
            } else if (!prevVersion.equalsIgnoreCase(curVersion)) {
                CallbackContext context = new CallbackContext(TASK_CHECK_LATEST_VER);
                RequestFactory.createRequest(LocalizedStrings.getString(252), true, context, this);
            }
        }

        // The stored version moves forward only after the server accepted notifyUpdated.
        if (curVersion != null && isChecked) {
            AppSettings.getInstance().put("lastCheckedVersion", curVersion);
        }

        return isChecked;
    }

    /**
     * A BaseTalkException is dropped without logging; only a TalkException reaches handleError.
     */
    private void sendInitRequest() {
        try {
            TalkServiceClient client = SharedManager.ensureInitialized().createTalkRequest();
            client.updateNotificationToken(ValueType.DEFAULT_KIND, DeviceInfo.getImei());
        } catch (TalkException e) {
            handleError(e);
        } catch (BaseTalkException e) {}
    }

    /**
     * Every error path here shows the dialog first and then logs out and resets the app.
     */
    private static void showErrorMessage(int id) {
        Dialog.showInfo(LocalizedStrings.getString(id));
        CommonUtils.logoutAndReset();
    }

    /**
     * Each call is the opposite of its pair in startManagers, so the two methods are meant to be
     * used in pairs.
     */
    public static void stopManagers() {
        // 값이 add/modify되는 것을 막는다.
        ContactDao.drainPending().stopBuffering();
        BlockedContactDao.drainPending().resume();
        ExtendedContactDao.drainPending().stopBuffering();
        GroupDao.drainPending().stopBuffering();
        RecommendContactSetDao.getInstance().resume();
    }

    public static void startManagers() {
        // data modification 허용
        ContactDao.drainPending().startBuffering();
        BlockedContactDao.drainPending().pause();
        ExtendedContactDao.drainPending().startBuffering();
        GroupDao.drainPending().startBuffering();
        RecommendContactSetDao.getInstance().pause();
    }

    /**
     * Only AppConfig2.verbose changes here. onActive is the counterpart.
     */
    public final void onInactive() {
        AppConfig2.verbose = false;
    }

    public final void onActive() {
        AppConfig2.verbose = true;
    }

    /**
     * TASK_CHECK_LATEST_VER reads phone contacts in batches of 50 into a localId to displayName
     * map and then updates display names. For example, 120 contacts arrive as batches of 50, 50
     * and 20, with progress reported from 1 to 120 of 120. The loop ends when getContacts returns
     * null or an empty batch.
     */
    public final Object execute(CallbackContext context, TransferListener listener) {
        switch (context.getCommandId()) {
            case TASK_CHECK_LATEST_VER:
                LocalNameRefresher updater = LocalNameRefresher.getInstance();
                TransferListener callback = listener;

                // 로컬 주소록을 읽어 localId별 displayName의 map을 만든다.
                NullSafeMap map = new NullSafeMap();
                LocalPhoneContactExtractor extractor = new LocalPhoneContactExtractor();
                extractor.openExtractor();

                final int total = extractor.countContacts();
                try {
                    Vector v = null;

                    int idx = 0;
                    while ((v = extractor.getContacts(50)) != null && v.size() > 0) {
                        LocalPhoneContact ec = null;
                        Enumeration en = v.elements();

                        while (en.hasMoreElements()) {
                            ec = (LocalPhoneContact) en.nextElement();
                            map.put(ec.localId, ec.displayName);

                            if (callback != null) {
                                callback.onProgress(null, idx + 1, total);
                            }
                            idx++;
                        }
                    }

                    LocalNameRefresher.updateDisplayNames(map);
                } finally {
                    // The extractor is closed even when reading or updating throws.
                    extractor.closeExtractor();
                }

                break;

            // Each pass runs the current stage, advances step and returns early when
            // listener.accepts(null) is true. The remaining stages then run on the next execute,
            // starting at the saved step.
            case TASK_UPDATE_FRIENDS:
                boolean done = false;

                while (true) {
                    switch (step) {
                        case 0: {
                            // Step 0: Update contacts
                            Vector v = ContactLookup2.getInstance().getContactList(false);
                            ContactFinder finder = ContactFinder.getInstance();
                            finder.findContacts(v);
                            break;
                        }
                        case 1: {
                            // Step 1: Update favorite friend list
                            ObjectSet set = OfficialAccountSetProvider.getInstance().fetchContactSet();
                            ContactFinder finder = ContactFinder.getInstance();
                            finder.findContacts(CommonUtils.toVector(set));
                            break;
                        }
                        case 2: {
                            // Step 2: Update blocked friends
                            ContactSetProvider provider = FriendListStore.getInstance();
                            ObjectSet set = provider.fetchContactSet();
                            ContactFinder finder = ContactFinder.getInstance();
                            finder.findContacts(CommonUtils.toVector(set));
                            break;
                        }
                        case 3:
                            // Step 3: 동기화가 켜져 있으면 연락처를 동기화한다.
                            if (SettingsDao.drainPending().load().getPrivacySyncContacts()) {
                                ContactSynchronizer sync = new ContactSynchronizer();
                                sync.start(true);

                                // Returning here happens before ++step, so step stays 3 and the
                                // next run starts contact sync again.
                                if (listener.accepts(null)) {
                                    return null;
                                }
                                sync.runSync(listener);
                            }

                            done = true;
                            break;
                    }

                    // Advancing before the done check means step reaches 4 after stage 3, which is
                    // why it is reset below.
                    ++step;

                    if (done) {
                        break;
                    } else if (listener.accepts(null)) {
                        return null;
                    }
                }

                // Reset so the next friend update starts again with the contact stage.
                step = 0;
                break;
        }

        return null;
    }

    public final void onStart(CallbackContext context) {
        switch (context.getCommandId()) {
            case TASK_CHECK_LATEST_VER:
                break;

            case TASK_UPDATE_FRIENDS:
                // The sync timestamp is recorded when the friend update starts, not when it
                // finishes.
                AppSettings.getInstance().setLastSynchronizedTimestamp(System.currentTimeMillis());
                break;
        }
    }

    public final void onResponse(TalkException result, CallbackContext context) {
        context.getCommandId();
        RequestFactory.noopHandler.onResponse(result, context);
    }

    public final void onResult(CancelException result, CallbackContext context) {
        switch (context.getCommandId()) {
            case TASK_UPDATE_FRIENDS:
                // Cancelling the friend update shows a message dialog that has no cancel option;
                // other commands go to the default handler.
                Dialog.showWithoutCancel(LocalizedStrings.getString(282));
                break;

            default:
                RequestFactory.noopHandler.onResult(result, context);
                break;
        }
    }

    public final void onError(Exception error, CallbackContext context) {
        RequestFactory.noopHandler.onError(error,context);
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        RequestFactory.noopHandler.onEvent(error,context);
    }

    /**
     * A failure to pause polling is printed so that cleanup still runs. Cache cleanup and tab
     * pausing happen only after startInit has finished.
     */
    public final void stop() {
        try {
            // 종료 상태를 기록한다.
            AppConfig2.getOperationPoller().pausePolling("killed", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (initialized) {
            CacheManager.cleanupOnLowStorage();

            if (LineApplication.getInstance().isConfigured()
                    && LineApplication.getInstance().getMainScreen() != null) {
                LineApplication.getInstance().getMainScreen().pauseTabs();
            }
        }
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * The named request brings TASK_UPDATE_FRIENDS back to this object through onStart, execute
     * and onResult.
     */
    public final void requestUpdate() {
        CallbackContext context = new CallbackContext(TASK_UPDATE_FRIENDS);
        RequestFactory.createNamedRequest(LocalizedStrings.getString(283), context, this);
    }

    /**
     * Called by ConnInfoScanner, which this instance registers with in getInstance. It requests a
     * new notice list unless low-memory mode is on.
     */
    public final void onChanged() {
        if (!AppConfig.lowMemory) {
            LanRequestClient.getInstance().requestNewNotiList(-2L);
        }
    }
}
