package unnamed;

/**
 * Thrown where something looked up is not there.
 */
public class NotFoundException extends RuntimeException {

    public NotFoundException() {
    }
}
