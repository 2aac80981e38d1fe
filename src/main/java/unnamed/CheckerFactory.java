package unnamed;

/**
 * AppConfig2.getPlaceholderHandler returns this; hp.connect and hr.onComplete create checkers
 * through it.
 */
public interface CheckerFactory {
    ConnectionCheckerImpl createChecker();
}
