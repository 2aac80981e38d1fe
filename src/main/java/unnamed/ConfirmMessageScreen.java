/*
 * Builds a form that shows one padded, localized multi-line text in a box layout;
 * MoreIconItem.onHide opens it.
 */
package unnamed;

final class ConfirmMessageScreen extends Form
{
	public ConfirmMessageScreen(LocalContactConfirmScreen previousForm)
	{
		super(6);
		MultilineLabel mlText;
		ThemeColors.applyStyle(mlText = new MultilineLabel(LocalizedStrings.getString(149),true), ThemeColors.PLAIN_STYLE);
		WidgetUtils.setPadding(mlText, 10,5,5,5);
		this.setLayout( new BoxLayout( 2 ) );
		this.addComponent(mlText);

	}

}
