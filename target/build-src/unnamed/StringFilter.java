package unnamed;

/**
 * Checks the first chosen id before ChooseFriendScreen reports a selection.
 */
public interface StringFilter {

    boolean accept(String value);
}
