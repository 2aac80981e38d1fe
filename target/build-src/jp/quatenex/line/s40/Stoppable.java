package jp.quatenex.line.s40;

/**
 * Implemented by objects that must halt when LineApplication shuts down.
 */
public interface Stoppable {
    void stop();
}
