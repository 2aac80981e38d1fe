package unnamed;

/**
 * The editable text of a text field: the text, its capacity and input constraints (lcdui
 * TextField constants), the row and column count it is measured with, and the editing itself.
 * Where the phone has a native inline editor (TextEditorBase) the field uses it; otherwise the
 * fire key or a tap opens the platform's full-screen text box (DisplayManager.showDialog), whose
 * result comes back through setText.
 */
public class FieldBase extends Component implements Actionable {
    private static final char MEASURE_CHAR = 'W';
    /**
     * lcdui TextField.PASSWORD: the text is shown masked.
     */
    private static final int PASSWORD = 0x10000;

    private String text;
    private int capacity = 124;
    private int layoutMode;
    private int inputMode;
    private boolean editable = true;
    private int columns = 1;
    private int rows = 1;
    private int lineGap = 2;
    private TextEditorBase editor;
    private boolean editorChecked;

    /**
     * Set while the text is being edited.
     */
    boolean editing;
    /**
     * Caret position kept for the next insertion when there is no editor to ask; -1 for the end.
     */
    int pendingCaret = -1;

    public FieldBase(String text) {
        this.text = text == null ? "" : text;
        setFocusable(true);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * The input constraints (lcdui TextField: 0 any, 3 phone number, ..., PASSWORD flag).
     */
    public final int getLayoutMode() {
        return this.layoutMode;
    }

    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public final void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    /**
     * A password field shows its text masked and edits it in a masked box.
     */
    public final void setPasswordMode(boolean password) {
        this.layoutMode = password ? (this.layoutMode | PASSWORD) : (this.layoutMode & ~PASSWORD);
        repaint();
    }

    public final int getColumnCount() {
        return this.columns;
    }

    public final int getRowCount() {
        return this.rows;
    }

    public final int getLineGap() {
        return this.lineGap;
    }

    public static char getMeasureChar() {
        return MEASURE_CHAR;
    }

    /**
     * A field of more than one row takes line feeds.
     */
    public final boolean allowsNewlines() {
        return this.rows > 1;
    }

    /**
     * The phone's native inline editor, looked up once and only where the phone has one.
     */
    public final TextEditorBase getEditor() {
        if (!this.editorChecked) {
            this.editorChecked = true;
            if (AppConfig.hasTextEditor) {
                this.editor = TextEditorBase.createEditor();
            }
        }
        return this.editor;
    }

    public final boolean isEditorActive() {
        return this.editor != null && this.editor.isVisible();
    }

    public final boolean isEditing() {
        return this.editing;
    }

    public final boolean isInputActive() {
        return this.editing;
    }

    /**
     * Lets the user type the text in the platform's text box; on the EDT this returns when the
     * box is closed.
     */
    public final void beginEditing() {
        if (!this.editable || this.editing) {
            return;
        }
        this.editing = true;
        try {
            DisplayManager.getInstance().showDialog(this, getAbsoluteX(), getAbsoluteY(), getText());
        } finally {
            this.editing = false;
        }
        repaint();
    }

    public final void endEditing(boolean commit) {
        this.editing = false;
        repaint();
    }

    /**
     * Lays the field out again after its text or style changed.
     */
    public void revalidate() {
        setValidated(true);
        Container parent = getParent();
        if (parent != null) {
            parent.requestLayout();
        } else {
            repaint();
        }
    }

    public final void ensureLaidOut() {
        layoutSelf();
    }

    // ---- hooks the text field fills in ----

    void onInit() {
    }

    protected void onRegister() {
    }

    protected void onUnregister() {
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    protected synchronized void onReset() {
        this.editing = false;
        this.pendingCaret = -1;
    }

    /**
     * The native editor reported a change; the field shows the new state.
     */
    public void onInputAction(TextEditorBase editor, int progressType) {
        repaint();
    }

    /**
     * Puts this field's action on the form's soft keys.
     */
    void updateMenuBar() {
        Form form = getForm();
        if (form != null && form.getSoftKeyBar() != null) {
            form.getSoftKeyBar().setOwner(this);
        }
    }

    /**
     * A soft-key item was added to or removed from the field's screen.
     */
    public void onItemAdded(Component item) {
    }

    public void onItemRemoved(Component item) {
    }

    /**
     * Drawn in place of the text while the field is empty.
     */
    void paintHint(Graphics2 g) {
    }

    /**
     * Joining a container registers the field with its screen; leaving it unregisters it.
     */
    void setParent(Container parent) {
        Container old = getParent();
        super.setParent(parent);
        if (parent != null && old == null) {
            onInit();
            onRegister();
            onAttached();
        } else if (parent == null && old != null) {
            onDetached();
            onUnregister();
        }
    }

    // ---- input ----

    public void keyPressed(int keyCode) {
        if (DisplayManager.getInstance().getKeyState(keyCode) == 8) {
            beginEditing();
        }
    }

    /**
     * A tap opens the editor (a form hands text fields the press, not the release).
     */
    public void onPointerPressed(int x, int y) {
        if (contains(x, y)) {
            beginEditing();
        }
    }

    public void performAction() {
        beginEditing();
    }

    public boolean isVisible() {
        return true;
    }

    // ---- painting ----

    /**
     * The text (masked for a password) after the left and top padding, or the hint while empty.
     */
    public void paint(Graphics2 g) {
        if (this.text.length() == 0) {
            paintHint(g);
            return;
        }
        BoxStyle style = getStyle();
        String shown = this.text;
        if ((this.layoutMode & PASSWORD) != 0) {
            StringBuffer masked = new StringBuffer();
            for (int i = 0; i < shown.length(); i++) {
                masked.append(AppConfig.maskChar);
            }
            shown = masked.toString();
        }
        g.setFont(style.getFont());
        g.setColor(style.getForegroundColor());
        g.drawString(shown, getX() + style.getPaddingAt(1), getY() + style.getPaddingAt(0));
    }
}
