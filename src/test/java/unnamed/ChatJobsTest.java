package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.MyStickerDto;
import stubs.server.StandInServer;
import stubs.server.ThriftHttp;

/**
 * Sending and receiving chat messages against the stand-in server: the program (Main, headless in MicroEmulator, in a new
 * JVM as StartTest) holds user A, registered through its own client; user B is a second client.
 * Sending: a text submitted as ChatScreen submits it reaches B. Receiving: B's text comes in through the
 * program's poller and OperationManager into A's chat list and history.
 */
public class ChatJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sendText() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "send");
    }

    @Test
    public void sendSticker() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "sticker");
    }

    @Test
    public void downloadStickerPackage() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "package");
    }

    @Test
    public void createAndLeaveRoom() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "room");
    }

    @Test
    public void sendPhoto() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "photo");
    }

    @Test
    public void recordSendAndPlayVoice() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "voice");
    }

    @Test
    public void downloadFreeStickerPackage() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "stickers");
    }

    @Test
    public void textSentWhileServerIsDownGoesOutLater() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "resend");
    }

    @Test
    public void receiveText() throws Exception {
        HeadlessProgram.runInNewJvm(ChatJobsTest.class, folder.newFolder("phone"), "receive");
    }

    private static int port;

    /** startVerification, verifyPhoneNumber and registerDevice, as the registration screens call them; gives the token. */
    private static String register(TalkServiceClient client, TalkServiceClient registrar, String phone) throws Exception {
        client.sendStartVerification("JP", CodeEnum.CODE_0, phone, "udid-" + phone, null, null, null, "en");
        VerificationSessionData session = client.receiveStartVerification();
        client.sendVerifyPhoneNumber(session.getSessionId(), HeadlessProgram.printed("verification code for ", 4), "udid-" + phone, null);
        client.receiveVerifyPhoneNumber();
        return registrar.registerDevice(session.getSessionId(), null);
    }

    /** A tap through the display's pointer, on a thread of its own (what it runs may wait for a dialog). */
    private static void tap(final int x, final int y) {
        new Thread() {
            public void run() {
                DisplayManager.getInstance().pointerPressed(new int[] { x }, new int[] { y });
                DisplayManager.getInstance().pointerReleased(new int[] { x }, new int[] { y });
            }
        }.start();
    }

    /** The phone's operations for one room, fetched as its poller fetches them and handed to OperationManager. */
    private static void applyRoomOps(TalkServiceClient own, String room) throws Exception {
        own.sendFetchOps(0, 100, 0, 0);
        for (Enumeration e = own.receiveFetchOps().elements(); e.hasMoreElements();) {
            Operation op = (Operation) e.nextElement();
            if (room.equals(op.getParam1())) {
                OperationManager.getInstance().visit(op);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        File c = new File(args[0], ".microemulator/filesystem/c");
        // the sticker packages' run has a data folder, where the publisher's list goes
        StandInServer server = new StandInServer(args[1].equals("stickers") ? new File(args[0], "server") : null);
        server.setHoldMillis(300);
        port = HeadlessProgram.start(args[0], server).port();
        try {
            String tokenA = register(SharedManager.ensureInitialized().createApiRequest(),
                    SharedManager.ensureInitialized().createApiRequest(), "09011112222");
            AuthManager.getInstance().saveAuth(tokenA, "+819011112222");
            String tokenB = register(new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))),
                    new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))), "09033334444");
            String a = HeadlessProgram.mid(tokenA);
            String b = HeadlessProgram.mid(tokenB);
            if (args[1].equals("stickers")) {
                // sticker packages: the free list as MyStickerScreen loads it, and the download its item starts
                Vector free = StickerManager2.getInstance().fetchPackageList(0, 20);
                assertEquals(2, free.size());
                MyStickerDto pack = (MyStickerDto) free.elementAt(1);
                StickerManager2.getInstance().startDownload(pack.getPackageId(), null, true);
                String first = CacheManager.getStickersDir() + pack.getPackageId() + "/"
                        + (StickerManager2.toServerId(pack.getPackageId()) * 100 + 1);
                for (long end = System.currentTimeMillis() + 30000; StickerManager2.getInstance().isDownloading(pack.getPackageId())
                        || !CommonUtils.fileExists(first); Thread.sleep(200)) {
                    assertTrue("the package was not unpacked", System.currentTimeMillis() < end);
                }
                assertTrue(StickerManager2.getInstance().isPurchased(pack.getPackageId()));
                // a package the shop puts on sale later (not a built-in one), bought elsewhere, then
                // downloaded, stays owned through a full sync of My Stickers while the shop can't be reached
                new File(args[0], "server").mkdirs();
                java.nio.file.Files.write(new File(args[0], "server/packages.txt").toPath(), "5001;Later;Stand-in;0;8\n".getBytes("UTF-8"));
                SharedManager.ensureInitialized().getShopClient().buyFreeProduct(a, "pkg5001", 0, "en", "JP", 5001);
                final long later = StickerManager2.toLocalId(5001);
                StickerManager2.getInstance().startDownload(later, null, true);
                for (long end = System.currentTimeMillis() + 30000; StickerManager2.getInstance().isDownloading(later)
                        || StickerManager2.getMyPackage(later) == null || StickerManager2.getMyPackage(later).getStatus() != 4; Thread.sleep(200)) {
                    assertTrue("package 5001 was not downloaded", System.currentTimeMillis() < end);
                }
                assertTrue(StickerManager2.getInstance().isPurchased(later));
                server.stop();
                StickerManager2.getInstance().syncMyPackages(true, false);
                assertTrue("a failed purchase sync cleared the ownership", StickerManager2.getInstance().isPurchased(later));
                server.start(port);
            } else if (args[1].equals("room")) {
                String cMid = HeadlessProgram.mid(register(new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))),
                        new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))), "09055556666"));
                // creating a room: B and C in a new room, through the request ChatScreen.onResult sends
                final Vector done = new Vector();
                BaseRequestListener handler = new BaseRequestListener() {
                    public void onStart(CallbackContext context) {
                        done.addElement(context.getData() == null ? "left" : context.getData());
                    }
                };
                Vector members = new Vector();
                members.addElement(b);
                members.addElement(cMid);
                CallbackContext parent = new CallbackContext(3102);
                SendRequestHandler.getInstance().sendListRequest(0, members, parent, handler);
                for (long end = System.currentTimeMillis() + 20000; done.isEmpty(); Thread.sleep(100)) {
                    assertTrue("no room", System.currentTimeMillis() < end);
                }
                Room room = (Room) done.elementAt(0);
                assertTrue(room.getMid().startsWith("r"));
                ChatDto chat = ChatCache.getInstance().getChat(room.getMid());
                assertNotNull("the room is not in the chat list", chat);
                assertNotNull(chat.getMember(b));
                assertNotNull(chat.getMember(cMid));
                // leaving a chat: B's leave (OperationManager's op 24) shows in the chat list as the room's notice,
                // not as the stored member list; deleted (as a failed message is), it does not come back with the open
                // room's pending messages
                ChatCache.getInstance().setCurrentChatId(room.getMid());
                Vector left = new Vector();
                left.addElement(b);
                Integer notice = ChatManager.sendMessageToMembers(room.getMid(), left, new java.util.Date());
                assertEquals(LocalizedStrings.getFormattedString(121, new Object[] { UiImages.anonymousName }),
                        ChatCache.getInstance().getChat(room.getMid()).getLastMessage());
                ChatHistoryDao.getInstance().deleteHistory(room.getMid(), notice);
                assertTrue(ChatCache.getInstance().getPendingMessages().isEmpty());
                // leaving it, as ChatListPanel and ChatScreen do, removes it from the list
                done.removeAllElements();
                SendRequestHandler.getInstance().sendTextRequest(0, room.getMid(), new CallbackContext(3100), handler);
                for (long end = System.currentTimeMillis() + 20000; done.isEmpty(); Thread.sleep(100)) {
                    assertTrue("the leave did not end", System.currentTimeMillis() < end);
                }
                assertEquals(null, ChatCache.getInstance().getChat(room.getMid()));
                // creating a room: a room B makes with A and C (as B's phone makes it from their one-to-one chat)
                // comes to A through its operations; its chat-list row previews the members' notice
                // the room shows, not the stored member list
                TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/S4", tokenB)));
                Vector invited = new Vector();
                invited.addElement(a);
                invited.addElement(cMid);
                bob.sendCreateRoom(0, invited);
                String joined = bob.receiveCreateRoom().getMid();
                TalkServiceClient own = new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/P5", tokenA)));
                applyRoomOps(own, joined);
                MessageListItemModel row = new MessageListItemModel(null, null, "", 9, null, null);
                row.bind((ChatHistoryDto) ((Vector) ChatHistoryDao.getInstance().getHistoryPage(joined, -1, 10).get("list")).elementAt(0), false);
                assertEquals(row.getContent(), ChatCache.getInstance().getChat(joined).getLastMessage());
                // inviting into a room: A invited by B into a room B made with C has the room's members without itself
                Vector onlyC = new Vector();
                onlyC.addElement(cMid);
                bob.sendCreateRoom(0, onlyC);
                String existing = bob.receiveCreateRoom().getMid();
                Vector newcomer = new Vector();
                newcomer.addElement(a);
                bob.sendInviteIntoRoom(0, existing, newcomer);
                bob.receiveInviteIntoRoom();
                applyRoomOps(own, existing);
                assertNotNull(ChatCache.getInstance().getChat(existing).getMember(cMid));
                assertEquals("A counts itself among the room's members", null, ChatCache.getInstance().getChat(existing).getMember(a));
            } else if (args[1].equals("package")) {
                // sticker packages: the free package 2 downloaded as the sticker detail's Download starts it, then
                // unpacked under the stickers folder; and the built-in 1070 (an Argentine user's), which
                // the shop knows under the id the program asks for it
                AuthManager.getInstance().setIsoCode("AR");
                // My Stickers' rows, as MyStickerScreen loads them, have their titles before any download
                Vector mine = StickerManager2.getInstance().syncMyPackages(true, false);
                assertEquals(8, mine.size());
                for (int i = 0; i < mine.size(); i++) {
                    assertTrue(((MyStickerDto) mine.elementAt(i)).getName().length() > 0);
                }
                for (long id = 2; id <= 1070; id += 1068) {
                    StickerManager2.getInstance().startDownload(id, null, true);
                    jp.quatenex.line.s40.database.dao.model.MyStickerDto pack = null;
                    for (long end = System.currentTimeMillis() + 30000; (pack = StickerManager2.getInstance().getMyPackage(id)) == null
                            || pack.getStatus() != 4; Thread.sleep(200)) {
                        assertTrue("package " + id + " was not downloaded", System.currentTimeMillis() < end);
                    }
                }
                assertTrue(new File(c, "photos/LINE/stickers/2/productInfo.meta").isFile());
                assertTrue(new File(c, "photos/LINE/stickers/2/201").isFile());
                assertEquals("Built-in 1070", StickerManager2.getMyPackage(1070L).getName());
                // a tap (through the display's pointer) on My Stickers' second row focuses it and opens its detail
                final MyStickerScreen screen = new MyStickerScreen(0);
                screen.show();
                final ListWidget rows = (ListWidget) HeadlessProgram.field(screen, "stickerList");
                HeadlessProgram.waitFor("My Stickers shows no rows", () -> ScreenManager.top() == screen && rows.getModel().getCount() > 1);
                tap(rows.getAbsoluteX() + 100, rows.getAbsoluteY() + 80);
                HeadlessProgram.waitFor("the tap on a row opened nothing", () -> ScreenManager.top() instanceof StickerDetailScreen);
                assertEquals(1, rows.getSelectedIndex());
            } else if (!args[1].equals("receive")) {
                // a new one-to-one chat, as ChatScreen.loadChat makes it, and the text or the sticker
                // (package 2, version 100, sticker 35) as it submits them
                ChatDto chat = new ChatDto();
                chat.setChatId(b);
                chat.setType(1);
                ChatCache.getInstance().saveChat(chat);
                // the send queue's worker, as the program's start (LineInitialization) starts it
                AppConfig2.getMessageQueueManager().startWorker();
                // the statuses the queue's listeners (the open ChatScreen's onSent) are told of
                final Vector told = new Vector();
                AppConfig2.getMessageQueueManager().addListener(new ChatMessageCallback() {
                    public void onSent(String chatId, Integer localId) {
                        told.addElement(ChatHistoryDao.getInstance().getHistoryById(chatId, localId).getStatus());
                    }

                    public void onError(String chatId) {
                    }

                    public void onProgress(String chatId, Integer localId, long uploaded, long total) {
                    }
                });
                byte[] sentFile = null;
                if (args[1].equals("photo")) {
                    // a picture as PictureChooser hands it to ChatScreen (command 2911): the file and its preview
                    ByteArrayOutputStream pic = new ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", pic);
                    sentFile = pic.toByteArray();
                    java.nio.file.Files.write(new File(c, "photos/p.jpg").toPath(), sentFile);
                    ImageContext picture = new ImageContext();
                    picture.setPath("file:///c/photos/p.jpg");
                    picture.setPathPreview("file:///c/photos/p.jpg");
                    AppConfig2.getMessageQueueManager().submit(new SendImageTask(chat, picture, 1));
                } else if (args[1].equals("voice")) {
                    // recorded as ChatScreen records it (AudioRecorder with the chat as listener), sent as its 2913 sends it
                    final Vector recorded = new Vector();
                    AudioRecorder.getInstance().startRecord(new RecordListener() {
                        public void onRecordFinished(String location, long elapsed, boolean canceled) {
                            recorded.addElement(location);
                            recorded.addElement(new Long(elapsed));
                        }

                        public void onRecordProgress() {
                        }

                        public void onRecordStopped() {
                        }
                    });
                    Thread.sleep(1500);
                    AudioRecorder.getInstance().requestStop();
                    for (long end = System.currentTimeMillis() + 10000; recorded.isEmpty(); Thread.sleep(100)) {
                        assertTrue("the recording did not end", System.currentTimeMillis() < end);
                    }
                    assertNotNull("nothing recorded", recorded.elementAt(0));
                    sentFile = CommonUtils.readFileBytes((String) recorded.elementAt(0));
                    AppConfig2.getMessageQueueManager().submit(new SendAudioTask(chat, (String) recorded.elementAt(0),
                            ((Long) recorded.elementAt(1)).longValue()));
                } else if (args[1].equals("resend")) {
                    // automatic resend as it is from the first start (no choice stored: Settings >
                    // Chats shows it on); a text sent while the server is down stays unsent and goes
                    // out once it is back
                    server.stop();
                    AppConfig2.getMessageQueueManager().submit(new SendTextTask(chat, "hello B", 1));
                    Thread.sleep(4000);
                    ChatHistoryDto pending = (ChatHistoryDto) ((Vector) ChatHistoryDao.getInstance().getHistoryPage(b, -1, 10).get("list")).elementAt(0);
                    assertTrue(String.valueOf(pending.getStatus()), pending.getStatus() != MessageStatus.SENT);
                    server.start(port);
                    // the phone's network monitor reports a change: the connection scanner's scan finds
                    // the server again and tells its listeners, the send queue among them
                    ((NetworkStatusMonitor) AppConfig2.getNetworkStatusManager()).notifyListeners();
                } else {
                    AppConfig2.getMessageQueueManager().submit(args[1].equals("send") ? (ChatMessageRequest) new SendTextTask(chat, "hello B", 1)
                            : new SendStickerTask(chat, 2L, 100, 35, 1));
                }
                TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/P5", tokenB)));
                Message got = null;
                for (long end = System.currentTimeMillis() + 30000; got == null && System.currentTimeMillis() < end;) {
                    bob.sendFetchOps(0, 50, 0, 0);
                    try {
                        Vector ops = bob.receiveFetchOps();
                        for (Enumeration e = ops.elements(); e.hasMoreElements();) {
                            Operation op = (Operation) e.nextElement();
                            if (op.getMessage() != null && b.equals(op.getMessage().getTo())) {
                                got = op.getMessage();
                            }
                        }
                    } catch (ProtocolException e) {
                        // the held poll ended with no operation
                    }
                }
                assertNotNull("B did not get the message", got);
                assertEquals(a, got.getFrom());
                // A's own text or sticker takes the time the server gave it (the chat frame's reply)
                for (long end = System.currentTimeMillis() + 10000; sentFile == null && ((ChatHistoryDto) ((Vector) ChatHistoryDao.getInstance()
                        .getHistoryPage(b, -1, 10).get("list")).elementAt(0)).getCreateTime().getTime() != got.getCreatedTime(); Thread.sleep(200)) {
                    assertTrue("A's own message has no server time", System.currentTimeMillis() < end);
                }
                if (args[1].equals("send") || args[1].equals("resend")) {
                    assertEquals("hello B", got.getText());
                } else if (args[1].equals("photo") || args[1].equals("voice")) {
                    // the picture or voice B opens comes from the object store under the message id
                    HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/os/m/" + got.getId()).openConnection();
                    assertEquals(200, get.getResponseCode());
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream is = get.getInputStream();
                    for (int n; (n = is.read()) >= 0;) {
                        body.write(n);
                    }
                    assertEquals(sentFile.length, body.size());
                    // photo and voice messages: the own row is told once its upload ends, as a sent text's is
                    for (long end = System.currentTimeMillis() + 10000; !told.contains(MessageStatus.CONFIRMED); Thread.sleep(200)) {
                        assertTrue("the uploaded row was not told: " + told, System.currentTimeMillis() < end);
                    }
                    if (args[1].equals("photo")) {
                        // viewing a received photo: a tap (through the display's pointer) on the photo in A's room hands its file to the phone's viewer
                        HeadlessProgram.mainScreen();
                        ChatScreen.showChat(b, null, false);
                        HeadlessProgram.waitFor("the room shows no photo", () -> ScreenManager.top() instanceof ChatScreen
                                && ((ListWidget) HeadlessProgram.field(ScreenManager.top(), "messageList")).getModel().getCount() > 1);
                        ListWidget rows = (ListWidget) HeadlessProgram.field(ScreenManager.top(), "messageList");
                        tap(rows.getAbsoluteX() + rows.getWidth() - 60, rows.getAbsoluteY() + 70);
                        String file = CommonUtils.stripFilePrefix(CacheManager.getImagePath(b, String.valueOf(((ChatHistoryDto) ((Vector) ChatHistoryDao.getInstance()
                                .getHistoryPage(b, -1, 10).get("list")).elementAt(0)).getMessageId()), false, true));
                        HeadlessProgram.waitFor("the tap opened no photo", () -> HeadlessProgram.printedLine("Launcher.handleContent: " + file));
                    }
                    if (args[1].equals("voice")) {
                        // playing a voice message: the voice B gets plays to its end through AudioPlayer, as a voice row's Play plays it
                        java.nio.file.Files.write(new File(c, "private/got.m4a").toPath(), body.toByteArray());
                        final Vector played = new Vector();
                        long began = System.currentTimeMillis();
                        AudioPlayer.getInstance().play("got", "file:///c/private/got.m4a", new PlaybackListener() {
                            public void onState(Object key) {
                                played.addElement("started");
                            }

                            public void onPosition(Object key, long position) {
                            }

                            public void onFinished(Object key, boolean errorFlag) {
                                played.addElement(errorFlag ? "error" : "ended");
                            }
                        });
                        // a second Play of the same voice while it plays leaves it playing
                        AudioPlayer.getInstance().play("got", "file:///c/private/got.m4a", null);
                        for (long end = began + 10000; played.size() < 2 && !played.contains("error"); Thread.sleep(100)) {
                            assertTrue("the voice did not end: " + played, System.currentTimeMillis() < end);
                        }
                        assertEquals("[started, ended]", played.toString());
                        // the recording ran 1.5 s
                        assertTrue(System.currentTimeMillis() - began >= 1400);
                        // in A's room, Audio Message (3005), a voice message sent as ChatScreen sends a
                        // recording (2913, then 3206), Text Message (3005): a tap (through the display's pointer)
                        // on the input bar's sticker button opens the sticker popup
                        HeadlessProgram.mainScreen();
                        ChatScreen.showChat(b, null, false);
                        HeadlessProgram.waitFor("no room", () -> ScreenManager.top() instanceof ChatScreen && HeadlessProgram.field(ScreenManager.top(), "inputBar") != null);
                        final ChatScreen room = (ChatScreen) ScreenManager.top();
                        DisplayManager.getInstance().invokeAndWait(() -> room.visit(new CallbackContext(3005)));
                        DisplayManager.getInstance().invokeAndWait(() -> room.onRecordFinished("file:///c/private/got.m4a", 1500, false));
                        HeadlessProgram.waitFor("the voice message was not sent", () -> ((Vector) ChatHistoryDao.getInstance().getHistoryPage(b, -1, 10).get("list")).size() > 1);
                        HeadlessProgram.waitFor("the room is not on top", () -> ScreenManager.top() == room);
                        DisplayManager.getInstance().invokeAndWait(() -> room.visit(new CallbackContext(3005)));
                        Component button = (Component) HeadlessProgram.field(HeadlessProgram.field(room, "inputBar"), "submitButton");
                        tap(button.getAbsoluteX() + 10, button.getAbsoluteY() + 10);
                        HeadlessProgram.waitFor("the sticker button opened no sticker popup", () -> HeadlessProgram.field(room, "searchDialog") != null);
                    }
                } else {
                    assertEquals("2", got.getContentMetadata().get("STKPKGID"));
                    assertEquals("100", got.getContentMetadata().get("STKVER"));
                    assertEquals("35", got.getContentMetadata().get("STKID"));
                }
            } else {
                // the end of the first profile and of account initialisation (InitialProfileSettingScreen,
                // AccountInitializeScreen), the main screen, and the end of the start (LineInitialization.startInit)
                HeadlessProgram.startServices();
                // RegisterFirstScreen's notification alert (up since the start) answered, then the main
                // screen's offer to register an email (its flag is set just before it shows), answered "later"
                for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
                        && System.currentTimeMillis() < end; Thread.sleep(200)) {
                }
                if (ScreenManager.top() instanceof Dialog) {
                    ScreenManager.top().hide();
                }
                for (long end = System.currentTimeMillis() + 20000; !(AppSettings.getInstance().isShownIdentityRegisterRecommendation()
                        && ScreenManager.top() instanceof Dialog) && System.currentTimeMillis() < end; Thread.sleep(100)) {
                }
                if (ScreenManager.top() instanceof Dialog) {
                    ScreenManager.top().hide();
                }
                AppConfig2.getMessageQueueManager().startWorker();
                OperationManager.getInstance().register();
                AppConfig2.getOperationPoller().resumePolling("startInitTask");
                TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/S4", tokenB)));
                // B adds A: B is A's recommendation, no friend of A's
                bob.sendFindAndAddContactsByMid(0, a, null);
                bob.receiveFindAndAddContactsByMid();
                bob.sendSendMessage(0, new Message(null, a, RecipientType.ZERO, null, 0, 0, "hi A", null, false,
                        ContentType.VALUE_0, null, null, null, null));
                bob.receiveSendMessage();
                ChatDto chat = null;
                for (long end = System.currentTimeMillis() + 30000; (chat = ChatCache.getInstance().getChat(b)) == null
                        || chat.getUnreadCount() == 0; Thread.sleep(200)) {
                    assertTrue("the text did not reach A's chat list", System.currentTimeMillis() < end);
                }
                assertEquals(1, chat.getUnreadCount());
                assertEquals("hi A", chat.getLastMessage());
                // the newest page, as ChatScreen reads it
                Vector page = (Vector) ChatHistoryDao.getInstance().getHistoryPage(b, -1, 10).get("list");
                assertEquals(1, page.size());
                assertEquals("hi A", ((ChatHistoryDto) page.elementAt(0)).getContents());
                // the chat list's row shows the unread badge, and a tap on it (through the
                // display's pointer) opens the chat; the room shows it read
                final LineMainScreen main = jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen();
                DisplayManager.getInstance().invokeAndWait(new Runnable() {
                    public void run() {
                        LineMainScreen.selectTabIndex(main, 1);
                    }
                });
                ListWidget list = main.getSecondaryTab().getPanel();
                for (long end = System.currentTimeMillis() + 20000; ScreenManager.top() != main || list.getModel().getCount() == 0
                        || !"1".equals(((ChatListItem) list.getModel().getCell(0)).getUnreadCount()); Thread.sleep(200)) {
                    assertTrue("no unread badge on the chat-list row", System.currentTimeMillis() < end);
                }
                // the chat list: the row's last message ends before its time, as the list (narrower than the
                // screen) lays the row out (its widgets' bounds in ChatMessageItem's order: photo,
                // subtitle, count, last message, time, ...)
                final Cell chatRow = list.getModel().getCell(0);
                HeadlessProgram.waitFor("the row's last message runs under its time", () -> {
                    Vector laid = chatRow.getExtras().cellContexts;
                    if (laid == null || !((Renderer) laid.elementAt(4)).hasContent()) {
                        return false;
                    }
                    Renderer text = (Renderer) laid.elementAt(3), time = (Renderer) laid.elementAt(4);
                    return text.getX() + text.getWidth() <= time.getX();
                });
                int x = list.getAbsoluteX() + 120;
                int y = list.getAbsoluteY() + 20;
                for (long end = System.currentTimeMillis() + 20000; !(ScreenManager.top() instanceof ChatScreen)
                        || ChatCache.getInstance().getChat(b).getUnreadCount() != 0; Thread.sleep(500)) {
                    if (ScreenManager.top() == main) {
                        // the tap (again while the main screen stays on top)
                        DisplayManager.getInstance().pointerPressed(new int[] { x }, new int[] { y });
                        DisplayManager.getInstance().pointerReleased(new int[] { x }, new int[] { y });
                    }
                    assertTrue("the chat did not open as read", System.currentTimeMillis() < end);
                }
                ChatScreen open = (ChatScreen) ScreenManager.top();
                // a tap through the display's pointer at the top edge of the room's title bar (the
                // form's margin, which no child covers) leaves the room open
                tap(open.getWidth() / 2, 1);
                for (long end = System.currentTimeMillis() + 10000; open.pointerY != 1 || ScreenManager.top() != open; Thread.sleep(100)) {
                    assertTrue("a tap on the room's title bar ended the program", System.currentTimeMillis() < end);
                }
                // receiving: B's next text reaches the room while it is open
                java.lang.reflect.Field rows = ChatScreen.class.getDeclaredField("messageList");
                rows.setAccessible(true);
                int shown = ((ChatRoomScreen) rows.get(open)).getModel().getCount();
                bob.sendSendMessage(0, new Message(null, a, RecipientType.ZERO, null, 0, 0, "hi again", null, false,
                        ContentType.VALUE_0, null, null, null, null));
                String again = bob.receiveSendMessage().getId();
                for (long end = System.currentTimeMillis() + 20000; ScreenManager.top() != open
                        || ((ChatRoomScreen) rows.get(open)).getModel().getCount() <= shown; Thread.sleep(200)) {
                    assertTrue("B's text did not reach the open room", System.currentTimeMillis() < end);
                }
                // the open room marks it read: B gets A's read mark (sendChatChecked) for it
                TalkServiceClient bobPoll = new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/P5", tokenB)));
                boolean read = false;
                for (long end = System.currentTimeMillis() + 15000; !read;) {
                    assertTrue("B's text shown in the open room was not marked read", System.currentTimeMillis() < end);
                    bobPoll.sendFetchOps(0, 50, 0, 0);
                    try {
                        for (Enumeration e = bobPoll.receiveFetchOps().elements(); e.hasMoreElements();) {
                            Operation op = (Operation) e.nextElement();
                            read |= op.getType() == OperationType.ReadCountUpdate && again.equals(op.getParam2());
                        }
                    } catch (ProtocolException e) {
                        // the held poll ended with no operation
                    }
                }
                // copying message text: the menu's Copy (3002) acts on the row the menu was built for ("hi A"), though
                // B's text that came while the menu was open moved the selection to the newest row
                final ChatRoomScreen room = (ChatRoomScreen) rows.get(open);
                DisplayManager.getInstance().invokeAndWait(new Runnable() {
                    public void run() {
                        for (int i = 0; i < room.getModel().getCount(); i++) {
                            if ("hi A".equals(((MessageListItemModel) room.getModel().getCell(i)).getContent())) {
                                room.selectIndex(i);
                            }
                        }
                        open.onKeyAction(0);
                    }
                });
                bob.sendSendMessage(0, new Message(null, a, RecipientType.ZERO, null, 0, 0, "new", null, false,
                        ContentType.VALUE_0, null, null, null, null));
                bob.receiveSendMessage();
                for (long end = System.currentTimeMillis() + 20000; !ChatCache.getInstance().getChat(b).getLastMessage().equals("new"); Thread.sleep(200)) {
                    assertTrue("B's text did not come", System.currentTimeMillis() < end);
                }
                DisplayManager.getInstance().invokeAndWait(new Runnable() {
                    public void run() {
                        ScreenManager.top().hide();
                        open.visit(new CallbackContext(3002));
                    }
                });
                assertEquals("new", ((MessageListItemModel) room.getSelectedItem()).getContent());
                assertEquals("hi A", ClipboardManager.getInstance().getClipboardMap().get("content"));
                // B added A but is no friend of A's: the room's header offers Add | Block, and a tap
                // on Block (through the display's pointer) fires Block
                HeadlessProgram.waitFor("no header", () -> HeadlessProgram.field(open, "headerBar") != null);
                Object header = HeadlessProgram.field(open, "headerBar");
                final Vector fired = new Vector();
                for (int i = 0; i < 2; i++) {
                    final String name = i == 0 ? "addButton" : "blockButton";
                    ((ImageButton) HeadlessProgram.field(header, name)).addListener(new EventListener() {
                        public void handleEvent(ActionEvent event) {
                            fired.addElement(name);
                        }
                    });
                }
                ImageButton block = (ImageButton) HeadlessProgram.field(header, "blockButton");
                x = block.getAbsoluteX() + block.getWidth() / 2;
                y = block.getAbsoluteY() + block.getHeight() / 2;
                tap(x, y);
                // it asks (answered OK) and blocks B; a tap on Unblock, in the same place, unblocks B
                for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog); Thread.sleep(100)) {
                    assertTrue("Block did not ask", System.currentTimeMillis() < end);
                }
                Dialog.getOkButton((Dialog) ScreenManager.top()).fireAction();
                HeadlessProgram.waitFor("the tap on Block fired nothing", () -> !fired.isEmpty());
                assertEquals("[blockButton]", fired.toString());
                HeadlessProgram.waitFor("B is not blocked", () -> BlockedContactDao.drainPending().getBlockedIds().contains(b)
                        && ContactDao.drainPending().loadContact(b, null).getStatus() == ErrorCode.VALUE_4
                        && LocalizedStrings.getString(29).equals(((CallbackContext) HeadlessProgram.field(open, "blockHandler")).getParam2()));
                tap(x, y);
                HeadlessProgram.waitFor("B is not unblocked", () -> !BlockedContactDao.drainPending().getBlockedIds().contains(b));
                // Invite Members in the chat, C chosen (onResult), opens the new room in the shown chat screen
                final Vector invited = new Vector();
                invited.addElement(b);
                final ObjectSet chosen = new ObjectSet();
                chosen.add(HeadlessProgram.mid(register(new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))),
                        new TalkServiceClient(new BinaryProtocol(new ThriftHttp(port, "/api/v4/TalkService.do", null))), "09055556666")));
                DisplayManager.getInstance().invokeAndWait(() -> open.onResult(invited, chosen));
                HeadlessProgram.waitFor("the room did not open", () -> ScreenManager.top() == open
                        && ((ChatDto) HeadlessProgram.field(open, "chat")).getChatId().startsWith("r"));
                final String invitedRoom = ((ChatDto) HeadlessProgram.field(open, "chat")).getChatId();
                // the chat list: once A has left the room, B's next text counts as unread again
                open.hide();
                for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() == open; Thread.sleep(200)) {
                    assertTrue("the room did not close", System.currentTimeMillis() < end);
                }
                bob.sendSendMessage(0, new Message(null, a, RecipientType.ZERO, null, 0, 0, "bye", null, false,
                        ContentType.VALUE_0, null, null, null, null));
                bob.receiveSendMessage();
                for (long end = System.currentTimeMillis() + 20000; ChatCache.getInstance().getChat(b).getUnreadCount() != 1; Thread.sleep(200)) {
                    assertTrue("B's text after the room closed is not unread", System.currentTimeMillis() < end);
                }
                // the room opened again after Back has its input bar
                DisplayManager.getInstance().invokeAndWait(() -> ChatScreen.showChat(invitedRoom, null, false));
                HeadlessProgram.waitFor("the room opened again has no input bar", () -> ScreenManager.top() == open
                        && HeadlessProgram.field(open, "inputBar") != null && ((Component) HeadlessProgram.field(open, "inputBar")).getHeight() > 0);
                // the chat history exported as CSV, as ChatScreen's menu item 3012 does it, to <chat id>.csv
                new ChatHistoryCsvExporter(b, null).export();
                byte[] csv = CommonUtils.readFileBytes(CacheManager.getLineRootDir() + b + ".csv");
                assertNotNull("no CSV file", csv);
                String text = new String(csv, "UTF-8");
                assertTrue(text, text.endsWith("\"" + b + "\",\"" + UiImages.anonymousName + "\",\"bye\"\r\n"));
                // B's sticker is stored as a sticker row (the type ChatScreen draws a sticker from)
                java.util.Hashtable meta = new java.util.Hashtable();
                meta.put("STKID", "35");
                meta.put("STKPKGID", "2");
                meta.put("STKVER", "100");
                Message sticker = new Message(null, a, RecipientType.ZERO, null, 0, 0, null, null, false, ContentType.VALUE_7,
                        null, null, null, null);
                sticker.setContentMetadata(meta);
                bob.sendSendMessage(0, sticker);
                bob.receiveSendMessage();
                ChatHistoryDto row = null;
                for (long end = System.currentTimeMillis() + 20000; row == null; Thread.sleep(200)) {
                    assertTrue("B's sticker did not come", System.currentTimeMillis() < end);
                    for (Enumeration e = ((Vector) ChatHistoryDao.getInstance().getHistoryPage(b, -1, 10).get("list")).elements(); e.hasMoreElements();) {
                        ChatHistoryDto next = (ChatHistoryDto) e.nextElement();
                        row = next.getContents() == null ? next : row;
                    }
                }
                assertEquals(ResponseCode.CODE_5, row.getType());
                assertEquals(35, new ChatHistoryParameters(row.getExtraData()).getStickerId());
                // the chats updated in turn stand newest first on the Chats tab, the rebuild
                // the main screen's show makes (onTrackChanged) keeps that order, and Options > Start
                // chat (2302) opens the chat of the highlighted row
                DisplayManager.getInstance().invokeAndWait(() -> open.hide());
                HeadlessProgram.waitFor("the Chats tab is not back", () -> ScreenManager.top() == main
                        && list.getModel().getCount() == ChatCache.getInstance().getAllChats().size());
                final Vector chats = ChatCache.getInstance().getAllChats();
                for (int i = 0; i < chats.size(); i++) {
                    ((ChatDto) chats.elementAt(i)).setLastUpdated(new java.util.Date(System.currentTimeMillis() + 1000 * i));
                    ChatCache.getInstance().saveChat((ChatDto) chats.elementAt(i));
                }
                HeadlessProgram.waitFor("the updated rows are not newest first",
                        () -> ((ChatListItem) list.getModel().getCell(0)).getChat() == chats.lastElement());
                DisplayManager.getInstance().invokeAndWait(() -> list.selectIndex(0));
                HeadlessProgram.waitFor("the top row is not highlighted", () -> list.getSelectedIndex() == 0);
                final CellModel before = list.getModel();
                DisplayManager.getInstance().invokeAndWait(() -> main.onTrackChanged(main));
                HeadlessProgram.waitFor("the list was not rebuilt", () -> list.getModel() != before);
                DisplayManager.getInstance().invokeAndWait(() -> main.getSecondaryTab().visit(new CallbackContext(2302)));
                HeadlessProgram.waitFor("Start chat opened another chat than the highlighted one", () -> ScreenManager.top() == open
                        && ((ChatDto) HeadlessProgram.field(open, "chat")).getChatId().equals(((ChatDto) chats.lastElement()).getChatId()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("\ndone");
        System.exit(0);
    }
}
