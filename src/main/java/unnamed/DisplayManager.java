/*
 * A single instance runs the UI dispatch thread. Platform input callbacks become int arrays that
 * are queued under the shared lock. The dispatch loop waits on that lock and, on each pass,
 * replays queued events to the current form, flushes graphics, ticks the form, fires due key
 * repeats and long presses, and runs runnables posted through invokeLater. initialize must run
 * first, because it sets up the platform, soft-key codes and velocity buffers and starts a thread
 * named EDT. setCurrent switches forms on that thread, and velocity queries read the pointer
 * samples gathered from drags and releases.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class DisplayManager {
  private EventListenerList listeners;
  /**
   * Set by stop just before the platform is asked to exit.
   */
  boolean stopping;

  private Graphics2 graphics;
  private boolean initialized;
  private boolean frozen = false;
  private boolean repaintEnabled = true;
  /**
   * Target milliseconds per dispatch pass; setFrameRate stores 1000 / rate.
   */
  private int frameDelay = 30;

  private static final DisplayManager instance = new DisplayManager();

  private static int defaultMode = -1;

  private NativeGraphics platform;
  private Object clipboard;
  private boolean running = false;
  /**
   * Runnables posted by invokeLater, guarded by lock and run in batches by runPendingRunnables.
   */
  private Vector pending = new Vector();
  private Thread edtThread;
  /**
   * True only while showDialog's platform edit call runs.
   */
  private boolean shutdownRequested;
  /**
   * The monitor the dispatch loop waits on; every queue change notifies it so the loop wakes
   * early.
   */
  public static final Object lock = new Object();
  /**
   * Encoded events whose element 0 is the type: 1 press, 2 drag, 3 release, 4 key down, 5 key up,
   * 7 size, 8 hover release, 9 stop, 10 pause, 11 hover, 12 hover press.
   */
  private Vector eventQueue = new Vector();
  /**
   * Set by a pointer press and cleared by a drag, a release, a stop or a form switch; while it
   * stays set for repeatThreshold ms, the loop fires one long pointer press at dragX, dragY.
   */
  private boolean dragging;
  /**
   * True from a pointer press until the next drag or release; the repaint checks read it.
   */
  private boolean pointerDown;
  private int dragX;
  private int dragY;

  /**
   * repeating drives keyRepeated every repeatInterval ms after keyHoldDelay, and repeatPending
   * fires one longKeyPress after repeatThreshold ms; keyPressed sets both, and releases, stops,
   * edits and form switches clear them.
   */
  private boolean repeating;
  private boolean repeatPending;
  private long lastKeyTime;
  private int repeatThreshold = 800;
  private long nextRepeatTime;

  private int currentKey;
  private int keyHoldDelay = 800;
  private int repeatInterval = 10;
  /**
   * Becomes true on any key except the three codes recorded in initialize; a pointer press clears
   * it.
   */
  private boolean keyActive;
  private int sampleCount;
  /**
   * Ring buffers of the last sampleCount drag and release positions and absolute times, used for velocity.
   */
  private float[] frameSamples;
  /**
   * Holds y coordinates, paired by index with the x values in frameSamples, while sampleTimes
   * holds their absolute times.
   */
  private float[] timeSamples;
  private long[] sampleTimes;
  /**
   * sampleIndex is the next slot to write and wraps to 0; sampleFilled counts valid slots up to
   * sampleCount and is reset by each pointer press.
   */
  private int sampleIndex = 0;
  private int sampleFilled = 0;
  /**
   * Event timestamps are stored as int milliseconds relative to this.
   */
  private long startTime = 0L;
  /**
   * 1 by default; initialize changes it to 10 when the keyboard type is 2 or 3.
   */
  private int mode;
  private static String keyboardName;
  private static Hashtable keyboardRegistry;
  private boolean callingSerially;
  /**
   * These codes do not set keyActive: the first code of soft-key set 0 (A), the clear key (B) and
   * the back key (C).
   */
  private static int keyCodeA;
  private static int keyCodeB;
  private static int keyCodeC;
  private long lastEdtDuration;
  /**
   * The last two pressed key codes; keyReleased queues a release only for one of these and then
   * clears that one.
   */
  private int previousKey;
  private int lastKey;
  /**
   * -1 means not computed yet; getKeyboardType fills it on first use.
   */
  private int keyboardTypeCache;

  private DisplayManager() {
    this.mode = 1;
    keyboardName = "LWUIT_VirtualKeyboard";
    keyboardRegistry = new Hashtable();
    this.keyboardTypeCache = -1;
  }

  /**
   * The first call sets everything up and starts the dispatch thread; later calls only refresh the
   * platform.
   */
  public static void initialize(Object midlet) {
    if (!instance.running) {
      instance.running = true;
      instance.startTime = System.currentTimeMillis();
      PlatformFactory.init();
      instance.platform = PlatformFactory.getPlatform();
      NativeGraphics.setDisplayLock(lock);
      instance.platform.init(midlet);
      // The wrapper must exist before the platform gets it, because pumpEvents retargets it on
      // every pass.
      instance.graphics = new Graphics2(instance.platform.getNativeGraphics());
      instance.platform.setGraphics(instance.graphics);
      keyCodeA = instance.platform.getSoftKeyCodes(0)[0];
      instance.platform.getSoftKeyCodes(1);
      if (instance.platform.getSoftKeyCodes(1).length > 1) {
        instance.platform.getSoftKeyCodes(1);
      }

      keyCodeB = instance.platform.getClearKeyCode();
      instance.platform.getBackspaceKeyCode();
      keyCodeC = instance.platform.getBackKeyCode();
      // The buffers must be allocated before any drag or release reaches recordSample.
      instance.sampleCount = 10;
      instance.frameSamples = new float[instance.sampleCount];
      instance.timeSamples = new float[instance.sampleCount];
      instance.sampleTimes = new long[instance.sampleCount];
      // Computes and caches the keyboard type now that platform is set, because getKeyboardType
      // reads it.
      instance.getKeyboardType();
      if (instance.edtThread == null) {
        // Here initialized records whether the device is touch-capable; markReady can change it
        // later.
        instance.initialized = instance.platform.isTouchDevice();
        instance.edtThread = new Thread(new BlockingTask((Runnable)null, 3), "EDT");
        instance.edtThread.setPriority(6);
        instance.edtThread.start();
      }

      DisplayRegistry.getInstance().setDisplay(Display.getDisplay((MIDlet)midlet));
      VirtualKeyboard keyboard = new DefaultVirtualKeyboard();
      keyboardRegistry.put(keyboard.getName(), keyboard);
      if (instance.getKeyboardType() == 2 || instance.getKeyboardType() == 3) {
        instance.mode = 10;
      }

    } else {
      instance.platform.refresh();
    }
  }

  public static DisplayManager getInstance() {
    return instance;
  }

  /**
   * Only an extended platform takes the flag; other platforms ignore it.
   */
  public static void setDebug(boolean debug) {
    if (instance.platform instanceof ExtendedPlatform) {
      ((ExtendedPlatform)instance.platform).setDebugMode(debug);
    }

  }

  public final void resetState(int state) {
    this.platform.setInputMode(0);
  }

  public final NativeGraphics getPlatform() {
    return this.platform;
  }

  /**
   * The item last copied within the application, or null.
   */
  public final Object getClipboard() {
    return this.clipboard;
  }

  public final void setClipboard(Object data) {
    this.clipboard = data;
  }

  /**
   * A rate of 0 throws ArithmeticException; a rate of 25 gives 40 ms, and rates above 1000 give 0,
   * so the wait falls back to 1 ms.
   */
  public final void setFrameRate(int rate) {
    this.frameDelay = 1000 / rate;
  }

  public final void setPressDelay(int delay) {
    this.platform.setPressDelay(delay);
  }

  public final boolean isEdtThread() {
    return this.edtThread == Thread.currentThread();
  }

  /**
   * Appends under the lock and wakes the dispatch thread; posted runnables run in posting order on
   * a later pass.
   */
  public final void invokeLater(Runnable runnable) {
    synchronized(lock) {
      this.pending.addElement(runnable);
      lock.notify();
    }
  }

  /**
   * Posts the runnable wrapped in a BlockingTask, then polls its done flag every 50 ms. On the
   * dispatch thread, flushEdt first pumps passes until idle, which runs the task there; on any
   * other thread, the dispatch thread runs it.
   */
  public final void invokeAndWait(Runnable runnable) {
    BlockingTask task = new BlockingTask(runnable, 0);
    this.invokeLater(task);
    this.flushEdt();
    synchronized(lock) {
      while(!task.isDone()) {
        try {
          lock.wait(50L);
        } catch (InterruptedException e) {
        }
      }

    }
  }

  /**
   * On any thread but the dispatch thread this does nothing.
   */
  public final void flushEdt() {
    if (this.isEdtThread()) {
      while(!this.isIdle()) {
        this.pumpEvents();
      }

    }
  }

  /**
   * This is the dispatch thread's body. The first phase runs only posted runnables until a form is
   * current, and a Throwable there is reported to listeners and ends the phase. The second phase
   * pumps passes while running is true and reports errors without leaving the loop.
   */
  final void runEdtLoop() {
    try {
      synchronized(lock) {
        while(this.platform.getCurrentForm() == null) {
          if (this.shouldWait()) {
            lock.wait();
          }

          this.runPendingRunnables();
        }
      }
    } catch (Throwable e) {
      if (this.listeners != null) {
        this.listeners.notifyListeners(new ActionEvent(e));
      }
    }

    while(this.running) {
      try {
        synchronized(lock) {
          if (this.shouldWait()) {
            lock.wait();
          }
        }

        this.pumpEvents();
      } catch (Throwable e) {
        e.printStackTrace();
        if (this.listeners != null) {
          this.listeners.notifyListeners(new ActionEvent(e));
        }
      }
    }

    // Once this is cleared, isEdtThread is false and setCurrent throws.
    instance.edtThread = null;
  }

  /**
   * One pass of the dispatch loop; both invokeAndWait and callSerially call it repeatedly when
   * they run on the dispatch thread.
   */
  private void pumpEvents() {
    try {
      synchronized(lock) {
        // Waits for the rest of the frame budget: with frameDelay 30 and a 12 ms previous pass it
        // waits 18 ms, and a pass of 30 ms or more still waits 1 ms; a notify ends the wait early.
        lock.wait(Math.max(1L, (long)this.frameDelay - this.lastEdtDuration));
      }
    } catch (OutOfMemoryError e) {
      System.out.println("outofMemory error");
      AppConfig.getDisplay().onOutOfMemory(this + ":edtLoopImpl1", e);
    } catch (Exception e) {
      e.printStackTrace();
    }

    long loopStart = System.currentTimeMillis();

    // Events are taken from the head one at a time; an event is dropped when no form is current.
    while(this.eventQueue.size() > 0) {
      int[] event = (int[])this.eventQueue.elementAt(0);
      this.eventQueue.removeElementAt(0);
      Form current = this.platform.getCurrentForm();
      if (current != null) {
        switch (event[0]) {
          case 1:
            // A press restarts velocity sampling, so velocity covers only the current gesture.
            this.sampleFilled = 0;
            this.pointerDown = true;
            current.pointerPressed(extractSlice(1, event), extractSlice(2, event));
            break;
          case 2:
            this.recordSample(event);
            this.pointerDown = false;
            current.pointerDragged(extractSlice(1, event), extractSlice(2, event));
            break;
          case 3:
            this.recordSample(event);
            this.pointerDown = false;
            current.pointerReleased(extractSlice(1, event), extractSlice(2, event));
            break;
          case 4:
            current.keyPressed(event[1]);
            break;
          case 5:
            current.keyReleased(event[1]);
            break;
          case 7:
            current.sizeChanged(event[1], event[2]);
            break;
          case 8:
            this.recordSample(event);
            current.pointerHoverReleased(extractSlice(1, event), extractSlice(2, event));
            break;
          case 9:
            current.onStop();
            break;
          case 10:
            current.onPause();
            break;
          case 11:
            current.pointerHover(extractSlice(1, event), extractSlice(2, event));
            break;
          case 12:
            current.pointerHoverPressed(extractSlice(1, event), extractSlice(2, event));
        }
      }
    }

    try {
      this.graphics.setTarget(this.platform.getNativeGraphics());
      this.platform.flushGraphics();
    } catch (OutOfMemoryError e) {
      System.out.println("outofmemory error");
      AppConfig.getDisplay().onOutOfMemory(this + ":edtLoopImpl2", e);
    }

    Form form;
    if ((form = this.platform.getCurrentForm()) != null) {
      try {
        form.tick();
        long now = System.currentTimeMillis();
        // After the first repeat, the next is due repeatInterval ms later, so repeats keep firing
        // until the key is released.
        if (this.repeating && this.nextRepeatTime <= now) {
          form.keyRepeated(this.currentKey);
          this.nextRepeatTime = now + (long)this.repeatInterval;
        }

        // The long key press fires at most once per press, because repeatPending is cleared here.
        if (this.repeatPending && (long)this.repeatThreshold <= now - this.lastKeyTime) {
          this.repeatPending = false;
          form.longKeyPress(this.currentKey);
        }

        if (this.dragging && (long)this.repeatThreshold <= now - this.lastKeyTime) {
          this.dragging = false;
          form.longPointerPress(this.dragX, this.dragY);
        }
      } catch (OutOfMemoryError e) {
        ;
      }

      // Runnables run here only while a form is current; before that, runEdtLoop's first phase
      // runs them.
      this.runPendingRunnables();
    }

    // Measured from after the wait, so the next wait subtracts only the time spent dispatching,
    // painting and ticking.
    this.lastEdtDuration = System.currentTimeMillis() - loopStart;
  }

  private boolean isQueueEmpty() {
    return this.pending.size() == 0;
  }

  public static void updateTitle(Component component, String title) {
    component.setText(title);
    component.repaint();
  }

  /**
   * Copies and removes the whole batch under the lock, then runs it outside the lock, so a
   * runnable can post more work without blocking. Work posted during the batch waits for the next
   * call, and the final notify lets invokeAndWait waiters re-check.
   */
  private void runPendingRunnables() {
    int count;
    if ((count = this.pending.size()) > 0) {
      Runnable[] batch = null;
      int batchSize = 0;
      synchronized(lock) {
        batch = new Runnable[batchSize = this.pending.size()];
        this.pending.copyInto(batch);
        if (batchSize != this.pending.size()) {
          for(int index = 0; index < batchSize; ++index) {
            this.pending.removeElementAt(0);
          }
        } else {
          this.pending.removeAllElements();
        }
      }

      for(int index = 0; index < batchSize; ++index) {
        batch[index].run();
      }

      synchronized(lock) {
        lock.notify();
      }
    }

  }

  /**
   * Wakes a dispatch thread blocked on the lock without queuing anything, so it re-checks
   * shouldWait.
   */
  static void wakeEdt() {
    synchronized(lock) {
      lock.notify();
    }
  }

  /**
   * On the dispatch thread, this queues the runnable as a BlockingTask and pumps passes until the
   * task is done or running is false, then rethrows any error the task recorded; on any other
   * thread, it runs the runnable directly.
   */
  public final void callSerially(Runnable runnable) {
    this.callingSerially = false;
    if (this.isEdtThread()) {
      BlockingTask task;
      BlockingTask.enqueue(task = new BlockingTask(runnable, 1));
      synchronized(lock) {
        try {
          lock.wait(2L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      while(!task.isDone() && this.running) {
        this.pumpEvents();
      }

      if (task.getError() != null) {
        throw task.getError();
      }
    } else {
      runnable.run();
    }

    this.callingSerially = false;
  }

  public final boolean isInitialized() {
    return this.initialized;
  }

  public final void markReady(boolean ready) {
    this.initialized = ready;
  }

  /**
   * Off the dispatch thread, this posts a BlockingTask carrying the form and returns at once. On
   * the dispatch thread, it deinitializes the previous form, initializes the new one, fits it to
   * the display and swaps it in under the lock.
   */
  final void setCurrent(Form form, boolean animate) {
    if (this.edtThread == null) {
      throw new IllegalStateException("Initialize must be invoked before setCurrent!");
    } else {
      if (this.repaintEnabled) {
        this.checkKeyboard(false);
      }

      boolean editing = this.shutdownRequested;
      if (!isEdtThread()) {
        this.invokeLater(new BlockingTask(form, null, animate));
      } else {
        Form previous;
        if ((previous = this.platform.getCurrentForm()) != null && form != previous && previous.isInitialized()) {
          previous.deinitialize();
        }

        if (!form.isInitialized()) {
          form.initialize();
          if (this.platform instanceof ExtendedPlatform) {
            ((ExtendedPlatform)this.platform).onFormInit();
          }
        }

        // Resizes and lays out again only when the form's size differs from the display's.
        if (form.getWidth() != this.platform.getDisplayWidth() || form.getHeight() != this.platform.getDisplayHeight()) {
          int displayWidth = this.platform.getDisplayWidth();
          form.setSize(new Size(displayWidth, this.platform.getDisplayHeight()));
          form.setLayoutDirty(true);
          form.revalidate();
        }

        synchronized(lock) {
          lock.notify();
          Form current;
          if ((current = this.platform.getCurrentForm()) != null) {
            current.setVisible(false);
          }

          // Disarms key repeat and long presses so input held on the old form does not fire on the
          // new one.
          this.repeating = false;
          this.repeatPending = false;
          this.dragging = false;
          this.platform.setCurrentForm(form);
          form.setVisible(true);
          this.platform.refresh();
          int formWidth = form.getWidth();
          int formHeight = form.getHeight();
          // If the size still differs after the refresh, the form gets a size change; otherwise
          // only a paint of the form is requested.
          if (this.isEdtThread() && (formWidth != this.platform.getDisplayWidth() || formHeight != this.platform.getDisplayHeight())) {
            form.sizeChanged(this.platform.getDisplayWidth(), this.platform.getDisplayHeight());
          } else {
            this.setBuffer((Selectable)form);
          }

          // Forgets both remembered keys, so a release of a key pressed on the old form is not
          // queued for this one.
          this.lastKey = 0;
          this.previousKey = 0;
          form.handleShow();
        }
      }
    }
  }

  public static void setKeyboardType(int type) {
    defaultMode = type;
  }

  /**
   * Clears repeat state and key history before the platform edit, so no repeat or release from
   * before the edit reaches the form afterwards.
   */
  public final void showDialog(Component component, int x, int y, String text) {
    this.shutdownRequested = true;
    this.repeating = false;
    this.repeatPending = false;
    this.lastKey = 0;
    this.previousKey = 0;
    this.platform.editString(component, x, y, text);
    this.shutdownRequested = false;
  }

  private void enqueueEvent(int[] event) {
    synchronized(lock) {
      // While callingSerially is set, key and pointer press, drag, release and hover-release
      // events are dropped; all other types are always queued.
      if (!this.callingSerially || event[0] != 4 && event[0] != 5 && event[0] != 1 && event[0] != 2 && event[0] != 3 && event[0] != 8) {
        this.eventQueue.addElement(event);
        lock.notify();
      }
    }
  }

  // Layout: type, x0, y0, x1, y1, ..., milliseconds since start.
  private int[] buildEvent(int[] xs, int[] ys, int type) {
    int elapsed = (int)(System.currentTimeMillis() - this.startTime);
    // With a single point, xs {5}, ys {7} and type 1 give {1, 5, 7, t}.
    if (xs.length == 1) {
      return new int[]{type, xs[0], ys[0], elapsed};
    }

    // Two slots hold the type and the time, and each point takes two more, so two points give
    // length 6.
    int[] event = new int[2 + (xs.length << 1)];
    event[0] = type;
    int position = 1;
    for (int index = 0; index < xs.length; index++) {
      event[position] = xs[index];
      ++position;
      event[position] = ys[index];
      ++position;
    }

    event[position] = elapsed;
    return event;
  }

  private static int[] buildKeyEvent(int keyCode, boolean pressed) {
    return pressed ? new int[]{4, keyCode} : new int[]{5, keyCode};
  }

  /**
   * Ignored when no form is current. Otherwise it queues a key-down and arms the repeat and the
   * long press from now, with the first repeat due keyHoldDelay ms later.
   */
  public final void keyPressed(int keyCode) {
    if (this.platform.getCurrentForm() == null) {
      return;
    }

    this.enqueueEvent(buildKeyEvent(keyCode, true));
    this.keyActive = this.keyActive || keyCode != keyCodeA && keyCode != keyCodeC && keyCode != keyCodeB;
    // Repeat is armed for any non-negative code, any code the platform reports as held, and the
    // back key.
    this.repeating = keyCode >= 0 || this.getKeyState(keyCode) > 0 || keyCode == this.platform.getBackKeyCode();
    this.repeatPending = this.repeating;
    this.lastKeyTime = System.currentTimeMillis();
    this.currentKey = keyCode;
    this.nextRepeatTime = System.currentTimeMillis() + (long)this.keyHoldDelay;
    this.previousKey = this.lastKey;
    this.lastKey = keyCode;
  }

  /**
   * Always disarms repeat, but queues a key-up only for one of the last two pressed codes.
   */
  public final void keyReleased(int keyCode) {
    this.repeating = false;
    this.repeatPending = false;
    if (this.platform.getCurrentForm() == null) {
      return;
    }

    if (keyCode != this.lastKey) {
      if (keyCode != this.previousKey) {
        return;
      }

      this.previousKey = 0;
    } else {
      this.lastKey = 0;
    }

    this.enqueueEvent(buildKeyEvent(keyCode, false));
  }

  public final void pointerReleased(int[] xs, int[] ys) {
    if (this.platform.getCurrentForm() == null) {
      return;
    }

    this.dragging = false;
    this.enqueueEvent(this.buildEvent(xs, ys, 3));
  }

  /**
   * Records the press point and time so the loop can fire a long pointer press if no drag or
   * release clears dragging within repeatThreshold ms.
   */
  public final void pointerPressed(int[] xs, int[] ys) {
    if (this.platform.getCurrentForm() == null) {
      return;
    }

    this.keyActive = false;
    this.dragging = true;
    this.lastKeyTime = System.currentTimeMillis();
    this.dragX = xs[0];
    this.dragY = ys[0];
    this.enqueueEvent(this.buildEvent(xs, ys, 1));
  }

  public final void pointerDragged(int[] xs, int[] ys) {
    // Cleared before the form check, so any movement cancels a pending long press even when no
    // form is current.
    this.dragging = false;
    if (this.platform.getCurrentForm() == null) {
      return;
    }

    this.enqueueEvent(this.buildEvent(xs, ys, 2));
  }

  public final void sendCustomEvent(int width, int height) {
    Form current;
    if ((current = this.platform.getCurrentForm()) == null) {
      return;
    }

    this.enqueueEvent(new int[]{7, width, height});
  }

  /**
   * Clears all held-input state before queuing, so no repeat or long press fires after the stop.
   */
  public final void sendStop() {
    this.repeating = false;
    this.repeatPending = false;
    this.dragging = false;
    this.pointerDown = false;
    this.enqueueEvent(new int[]{9});
  }

  public final void sendPause() {
    this.enqueueEvent(new int[]{10});
  }

  private boolean isIdle() {
    synchronized(lock) {
      // With a key held, the manager counts as idle once the long press has fired, because
      // repeatPending clears then while repeating stays true until the release.
      return this.eventQueue.size() == 0 && this.isQueueEmpty() && (!this.repeating || !this.repeatPending);
    }
  }

  /**
   * Writes the event's first point and absolute time into slot sampleIndex; with 10 slots, the
   * eleventh sample overwrites slot 0 and sampleFilled stays 10.
   */
  private void recordSample(int[] event) {
    this.frameSamples[this.sampleIndex] = (float)extractSlice(1, event)[0];
    this.timeSamples[this.sampleIndex] = (float)extractSlice(2, event)[0];
    // The last element is time relative to startTime, so adding startTime back gives absolute
    // milliseconds.
    this.sampleTimes[this.sampleIndex] = this.startTime + (long)event[event.length - 1];
    if (this.sampleFilled < this.sampleCount) {
      ++this.sampleFilled;
    }

    ++this.sampleIndex;
    if (this.sampleIndex >= this.sampleCount) {
      this.sampleIndex = 0;
    }

  }

  /**
   * Takes every second element from offset, stopping before the trailing time. For {1, 5, 7, 9,
   * 11, t}, offset 1 gives {5, 9} and offset 2 gives {7, 11}.
   */
  private static int[] extractSlice(int offset, int[] event) {
    int[] slice = new int[(event.length - 1) / 2];
    int target = 0;

    for(int index = offset; index < event.length - 1; index += 2) {
      slice[target] = event[index];
      ++target;
    }

    return slice;
  }

  /**
   * The loop may block with no timeout only when no pass is needed: no animation on the current
   * form, no queued events, no pending paint, no posted runnables, no key repeat and no pending
   * long pointer press.
   */
  private boolean shouldWait() {
    Form current;
    if ((current = this.platform.getCurrentForm()) != null && current.hasAnimations()) {
      return false;
    } else if (this.eventQueue.size() != 0) {
      return false;
    } else if (this.platform.hasPendingPaint()) {
      return false;
    } else if (!this.isQueueEmpty()) {
      return false;
    } else if (this.repeating) {
      return false;
    } else {
      return !this.dragging;
    }
  }

  /**
   * Only one display manager exists here, so it is never a temporary one.
   */
  public final boolean isTemporary() {
    return false;
  }

  /**
   * The focused item of the current form.
   */
  public final Component getFocused() {
    Form current = this.platform.getCurrentForm();
    return current == null ? null : current.getCurrentItem();
  }

  /**
   * The game action of the last key the current form got.
   */
  public final int getLastGameAction() {
    Form current = this.platform.getCurrentForm();
    return current == null ? 0 : current.getGameAction();
  }

  /**
   * An animating component wants frames: a paint is requested for it.
   */
  public final void registerAnimated(Selectable selectable) {
    Form form = ((Component)selectable).getForm();
    if (form != null) {
      form.addAnimation((Component)selectable);
    }
    this.setBuffer(selectable);
  }

  public final Form getCurrentForm() {
    return this.platform.getCurrentForm();
  }

  public final int getWidth() {
    return this.platform.getDisplayWidth();
  }

  public final int getHeight() {
    return this.platform.getDisplayHeight();
  }

  final void setBuffer(Selectable selectable) {
    this.platform.setBuffer(selectable);
  }

  public final int getKeyState(int keyCode) {
    return this.platform.getKeyState(keyCode);
  }

  public final void onDirty(boolean dirty) {
  }

  public final void checkKeyboard(boolean show) {
    if (this.initialized && keyboardName != null) {
      VirtualKeyboard keyboard = (VirtualKeyboard)keyboardRegistry.get(keyboardName);
    }
  }

  public final int getColorCount() {
    return this.platform.getColorCount();
  }

  /**
   * Returns pointer velocity computed by the platform from the sample buffers; the vertical value
   * is clamped to plus or minus AppConfig.spacingFactor, and the horizontal value is not.
   */
  public final float getFrameRate(boolean vertical) {
    float velocity;
    if (vertical) {
      if ((velocity = this.platform.computeVelocity(this.timeSamples, this.sampleTimes, this.sampleIndex, this.sampleFilled)) > AppConfig.spacingFactor) {
        velocity = AppConfig.spacingFactor;
      } else if (velocity < -AppConfig.spacingFactor) {
        velocity = -AppConfig.spacingFactor;
      }
    } else {
      velocity = this.platform.computeVelocity(this.frameSamples, this.sampleTimes, this.sampleIndex, this.sampleFilled);
    }

    return velocity;
  }

  public final void addListener(EventListener listener) {
    if (this.listeners == null) {
      this.listeners = new EventListenerList();
    }

    this.listeners.addListener(listener);
  }

  public final boolean needsRepaint() {
    // The non-short-circuit ORs evaluate all three checks; the result is true when no keyboard
    // type is detected, a pointer is down or a counted key was pressed.
    return this.getKeyboardType() == 0 | this.pointerDown | this.keyActive;
  }

  /**
   * Fixed-focus components defer to needsRepaint. With a keyboard type detected and no key
   * activity, only a component containing the current press point qualifies; every other case
   * returns true.
   */
  public final boolean shouldRepaint(Component component) {
    boolean noKeyboard = this.getKeyboardType() == 0;
    if (component.hasFixedFocus()) {
      return this.needsRepaint();
    } else if (!noKeyboard && !this.keyActive) {
      return this.pointerDown && component.contains(this.dragX, this.dragY);
    } else {
      return true;
    }
  }

  public final void stop() {
    this.stopping = true;
    this.platform.exitApplication();
  }

  public final int getMode() {
    return this.mode;
  }

  public final String lookupResource(String key, String defaultValue) {
    return this.platform.getProperty(key, defaultValue);
  }

  public final Object toPlatformObject(Object object) {
    return NativeGraphics.toNativeObject(object);
  }

  public final Object fromPlatformObject(Object object) {
    return NativeGraphics.fromNativeObject(object);
  }

  public final void setNativeObject(Object object) {
    this.platform.setNativeObject(object);
  }

  public final Object getNativeObject() {
    return this.platform.getNativeObject();
  }

  /**
   * Computed once. Non-touch devices get 0. Touch devices get 3 for OnekeyBack (ignoring case), 2
   * when the keyboard-type property is absent or exactly None, and 1 for any other value.
   */
  public final int getKeyboardType() {
    if (this.keyboardTypeCache == -1) {
      String keyboardType;
      if ((keyboardType = System.getProperty("com.nokia.keyboard.type")) == null) {
        keyboardType = "None";
      }

      this.keyboardTypeCache = 0;
      if (instance.platform.isTouchDevice()) {
        if (keyboardType.equalsIgnoreCase("OnekeyBack")) {
          this.keyboardTypeCache = 3;
        } else if (!keyboardType.equals("None")) {
          this.keyboardTypeCache = 1;
        } else {
          this.keyboardTypeCache = 2;
        }
      }
    }

    return this.keyboardTypeCache;
  }

  /**
   * A missing property gives false, because equalsIgnoreCase returns false for null.
   */
  public static boolean isPhoneKeypad() {
    String keyboardType = System.getProperty("com.nokia.keyboard.type");
    if (!instance.platform.isTouchDevice() && "PhoneKeypad".equalsIgnoreCase(keyboardType)) {
      return true;
    } else {
      return false;
    }
  }
}
