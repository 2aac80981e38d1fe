package unnamed;

/**
 * Receives each ErrorContext that is fired to it; the context's type tells what happened. The live
 * version's twin is TaskVisitor, which receives CallbackContexts.
 */
public interface ContextHandler {
    void handle(ErrorContext context);
}
