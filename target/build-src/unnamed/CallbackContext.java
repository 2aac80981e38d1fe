package unnamed;

/**
 * Carries a command id, data and ten untyped parameters to a TaskVisitor. Runnable, so it can be
 * queued and fired later.
 */
public class CallbackContext implements Runnable {

    // Class Members
    //--------------------------------------------------
    private TaskVisitor listener;
    private int commandId;
    private Object data;

    /**
     * The parameter slots hold whatever callers store. This class never reads or interprets them.
     */
    private Object param1;
    private Object param2;
    private Object param3;
    private Object param4;
    private Object param5;
    private Object param6;
    private Object param7;
    private Object param8;
    private Object param9;
    private Object param10;


    // Constructors
    //--------------------------------------------------
    public CallbackContext() {
        // The defaults are command id 0 and no listener, so fire does nothing until setListener is
        // called.
        this(0);
    }

    public CallbackContext(int commandId) {
        this( commandId, null);
    }

    public CallbackContext(TaskVisitor listener) {
        this(0, listener);
    }

    public CallbackContext(int commandId, TaskVisitor listener) {
        this.commandId = commandId;
        this.listener = listener;
    }


    // Public Methods
    //--------------------------------------------------
    public final void fire() {
        // With no listener, firing is a silent no-op.
        if (this.listener != null) {
            this.listener.visit( this);
        }
    }

    /**
     * Data is stored only when a listener is set. With a null listener the previous data is kept.
     */
    public final void setDataAndFire(Object data) {
        if (this.listener != null) {
            this.data = data;
            this.listener.visit( this);
        }
    }

    public final int getCommandId() {
        return this.commandId;
    }

    public final void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public final Object getData() {
        return this.data;
    }

    public final void setData( Object data) {
        this.data = data;
    }

    public final TaskVisitor getListener() {
        return this.listener;
    }

    public final void setListener( TaskVisitor listener) {
        this.listener = listener;
    }


    public final Object getParam1() {
        return this.param1;
    }

    public final void setParam1(Object param1) {
        this.param1 = param1;
    }

    public final Object getParam2() {
        return this.param2;
    }

    public final void setParam2(Object param2) {
        this.param2 = param2;
    }

    public final Object getParam3() {
        return this.param3;
    }

    public final void setParam3(Object param3) {
        this.param3 = param3;
    }

    public final Object getParam4() {
        return this.param4;
    }

    public final void setParam4(Object param4) {
        this.param4 = param4;
    }

    public final Object getParam5() {
        return this.param5;
    }

    public final void setParam5(Object param5) {
        this.param5 = param5;
    }

    public final Object getParam6() {
        return this.param6;
    }

    public final void setParam6(Object param6) {
        this.param6 = param6;
    }

    public final Object getParam7() {
        return this.param7;
    }

    public final void setParam7(Object param7) {
        this.param7 = param7;
    }

    public final Object getParam8() {
        return this.param8;
    }

    public final void setParam8(Object param8) {
        this.param8 = param8;
    }

    public final Object getParam9() {
        return this.param9;
    }

    public final void setParam9(Object param9) {
        this.param9 = param9;
    }

    public final Object getParam10() {
        return this.param10;
    }

    public final void setParam10(Object param10) {
        this.param10 = param10;
    }


    // Object Methods
    //--------------------------------------------------
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[CallbackContext : commandId=").append( this.commandId).append(", ")
              .append("listener=").append( this.listener).append(", ")
              .append("data=").append(this.data);

        // Null parameters are left out, while command id, listener and data are always printed,
        // even when null.
        if (this.param1 != null) {
            buffer.append(new StringBuffer(", param1=").append(this.param1).toString());
        }
        if (this.param2 != null) {
            buffer.append(new StringBuffer(", param2=").append(this.param2).toString());
        }
        if (this.param3 != null) {
            buffer.append(new StringBuffer(", param3=").append(this.param3).toString());
        }
        if (this.param4 != null) {
            buffer.append(new StringBuffer(", param4=").append(this.param4).toString());
        }
        if (this.param5 != null) {
            buffer.append(new StringBuffer(", param5=").append(this.param5).toString());
        }
        if (this.param6 != null) {
            buffer.append(new StringBuffer(", param6=").append(this.param6).toString());
        }
        if (this.param7 != null) {
            buffer.append(new StringBuffer(", param7=").append(this.param7).toString());
        }
        if (this.param8 != null) {
            buffer.append(new StringBuffer(", param8=").append(this.param8).toString());
        }
        if (this.param9 != null) {
            buffer.append(new StringBuffer(", param9=").append(this.param9).toString());
        }
        if (this.param10 != null) {
            buffer.append(new StringBuffer(", param10=").append(this.param10).toString());
        }

        buffer.append("]");
        return buffer.toString();
    }


    // Implement Interfaces
    //--------------------------------------------------
    public void run() {
        // Running the context is the same as calling fire, so the visitor runs on whichever thread
        // calls run.
        this.fire();
    }
}
