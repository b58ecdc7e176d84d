/*
 * A shared Provider2 whose get returns the MeasurementConfig held by a LazyValue, which is built
 * over a new MeasurementConfigSource in the constructor.
 */
package app.measurement;

import app.supplier.LazyValue;
import app.supplier.Provider2;

public final class CachedSupplier implements Provider2 {
  public static final CachedSupplier INSTANCE = new CachedSupplier();

  public final LazyValue provider;

  public CachedSupplier() {
      MeasurementConfigSource configSource = new MeasurementConfigSource();
      this.provider = new LazyValue(configSource);
  }

  @Override
  public final Object get() {
      // The stored value is cast, so anything other than a MeasurementConfig throws
      // ClassCastException here.
      return (MeasurementConfig)this.provider.value;
  }
}
