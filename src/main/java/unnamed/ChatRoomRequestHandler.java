/*
 * Runs chat-room server calls on a worker and relays their outcome to the caller's listener.
 * invoke picks an operation from the context's command number, sends the request through the
 * shared talk client, reads the reply and then updates local chat data. The request helpers build
 * such a context around the caller's context and listener, then queue it on SendJobWorker with
 * this object as handler. Each callback unwraps the parent context and forwards to the stored
 * listener, so callers get their own context back.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppController;

public final class ChatRoomRequestHandler implements ResponseListener
{
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ChatRoomRequestHandler instance = null;

    public static ChatRoomRequestHandler getInstance()
    {
	if (instance == null)
	    instance = new ChatRoomRequestHandler();
	return instance;
    }

    private ChatRoomRequestHandler()
    {
    }

    /**
     * Command 0 marks a chat as checked, 1 removes a chat, 2 leaves a room, 3 invites members and
     * 4 creates a room. Any other command does nothing and returns null. For every listed command
     * arg1 must hold an Integer sequence number.
     */
    public final Object invoke(ErrorContext context, final ProgressListener2 listener, CancelChecker checker)
    {
	ChatRoomRequestHandler requestHandler = this;
	final TalkServiceClient talkClient = ApiClientRegistry.getInstance().getS3Api();

	switch (context.getCommand())
	{
	case 0:
	{
	    int seq = ((Integer) context.getArg1()).intValue();
	    String chatId = (String) context.getArg2();
	    String state = (String) context.getArg3();
	    // Each server call is a send immediately followed by the matching receive on the same
	    // client.
	    talkClient.sendSendChatChecked(seq, chatId, state, null);
	    talkClient.receiveSendChatChecked();
	    return null;
	}
	case 1:
	{
	    int seq = ((Integer) context.getArg1()).intValue();
	    String chatId = (String) context.getArg2();
	    String message = (String) context.getArg3();
	    // The server removal is skipped when arg3 is null. The local cache, the stored history and
	    // the chat's image directory are deleted in either case.
	    if (message != null)
	    {
		final TalkServiceClient talkCopy = talkClient;
		final String messagecopy = message;
		final String chatIdCopy = chatId;
		final int seqCopy = seq;

		talkClient.sendSendChatRemoved(seqCopy, chatIdCopy, messagecopy);
		talkCopy.receiveSendChatRemoved();
	    }

	    ChatCache.getInstance().deleteChat(chatId);
	    ChatHistoryDao.deleteByChat(chatId);
	    FileUtil2.deleteImageDirectory(chatId);

	    return null;
	}
	case 2:
	{
	    int seq = ((Integer) context.getArg1()).intValue();
	    String chatId = (String) context.getArg2();

	    final int seqCopy = seq;
	    final String chatIdCopy = chatId;
	    final TalkServiceClient talkCopy = talkClient;

	    talkClient.sendLeaveRoom(seqCopy, chatIdCopy);
	    talkCopy.receiveLeaveRoom();

	    // After leaving, the chat is deleted locally through ChatBo and its image directory is
	    // removed.
	    ChatBo.getInstance().deleteChat(chatId);
	    FileUtil2.deleteImageDirectory(chatId);
	    return null;
	}
	case 3:
	{
	    int seq = ((Integer) context.getArg1()).intValue();
	    final String chatId = (String) context.getArg2();
	    Vector invitelist = (Vector) context.getArg3();
	    // arg3 must be a non-null Vector, since its size is logged before the request is sent.
	    Logger.logTagged("ChatRoomAPI", (new StringBuffer("requestInviteRoom - chatId=")).append(chatId).append(" / invitelist size = ").append(String.valueOf(invitelist.size())).append(", this=").append(requestHandler).toString());

	    Vector inviteList = invitelist;
	    String chatIdCopy = chatId;
	    final TalkServiceClient talkCopy = talkClient;
	    final int seqCopy = seq;

	    talkClient.sendInviteIntoRoom(seqCopy, chatIdCopy, inviteList);
	    talkCopy.receiveInviteIntoRoom();

            return null;
	}
	case 4:
	{
	    ErrorContext parentContext = (ErrorContext) context.getParentContext();
	    int seq = ((Integer) context.getArg1()).intValue();
	    Vector members = (Vector) context.getArg2();

	    int seqCopy = seq;
	    TalkServiceClient talkCopy = talkClient;

	    talkClient.sendCreateRoom(seqCopy, members);
	    // A returned room is stored locally before it is set as the parent context's result; a
	    // null room is still recorded. A parent context is required here.
	    Room chat = talkCopy.receiveCreateRoom();
	    if (chat != null)
		ChatBo.getInstance().createRoomFromInfo(chat, false);

	    parentContext.setResult(chat);

            return chat;
	}
	}

	return null;
    }

    /**
     * For command 0 only, the local last-checked state is updated and the UI status refreshed for
     * that chat. Every command then completes the caller's listener with the parent context.
     */
    public final void onComplete(ErrorContext context)
    {
	ErrorContext parentContext = (ErrorContext) context.getParentContext();
	ResponseListener listener = (ResponseListener) context.getListener();

	switch (context.getCommand())
	{
	case 0:
	{
	    String chatId = (String) context.getArg2();
	    String state = (String) context.getArg3();
	    ChatCache.getInstance().updateLastSendChecked(chatId, state);
	    AppController.getInstance().updateStatus(chatId);
	    break;
	}
	}

	listener.onComplete(parentContext);
    }

    /**
     * Like the other error callbacks, passes the error unchanged to the caller's listener along
     * with the unwrapped parent context.
     */
    public final void onServerError(TalkException errorException, ErrorContext context)
    {
	ErrorContext parentContext = (ErrorContext) context.getParentContext();
	ResponseListener listener = (ResponseListener) context.getListener();

	listener.onServerError(errorException, parentContext);
    }

    public final void onIoError(ErrorResult e, ErrorContext context)
    {
	ErrorContext parentContext = (ErrorContext) context.getParentContext();
	ResponseListener listener = (ResponseListener) context.getListener();

	listener.onIoError(e, parentContext);
    }

    public final void onException(Exception e, ErrorContext context)
    {
	ErrorContext parentContext = (ErrorContext) context.getParentContext();
	ResponseListener listener = (ResponseListener) context.getListener();

	listener.onException(e, parentContext);
    }

    public final void onError(CancelledException ce, ErrorContext context)
    {
	ErrorContext parentContext = (ErrorContext) context.getParentContext();
	ResponseListener listener = (ResponseListener) context.getListener();

	listener.onError(ce, parentContext);
    }

    /**
     * Queues command 2, which leaves the given room; arg1 is set to 0 as the sequence number.
     */
    public final void requestRoom(int seq, String chatId, ErrorContext context, ResponseListener listener)
    {
	ErrorContext errorContext = new ErrorContext(2);
	errorContext.setParentContext(context);
	errorContext.setListener(listener);
	errorContext.setArg1(new Integer(0));
	errorContext.setArg2(chatId);
	SendJobWorker worker = SendJobWorker.getInstance();
	worker.sendJob(DisabledFlag.INSTANCE, NullListener.instance, errorContext, this);
    }

    /**
     * Queues command 4, which creates a room with inviteList as its members. The created room is
     * placed on the caller's context before the caller's listener completes.
     */
    public final void requestInvite(int seq, Vector inviteList, ErrorContext context, ResponseListener listener)
    {
	ErrorContext errorContext = new ErrorContext(4);
	errorContext.setParentContext(context);
	errorContext.setListener(listener);
	errorContext.setArg1(new Integer(0));
	errorContext.setArg2(inviteList);
	SendJobWorker worker = SendJobWorker.getInstance();
	worker.sendJob(DisabledFlag.INSTANCE, NullListener.instance, errorContext, this);
    }
}
