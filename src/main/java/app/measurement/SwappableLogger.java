package app.measurement;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class SwappableLogger extends PluginContext {
   public static final SwappableLogger DEFAULT = new SwappableLogger(EventInfo.INSTANCE);
   public final AtomicReference delegate;

   public SwappableLogger(PluginContext delegate) {
      this.delegate = new AtomicReference(delegate);
   }

   @Override // app.measurement.PluginContext
   public final AbstractWriter getConfig() {
      return ((PluginContext)this.delegate.get()).getConfig();
   }

   @Override // app.measurement.PluginContext
   public final SortedMapHolder getCurrentBuffer() {
      return ((PluginContext)this.delegate.get()).getCurrentBuffer();
   }

   @Override // app.measurement.PluginContext
   public final void log(String message, Level level, boolean enabled) {
      ((PluginContext)this.delegate.get()).log(message, level, enabled);
   }
}
