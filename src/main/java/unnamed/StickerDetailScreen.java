/*
 * Shows one sticker package's details and drives a single action button whose behaviour is picked
 * from numeric command ids routed through visit(). createInstance reuses a screen the
 * ScreenManager already holds, or builds and shows a new one. reload registers the screen as a
 * StickerManager2 listener and either posts a 4800 load or calls refreshStatus, which fetches the
 * image (4801) and queues 4803. 4803 rebuilds the texts, picks the button action through
 * setButtonAction and calls layoutContents. Listener callbacks feed progress and status into 4802,
 * which restyles the action label. A button click replays pendingAction into visit, and serial
 * entry runs from onInputChanged through a 4811 request to onStart, which reloads with
 * pendingSerial set.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;
import jp.quatenex.line.s40.database.dao.model.MyStickerDto;

/**
 * Screen showing the details of a sticker package together with its download,
 * gift and serial-entry actions.
 */
public class StickerDetailScreen
    extends Form
    implements ResponseHandler,
               ComponentPainter,
               EventListener,
               TaskVisitor,
               MyStickerListener,
               StringFilter,
               ResultCallback,
               TextInputListener
{
    /**
     * Class objects resolved lazily with Class.forName and cached for ScreenManager.findByClass
     * lookups. Each is null until first needed.
     */
    private static Class screenClass;

    private static Class chooseFriendScreenClass;

    private static Class myStickerScreenClass;
    /**
     * Package id of the shown package. Every listener callback compares its packageId argument
     * against it and ignores events for other packages.
     */
    private long               stickerId;
    /**
     * Null until a package is known. refreshStatus, updateStatus and most visit branches return
     * early or do nothing while it is null.
     */
    private MyStickerDto       sticker;
    /**
     * Compared against 2, 3 and 4. isPurchaseMode is true for exactly those three, and 3 also
     * changes the initial button label in setState.
     */
    private int                mode;
    /**
     * Progress text written by onPackUpdated and onPackDownloaded. 4802 shows it in place of the
     * action text while the package is installed or pending, and 4803 clears it to empty.
     */
    private String             statusText;
    /**
     * Chooses between the info layout (extraInfoView and extraTextView) and the pack layout
     * (packTitleView, pager and packActionView) in both the constructor and layoutContents.
     */
    private boolean            isPackSet;
    /**
     * Recipient id, set by onResult on a freshly built pack-set screen. 4803 uses it for the
     * title, and 4807 uses it for reportPackage and for opening the chat.
     */
    private String             pendingUser;
    /**
     * Serial stored by onStart. onStickerChanged copies it onto the next accepted dto, then clears
     * it, so it is applied only once.
     */
    private String             pendingSerial;

    private ImageButton actionButton;
    /**
     * Starts at -1, so clicks do nothing until 4803 assigns an action.
     */
    private int                pendingAction;

    private MultilineLabel  extraInfoView;
    private MultilineLabel  extraTextView;
    private MultilineLabel  packTitleView;
    /**
     * Non-null only on screens built with isPackSet true.
     */
    private GiftStickerBar  pager;
    private MultilineLabel  packActionView;

    /**
     * Holds every content view. layoutContents sets its height to the bottom of the last view it
     * placed.
     */
    private Container scrollLayout;
    private MultilineLabel titleView;
    private MultilineLabel headerView;
    private MultilineLabel detailsView;
    private MultilineLabel descriptionView;

    private FocusBorder     headerDivider;
    private FocusBorder     footerDivider;
    private MultilineLabel  actionView;

    /**
     * Filled by 4801. 4803 applies it to headerView again, because the texts may be rebuilt after
     * the image arrives.
     */
    private Image2            mainImage;

    /**
     * Current blocking dialog, or null. It is read and written only inside synchronized(this), so
     * showDialog and hideDialog cannot interleave on it.
     */
    private UIBlockingScreen dialog;

    /**
     * When dto is null the stored package is looked up, and the result may still be null, in which
     * case reload posts a load. When a dto is given, the stored package's status is copied onto it
     * so the screen reflects the local download or install state.
     */
    private static StickerDetailScreen createInstance(long packageId, MyStickerDto dto, int mode)
    {
        if (dto == null)
        {
            dto = StickerManager2.getInstance().getMyPackage(packageId);
        }
        else
        {
            MyStickerDto pack = StickerManager2.getInstance().getMyPackage(packageId);
            if (pack != null)
            {
                dto.setStatus(pack.getStatus());
            }
        }

        // Resolves and caches the Class on first use. A missing class surfaces as
        // NoClassDefFoundError.
        Class clazz = screenClass;
        if (clazz == null)
        {
            try
            {
                screenClass = clazz = Class.forName("unnamed.StickerDetailScreen");
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }

        // An existing instance is reloaded in place with the new package id and mode rather than
        // stacked. Otherwise a new screen is built and shown.
        StickerDetailScreen screen = (StickerDetailScreen)ScreenManager.getInstance().findByClass(clazz);
        if (screen == null)
        {
            // Screens created here never use the pack layout. Pack-set screens are only built in
            // onResult.
            screen = new StickerDetailScreen(packageId, dto, mode, false);
            screen.show();
        }
        else
        {
            screen.reload(packageId, dto, mode, false);
        }
        return screen;
    }

    public static StickerDetailScreen openById(long packageId, int mode)
    {
        // The package is taken from StickerManager2, and if none is stored the screen starts with
        // a null sticker.
        return createInstance(packageId, null, mode);
    }

    public static StickerDetailScreen open(MyStickerDto dto, int mode)
    {
        // dto must be non-null, because its package id is read before anything else.
        return createInstance(dto.getPackageId(), dto, mode);
    }

    /**
     * Text styles reused by layoutContents (title, header and normalButton for descriptionView)
     * and by 4802 to colour actionView (normal, warning, disabled and error).
     */
    private TextStyle titleStyle = new TextStyle(false,
                                               8,
                                               1118481);

    private TextStyle headerStyle = new TextStyle(true,
                                                0,
                                                1118481);

    private TextStyle normalButtonStyle = new TextStyle(false,
                                                      8,
                                                      6710886);

    private TextStyle warningButtonStyle = new TextStyle(false,
                                                       8,
                                                       11119017);

    private TextStyle disabledButtonStyle = new TextStyle(false,
                                                        8,
                                                        7702697);

    private TextStyle errorButtonStyle = new TextStyle(false,
                                                    8,
                                                    16711680);

    /**
     * actionButton is created before setState, which writes its label. Moving setState above its
     * creation would dereference a null field.
     */
    private StickerDetailScreen(long packageId, MyStickerDto dto, int mode, boolean isPackSet)
    {
        super(LocalizedStrings.getString(314), 7);

        // These defaults are overwritten by setState a few lines below. setState stores the
        // isPackSet parameter, while the branch further down reads the parameter directly.
        stickerId = 0L;
        this.isPackSet = false;
        mainImage = null;
        dialog = null;
        sticker = null;
        statusText = "";
        scrollLayout = new Container(new ScaleLayout());
        titleView = new MultilineLabel();
        headerView = new MultilineLabel();
        detailsView = new MultilineLabel();
        descriptionView = new MultilineLabel();
        headerDivider = new FocusBorder(0, 0, 0);
        footerDivider = new FocusBorder(0, 0, 0);
        actionView = new MultilineLabel();
        extraInfoView = new MultilineLabel();
        extraTextView = new MultilineLabel();
        packTitleView = new MultilineLabel();
        pager = null;
        packActionView = new MultilineLabel();
        pendingUser = null;
        actionButton = new ImageButton(LocalizedStrings.getString(300));
        // -1 keeps the button inert until 4803 picks an action.
        pendingAction = -1;

        // Registers paint() as this form's background painter.
        setPainter(this);
        setState(packageId, dto, mode, isPackSet);

        setLayout(new BoxLayout(2));

        WidgetUtils.resetLayout(titleView);
        WidgetUtils.resetLayout(headerView);
        WidgetUtils.resetLayout(detailsView);
        WidgetUtils.resetLayout(descriptionView);
        WidgetUtils.resetLayout(actionView);
        WidgetUtils.resetLayout(extraTextView);
        WidgetUtils.resetLayout(extraInfoView);
        WidgetUtils.resetLayout(packTitleView);
        WidgetUtils.resetLayout(packActionView);

        headerDivider.setFocusColor(14343134);
        footerDivider.setFocusColor(14343134);

        ThemeColors.applyStyle(extraInfoView, new TextStyle(false, 8, 1118481));
        ThemeColors.applyStyle(extraTextView, new TextStyle(false, 8, 10066329));
        ThemeColors.applyStyle(packTitleView, new TextStyle(false, 8, 1118481));
        ThemeColors.applyStyle(packActionView, new TextStyle(false, 8, 6447974));

        extraTextView.getStyle().setAlignment(4);
        packTitleView.getStyle().setAlignment(4);
        packActionView.getStyle().setAlignment(4);

        // headerDivider and actionView are added here, but layoutContents removes or re-adds them
        // depending on whether actionView has text.
        scrollLayout.addComponent(headerView);
        scrollLayout.addComponent(titleView);
        scrollLayout.addComponent(detailsView);
        scrollLayout.addComponent(descriptionView);
        scrollLayout.addComponent(headerDivider);
        scrollLayout.addComponent(actionView);
        scrollLayout.addComponent(actionButton);
        scrollLayout.addComponent(footerDivider);
        // Clicks arrive in handleEvent, which replays pendingAction.
        actionButton.addListener((EventListener) this);

        // pager exists only on screens built with isPackSet true. layoutContents's pack branch and the
        // 4807 pack path depend on that.
        if (!isPackSet)
        {
            scrollLayout.addComponent(extraInfoView);
            scrollLayout.addComponent(extraTextView);
        }
        else
        {
            scrollLayout.addComponent(packTitleView);
            pager = new GiftStickerBar();
            pager.selectFirst(0);
            scrollLayout.addComponent(pager);
            scrollLayout.addComponent(packActionView);
        }

        if (pager != null)
        {
            // link the first and last gift items with the action button for focus traversal
            Component left = pager.getGift(0);
            Component right = pager.getGift(GiftStickerBar.giftCount - 1);
            left.setRightNeighbor(actionButton);
            right.setLeftNeighbor(actionButton);
            actionButton.setRightNeighbor(right);
            actionButton.setLeftNeighbor(left);
        }

        // The button holds initial focus, and the gift items link back to it for sideways
        // navigation.
        actionButton.requestFocus();

        addComponent(scrollLayout);

        setValidated(true);
    }

    /**
     * Fills the whole bounds with one colour, then repaints from the bottom edge of footerDivider
     * downward in a second colour. This separates the detail block above the divider from the
     * lower area.
     */
    public void paint(Component component, Graphics2 graphics, Bounds bounds)
    {
        graphics.setColor(16777215);
        graphics.fillArc(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), bounds.getSize().getHeight());

        if (footerDivider != null)
        {
            graphics.setColor(15461355);
            graphics.fillArc(bounds.getX(), footerDivider.getScreenY() + footerDivider.getHeight(), bounds.getSize().getWidth(), bounds.getSize().getHeight());
        }
    }

    /**
     * Stores the package, mode and layout flag and sets the default label: string 343 for mode 3,
     * string 300 otherwise. 4803 later replaces the label whenever setButtonAction receives
     * non-null text.
     */
    private void setState(long packageId, MyStickerDto dto, int mode, boolean isPackSet)
    {
        sticker = dto;
        stickerId = packageId;
        this.mode = mode;
        this.isPackSet = isPackSet;

        String download = LocalizedStrings.getString(300);
        if (mode == 3)
        {
            download = LocalizedStrings.getString(343);
        }
        actionButton.setText(download);
    }

    /**
     * Registers the listener and enables error display, and onLeave undoes both. Any of the
     * following takes the load path: no sticker, one needing refresh, a purchase mode, or a
     * sticker that is not invalid. Only a present, fresh, invalid sticker in a non-purchase mode
     * goes straight to refreshStatus.
     */
    private void reload(long packageId, MyStickerDto dto, int mode, boolean isPackSet)
    {
        setState(packageId, dto, mode, isPackSet);

        StickerManager2.getInstance().addListener(this);
        StickerManager2.getInstance().setShowErrors(true);
        if ((sticker == null) || sticker.needsRefresh() || isPurchaseMode() || !(isPurchaseMode() || sticker.isInvalid()))
        {
            showDialog(LocalizedStrings.getString(21), false);
            // The blocking dialog stays up until onStickerChanged accepts the loaded package and
            // calls hideDialog.
            MessageSender.postContext("init", new CallbackContext(4800, this));
        }
        else
        {
            refreshStatus();
        }
    }

    /**
     * On its first show, the screen loads with the stored state. Shown again, it closes if no
     * package was ever loaded.
     */
    public void onRefreshChanged(boolean firstShow)
    {
        if (!firstShow)
        {
            if (sticker == null)
            {
                hide();
            }
        }
        else
        {
            reload(stickerId, sticker, mode, isPackSet);
        }
    }
    /**
     * Counterpart of reload: stops receiving package events and turns error display back off.
     */
    public void onLeave() {
        StickerManager2.getInstance().removeListener(this);
        StickerManager2.getInstance().setShowErrors(false);
    }

    /**
     * Places every view top-down with absolute coordinates and fixed gaps. Heights come from
     * computePreferredSize, so it must run after the texts are set, as 4802 and 4803 do. Example:
     * headerView at (10,10) with size 68 gives textX = 10 + 68 + 10 = 88, and on a 240-wide screen
     * textW = 240 - 88 - 10 = 142.
     */
    private void layoutContents()
    {
        headerView.setX(10);
        headerView.setY(10);
        headerView.setWidth(68);
        headerView.setHeight(68);

        int textX = headerView.getX() + headerView.getWidth() + 10;
        int textW = AppConfig.screenWidth - textX - 10;
        int pagerX;
        int separatorY;

        ThemeColors.applyStyle(titleView, titleStyle);
        titleView.setX(textX);
        titleView.setY(headerView.getY());
        titleView.setWidth(textW);
        titleView.setHeight(titleView.computePreferredSize(false).getHeight());

        ThemeColors.applyStyle(detailsView, headerStyle);
        detailsView.setX(textX);
        detailsView.setY(titleView.getY() + titleView.getHeight());
        detailsView.setWidth(textW);
        detailsView.setHeight(detailsView.computePreferredSize(false).getHeight());

        ThemeColors.applyStyle(descriptionView, normalButtonStyle);
        descriptionView.setX(textX);
        descriptionView.setY(detailsView.getY() + detailsView.getHeight() + 2);
        descriptionView.setWidth(textW);
        descriptionView.setHeight(descriptionView.computePreferredSize(false).getHeight());

        // separatorY tracks the running bottom edge of the upper block.
        separatorY = descriptionView.getY() + descriptionView.getHeight() + 4;
        // The divider and actionView take space only when actionView has text. The
        // containsComponent checks keep the add and remove calls from repeating.
        if (!CommonUtils.isEmpty(actionView.getText()))
        {
            headerDivider.configure(textX, separatorY, textW);
            actionView.setX(textX);
            actionView.setY(headerDivider.getY() + headerDivider.getHeight() + 5);
            actionView.setWidth(textW);
            actionView.setHeight(actionView.computePreferredSize(false).getHeight());
            separatorY = actionView.getY() + actionView.getHeight() + 6;

            if (!containsComponent(headerDivider))
            {
                scrollLayout.addComponent(headerDivider);
            }
            if (!containsComponent(actionView))
            {
                scrollLayout.addComponent(actionView);
            }
        }
        else
        {
            if (containsComponent(headerDivider))
            {
                scrollLayout.removeComponent(headerDivider);
            }
            if (containsComponent(actionView))
            {
                scrollLayout.removeComponent(actionView);
            }
        }

        // Keeps the button below the square image even when the text column is short: 10 + 68 + 8
        // = 86 is the smallest y. The image's width stands in for its height because both are 68.
        separatorY = Math.max(separatorY, headerView.getY() + headerView.getWidth() + 8);
        actionButton.setX(8);
        actionButton.setY(separatorY);
        actionButton.setWidth(AppConfig.screenWidth - 16);
        actionButton.setHeight(31);

        // Moves past the 31-pixel button plus an 8-pixel gap to the footer divider.
        separatorY += actionButton.getHeight() + 8;

        footerDivider.configure(0, separatorY, AppConfig.screenWidth);

        // The lower area spans the full width less 10 on each side, so a 240-wide screen gives
        // 220.
        textW = AppConfig.screenWidth - 20;

        // Start of the lower area, 10 below the footer divider. The views below advance it.
        int contentY = footerDivider.getY() + footerDivider.getHeight() + 10;

        if (!isPackSet)
        {
            if (!CommonUtils.isEmpty(extraInfoView.getText()))
            {
                extraInfoView.setX(10);
                extraInfoView.setY(footerDivider.getY() + footerDivider.getHeight() + 10);
                extraInfoView.setWidth(textW);
                extraInfoView.setHeight(extraInfoView.computePreferredSize(false).getHeight());

                // Only a non-empty extraInfoView pushes extraTextView down. Otherwise
                // extraTextView starts right at contentY.
                contentY = contentY + extraInfoView.getHeight() + 10;
            }

            extraTextView.setX(10);
            extraTextView.setY(contentY);
            extraTextView.setWidth(textW);
            extraTextView.setHeight(extraTextView.computePreferredSize(false).getHeight());

            contentY = extraTextView.getY() + extraTextView.getHeight();

            // In the info layout the content ends at the bottom of extraTextView, with no trailing
            // gap.
            scrollLayout.setHeight(contentY);
        }
        else
        {
            packTitleView.setX(10);
            packTitleView.setY(footerDivider.getY() + footerDivider.getHeight() + 10);
            packTitleView.setWidth(textW);
            packTitleView.setHeight(packTitleView.computePreferredSize(false).getHeight());

            contentY += packTitleView.getHeight() + 10;

            // textX is reused as the pager width. Centring adds 4 of padding on each side, so a
            // width of 200 on a 240 screen gives pagerX = (240 - 208) / 2 = 16. A result of zero
            // or less falls back to x = 4.
            textX = GiftStickerBar.itemWidth * GiftStickerBar.giftCount;
            pagerX = (AppConfig.screenWidth - (textX + 4 + 4)) / 2;

            pager.setX(pagerX > 0 ? pagerX : 4);
            pager.setY(contentY);
            pager.setWidth(textX);
            pager.setHeight(GiftStickerBar.itemHeight);

            contentY += pager.getHeight() + 10;

            // An empty packActionView, which 4803 sets for invalid packages, adds no height.
            if (!CommonUtils.isEmpty(packActionView.getText()))
            {
                packActionView.setX(10);
                packActionView.setY(contentY);
                packActionView.setWidth(textW);
                packActionView.setHeight(packActionView.computePreferredSize(false).getHeight());

                contentY += packActionView.getHeight() + 10;
            }

            scrollLayout.setHeight(contentY);
        }

        requestLayout();
    }

    public String findScrollParent()
    {
        return "StickerDetailScreen";
    }

    /**
     * Replaces any open dialog first, so at most one blocking dialog is referenced. cancellable is
     * passed through to the dialog.
     */
    private void showDialog(String text, boolean cancellable)
    {
        synchronized (this)
        {
            hideDialog();
            dialog = UIBlockingScreen.createWithFlags(text, cancellable, true, null);
        }
    }

    private void hideDialog()
    {
        synchronized (this)
        {
            if (dialog != null)
            {
                dialog.hide();
                dialog = null;
            }
        }
    }

    /**
     * Fetches the image on the network executor (4801) and queues a full rebuild (4803). Both
     * steps are skipped while no sticker is known.
     */
    private void refreshStatus()
    {
        if (sticker == null)
        {
            return;
        }
        CallbackContext ctx = new CallbackContext(4801, this);
        TaskQueueThread.networkExecutor.execute(ctx);
        scheduleUpdateAll();
    }
    /**
     * Writes the status onto the sticker first, then dispatches 4802 so the action label is
     * restyled against the new value.
     */
    private void updateStatus(int status)
    {
        if (sticker == null)
        {
            return;
        }
        sticker.setStatus(status);
        CallbackContext ctx = new CallbackContext(4802, this);
        MessageSender.dispatchContext("updateStatusText", ctx, false);
    }

    /**
     * True for modes 2, 3 and 4, false for any other value.
     */
    private boolean isPurchaseMode()
    {
        if (!(mode == 4) && !(mode == 2) && !(mode == 3))
        {
            return false;
        }
        return true;
    }

    /**
     * The command ids are these. 4800 starts loading and 4801 fetches the image. 4802 restyles the
     * action label and 4803 rebuilds texts and the button. 4804 to 4810 are button actions chosen
     * by setButtonAction.
     */
    public void visit(CallbackContext ctx)
    {
        switch (ctx.getCommandId())
        {
            // Skips posting when a load for this id is already running, so repeated reloads do not
            // stack requests. Results return through the MyStickerListener callbacks.
            case 4800:
                if (!StickerManager2.getInstance().isLoading(stickerId))
                {
                    StickerManager2.getInstance().postLoadRequest(stickerId, true, isPurchaseMode(), false, false);
                }
                break;
            case 4801:
                if (sticker != null)
                {
                    // The image is keyed by package id and version, so it may be null until the
                    // manager has it.
                    mainImage = StickerManager2.getInstance().getMainImage(stickerId, sticker.getVersion());
                    if (mainImage != null)
                    {
                        headerView.setScroller(mainImage);
                    }
                }
                break;
            case 4802:
                if (sticker != null)
                {
                    // Status 3 is always disabled. Status 4 is error only when the package is
                    // available locally. Otherwise, a package that is not installed or pending
                    // starts as error in a purchase mode with the free tier, or normal elsewhere,
                    // and is switched to warning when active unless that purchase-and-free-tier
                    // case holds. Installed or pending packages are disabled.
                    switch (sticker.getStatus())
                    {
                        case 3:
                            ThemeColors.applyStyle(actionView, disabledButtonStyle);
                            break;
                        case 4:
                            if (sticker.isAvailableLocally())
                            {
                                ThemeColors.applyStyle(actionView, errorButtonStyle);
                                break;
                            }
                            // otherwise styled like any other status
                        default:
                            if (!sticker.isInstalledOrPending())
                            {
                                if ((isPurchaseMode()) && (sticker.isFreeTier()))
                                {
                                    ThemeColors.applyStyle(actionView, errorButtonStyle);
                                }
                                else
                                {
                                    ThemeColors.applyStyle(actionView, normalButtonStyle);
                                }
                                if ((sticker.isActive()) && ((!isPurchaseMode()) || (!sticker.isFreeTier())))
                                {
                                    ThemeColors.applyStyle(actionView, warningButtonStyle);
                                }
                            }
                            else
                            {
                                ThemeColors.applyStyle(actionView, disabledButtonStyle);
                            }
                            break;
                    }
                    // The old height is kept so a relayout happens only when the new text changes
                    // it.
                    int oldH = actionView.getHeight();

                    // Label priority: installed or pending shows the progress text, or string 257
                    // when none exists. A buddy gift shows 378, and event mode for a non-owner
                    // shows 382, both of these forcing normal style. Otherwise the mode's action
                    // text is used.
                    String actionText = sticker.getActionText(mode);
                    if (sticker.isInstalledOrPending())
                    {
                        if (!CommonUtils.isEmpty(statusText))
                        {
                            actionText = statusText;
                        }
                        else
                        {
                            actionText = LocalizedStrings.getString(257);
                        }
                    }
                    else if (sticker.isBuddyGift())
                    {
                        actionText = LocalizedStrings.getString(378);
                        ThemeColors.applyStyle(actionView, normalButtonStyle);
                    }
                    else if ((sticker.isEventMode()) && (!sticker.isOwner()))
                    {
                        actionText = LocalizedStrings.getString(382);
                        ThemeColors.applyStyle(actionView, normalButtonStyle);
                    }
                    actionView.setText(actionText);
                    // Progress updates that keep the label's height and leave it attached avoid a
                    // full layoutContents pass.
                    if ((!containsComponent(actionView)) || (actionView.computePreferredSize(false).getHeight() != oldH))
                    {
                        layoutContents();
                    }
                }
                break;
            case 4803:
                if (sticker != null)
                {
                    StickerManager2.getInstance().deactivate(sticker, mode == 2);
                    boolean consumed = false;

                    // Scrolls back to the top and disables the button while keeping its label,
                    // until a branch below assigns an action.
                    getContentPane().setScrollY(0);
                    setButtonAction(null, -1);
                    // consumed marks that a purchase-mode rule decided the button, so the generic
                    // rules below are skipped.
                    if (isPurchaseMode())
                    {
                        // A package not on sale in mode 4 or 3 is always consumed, even when no
                        // inner branch matches, which leaves the button disabled with its old
                        // label. Non-free packages offer delete or download only to an inactive
                        // owner, and anyone else sees disabled 374. Free packages show disabled
                        // 384 for event mode, or disabled 343 when only gifting is allowed.
                        if ((!sticker.isOnSale()) && ((mode == 4) || (mode == 3)))
                        {
                            if (!sticker.isFree())
                            {
                                if ((sticker.isOwner()) && (!sticker.isActive()))
                                {
                                    if (sticker.getStatus() == 4)
                                    {
                                        setButtonAction(LocalizedStrings.getString(12), 4806);
                                    }
                                    else
                                    {
                                        setButtonAction(LocalizedStrings.getString(300), 4804);
                                    }
                                }
                                else
                                {
                                    setButtonAction(LocalizedStrings.getString(374), -1);
                                }
                            }
                            else if (sticker.isEventMode())
                            {
                                setButtonAction(LocalizedStrings.getString(384), -1);
                            }
                            else if ((sticker.isAvailableForPresent()) && (!sticker.isAvailableForMyself()))
                            {
                                setButtonAction(LocalizedStrings.getString(343), -1);
                            }
                            consumed = true;
                        }
                        if (!consumed)
                        {
                            // Mode 2 owners skip this block. For everyone else only free-tier
                            // packages are handled here.
                            if ((mode != 2) || (!sticker.isOwner()))
                            {
                                if (sticker.isFreeTier())
                                {
                                    consumed = true;
                                    // Self-available packages get delete at status 4. When not
                                    // installed or pending, they get the buddy-gift, event-serial
                                    // or download action, or disabled 374. Installed or pending
                                    // ones fall through to the generic rules.
                                    if (sticker.isAvailableForMyself())
                                    {
                                        if (sticker.getStatus() == 4)
                                        {
                                            setButtonAction(LocalizedStrings.getString(12), 4806);
                                        }
                                        else if (!sticker.isInstalledOrPending())
                                        {
                                            if ((mode == 4) && (sticker.isBuddyGiftMissing()))
                                            {
                                                setButtonAction(LocalizedStrings.getString(379), 4808);
                                            }
                                            else if ((mode == 4) && (sticker.isEventMode()) && (!sticker.isOwner()))
                                            {
                                                setButtonAction(LocalizedStrings.getString(384), 4810);
                                            }
                                            else if (sticker.isFree())
                                            {
                                                setButtonAction(LocalizedStrings.getString(300), 4804);
                                            }
                                            else
                                            {
                                                setButtonAction(LocalizedStrings.getString(374), -1);
                                            }
                                        }
                                        else
                                        {
                                            consumed = false;
                                        }
                                    }
                                    else if (!sticker.isInstalledOrPending())
                                    {
                                        // Gift-only packages that are not installed open the gift
                                        // flow through 4807.
                                        setButtonAction(LocalizedStrings.getString(343), 4807);
                                    }
                                    else
                                    {
                                        consumed = false;
                                    }
                                }
                            }
                        }
                    }
                    if (!consumed)
                    {
                        // Generic rules. Status 4 or an active package offers delete. A ready
                        // package offers download if it is free or owned by an inactive owner,
                        // disabled 374 otherwise, or cancel when already installed or pending. A
                        // package that is not ready starts downloading at once and offers cancel.
                        if ((sticker.getStatus() != 4) && (!sticker.isActive()))
                        {
                            if (sticker.isStatusReady())
                            {
                                if (!sticker.isInstalledOrPending())
                                {
                                    if (sticker.isFree())
                                    {
                                        setButtonAction(LocalizedStrings.getString(300), 4804);
                                    }
                                    else if ((sticker.isOwner()) && (!sticker.isActive()))
                                    {
                                        setButtonAction(LocalizedStrings.getString(300), 4804);
                                    }
                                    else
                                    {
                                        setButtonAction(LocalizedStrings.getString(374), -1);
                                    }
                                }
                                else
                                {
                                    setButtonAction(LocalizedStrings.getString(8), 4805);
                                }
                            }
                            else
                            {
                                if (!sticker.isInstalledOrPending())
                                {
                                    // Status 2 is written and restyled before the manager starts
                                    // reporting progress for this download.
                                    updateStatus(2);
                                    StickerManager2.getInstance().startDownload(stickerId, sticker.getSerial(), false);
                                }
                                setButtonAction(LocalizedStrings.getString(8), 4805);
                            }
                        }
                        else
                        {
                            setButtonAction(LocalizedStrings.getString(12), 4806);
                        }
                    }
                    detailsView.setText(sticker.getName());
                    if (isPackSet)
                    {
                        // Empty when no recipient is set. Unknown contacts fall back to the
                        // anonymous name, and known ones use their title.
                        String userName = "";
                        if (pendingUser != null)
                        {
                            StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(pendingUser, null);
                            if (contact == null)
                            {
                                userName = UiImages.anonymousName;
                            }
                            else
                            {
                                userName = contact.getTitle();
                            }
                        }
                        titleView.setText(LocalizedStrings.getFormattedString(348, new Object[] { userName }));
                        packTitleView.setText(LocalizedStrings.getString(350));
                        // An empty text makes layoutContents skip packActionView.
                        if (sticker.isInvalid())
                        {
                            packActionView.setText("");
                        }
                        else
                        {
                            packActionView.setText(LocalizedStrings.getString(318));
                        }
                    }
                    else
                    {
                        titleView.setText(sticker.getAuthor());
                        extraInfoView.setText(sticker.getDescription());
                        extraTextView.setText(sticker.getSourceUrl());
                    }
                    if (mainImage != null)
                    {
                        headerView.setScroller(mainImage);
                    }
                    descriptionView.setText(sticker.getDisplayStatus(true, mode));

                    // Dispatches 4802 so actionView is restyled for the rebuilt texts. statusText
                    // is then cleared so old progress text is not reused.
                    updateStatus(sticker.getStatus());
                    statusText = "";

                    // Runs last because every view height depends on the texts just set.
                    layoutContents();
                }
                break;
            case 4804:
                // Nothing happens without enough memory, and the button keeps its download action.
                // Otherwise it turns into cancel before the download starts, with a null serial
                // when no sticker is known.
                if (StickerManager2.getInstance().hasEnoughMemory())
                {
                    setButtonAction(LocalizedStrings.getString(8), 4805);
                    StickerManager2.getInstance().startDownload(stickerId, sticker != null ? sticker.getSerial() : null, false);
                }
                break;
            case 4805:
                // Cancels only if the user confirms the choice dialog.
                if (Dialog.showChoice(LocalizedStrings.getString(305), LocalizedStrings.getString(8), LocalizedStrings.getString(300)))
                {
                    StickerManager2.getInstance().cancelDownload(stickerId);
                }
                break;
            case 4806:
                if (Dialog.showChoice(LocalizedStrings.getString(306), LocalizedStrings.getString(12), LocalizedStrings.getString(8)))
                {
                    // The cancellable dialog is closed by hideDialog in onPackRemoved or
                    // onStickerChanged.
                    showDialog(LocalizedStrings.getString(326), true);
                    StickerManager2.getInstance().requestDelete(stickerId);
                }
                break;
            case 4807:
                // On an info screen, this opens friend selection with this screen as the result
                // handler, and its onResult builds a separate pack-set screen. On a pack-set
                // screen, confirmation reports the package to pendingUser with a 1-based gift
                // index, so index 0 sends 1.
                if (!isPackSet)
                {
                    new ChooseFriendScreen(LocalizedStrings.getString(135), LocalizedStrings.getString(347), this, this).show();
                }
                else if ((pendingUser != null) && (pager != null) && (sticker != null))
                {
                    if (Dialog.showMessage(LocalizedStrings.getFormattedString(349, new Object[] { sticker.getName() })))
                    {
                        try
                        {
                            StickerManager2.getInstance().reportPackage(pendingUser, pager.getSelectedIndex() + 1, sticker);
                            // This screen is hidden before the lookups below, so they find other
                            // open screens of these classes.
                            hide();

                            // close the related screens that may still be open
                            Class clazz = screenClass;
                            if (clazz == null)
                            {
                                try
                                {
                                    screenClass = clazz = Class.forName("unnamed.StickerDetailScreen");
                                }
                                catch (ClassNotFoundException ex)
                                {
                                    throw new NoClassDefFoundError(ex.getMessage());
                                }
                            }
                            // After hiding itself, the screen also hides any StickerDetailScreen, ChooseFriendScreen and MyStickerScreen screens
                            // the manager still finds, then switches to tab 1 and opens the chat.
                            Form screen = ScreenManager.getInstance().findByClass(clazz);
                            if (screen != null)
                            {
                                screen.hide();
                            }
                            clazz = chooseFriendScreenClass;
                            if (clazz == null)
                            {
                                try
                                {
                                    chooseFriendScreenClass = clazz = Class.forName("unnamed.ChooseFriendScreen");
                                }
                                catch (ClassNotFoundException ex)
                                {
                                    throw new NoClassDefFoundError(ex.getMessage());
                                }
                            }
                            screen = ScreenManager.getInstance().findByClass(clazz);
                            if (screen != null)
                            {
                                screen.hide();
                            }
                            clazz = myStickerScreenClass;
                            if (clazz == null)
                            {
                                try
                                {
                                    myStickerScreenClass = clazz = Class.forName("unnamed.MyStickerScreen");
                                }
                                catch (ClassNotFoundException ex)
                                {
                                    throw new NoClassDefFoundError(ex.getMessage());
                                }
                            }
                            screen = ScreenManager.getInstance().findByClass(clazz);
                            if (screen != null)
                            {
                                screen.hide();
                            }
                            LineApplication.getInstance().getMainScreen().showDefaultTab(1);
                            ChatScreen.showChat(pendingUser, null, false);
                        }
                        catch (ProtocolException ex)
                        {
                            // ProtocolException and BaseTalkException are only logged. Only a
                            // TalkException reaching its own catch shows a dialog through
                            // showError.
                            ex.printStackTrace();
                        }
                        catch (BaseTalkException ex)
                        {
                            ex.printStackTrace();
                        }
                        catch (TalkException ex)
                        {
                            ex.printStackTrace();
                            showError(ex);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            case 4808:
                if (sticker != null)
                {
                    // Queues the buddy flag change and names 4809 as the completion context.
                    ContactTasks.queueFlagChange(sticker.getBuddyMid(), true, new CallbackContext(4809, this));
                }
                break;
            case 4809:
                // Rebuilds only once the buddy gift is no longer missing. Otherwise the screen
                // stays as it was.
                if (!sticker.isBuddyGiftMissing())
                {
                    scheduleUpdateAll();
                }
                break;
            case 4810:
                // Serial entry prompt with this screen as listener. onInputChanged turns the
                // entered text into a 4811 request.
                new TextEntryScreen(LocalizedStrings.getString(385),
                                    "",
                                    LocalizedStrings.getString(383),
                                    3,
                                    12,
                                    16,
                                    LocalizedStrings.getString(177),
                                    LocalizedStrings.getString(384),
                                    this).show();
        }
    }

    /**
     * Rebuild requests are dispatched as 4803 rather than run inline.
     */
    private void scheduleUpdateAll()
    {
        MessageSender.dispatchContext("updateAllContents",
                                      new CallbackContext(4803, this),
                                      false);
    }

    /**
     * A null dto is replaced by the stored package. Events for other ids, or with status false,
     * are ignored.
     */
    public void onStickerChanged(MyStickerDto dto, boolean status)
    {
        if (dto == null)
        {
            dto = StickerManager2.getInstance().getMyPackage(stickerId);
        }
        if (dto == null)
        {
            return;
        }
        if (stickerId != dto.getPackageId())
        {
            return;
        }
        if (!status)
        {
            return;
        }
        sticker = dto;
        // Copies a serial captured by onStart onto the reloaded dto once.
        if (pendingSerial != null)
        {
            sticker.setSerial(pendingSerial);
            pendingSerial = null;
        }
        refreshStatus();
        // Closes the dialog opened by reload, onStart or the 4806 delete flow.
        hideDialog();
    }

    public void onPackUpdated(long packageId, long current, long total)
    {
        if ((sticker == null) || (stickerId != packageId))
        {
            return;
        }
        // true marks update progress and false marks download progress. Both then restyle with
        // status 3.
        statusText = StickerManager2.formatProgress(true, current, total);
        updateStatus(3);
    }

    public void onPackDownloaded(long packageId, long current, long total)
    {
        if ((sticker == null) || (stickerId != packageId))
        {
            return;
        }
        statusText = StickerManager2.formatProgress(false, current, total);
        updateStatus(3);
    }

    public void onPackStatusChanged(long packageId, int status)
    {
        if ((sticker == null) || (stickerId != packageId))
        {
            return;
        }
        updateStatus(status);
        // Statuses 0, 1, 4 and 5 also trigger a full rebuild through refreshStatus. Any other
        // status only restyles the action label.
        switch (status)
        {
            case 0:
            case 1:
            case 4:
            case 5:
                refreshStatus();
                break;
            default:
                break;
        }
    }

    public void onPackRemoved(long packageId)
    {
        if (stickerId != packageId)
        {
            return;
        }
        // Ends the blocking dialog that 4806 opened while deleting.
        hideDialog();
    }

    public void onPackSelected(long packageId)
    {
        if (stickerId != packageId)
        {
            return;
        }
        hideDialog();
        // In non-purchase modes, selecting the shown package also closes the screen.
        if (!isPurchaseMode())
        {
            hide();
        }
    }

    public void onPackDeleted(long packageId) {}

    public void onResult(Vector entries, final ObjectSet excluded)
    {
        // Only the first selected entry is used, and a null entry does nothing.
        Enumeration e = entries.elements();

        if (e.hasMoreElements())
        {
            String user = (String)e.nextElement();
            if (user != null)
            {
                // A separate pack-set screen for the same package and mode. pendingUser is set
                // before show so the 4803 rebuild can read it.
                StickerDetailScreen screen = new StickerDetailScreen(stickerId, sticker, mode, true);
                screen.pendingUser = user;
                screen.show();
            }
        }
    }

    private static void showError(TalkException ex)
    {
        // VALUE_30 maps to fixed string 351, and VALUE_29 shows the server reason as given. Other
        // codes show their reason when present, otherwise a text built from the numeric code.
        if (ex.getCode() == ResultCode.VALUE_30)
        {
            Dialog.showInfo(LocalizedStrings.getString(351));
        }
        else if (ex.getCode() == ResultCode.VALUE_29)
        {
            Dialog.showInfo(ex.getReason());
        }
        else if (ex.getReason() != null)
        {
            Dialog.showInfo(ex.getReason());
        }
        else
        {
            Dialog.showInfo("Undefined Error : " + ex.getCode().getValue());
        }
    }

    /**
     * Sends the package event for non-null input and returns true only when no exception was
     * thrown. Null input or a caught exception returns false.
     */
    public boolean accept(String input)
    {
        try
        {
            if (input != null)
            {
                StickerManager2.getInstance().sendPackageEvent(input, stickerId);

                return true;
            }
        }
        catch (ProtocolException ex)
        {
            ex.printStackTrace();
        }
        catch (BaseTalkException ex)
        {
            ex.printStackTrace();
        }
        catch (TalkException ex)
        {
            ex.printStackTrace();
            showError(ex);
        }
        return false;
    }

    /**
     * pendingAction holds the command id that a click on actionButton replays through visit().
     * Zero or negative disables the button. Null text keeps the current label, which is how 4803
     * clears the action without blanking the button.
     */
    private void setButtonAction(String text, int actionId)
    {
        if (actionId <= 0)
        {
            actionButton.setInteractive(false);
        }
        else
        {
            actionButton.setInteractive(true);
        }
        pendingAction = actionId;
        if (text != null)
        {
            actionButton.setText(text);
        }
    }
    public void handleEvent(ActionEvent ev) {
        // Only clicks on actionButton with a positive pending action count, and they call visit
        // directly with that id.
        if ((ev.getSource() == actionButton) && (pendingAction > 0))
        {
            visit(new CallbackContext(pendingAction, this));
        }
    }

    public void onInputChanged(TextEntryScreen screen, String buffer)
    {
        // Ideographic spaces are trimmed first, and an empty result sends nothing.
        String serialNumber = CommonUtils.trimIdeographicSpace(buffer);
        if (!CommonUtils.isEmpty(serialNumber))
        {
            CallbackContext ctx = new CallbackContext(4811);
            ctx.setParam1(serialNumber);

            // The serial travels in param1 of a 4811 context, and this screen handles the
            // request's callbacks.
            RequestFactory.createDefaultRequest(ctx, this);
        }
    }

    /**
     * Registers the entered serial for the shown package and returns null for every command id.
     */
    public Object execute(CallbackContext ctx, TransferListener listener)
    {
        switch (ctx.getCommandId())
        {
            case 4811:
                String serialNumber = (String)ctx.getParam1();
                StickerManager2.getInstance().registerPackage(sticker, serialNumber);
        }
        return null;
    }

    /**
     * For 4811, this brings the top screen back and keeps the serial for onStickerChanged. It then
     * blocks the UI while 4800 reloads the package.
     */
    public void onStart(CallbackContext ctx)
    {
        switch (ctx.getCommandId())
        {
            case 4811:
                ScreenManager.getInstance().resumeTop();
                pendingSerial = (String)ctx.getParam1();
                showDialog(LocalizedStrings.getString(21), false);
                MessageSender.dispatchContext("EnterSerial", new CallbackContext(4800, this), false);
        }
    }

    public void onResponse(TalkException response, CallbackContext ctx)
    {
        // Server errors go through the same mapping as 4807 and accept.
        showError(response);
    }

    public void onEvent(ErrorResult event, CallbackContext ctx)
    {
        // The remaining callbacks defer to the shared no-op handler.
        RequestFactory.noopHandler.onEvent(event, ctx);
    }

    public void onError(Exception error, CallbackContext ctx)
    {
        RequestFactory.noopHandler.onError(error, ctx);
    }

    public void onResult(CancelException cancel, CallbackContext ctx)
    {
        RequestFactory.noopHandler.onResult(cancel, ctx);
    }
}
