package unnamed;

/**
 * One notice of the notice list, kept as the JSON object it came in.
 */
final class Notification {
    final Parser packet;

    Notification(Parser packet) {
        this.packet = packet;
    }
}
