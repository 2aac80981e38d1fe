package unnamed;

/**
 * The other version's CallbackContext: a type, a ContextHandler, a data value, a result and
 * parameter slots, fired to the handler. It is a CallbackContext, so code that takes one (and
 * fires it) reaches the ContextHandler too.
 * <p>
 * The files name the same slots in several ways: type = id = code = kind = command;
 * handler = key; data = payload = value = target = source = first argument (what fireWith,
 * fire(Object) and handle(Object) carry); result = what deliver carries; param0 to param10;
 * first = arg1 = primary = argument = tag = param1; second = arg2 = secondary = second argument =
 * second value = tag2 = extra = param2; third = arg3 = tag3 = param3; fourth = param4;
 * fifth = param5; parent context = param9.
 */
public class ErrorContext extends CallbackContext {

    /**
     * Hands each fired context on to its own ContextHandler; a context with none is not handled.
     */
    private static final TaskVisitor DISPATCH = new TaskVisitor() {
        public void visit(CallbackContext context) {
            ErrorContext ec = (ErrorContext) context;
            if (ec.handler != null) {
                ec.handler.handle(ec);
            }
        }
    };

    private ContextHandler handler;
    private Object result;
    private Object param0;

    public ErrorContext() {
        this(0, null);
    }

    public ErrorContext(int type) {
        this(type, null);
    }

    public ErrorContext(ContextHandler handler) {
        this(0, handler);
    }

    public ErrorContext(int type, ContextHandler handler) {
        super(type, DISPATCH);
        this.handler = handler;
    }

    // Firing

    /** Fires this context to its handler, on the calling thread. */
    public final void invoke() {
        fire();
    }

    /** Stores the value as data, then fires. */
    public final void fireWith(Object value) {
        setData(value);
        fire();
    }

    public final void fire(Object value) {
        fireWith(value);
    }

    public final void handle(Object value) {
        fireWith(value);
    }

    /** Stores the value as result, then fires. */
    public final void deliver(Object value) {
        this.result = value;
        fire();
    }

    // Type

    public final int getType() {
        return getCommandId();
    }

    public final int getId() {
        return getCommandId();
    }

    public final int getCode() {
        return getCommandId();
    }

    public final int getKind() {
        return getCommandId();
    }

    public final int getCommand() {
        return getCommandId();
    }

    // Handler

    public final ContextHandler getHandler() {
        return handler;
    }

    public final void setHandler(ContextHandler handler) {
        this.handler = handler;
    }

    /** The handler, the key under which an EventBus keeps one subscription per type. */
    public final Object getKey() {
        return handler;
    }

    // Data

    public final Object getPayload() {
        return getData();
    }

    public final void setPayload(Object payload) {
        setData(payload);
    }

    public final Object getValue() {
        return getData();
    }

    public final void setValue(Object value) {
        setData(value);
    }

    public final Object getTarget() {
        return getData();
    }

    public final Object getSource() {
        return getData();
    }

    public final Object getFirstArg() {
        return getData();
    }

    public final void setFirstArg(Object value) {
        setData(value);
    }

    // Result

    public final Object getResult() {
        return result;
    }

    public final void setResult(Object result) {
        this.result = result;
    }

    // Parameters

    public final Object getParam0() {
        return param0;
    }

    public final void setParam0(Object param0) {
        this.param0 = param0;
    }

    public final Object getFirst() {
        return getParam1();
    }

    public final void setFirst(Object value) {
        setParam1(value);
    }

    public final Object getArg1() {
        return getParam1();
    }

    public final void setArg1(Object value) {
        setParam1(value);
    }

    public final Object getPrimary() {
        return getParam1();
    }

    public final void setPrimary(Object value) {
        setParam1(value);
    }

    public final Object getArgument() {
        return getParam1();
    }

    public final void setArgument(Object value) {
        setParam1(value);
    }

    public final Object getTag() {
        return getParam1();
    }

    public final void setTag(Object value) {
        setParam1(value);
    }

    public final Object getSecond() {
        return getParam2();
    }

    public final void setSecond(Object value) {
        setParam2(value);
    }

    public final Object getSecondArg() {
        return getParam2();
    }

    public final void setSecondArg(Object value) {
        setParam2(value);
    }

    public final Object getArg2() {
        return getParam2();
    }

    public final void setArg2(Object value) {
        setParam2(value);
    }

    public final Object getSecondary() {
        return getParam2();
    }

    public final void setSecondary(Object value) {
        setParam2(value);
    }

    public final Object getSecondArgument() {
        return getParam2();
    }

    public final void setSecondArgument(Object value) {
        setParam2(value);
    }

    public final Object getSecondValue() {
        return getParam2();
    }

    public final void setSecondValue(Object value) {
        setParam2(value);
    }

    public final Object getTag2() {
        return getParam2();
    }

    public final Object getExtra() {
        return getParam2();
    }

    public final void setExtra(Object value) {
        setParam2(value);
    }

    public final Object getThird() {
        return getParam3();
    }

    public final void setThird(Object value) {
        setParam3(value);
    }

    public final Object getThirdArg() {
        return getParam3();
    }

    public final void setThirdArg(Object value) {
        setParam3(value);
    }

    public final Object getArg3() {
        return getParam3();
    }

    public final void setArg3(Object value) {
        setParam3(value);
    }

    public final Object getTag3() {
        return getParam3();
    }

    public final Object getFourth() {
        return getParam4();
    }

    public final void setFourth(Object value) {
        setParam4(value);
    }

    public final Object getFourthArg() {
        return getParam4();
    }

    public final void setFourthArg(Object value) {
        setParam4(value);
    }

    public final Object getFifth() {
        return getParam5();
    }

    public final void setFifth(Object value) {
        setParam5(value);
    }

    public final Object getParentContext() {
        return getParam9();
    }

    public final void setParentContext(ErrorContext parent) {
        setParam9(parent);
    }
}
