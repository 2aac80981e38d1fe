package unnamed;

final class ShowFormTask implements Runnable {
    private Form owner;
    private final Form target;

    ShowFormTask(Form owner, Form target) {
        this.owner = owner;
        this.target = target;
    }

    public final void run() {
        // A form hidden while its show waited on the bar (the chat's loading dialog, hidden by
        // SessionStarter) stays hidden.
        if (!this.owner.isShown()) {
            return;
        }
        // The target is prepared before command 11000 is posted through the owner's visitor.
        this.target.ensureLaidOut();
        MessageSender.dispatchMessage("Form:showImpl", 11000, Form.commandHandlerOf(this.owner));
    }
}
