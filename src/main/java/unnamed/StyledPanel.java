/*
 * ActionWidget that passes four texts and two values to its superclass, then calls initialize.
 */
package unnamed;

public class StyledPanel extends ActionWidget {
    public StyledPanel(String firstText, String secondText, String thirdText, String fourthText, int firstValue, int secondValue) {
        super(firstText, secondText, thirdText, fourthText, firstValue, secondValue);
        initialize();
    }
}
