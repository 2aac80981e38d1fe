/*
 * A list screen with zero bounds and insets and a fixed text color, whose cells come from a
 * SettingsSectionFactory built for it.
 */
package unnamed;

public final class SettingsScreen extends ItemList {
    public SettingsScreen() {
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setTextColor(this, 15001319);
        setRenderer(new SettingsSectionFactory(this));
    }
}
