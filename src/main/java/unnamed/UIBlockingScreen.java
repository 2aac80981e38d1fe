/*
 * Shows a 190-pixel-wide box with a centred title, an optional animated loading image and an
 * optional progress line, and can drive one request while it is shown. When it is refreshed with
 * flag true, it hands its request to SendJobWorker and names itself as both response handler and
 * transfer listener. Its outcome callbacks mark the request finished, hide the box and post a
 * command. handleCommand later maps that command's id back to the matching resultHandler call. A
 * java.util.Timer ticks frameIndex, which paint reads under this object's monitor.
 */
package unnamed;

import java.util.Timer;

public final class UIBlockingScreen extends DialogPane implements ResponseHandler,
    ComponentPainter, TransferListener {
    
    /**
     * Box height, never below 110; the constructor recomputes it from the title and image sizes.
     */
    private int height = 110;

    private RequestProcessor request;
    /**
     * Set once a callback reports an outcome; onHide reports a cancel only while this is still
     * false.
     */
    private boolean finished = false;
    private boolean showImage = true;

    private MultilineLabel titleLabel;
    private MultilineLabel messageLabel;
    private CallbackContext requestTag;
    private ResponseHandler resultHandler;
    private CallbackContext closeAction;
    private String text = LocalizedStrings.getString(26);
    /**
     * The timer task increments this without bound, and paint folds it back into 0 to 7.
     */
    private int frameIndex = 0;
    private Timer timer = null;
    private int imageX = 0;
    private int imageY = 0;

    /**
     * onProgress writes percentText; lastPercentText holds what paint last pushed into the message
     * label, so setMessage runs only when the text changes.
     */
    private String percentText = "";
    private String lastPercentText = "";

    public static UIBlockingScreen create(String text) {
        return createWithTag(text, (CallbackContext) null);
    }

    /**
     * The box has no request here; tag becomes closeAction, which is posted when the box hides.
     */
    public static UIBlockingScreen createWithTag(String text, CallbackContext tag) {
        UIBlockingScreen dialog = new UIBlockingScreen(text, tag);
        ScreenManager.getInstance();
        ScreenManager.activate(dialog);
        return dialog;
    }

    public static UIBlockingScreen createWithFlags(String text, boolean topAligned, boolean showImage,
            CallbackContext tag) {
        UIBlockingScreen dialog = new UIBlockingScreen(text, topAligned, showImage, null, null, null, tag);
        ScreenManager.getInstance();
        ScreenManager.activate(dialog);
        return dialog;
    }

    private UIBlockingScreen(String text, CallbackContext tag) {
        this(text, false, true, null, null, null, tag);
    }

    public UIBlockingScreen(String text, boolean topAligned, RequestProcessor request,
            CallbackContext requestTag, ResponseHandler resultHandler) {
        this(text, topAligned, true, request, requestTag, resultHandler, null);
    }

    private UIBlockingScreen(String text, boolean topAligned, boolean showImage,
            RequestProcessor request, CallbackContext requestTag, ResponseHandler resultHandler,
            CallbackContext closeAction) {

        super((topAligned ? 0 : 6), true);

        this.showImage = showImage;
        this.text = text;
        this.requestTag = requestTag;
        this.resultHandler = resultHandler;
        this.request = request;
        this.closeAction = closeAction;
        this.titleLabel = new MultilineLabel(this.text);
        this.titleLabel.getStyle().setAlignment(4);

        ThemeColors.applyStyle(this.titleLabel, ThemeColors.DISABLED_STYLE);

        WidgetUtils.setPadding(this.titleLabel, 0, 0, 0, 0);
        WidgetUtils.setBounds(this.titleLabel, 0, 0, 0, 0);
        setLayout(new ScaleLayout());

        addComponent(titleLabel);
        this.titleLabel.setWidth(170);
        this.titleLabel.resetLines(2);

        final UIBlockingScreen self = this;

        Image2[] des = UiImages.getLoadingFrames();
        Size dim = self.titleLabel.computePreferredSize(false);

        // content height: title plus optional loading image
        int height = (dim.getHeight() + 6 * 2);
        
        if (self.showImage) {
            height += des[0].getHeight();
        }
        
        // Example: a 20-pixel title and a 30-pixel image give height 62 and nHeight 92, so the box
        // takes the 110 minimum. scrollHeight is then (110-62)/2-2 = 22, so the title sits at y 22
        // with height 24, and the image goes at y 58, x (190-30)/2 = 80.
        int nHeight = height + 30;
        self.height = (nHeight > 110 ? nHeight : 110);

        int scrollHeight = (self.height - height) / 2;
        scrollHeight -= 2;

        self.titleLabel.setX(0);
        self.titleLabel.setY(scrollHeight);
        
        self.titleLabel.setHeight(dim.getHeight() + (2 * 2));
        if (self.showImage) {
            scrollHeight += self.titleLabel.getHeight() + 12;
            self.imageX = (190 - des[0].getWidth()) / 2;
            self.imageY = scrollHeight;
        }
        setBounds(190, self.height);
        setPainter(this);

        // The first tick runs immediately and then one runs every 100 ms until onHide cancels the
        // timer; no timer exists when showImage is false.
        if (showImage) {
            timer = new Timer();
            timer.schedule(new BlockingTimerTask(self), 0, 100);
        }
    }

    /**
     * Creates the message label on the first call, 2 pixels above the image row, then centres
     * image and text as one group. With a 30-pixel image, left is 37 and the label gets width 133;
     * text 40 pixels wide gives x = (190-77)/2 = 56, so the image moves to x 56 and the text
     * starts at 93.
     */
    public  void setMessage(String text) {
        if (messageLabel == null) {
            this.messageLabel = new MultilineLabel();

            ThemeColors.applyStyle(messageLabel, ThemeColors.DISABLED_STYLE);

            WidgetUtils.setPadding(this.messageLabel, 0, 0, 0, 0);
            WidgetUtils.setBounds(this.messageLabel, 0, 0, 0, 0);

            this.messageLabel.setY(this.imageY - 2);

            this.messageLabel.setHeight(this.messageLabel.getStyle().getFont().length() + 4);
            this.messageLabel.setWrap(false);
            addComponent(this.messageLabel);
        }

        int left = 0;

        if (showImage) {
            Image2[] des = UiImages.getLoadingFrames();
            left = des[0].getWidth() + 7;
        }

        int width = 190 - (left + 20);

        this.messageLabel.setText(text);
        this.messageLabel.setWidth(width);

        // h holds the label's preferred width, clamped to the available width so the group never
        // overflows the box.
        int h = this.messageLabel.preferredSize(false, true).getWidth();
        if (h > width) {
            h = width;
        }

        int x = (190 - (left + h)) / 2;

        this.imageX = x;
        this.messageLabel.setX(x + left);

        this.messageLabel.relayout();
    }

    public String getName() {
        return "UIBlockingScreen";
    }

    /**
     * Sends only when flag is true and a request exists, with this screen as handler and listener,
     * so results come back through the callbacks below.
     */
    public void onRefreshChanged(boolean flag) {
        if (flag) {
            if (this.request != null) {
                UIBlockingScreen self = this;
                SendJobWorker.getInstance().sendTask(self.request, self, self.requestTag, self);
            }
        }
    }

    public void onHide() {
        if (timer != null) {
            timer.cancel();
        }

        // A request hidden before any outcome arrives is reported to resultHandler as cancelled.
        if ((this.request != null) && (!this.finished) && (this.resultHandler != null)) {
            this.resultHandler.onResult(new CancelException(), this.requestTag);
        }

        // Posted, so a dialog it opens is shown after the form below has become current again.
        if (this.closeAction != null) {
            MessageSender.postContext("UIBlockingScreen::onHide", this.closeAction);
        }
    }

    /**
     * Returns false while ScreenManager still holds this screen and true once it is gone.
     */
    public boolean accepts(Object context) {
        if (ScreenManager.getInstance().contains(this)) {
            return false;
        }

        return true;
    }

    public void onProgress(Object obj, long now, long max) {
        // Rounds to the nearest whole percent: now 1 of max 3 gives 33.33 + 0.5, truncated to 33,
        // so "33%". The label itself is updated later, in paint.
        this.percentText = (((int) (now / (double) max * 100 + 0.500000000000000)) + "%");
        repaint();
    }

    public void onRange(Object context, long now, long max) {
        onProgress(context, now, max);
    }

    public void handleCommand(CallbackContext context) {
        // param1 is copied into requestTag before dispatch so the handler finds the payload in its
        // tag. Nothing happens without a resultHandler, and ids outside 1300 to 1304 are ignored.
        Object param1 = context.getParam1();

        if (this.resultHandler == null) {
            return;
        }

        if (this.requestTag != null) {
            this.requestTag.setData(param1);
        }

        switch (context.getCommandId()) {
            case 1300: {
                this.resultHandler.onStart(this.requestTag);
                break;
            }
            case 1301: {
                this.resultHandler.onError((Exception) param1, this.requestTag);
                break;
            }
            case 1302: {
                this.resultHandler.onResponse((TalkException) param1, this.requestTag);
                break;
            }
            case 1303: {
                this.resultHandler.onEvent((ErrorResult) param1, this.requestTag);
                break;
            }
            case 1304: {
                this.resultHandler.onResult((CancelException) param1, this.requestTag);
                break;
            }
        }
    }

    public Object execute(CallbackContext context, TransferListener transferlistener) {
        return null;
    }

    public void onStart(CallbackContext context) {
        // Each callback ignores results once ScreenManager no longer holds the screen. finished is
        // set before hide so onHide skips its cancel report.
        if (!ScreenManager.getInstance().contains(this)) {
            return;
        }
        this.finished = true;
        hide();
        CallbackContext newContext = new CallbackContext(1300);
        newContext.setParam1(context.getData());
        postCommand(10, newContext);
    }

    public void onResponse(TalkException obj, CallbackContext context) {
        if (!ScreenManager.getInstance().contains(this)) {
            return;
        }
        this.finished = true;
        hide();
        // The outcome travels as a posted command carrying the request's data, which handleCommand
        // later turns into the matching resultHandler call.
        postCommand(1302, null, context.getData());
    }

    public void onEvent(ErrorResult obj, CallbackContext context) {
        if (!ScreenManager.getInstance().contains(this)) {
            return;
        }
        this.finished = true;
        hide();
        postCommand(1303, null, context.getData());
    }

    public void onError(Exception obj, CallbackContext context) {
        if (!ScreenManager.getInstance().contains(this)) {
            return;
        }
        this.finished = true;
        hide();
        postCommand(1301, null, context.getData());
    }

    public void onResult(CancelException obj, CallbackContext context) {
        if (!ScreenManager.getInstance().contains(this)) {
            return;
        }
        this.finished = true;
        hide();
        postCommand(1304, null, context.getData());
    }

    public void paint(Component c, Graphics2 g, Bounds clip) {
        // The border is drawn first so the image and text land on top of it.
        this.borderPainter.paint(c, g, clip);

        if (showImage) {
            Image2[] des = UiImages.getLoadingFrames();

            // Uses the same monitor as BlockingTimerTask, so the read-and-reset cannot interleave
            // with the timer's increment; for example, an index of 8 after eight ticks restarts at
            // 0.
            synchronized (this) {
                if (frameIndex < 0 || frameIndex >= 8) {
                    frameIndex = 0;
                }

                if (des[frameIndex] != null) {
                    g.drawImage(des[frameIndex], clip.getX() + imageX,
                            clip.getY() + imageY);
                }
            }
        }

        // Progress text is applied here, during painting, rather than in onProgress.
        if (!percentText.equals(lastPercentText)) {
            setMessage(percentText);
            lastPercentText = percentText;
        }
    }

    // animation frame access for BlockingTimerTask
    static int getFrameIndex(UIBlockingScreen screen) {
        return screen.frameIndex;
    }

    static void setFrameIndex(UIBlockingScreen screen, int frameIndex) {
        screen.frameIndex = frameIndex;
    }
}
