package unnamed;

/**
 * Gives an object an integer rank. The meaning of the scale is left to implementations.
 */
public interface Ranker {
	int rank(Object o);
}
