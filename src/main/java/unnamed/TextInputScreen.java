/*
 * Places a hint label, a text field and a character counter in a two-column layout. Each real text
 * change runs onWake, which updates the "length/max" counter and either clears the command bar
 * while required input is too short or shows errorMessage as the left label. Submitting, through
 * key type 0 or the field's type 0 command reaching handle, truncates the text to maxLength, then
 * notifies the listener, then calls onValueChanged for subclasses.
 */
package unnamed;

/**
 * A screen containing a text field. This is used by the classes that need the
 * user to enter some text.
 */
public class TextInputScreen extends BaseScreen implements IntEventListener,
        ContextHandler {

    EmptyView titleLabel       = null;
    private EmptyView        counterLabel      = null;
    BaseTextField             inputField  = null;

    private String           errorMessage;
    private TextInputListener listener;
    String            hint;
    private int               maxLength;
    private int               minLength;
    boolean            required = true;

    /**
     * Last text seen by onTextChanged, so notifications that do not change the text skip onWake.
     */
    private String            lastText = "";

    public TextInputScreen(String title, String initialText, String hint,
            int minLength, int maxLength, String infoString, TextInputListener l) {
        this(title, initialText, hint, minLength, maxLength, infoString, null,
                l);
    }

    public TextInputScreen(String title, String initialText, String hint_,
            int minLength_, int maxLength_, String infoString, String label,
            TextInputListener l) {
        super(title, 6);
        errorMessage = infoString;
        minLength = minLength_;
        maxLength = maxLength_;
        listener = l;
        // A null initial text becomes empty, so the field and onWake's length checks never see
        // null.
        if (initialText == null) {
            initialText = "";
        }
        titleLabel = new EmptyView(hint_);
        Styles.applyStyle(titleLabel, TextStyles.titleStyle);
        WidgetPainter.setBounds(titleLabel, 0, 5, 12, 0);
        WidgetPainter.setInsets(titleLabel, 0, 0, 0, 0);

        counterLabel = new EmptyView();

        inputField = new BaseTextField(initialText, 0, maxLength_, this);
        // Type 0 matches the only case in handle, which treats the payload as the submitted
        // string.
        inputField.setSubmitCommand(new ErrorContext(0, this));
        inputField.setEditable();
        if (label != null && label.length() > 0) {
            inputField.setLabel(label);
        }
        inputField.onFocusGained();
        inputField.setFixedWidth(31);
        
        WidgetPainter.setBounds(inputField, 0, 0, 12, 12);
        
        counterLabel.getStyle().setAlignment(3);
        Styles.applyStyle(counterLabel, Styles.shadedStyle);
        WidgetPainter.setBounds(counterLabel, 5, 0, 0, 12);
        WidgetPainter.setInsets(counterLabel, 0, 0, 0, 0);

        setLayout(new ColumnLayout(2));
        addScreenItem(counterLabel);
        addScreenItem(inputField);
        addScreenItem(titleLabel);
        // Runs once so the counter and command bar reflect the initial text before any editing.
        onWake();
        inputField.requestLayout();
    }

    /**
     * With maxLength 5, "abcdefg" becomes "abcde" before the optional listener and the
     * onValueChanged hook are called, in that order.
     */
    private void applyInput(String values) {
        if (values.length() > maxLength) {
            values = values.substring(0, maxLength);
        }
        if (listener != null) {
            listener.onInputChanged(this, values);
        }
        onValueChanged(values);
    }

    public void onValueChanged(String newValue) {
        // Do nothing - override if needed.
    }

    public final void onKeyPressed(int type) {
        switch (type) {
            case 0:
                String inputText;
                applyInput(CommonUtils.trimIdeographicSpace(inputText = inputField.getText()));
                break;
        }
    }

    public final void onWake() {
        String inputText;
        String trimmedText = CommonUtils.trimIdeographicSpace(inputText = inputField.getText());
        // With minLength 3 and the text "ab", the command bar is cleared; when required is false
        // the length check is skipped and errorMessage is always shown.
        if (required && trimmedText.length() < minLength) {
            getCommandBar().clear();
        } else {
            setLeftLabel(errorMessage);
        }
        // The counter uses the untrimmed length, so "ab " with maxLength 20 reads "3/20".
        counterLabel.setText((new StringBuffer()).append(inputText.length())
                .append("/").append(maxLength).toString());
    }

    public final void onTextChanged(int type, int fieldId) {
        if (lastText.equals(inputField.getText())) {
            return;
        }
        lastText = inputField.getText();
        onWake();
    }

    public final void handle(ErrorContext item) {
        switch (item.getType()) {
            case 0:
                // Unlike onKeyPressed, this path does not trim ideographic spaces before
                // applyInput.
                applyInput((String) item.getPayload());
        }
    }
}
