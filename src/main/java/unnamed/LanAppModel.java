package unnamed;

/**
 * The "app" part of the notice response, kept as it came.
 */
final class LanAppModel {
    private final Parser packet;

    LanAppModel(Parser packet) {
        this.packet = packet;
    }

    final Parser toResult() {
        return packet;
    }
}
