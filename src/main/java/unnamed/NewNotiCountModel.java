package unnamed;

/**
 * The "noticeNewCount" part of the notice response, kept as it came.
 */
final class NewNotiCountModel {
    private final Parser packet;

    NewNotiCountModel(Parser packet) {
        this.packet = packet;
    }

    final Parser toPacket() {
        return packet;
    }
}
