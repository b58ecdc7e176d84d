package app.measurement;

import inject.LazyValue;
import inject.Provider2;

public final class SingletonSupplier implements Provider2 {
   public static final SingletonSupplier instance;
   public final LazyValue supplier;

   static {
      instance = new SingletonSupplier();
   }

   public SingletonSupplier() {
      supplier = new LazyValue(new ServiceApiSource());
   }

   @Override // inject.Provider2
   public final Object get() {
      return (ServiceApi)this.supplier.value;
   }
}
