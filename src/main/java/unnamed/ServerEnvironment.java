package unnamed;

/**
 * The server set the program talks to: release, release candidate or beta. ServerConfig and
 * AppEnvironment record which one their apply/use methods chose.
 */
public final class ServerEnvironment {
    public static final ServerEnvironment RELEASE = new ServerEnvironment("RELEASE");
    public static final ServerEnvironment RC = new ServerEnvironment("RC");
    public static final ServerEnvironment BETA = new ServerEnvironment("BETA");

    private final String name;

    private ServerEnvironment(String name) {
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
