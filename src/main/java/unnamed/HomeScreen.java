/*
 * List widget with no padding or spacing whose rows come from CheckListItemFactory, set up with
 * item size 39 and 0.
 */
package unnamed;

public final class HomeScreen extends ListWidget
{

    public HomeScreen()
    {
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        setListener(new CheckListItemFactory(this));
        setItemSize(39, 0);
    }

    public static void updateLayoutMetrics()
    {
    }
}
