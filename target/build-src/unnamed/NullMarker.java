package unnamed;

final class NullMarker {
  private NullMarker() {
  }

  /**
   * Equal only to null and to this same instance.
   */
  public final boolean equals(Object o) {
    return o == null || o == this;
  }

  public final String toString() {
    return "null";
  }

  // package-level access to the private constructor
  NullMarker(byte unused) {
    this();
  }
}
