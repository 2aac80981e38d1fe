/*
 * Runs chat commands against the talk service and passes their outcome to a parent request. The
 * send methods build a CallbackContext carrying the parent context, its handler and the command's
 * arguments, and pass it to SendJobWorker with this object as handler. The worker is expected to
 * call execute and the callbacks back here. execute dispatches on the command id, calls the
 * service, and updates the local chat cache, history and files. Every callback forwards to the
 * handler stored as param2 of the parent context held in param1.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;

public final class SendRequestHandler implements ResponseHandler {

    private static SendRequestHandler instance;

    /**
     * Lazily creates the single instance on first use.
     */
    public static SendRequestHandler getInstance() {
        if (instance == null) {
            instance = new SendRequestHandler();
        }
        return instance;
    }

    private SendRequestHandler() {
    }

    /**
     * Parameter layout: param3 is the request sequence and param4 the chat id or member list.
     * Command 4 also reads the parent context from param1, and unknown command ids return null
     * without calling the service.
     */
    public final Object execute(CallbackContext context, TransferListener listener) {
        Object result = null;
        TalkServiceClient client = SharedManager.ensureInitialized().getClient();
        String chatId;
        String value;
        int reqSeq;
        switch(context.getCommandId()) {
            case 0:
                reqSeq = ((Integer)context.getParam3()).intValue();
                chatId = (String)context.getParam4();
                value = (String)context.getParam5();
                client.sendSendChatChecked(reqSeq, chatId, value, null);
                client.receiveSendChatChecked();
                break;
            case 1:

                reqSeq = ((Integer)context.getParam3()).intValue();
                chatId = (String)context.getParam4();
                // The server call happens only with a non-null param5, but the local chat, its
                // history and its cache folder are deleted either way.
                if((value = (String)context.getParam5()) != null) {
                    client.sendSendChatRemoved(reqSeq, chatId, value);
                    client.receiveSendChatRemoved();
                }

                ChatCache.getInstance().deleteChat(chatId);
                ChatHistoryDao.getInstance();
                ChatHistoryDao.deleteByChat(chatId);
                CacheManager.deleteSubDir(chatId);
                break;
            case 2:
                reqSeq = ((Integer)context.getParam3()).intValue();
                chatId = (String)context.getParam4();
                // After leaving on the server, the chat and its cache folder are removed locally.
                client.sendLeaveRoom(reqSeq, chatId);
                client.receiveLeaveRoom();
                ChatManager.getInstance();
                ChatManager.deleteChat(chatId);
                CacheManager.deleteSubDir(chatId);
                break;
            case 3:
                reqSeq = ((Integer)context.getParam3()).intValue();
                chatId = (String)context.getParam4();
                Vector invitees = (Vector)context.getParam5();
                client.sendInviteIntoRoom(reqSeq, chatId, invitees);
                client.receiveInviteIntoRoom();
                break;
            case 4:
                CallbackContext parent = (CallbackContext)context.getParam1();
                reqSeq = ((Integer)context.getParam3()).intValue();
                Vector members = (Vector)context.getParam4();
                client.sendCreateRoom(reqSeq, members);
                Room room = client.receiveCreateRoom();
                // A null room skips chat creation but is still stored in the parent context and
                // returned.
                if(room != null) {
                    ChatManager.getInstance();
                    ChatManager.createChatFromRoom(room, false);
                }

                parent.setData(room);
                result = room;
        }

        return result;
    }

    /**
     * Command 0 updates the chat attribute locally and notifies the screen before falling through.
     * Every command, 0 included, then reports onStart to the parent's handler.
     */
    public final void onStart(CallbackContext context) {
        CallbackContext parent = (CallbackContext)context.getParam1();
        ResponseHandler handler = (ResponseHandler)context.getParam2();
        String chatId;
        String attribute;
        switch(context.getCommandId()) {
            case 0:
                chatId = (String)context.getParam4();
                attribute = (String)context.getParam5();
                ChatCache.getInstance().updateChatAttribute(chatId, attribute);
                LineApplication.getInstance().notifyScreen(chatId);
            default:
                handler.onStart(parent);
        }

    }

    /**
     * These four callbacks pass the outcome on unchanged, with the parent context in place of this
     * command's.
     */
    public final void onResponse(TalkException exception, CallbackContext context) {
        CallbackContext parent;
        ResponseHandler handler;
        (handler = (ResponseHandler)(parent = (CallbackContext)context.getParam1()).getParam2()).onResponse(exception, parent);
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        CallbackContext parent;
        ResponseHandler handler;
        (handler = (ResponseHandler)(parent = (CallbackContext)context.getParam1()).getParam2()).onEvent(error, parent);
    }

    public final void onError(Exception exception, CallbackContext context) {
        CallbackContext parent;
        ResponseHandler handler;
        (handler = (ResponseHandler)(parent = (CallbackContext)context.getParam1()).getParam2()).onError(exception, parent);
    }

    public final void onResult(CancelException exception, CallbackContext context) {
        CallbackContext parent;
        ResponseHandler handler;
        (handler = (ResponseHandler)(parent = (CallbackContext)context.getParam1()).getParam2()).onResult(exception, parent);
    }

    /**
     * The context matches command 2 in execute: param4 is the chat id, and param3 carries a
     * request sequence of 0.
     */
    public final void sendTextRequest(int reqSeq, String chatId, CallbackContext parent, ResponseHandler handler) {
        CallbackContext command;
        (command = new CallbackContext(2)).setParam1(parent);
        command.setParam2(handler);
        command.setParam3(new Integer(0));
        command.setParam4(chatId);
        SendJobWorker.getInstance().send(NoOpListener.INSTANCE, command, this);
    }

    /**
     * The context matches command 4 in execute: param4 is the member list, and param3 carries a
     * request sequence of 0.
     */
    public final void sendListRequest(int reqSeq, Vector members, CallbackContext parent, ResponseHandler handler) {
        CallbackContext command;
        (command = new CallbackContext(4)).setParam1(parent);
        command.setParam2(handler);
        command.setParam3(new Integer(0));
        command.setParam4(members);
        SendJobWorker.getInstance().send(NoOpListener.INSTANCE, command, this);
    }
}
