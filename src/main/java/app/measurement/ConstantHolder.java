package app.measurement;

/**
 * Holds a shared constant value.
 */
public final class ConstantHolder implements ValueSource {
  /**
   * A {@link ConstantValue} for the empty string.
   */
  public static final ConstantValue EMPTY = ValueFactory.DEFAULT.create("", false);
}
