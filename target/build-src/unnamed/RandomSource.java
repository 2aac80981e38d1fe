package unnamed;

/**
 * A source of random bytes that can be stirred with extra seeds.
 */
public interface RandomSource {
    void addSeed(long seed);

    void nextBytes(byte[] bytes);
}
