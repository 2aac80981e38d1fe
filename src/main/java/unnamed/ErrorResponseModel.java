package unnamed;

/**
 * The "error" part of a LAN response: its code and message.
 */
final class ErrorResponseModel {
    final String code;
    final String message;

    ErrorResponseModel(Parser error) {
        code = error.getValue("code");
        message = error.getValue("message");
    }
}
