/*
 * Base for JSON response models. The constructor checks the packet for result and error members
 * and hands the result object to the subclass's parseResult. A result is parsed even when an error
 * is also present; a packet with neither throws AppException.
 */
package unnamed;

public abstract class LanResponseModel {

    protected LanResponseModel(String jsonString) throws AppException {
        this(new Parser(jsonString));
    }

    protected LanResponseModel(Parser packet) throws AppException {
        if (packet == null) {
            throw new AppException("LanResponseModel : source is null");
        }
        if (packet.has("error")) {
            new ErrorResponseModel(packet.getObject("error"));
        }
        if (packet.has("result")) {
            parseResult(packet.getObject("result"));
            return;
        }
        if (!packet.has("error")) {
            throw new AppException(this + "#<init>: Response contains neither result" + " nor error");
        }
    }

    protected abstract void parseResult(Parser parser) throws AppException;
}
