/*
 * Button that paints its localized label followed by a "more" icon; when hidden, it activates a
 * ConfirmMessageScreen for its owning confirm screen.
 */
package unnamed;

final class MoreIconItem extends ImageButton
{

	private Image2 icon;
	private LocalContactConfirmScreen owner;

	MoreIconItem(LocalContactConfirmScreen owner)
	{
		super(LocalizedStrings.getString(184));
		this.owner = owner;
		String moreIconPath = "/img/img_more_normal.png";
		this.icon = CommonUtils.loadImage(moreIconPath, false);
	}

	@Override
	public boolean isVisible()
	{
		return false;
	}

	@Override
	public boolean isPressed()
	{
		return false;
	}

	@Override
	public void onHide()
	{
		ScreenManager.getInstance().activate(new ConfirmMessageScreen(this.owner));
	}

	@Override
	public void performAction()
	{

	}

	@Override
	public void paint(Graphics2 g)
	{
		String drawTxt = WidgetUtils.drawTextAndIcon(g,this,getText(),null,0,1,0);
		int txtWidth = this.getStyle().getFont().write(drawTxt);
		// The icon is placed 8 pixels past the measured text and centered vertically: a height of
		// 30 and an icon height of 16 give y 7.
		int x=8+txtWidth; // gap between text and icon
		int y = (getHeight()-icon.getHeight())/2;
		g.drawImage(icon, getX()+x,getY()+ y);
	}
}
