package unnamed;

/**
 * load signals failure with IoErrorWrapper; isLoaded reports the loader's state.
 */
public interface Loader {
    Source load() throws IoErrorWrapper;
    
    boolean isLoaded();
}
