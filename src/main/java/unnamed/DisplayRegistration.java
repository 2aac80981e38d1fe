package unnamed;

/**
 * Told when any form is shown or hidden (see Form.addListener).
 */
public interface DisplayRegistration {
    void formShown();

    void formHidden();
}
