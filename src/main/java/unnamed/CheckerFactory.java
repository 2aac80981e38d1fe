package unnamed;

/**
 * AppConfig2.getPlaceholderHandler returns this; ConnectManager.connect and ConnInfoScanner.onComplete create checkers
 * through it.
 */
public interface CheckerFactory {
    ConnectionCheckerImpl createChecker();
}
