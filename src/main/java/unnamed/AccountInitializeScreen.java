/*
 * Runs the first-time account setup as a weighted list of sync steps while painting a spinner, a
 * percentage and a loading caption. Showing the screen posts COMMAND_RESUME, whose handler builds
 * eight SyncTask entries and hands a COMMAND_NO_UPDATE callback to CrashLogListener. visit then
 * runs the tasks in order from taskIndex. Weight from finished tasks and from contact-sync
 * progress callbacks is summed into completedWork and shown as a share of totalWork, which each
 * SyncTask adds to when it is built. A failing task stops the loop at that index and asks whether
 * to retry; after the last task the account is marked initialized, polling resumes and services
 * start.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;
import jp.quatenex.line.s40.LineApplication;

public final class AccountInitializeScreen extends Form implements ComponentPainter, TaskVisitor, TransferListener {

  private static final int COMMAND_FAILED = 2603;
  private static final int COMMAND_RESUME = 2600;
  private static final int COMMAND_NO_UPDATE = 2602;
  private static final int COMMAND_CONTACT_LOAD = 2601;

  private String progressText;
  private String loadingText;
  private NativeHandle font;
  /**
   * Weight finished so far; addProgress turns it into the percentage text.
   */
  private int completedWork;
  /**
   * Sum of all task weights, built up by the SyncTask constructor; it is the divisor in
   * addProgress.
   */
  int totalWork;
  /**
   * Last cumulative count reported by the contact sync, so onProgress can add only the increase.
   */
  private int lastProgress;
  /**
   * Spinner frame index, incremented by ProgressTicker and wrapped by paint, both while holding
   * this object's monitor.
   */
  int animFrame;
  private Timer timer;
  private ContactSynchronizer contactLoader;
  private Vector tasks;
  /**
   * Index of the next task to run; it advances only after a task succeeds, so a retry resumes at
   * the task that failed.
   */
  private int taskIndex;
  
  public AccountInitializeScreen() {
    super(LocalizedStrings.getString(102), 1);
    progressText = "";
    loadingText = "";
    font = NativeHandle.create(0, 0, 0);
    completedWork = 0;
    totalWork = 0;
    lastProgress = 0;
    animFrame = 0;
    taskIndex = 0;
    timer = new Timer();
    tasks = new Vector();
    // Contact-load callbacks arrive in visit as COMMAND_CONTACT_LOAD, which shows a notice dialog.
    contactLoader = new ContactSynchronizer(new CallbackContext(COMMAND_CONTACT_LOAD, this));
    WidgetUtils.setBackground(this, 15001319);
    WidgetUtils.applyFont(this, this);
    loadingText = (new StringBuffer(String.valueOf(LocalizedStrings.getString(26)))).append("...").toString();
  }

  public String getName() {
    return "AccountInitializeScreen";
  }

  /**
   * A resume is posted only when the screen is shown for the first time. A new 100 ms ticker timer is started
   * on every call, and onHide cancels it.
   */
  public void onRefreshChanged(boolean visible) {
    if(visible)
      postCommand(COMMAND_RESUME);
    if(timer != null)
      timer.cancel();
    timer = new Timer();
    timer.schedule(new ProgressTicker(this), 0L, 100L);
  }

  public void onHide() {
    timer.cancel();
    timer = null;
  }

  public void handleCommand(CallbackContext ko) {
    switch(ko.getCommandId()) {
    case COMMAND_RESUME:
      // Clears any earlier list; the contact count is read only when contact sync is enabled in
      // the stored settings, otherwise it stays 0 and the fixed weights apply.
      tasks.removeAllElements();
      int contactCount = 0;
      if(SettingsDao.drainPending().load().getPrivacySyncContacts()) {
        contactLoader.start(true);
        contactCount = contactLoader.getTotalCount();
      }
      // Weights are percentages of the contact count. With 0 contacts the total is
      // 10+10+70+10+10+10+10+0 = 130, so finishing the settings step shows 10*100/130 = 7%; with
      // 200 contacts it is 20+20+140+20+20+20+20+200 = 460.
      addTask(0, "Task : update setting", scaleWork(contactCount, 10));
      addTask(1, "Task : update my profile", scaleWork(contactCount, 10));
      addTask(2, "Task : update my friends", scaleWork(contactCount, 70));
      addTask(3, "Task : update recommended friends", scaleWork(contactCount, 10));
      addTask(4, "Task : update blocked friends", scaleWork(contactCount, 10));
      addTask(5, "Task : update joined group member", scaleWork(contactCount, 10));
      addTask(6, "Task : update invited group member", scaleWork(contactCount, 10));
      // The contact-sync step weighs exactly the contact count, because its progress arrives
      // through the loader's progress callbacks rather than as one fixed step.
      addTask(7, "Task : sync contacts", contactCount);
      // Starts the task loop by submitting a COMMAND_NO_UPDATE callback.
      onNoUpdate();
      break;
    }
  }

  public void paint(Component ss, Graphics2 graphics, Bounds bounds) {
    graphics.setColor(15001319);
    graphics.fillArc(getX(), getY(), getWidth(), getHeight());
    graphics.setFont(font);
    graphics.setColor(5595263);
    Image2[] numAr = UiImages.getLoadingFrames();
    int imageWidth = numAr[0].getWidth();
    int imgHeight = numAr[0].getHeight();
    int txtWidth = font.write(progressText);
    int txtHeight = font.length();
    int spacing = 8;
    // Spinner and percentage sit side by side, centred as one row: with a 240-pixel screen, a
    // 24-pixel image, 8 pixels of spacing and 30-pixel text, the row starts at (240-62)/2 = 89.
    // The caption goes one image height plus spacing lower, centred on its own width.
    int xPos = (DisplayInfo.screenWidth - (txtWidth + spacing + imageWidth)) / 2;
    // The menu bar allowance is taken off the screen height before the spinner row and caption
    // block are centred vertically.
    int yPos = (DisplayInfo.screenHeight - MenuBar.MAX_ITEMS - (font.length() + imgHeight + spacing)) / 2;
    synchronized(this) {
      // Holding the lock shared with ProgressTicker's increment, the index is wrapped back into
      // 0..7 before it indexes the frame array.
      if(animFrame < 0 || animFrame >= 8)
        animFrame = 0;
      if(numAr[animFrame] != null)
        graphics.drawImage(numAr[animFrame], xPos, yPos);
    }
    graphics.drawString(progressText, xPos + (imageWidth + spacing), yPos + (imgHeight - txtHeight) / 2);
    txtWidth = font.write(loadingText);
    xPos = (DisplayInfo.screenWidth - txtWidth) / 2;
    graphics.drawString(loadingText, xPos, yPos + (imgHeight + spacing));
  }

  private void addProgress(int delta) {
    completedWork += delta;
    // Integer percentage of totalWork: 230 of 460 gives 50%.
    progressText = (new StringBuffer()).append((completedWork * 100) / totalWork).append("%").toString();
    repaint();
  }

  public boolean accepts(Object obj) {
    return false;
  }

  public void onRange(Object obj, long min, long max) {
  }

  public void onProgress(Object obj, long completed, long max) {
    // completed is cumulative, so only the increase since the last report is added: reports of 50
    // and then 120 add 50 and then 70.
    addProgress((int)(completed - (long)lastProgress));
    lastProgress = (int)completed;
  }

  private void addTask(int kind, String label, int weight) {
    tasks.addElement(new SyncTask(this, kind, label, weight));
  }
  
  // Scales a task's percentage weight by the contact count; without contacts the weight is used as is.
  private static int scaleWork(int contactCount, int weight) {
    if(contactCount <= 0)
      return weight;
    // Rounds down but never below 1: 5 contacts at weight 10 gives 0.5, which is cast to 0 and
    // raised to 1.
    return Math.max(1, (int)((double)contactCount * (weight / 100D)));
  }

  private void onNoUpdate() {
    CallbackContext ko1 = new CallbackContext(COMMAND_NO_UPDATE, this);
    // Also the retry path from the failure dialog; the loop continues from the current taskIndex.
    CrashLogListener.getInstance().submit("AccountInitializeScreen::resumeTask", ko1);
  }

  public void visit(CallbackContext ko) {
    
    switch(ko.getCommandId()) {
    case COMMAND_CONTACT_LOAD:    
      Dialog.showWithoutCancel(LocalizedStrings.getString(254));
      break;
  
    case COMMAND_FAILED: 
      String msg = LocalizedStrings.getString(31);
      // The failure handler stores the thrown value as param1; the message gets its text, the
      // class name when the text is null, and no detail when the text is empty.
      Throwable err = (Throwable)ko.getParam1();
      String errMsg = err.getMessage();
      String errName = null;
      if(errMsg == null) {
        errName = err.getClass().getName();
        msg = (new StringBuffer(String.valueOf(msg))).append(" : ").append(errName).toString();
      } else if(errMsg.length() > 0)
        msg = (new StringBuffer(String.valueOf(msg))).append(" : ").append(errMsg).toString();
      // Confirming reruns the loop from the failed task; declining pauses the application.
      if(Dialog.showMessage(msg))
        onNoUpdate();
      else
        LineApplication.getInstance().pause();
      break;
    
    case COMMAND_NO_UPDATE: 
      // Each step calls the server or local stores synchronously and is followed by a 100 ms
      // pause.
      while(taskIndex < tasks.size()) {
        
        try {
          boolean execFlag = false;
          SyncTask task = (SyncTask)tasks.elementAt(taskIndex);
          switch(task.kind) {
          case 0: 
            // Both the contact-sync and my-ticket attributes are set to the same value, taken from
            // the phone-number access permission.
            boolean flag = AppSettings.getInstance().isAllowPhoneNumberAccessWhenRegister(true);
            SharedManager.ensureInitialized().getTalkClient().updateSettingsAttribute(0, FlagMask.PRIVACY_SYNC_CONTACTS, (new Boolean(flag)).toString());
            SharedManager.ensureInitialized().getTalkClient().updateSettingsAttribute(0, FlagMask.CONTACT_MY_TICKET, (new Boolean(flag)).toString());
            LocaleImages.saveLocaleIfChanged();                    
            SyncController.getInstance().fetchSettings();
            execFlag = true;
            break;
  
          case 1: 
            RecentListLoader.getInstance().getRecentList();
            execFlag = true;
            break;
  
          case 2: 
            Vector vc = ContactLookup2.getInstance().getContactList(false);
            ContactFinder.getInstance().findContacts(vc);
            execFlag = true;
            break;
            
          case 3: 
            ObjectSet oj = OfficialAccountSetProvider.getInstance().fetchContactSet();
            ContactFinder.getInstance().findContacts(CommonUtils.toVector(oj));
            execFlag = true;
            break;
  
          case 4: 
            ObjectSet  stObj = FriendListStore.getInstance().fetchContactSet();
            ContactFinder.getInstance().findContacts(CommonUtils.toVector(stObj));
            execFlag = true;
            break;
  
          case 5: 
            ObjectSet joinedIds;
            Enumeration enu = (joinedIds = FavoriteListLoader.getInstance().fetchContactSet()).elements();
            while(enu.hasMoreElements()) {
              String id = (String)enu.nextElement();
              ContactListLoader.getInstance().loadChat(id);
            }
            execFlag = true;
            break;
  
          case 6: 
            Enumeration enu1;
            ObjectSet invitedIds;
            for(enu1 = (invitedIds = BlockedListLoader.getInstance().fetchContactSet()).elements(); enu1.hasMoreElements();) {
              String id = (String)enu1.nextElement();
              ContactListLoader.getInstance().loadChat(id);
            }
            execFlag = true;
            break;
  
          case 7: 
            // execFlag stays false here because this step's weight is added through onProgress,
            // with runSync reporting to this screen as its TransferListener; the step does nothing
            // when contact sync is disabled.
            if(SettingsDao.drainPending().load().getPrivacySyncContacts())
              contactLoader.runSync(this);
            break;
          }
          if(execFlag)
            addProgress(task.weight);
          
        } catch(Throwable t) {
          t.printStackTrace();
          CallbackContext wrapperContext = new CallbackContext(COMMAND_FAILED, this);
          wrapperContext.setParam1(t);
          postCommand(0, wrapperContext);
          return;
        }
        
        try {
          Thread.sleep(100L);
        } catch(InterruptedException e) {
          e.printStackTrace();
        }
        
        taskIndex++;
      }
      try {
        Thread.sleep(500L);
      } catch(InterruptedException e) {
        e.printStackTrace();
      }
      // The account flag is set before the network flush, whose I/O error is only logged and does
      // not stop the finish.
      AppSettings.getInstance().setAccountInitialized(true);
      try {
        NetworkTransport.getInstance().flush();
      } catch(IoErrorWrapper e) {
        e.printStackTrace();
      }
      // The loader and task list are dropped before the screen hides and the application's
      // services start.
      contactLoader = null;
      tasks.removeAllElements();
      AppConfig2.getOperationPoller().resumePolling("accountInitilized");
      hide();
      LineApplication.getInstance().startServices();
      System.gc();
      System.gc();
      break;
    }
  } 
}
