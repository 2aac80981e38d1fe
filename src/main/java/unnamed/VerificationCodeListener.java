package unnamed;

/**
 * Receives a verification code read from an incoming SMS.
 */
public interface VerificationCodeListener {
    void onCodeReceived(String code);
}
