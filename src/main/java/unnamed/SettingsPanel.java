/*
 * The settings list: no padding or bounds, a fixed background colour, a RowFactory supplying the
 * rows, and the two font handles shared by those rows.
 */
package unnamed;

public final class SettingsPanel extends ListWidget {

    public static NativeHandle NORMAL_COLOR;
    public static NativeHandle SELECT_COLOR;

    static {
        NORMAL_COLOR = NativeHandle.create(0, 0, 0);
        SELECT_COLOR = NativeHandle.create(0, 0, 8);
    }

    public SettingsPanel() {
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setBackground(this, 15001319);
        this.setListener(new RowFactory(this));
    }
}
