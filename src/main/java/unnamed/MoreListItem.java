/*
 * A settings row that shows a setting's name, its value or one of two localized strings for its
 * toggle state, and an icon that is visible for locked settings. It reads every value from a
 * SettingListItem. onInit derives the content width from the screen and theme margins and
 * configures the three widgets. onPrepare decides whether the title carries the subtitle, onEvent
 * fills in the text, and onDraw paints the row's outline and background.
 */
package unnamed;

public final class MoreListItem extends BaseListCell
    implements ComponentListener
{
	public MoreListItem(ItemList itemlist)
    {
        super(itemlist);
        // Stays -1 until onInit computes the real width.
        contentWidth = -1;
        titleLabel = new LightCellLabel();
        subtitleLabel = new LightCellLabel();
        moreIcon = new MessageText(ImageLoader.load("/img/img_more02_normal.png"));
    }

	public final boolean isEnabled()
    {
        return true;
    }

	protected final void onInit()
    {
        ItemList itemlist = getList();
        // For example, a screen 240 wide with theme margins 1 and 3 of 4 each gives 240-16-4-4 =
        // 216.
        contentWidth = (AppConfig.screenWidth - 16 - itemlist.getTheme().getMargin(1)) - itemlist.getTheme().getMargin(3);
        NativeHandle font = NativeHandle.create(0, 0, 0);
        titleLabel.setX(8);
        titleLabel.setY(8);
        titleLabel.getTextStyle().setColor(0x111111);
        titleLabel.getSelectedStyle().setColor(0xffffff);
        titleLabel.getTextStyle().setFont(font);
        titleLabel.getSelectedStyle().setFont(font);
        // Truncated to 80% of contentWidth: 216 * 0.8 = 172.8 gives 172.
        int offset = (int)((double)contentWidth*0.80000000000000004D);
        subtitleLabel.reset();
        subtitleLabel.setPosition(0, offset);
        subtitleLabel.setAlignment(3);
        subtitleLabel.setX(8);
        subtitleLabel.setY(8);
        subtitleLabel.getTextStyle().setColor(0x55607f);
        subtitleLabel.getSelectedStyle().setColor(0xffffff);
        subtitleLabel.getTextStyle().setFont(font);
        subtitleLabel.getSelectedStyle().setFont(font);
        subtitleLabel.getTextStyle().setFlags(5);
        subtitleLabel.getSelectedStyle().setFlags(5);
        moreIcon.reset();
        moreIcon.setX(8);
        moreIcon.setY(12);
        titleLabel.addListener(this);
        subtitleLabel.addListener(this);
        addWidget(titleLabel);
        addWidget(subtitleLabel);
        addWidget(moreIcon);
    }

    public final void onPrepare(ListCell listcell, int i, boolean flag)
    {
        SettingListItem settingitem = (SettingListItem)listcell;
        // The icon is shown only for locked settings and is hidden otherwise.
        moreIcon.setVisible(settingitem.isLocked());
        // A disabled setting with an empty value gets the title alone at full content width; in
        // every other case the subtitle is passed as the title's only content widget.
        if(!settingitem.isEnabled() && CommonUtils.isEmpty(settingitem.getValue()))
        {
            titleLabel.setContent(0, null);
            titleLabel.setWidth(contentWidth);
            return;
        }
        else
        {
            titleLabel.setContent(contentWidth, new Widget[] {
                subtitleLabel
            });
            return;
        }
    }

    public final void onDraw(GraphicsContext g, ListCell listcell, int i, boolean flag)
    {
        SettingListItem settingitem = (SettingListItem)listcell;
        g.setColor(0xcecece);
        // Changed or hidden rows are drawn one pixel shorter, so their outline and fill stop one
        // pixel higher.
        int k = getHeight();
        if(settingitem.isChanged() || settingitem.isHidden())
            k--;
        if(getAnchorIndex() == getList().getWidth())
        {
            g.drawLine(getX(), getY(), getWidth(), getY());
            g.drawLine(getX(), getY() + getHeight() - 1, getWidth(), getY() + getHeight() - 1);
        } else
        {
            g.drawRect(getX(), getY(), getWidth() - 1, k);
        }
        // Selected rows get the highlight drawn by CommonUtils, and other rows are filled white;
        // both stay one pixel inside the outline.
        if(flag)
        {
            ItemList itemlist = owner;
            CommonUtils.drawRect(g, getX() + 1, getY() + 1, getWidth() - 2, k - 1);
        } else
        {
            g.setColor(0xffffff);
            g.fillRect(getX() + 1, getY() + 1, getWidth() - 2, k - 1);
        }
    }

    public final void onEvent(Widget widget2, ListCell listcell, int i, boolean flag)
    {
        SettingListItem settingitem = (SettingListItem)listcell;
        if(titleLabel == widget2)
            titleLabel.setText(settingitem.getName());
        else
        if(subtitleLabel == widget2)
            if(!settingitem.isEnabled())
                subtitleLabel.setText(settingitem.getValue());
            else
                subtitleLabel.setText(settingitem.isToggled() ? StringUtils.getString(24) : StringUtils.getString(23));
    }

    private int contentWidth;
    private LightCellLabel titleLabel;
    private LightCellLabel subtitleLabel;
    private MessageText moreIcon;
}
