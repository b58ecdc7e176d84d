/*
 * Builder for DataBundle messages; the constructor only hands the default instance on to
 * GeneratedBuilder.
 */
package app.measurement;

public final class StringListMessageBuilder extends GeneratedBuilder {
  public StringListMessageBuilder(DataBundle defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
