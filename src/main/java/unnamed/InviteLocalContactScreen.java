/*
 * Lists local phone contacts not yet linked to a known contact so the user can invite them by SMS.
 * Becoming visible submits command 3802, and its visit case reads the extractor and appends up to
 * 50 unlinked contacts as ContactItem cells per run. Selecting a contact confirms its single
 * number, or offers a menu of numbers that comes back as command 3803. sendSms either sends at
 * once when AppConfig.usesCustomMask is set or queues request 3800. Its execute sends the message
 * and its onStart reports failure.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class InviteLocalContactScreen extends Form
		implements ResponseHandler, CellListener, TaskVisitor {
	private ContactListView contactList;

	/**
	 * Pixel width for truncating cell text: a 240 pixel display gives 220.
	 */
	private final int maxCount = DisplayManager.getInstance().getWidth() - 20;
	private final NativeHandle nameFont = NativeHandle.create(0, 1, 0);
	private final NativeHandle numberFont = NativeHandle.create(0, 0, 8);

	/**
	 * Extractor callbacks use command 3801, which visit answers with a dialog.
	 */
	private LocalPhoneContactExtractor contactPager = new LocalPhoneContactExtractor(new CallbackContext(3801, this));

	public InviteLocalContactScreen() {
		super(LocalizedStrings.getString(18), 7);
		this.contactList = new ContactListView(this);
		this.contactList.setModel(new ItemList());
		this.contactList.setSelectionListener(this);
		this.contactList.setItemSize(48, 0);
		setLayout(new BorderLayout());
		addConstrained("Center", this.contactList);
		setScrollable(false);
		this.contactList.invalidateLayout(true);
	}

	public final void cellSelected(Cell cell, int i, int j, int k) {
	}

	public final void onItemSelected(Cell cell, int index) {
		if ((cell instanceof ContactItem)) {
			LocalPhoneContact contact = ((ContactItem) cell).getContact();
			ContextMenu menu = ContextMenu.getInstance();
			// With exactly one number a confirm leads straight to sendSms; otherwise each number
			// becomes a menu item carrying command 3803 and the number, handled in visit.
			if (contact.tels.size() == 1) {
				String number = (String) contact.tels.firstElement();
				if (Dialog.showConfirm("", LocalizedStrings.getString(143)))
					sendSms(number);
			} else {
				Enumeration numbers = contact.tels.elements();
				while (numbers.hasMoreElements()) {
					String number = (String) numbers.nextElement();
					menu.addItemWithData(
							new StringBuffer().append("SMS (").append(number).append(")").toString(), 3803, number);
				}
				menu.setActionListener(this);
				menu.show();
			}
		}
	}

	public final void onItemLongPressed(int index) {
	}

	/**
	 * Runs another 3802 pass, appending the next contacts to the list.
	 */
	public final void onMessageClicked() {
		onNoUpdate();
	}

	public final void notifyChanged() {
	}

	public final void onRefreshChanged(boolean visible) {
		if (!visible) {
			return;
		}
		// Loading text shown while the 3802 pass runs.
		this.contactList.setEmptyText(
				new StringBuffer().append(LocalizedStrings.getString(26)).append("...")
						.toString());
		onNoUpdate();
	}

	public final void onHide() {
		this.contactPager.closeExtractor();
	}

	private void onNoUpdate() {
		CallbackContext context = new CallbackContext(3802, this);
		CrashLogListener.getInstance().submit("InviteLocalContactScreen::onShowScreen", context);
	}

	private void sendSms(String number) {
		// Sends on the calling thread and ignores the response; an IOException is only printed.
		if (AppConfig.usesCustomMask) {
			String message = LocalizedStrings.getString(142);
			try {
				ServiceFactory.getInstance().sendMessage("SMS", "", number, message);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return;
		}
		// Queued request: execute sends the message and onStart checks the response.
		CallbackContext context = new CallbackContext(3800);
		context.setParam1(number);
		RequestFactory.createDefaultRequest(context, this);
	}

	public final Object execute(CallbackContext context, TransferListener listener) {
		switch (context.getCommandId()) {
		case 3800:
			String number = (String) context.getParam1();
			SendMessageResponse response = null;
			try {
				String message = LocalizedStrings.getString(142);
				response = ServiceFactory.getInstance().sendMessage("SMS", "", number, message);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Stays null when sending throws, so onStart shows the failure notice.
			return response;
		}

		return null;
	}

	public final void onStart(CallbackContext context) {
		switch (context.getCommandId()) {
		case 3800:
			SendMessageResponse response = (SendMessageResponse) context.getData();
			if ((response == null) || (!response.isOk()))
				Dialog.showNotice(LocalizedStrings.getString(163));
			requestLayout();
		}
	}

	public final void onResponse(TalkException exception, CallbackContext context) {
		RequestFactory.noopHandler.onResponse(exception, context);
	}

	public final void onEvent(ErrorResult error, CallbackContext context) {
		RequestFactory.noopHandler.onEvent(error, context);
	}

	public final void onError(Exception exception, CallbackContext context) {
		RequestFactory.noopHandler.onError(exception, context);
	}

	public final void onResult(CancelException exception, CallbackContext context) {
		RequestFactory.noopHandler.onResult(exception, context);
	}

	public final void visit(CallbackContext context) {
		switch (context.getCommandId()) {
		case 3803:
			String number = (String) context.getParam1();
			if (Dialog.showConfirm("", LocalizedStrings.getString(143))) {
				sendSms(number);
			}
			break;
		case 3801:
			Dialog.showWithoutCancel(LocalizedStrings.getString(254));
			break;
		case 3802:
			// Reopened here because onHide closes it; a reopened extractor starts over, so the list does too.
			if (!this.contactPager.isOpen()) {
				this.contactList.setModel(new ItemList());
				this.contactPager.openExtractor();
			}
			CellModel model = this.contactList.getModel();
			Vector candidates = new Vector();
			int j = 0;
			Vector batch;
			// Collect up to 50 local contacts that are not yet linked to a known contact
			while ((j == 0)
					&& (((batch = this.contactPager.getContacts(1)) != null) && (!batch.isEmpty()))) {
				Enumeration contacts = batch.elements();
				while (contacts.hasMoreElements()) {
					LocalPhoneContact contact = (LocalPhoneContact) contacts.nextElement();
					// Contacts with neither a number nor an email are skipped.
					if (contact.tels.isEmpty() && contact.emails.isEmpty())
						continue;
					ContactDao.drainPending();
					// An empty id means no known contact is linked to this local entry, so it is a
					// candidate.
					if (ContactDao.findContactIdByKey(contact.localId).length() <= 0) {
						candidates.addElement(contact);
						if (candidates.size() >= 50) {
							j = 1;
							break;
						}
					}
				}
			}
			for (Enumeration items = candidates.elements(); items
					.hasMoreElements();) {
				LocalPhoneContact contact = (LocalPhoneContact) items
						.nextElement();
				ContactItem item = new ContactItem(this,
						this.contactList, contact);
				model.addCell(item);
			}
			// Empty text is set only when the whole list still has no cells after this pass.
			if (model.getCount() <= 0) {
				this.contactList.setEmptyText(LocalizedStrings.getString(138));
			}
			break;
		}
	}

	static int getMaxCount(InviteLocalContactScreen screen) {
		return screen.maxCount;
	}

	static NativeHandle getNameFont(InviteLocalContactScreen screen) {
		return screen.nameFont;
	}

	/**
	 * Joins numbers with ", ": ["111", "222"] gives "111, 222", and no numbers gives "".
	 */
	static String joinNumbers(LocalPhoneContact contact) {
		String str = "";
		Enumeration numbers = contact.tels.elements();
		while (numbers.hasMoreElements()) {
			if (str.length() != 0)
				str = new StringBuffer().append(str).append(", ").toString();
			String number = (String) numbers.nextElement();
			str = new StringBuffer().append(str).append(number).toString();
		}

		return str;
	}

	static NativeHandle getNumberFont(InviteLocalContactScreen screen) {
		return screen.numberFont;
	}
}
