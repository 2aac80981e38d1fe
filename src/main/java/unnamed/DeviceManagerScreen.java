/*
 * A screen that lists the account's login sessions and logs one out when it is selected. Becoming
 * visible queues REQ_ID_GET_DEVICE_LIST; execute fetches the sessions and onStart sorts them into
 * three groups by application type, appending primary, then secondary, then tertiary cells to a
 * new model. Selecting any device cell queues REQ_ID_LOGOUT; execute logs that session out and
 * waits five seconds, and onStart then asks for the list again. DeviceRow reads rowInset through
 * getRowInset to size its contents.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class DeviceManagerScreen extends Form implements ResponseHandler, CellListener {	
    /**
     * Horizontal inset in pixels that DeviceRow subtracts twice from the screen width and uses to
     * place its labels and button.
     */
    private int              rowInset     = 8;    
    private DeviceList deviceList = null;
   
    public DeviceManagerScreen() {
        super(LocalizedStrings.getString(161), 6);
        WidgetUtils.setBackground(this, 0xe4e6e7);
        
      //创建列表
        deviceList = new DeviceList(this);
        deviceList.setSelectionListener(this);
        setLayout(new BorderLayout());
        // The list is the only child and takes the whole center region.
        addConstrained("Center", deviceList);
        setScrollableY(false);
        
        //画列表边角
        CommonUtils.drawDialog(deviceList);
    }

	public final String getName() {
		return "DeviceManagerScreen";
	}
	
	public final void onRefreshChanged(boolean visible) {
        // The list is refetched each time the screen is reported visible, not when it is hidden.
        if (visible) {
            onNoUpdate();
        }
    }

    private void onNoUpdate() {
        // The context has no params; execute chooses its work by the command id alone.
        RequestFactory.createDefaultRequest(new CallbackContext(REQ_ID_GET_DEVICE_LIST), this);
    }
    
    /**
     * Matches on getValue() rather than object identity; a linear scan that returns false for an
     * empty array or when nothing matches.
     */
    private static boolean containsType(Object[] collection, RecordType type) {
        for (int i = 0; i < collection.length; ++i) {
            RecordType theType = (RecordType) collection[i];
            if (theType.getValue() == type.getValue()) {
                return true;
            }
        }

        return false;
    }
    

    private void renameDevice(LoginSession device) {
        // Builds a logout request carrying the session as param1, which execute reads back.
        CallbackContext args = new CallbackContext(REQ_ID_LOGOUT);
        args.setParam1(device);
        RequestFactory.createDefaultRequest(args, this);
    }
    
    /**
     * Sends remote request to the server to delete the device
     */
    public final Object execute(CallbackContext context, TransferListener canceler) {
        switch (context.getCommandId()) {
        case REQ_ID_GET_DEVICE_LIST: {
            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            client.sendGetSessions();
            // onStart reads this session list back as a Vector from context.getData().
            return client.receiveGetSessions();
        }
        case REQ_ID_LOGOUT: {
            LoginSession device = (LoginSession) context.getParam1();
            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            // The session is identified to the server by its token key; send and receive must stay
            // paired in this order.
            client.sendLogoutSession(device.getTokenKey());
            client.receiveLogoutSession();
            try {
                // Waits 5 * 1000 ms before returning; an interrupt just ends the wait early.
                Thread.sleep(5 * 1000);
            } catch (InterruptedException ex) {
                // Nothing to do.
            }
            break;
        }
        }
        // Reached after a logout or for an unknown command id.
        return null;
    }

    /**
     * Updates state on the UI.
     */
    public final void onStart(CallbackContext context) {
        switch (context.getCommandId()) {
        case REQ_ID_GET_DEVICE_LIST: {
            Vector deviceList = (Vector) context.getData();
            
            ItemList listModel = new ItemList();
            // The labelled block lets an empty result skip the grouping while still installing the
            // empty model below.
            fill: {
                if (deviceList.isEmpty()) {
                	this.deviceList.setEmptyText(LocalizedStrings.getString(68));
                    break fill;
                }

                // A session whose type value is in none of the three arrays is left out of the
                // list; one whose value is in more than one would appear once per matching group.
                Object[] primaryRecords = new Object[] {
                        RecordType.kind112, RecordType.kind115, RecordType.kind114, RecordType.kind113,
                        RecordType.kind96,  RecordType.kind99,  RecordType.kind98,  RecordType.kind97 };
                Object[] secondaryRecords = new Object[] {
                        RecordType.kind80, RecordType.kind83,  RecordType.kind82,  RecordType.kind81 };
                Object[] tertiaryRecords = new Object[] {
                		RecordType.kind192, RecordType.kind195, RecordType.kind194, RecordType.kind193 };
                // put in seperate data structure according to different device type
                Vector primaryDevices = new Vector();
                Vector secondaryDevices = new Vector();
                Vector tertiaryDevices = new Vector();

                Enumeration it = deviceList.elements();
                while (it.hasMoreElements()) {
                	LoginSession device = (LoginSession) it.nextElement();
                    RecordType type = device.getApplicationType();
                    
                    if (containsType(primaryRecords, type)) {
                        primaryDevices.addElement(device);
                    }
                    
                    if (containsType(secondaryRecords, type)) {
                        secondaryDevices.addElement(device);
                    }
                    
                    if (containsType(tertiaryRecords, type)) {
                        tertiaryDevices.addElement(device);
                    }
                }

                // add primary devices to listModel
                if (!primaryDevices.isEmpty()) {
                    // Each group marks its own first and last cell: with three sessions the flags
                    // are (true, false), (false, false), (false, true), and a lone session gets
                    // (true, true).
                    boolean isTheFirstDevice = true;
                    it = primaryDevices.elements();
                    
                    while (it.hasMoreElements()) {
                    	LoginSession device = (LoginSession) it.nextElement();
                        PrimaryDeviceItem item = new PrimaryDeviceItem(this, this.deviceList, device,  
                                isTheFirstDevice, !it.hasMoreElements());
                        isTheFirstDevice = false;
                        listModel.appendCell(item);
                    }
                }

                // add secondary devices to listModel
                if (!secondaryDevices.isEmpty()) {
                    boolean isTheFirstDevice = true;
                    it = secondaryDevices.elements();
                    while (it.hasMoreElements()) {
                    	LoginSession device = (LoginSession) it.nextElement();
                        SecondaryDeviceItem item = new SecondaryDeviceItem(this, this.deviceList, device,  
                                isTheFirstDevice, !it.hasMoreElements());
                        isTheFirstDevice = false;
                        listModel.appendCell(item);
                    }
                }
                
                if (!tertiaryDevices.isEmpty()) {
                    boolean isTheFirstDevice = true;
                    it = tertiaryDevices.elements();
                    while (it.hasMoreElements()) {
                    	LoginSession device = (LoginSession) it.nextElement();
                        TertiaryDeviceItem item = new TertiaryDeviceItem(this, this.deviceList, device,  
                                isTheFirstDevice, !it.hasMoreElements());
                        isTheFirstDevice = false;
                        listModel.appendCell(item);
                    }
                }
            }

            // Runs on both paths, so an empty result replaces the old rows with an empty model.
            this.deviceList.setModel(listModel);
            break;
        }
        case REQ_ID_LOGOUT: {
            // Restart the request so that we will definitely refresh the list.
            this.onNoUpdate();
            break;
        }
        }
    }

    /**
     * Updates remote data.
     */
    public final void onResponse(TalkException theError, CallbackContext context) {
        switch (context.getCommandId()) {
        case REQ_ID_LOGOUT: {
            // Success needs no action here, because onStart already refreshes the list.
            if (theError == null) {
                // Succeed.
            } else {
                NullSafeMap errors = new NullSafeMap();
                // Result code VALUE_5 is shown as string 250; other codes fall back to
                // CommonUtils.showError's own text.
                errors.put(ResultCode.VALUE_5, LocalizedStrings.getString(250));
                CommonUtils.showError(theError, errors);
            }
            break;
        }
        default: {
            // Errors from the list fetch go to the default handler.
            RequestFactory.noopHandler.onResponse(theError, context);
        }
        }
    }
    
    public final void onEvent(ErrorResult serverError, CallbackContext context) {
        RequestFactory.noopHandler.onEvent(serverError, context);
    }

    public final void onError(Exception e, CallbackContext context) {
        RequestFactory.noopHandler.onError(e, context);
    }

    public final void onResult(CancelException ce, CallbackContext context) {
        RequestFactory.noopHandler.onResult(ce, context);
    }
    
    
    public final void onMessageClicked() {

    }

    public final void onItemLongPressed(int direction) {

    }

    /**
     * Any of the three device cell kinds starts the logout at once, with no confirmation dialog.
     */
    public final void cellSelected(Cell listItem, int action, int pos, int ts) {
        // Handle removing devices
        if (listItem instanceof PrimaryDeviceItem) {
        	LoginSession device = ((PrimaryDeviceItem) listItem).getDevice();
            
            this.renameDevice(device);            
        } else if (listItem instanceof SecondaryDeviceItem) {
        	LoginSession device = ((SecondaryDeviceItem) listItem).getDevice();
        	this.renameDevice(device);  
		} else if (listItem instanceof TertiaryDeviceItem) {
			LoginSession device = ((TertiaryDeviceItem) listItem).getDevice();
        	this.renameDevice(device);  
		}
    }
    
    public final void onItemSelected(Cell listItem, int cellType) {
    }

    public final void notifyChanged() {
    }

    /**
     * Command id for logging one session out; matched in execute, onStart and onResponse.
     */
    private static final int REQ_ID_LOGOUT = 1;

    /**
     * Command id for fetching the session list.
     */
    private static final int REQ_ID_GET_DEVICE_LIST = 0;

	/**
	 * A static accessor that lets DeviceRow read the inset without a getter on the instance.
	 */
	static int getRowInset(DeviceManagerScreen deviceManagerScreen) {
		return deviceManagerScreen.rowInset;
	}
		
}
