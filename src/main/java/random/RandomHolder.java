/*
 * Exposes one shared SharedRandom instance as a constant on the interface.
 */
package random;

public interface RandomHolder {
    SharedRandom instance = new SharedRandom();
}
