/*
 * Queued task whose constructor picks the operation by argument shape. A value sets a user
 * property, a BundleReceiver requests user properties, and a Bundle logs an event with the task's
 * timestamp and elapsed time. execute switches on that type to call the session API, and onError
 * sends null to the receiver of a properties request.
 */
package app.measurement;

import android.os.Bundle;

import common.ApiRegistry;
import java.util.Objects;
import wrapper.ObjectWrapper;

public final class MeasurementTask extends BaseTask {
   public final int type;
   public final Object object;
   public final String origin;
   public final String packageName;
   public final AdSessionHolder service;
   public final boolean flag;

   /**
    * Overload choice is static, so a Bundle typed as Object selects the value constructor (type 0)
    * rather than this event one.
    */
   public MeasurementTask(AdSessionHolder holder, String packageName, String origin, Bundle bundle, boolean flag) {
      super(holder, true);
      this.type = 2;
      this.packageName = packageName;
      this.origin = origin;
      this.object = bundle;
      this.flag = flag;
      this.service = holder;
   }

   public MeasurementTask(AdSessionHolder holder, String packageName, String origin, Object value, boolean flag) {
      super(holder, true);
      this.type = 0;
      this.packageName = packageName;
      this.origin = origin;
      this.object = value;
      this.flag = flag;
      // Only this constructor null-checks the holder.
      Objects.requireNonNull(holder);
      this.service = holder;
   }

   public MeasurementTask(AdSessionHolder holder, String packageName, String origin, boolean flag, BundleReceiver receiver) {
      super(holder, true);
      this.type = 1;
      this.packageName = packageName;
      this.origin = origin;
      this.flag = flag;
      this.object = receiver;
      this.service = holder;
   }

   @Override // app.measurement.BaseTask
   public final void execute() {
      switch(this.type) {
         case 0:
            AdSessionApi userPropertyApi = this.service.api;
            ApiRegistry.checkNotNull(userPropertyApi);
            Object value = this.object;
            // The raw value is wrapped in an ObjectWrapper before being passed.
            userPropertyApi.setUserProperty(this.packageName, this.origin, new ObjectWrapper(value), this.flag, this.timestamp);
            break;
         case 1:
            AdSessionApi propertiesApi = this.service.api;
            ApiRegistry.checkNotNull(propertiesApi);
            propertiesApi.getUserProperties(this.packageName, this.origin, this.flag, (BundleReceiver)this.object);
            break;
         default:
            long timestamp = this.timestamp;
            long elapsedTime = this.elapsedTime;
            AdSessionApi eventApi = this.service.api;
            ApiRegistry.checkNotNull(eventApi);
            // The fixed true is an extra argument, separate from this.flag.
            eventApi.logEventWithElapsedTime(this.packageName, this.origin, (Bundle)this.object, this.flag, true, timestamp, elapsedTime);
      }

   }

   @Override // app.measurement.BaseTask
   public void onError() {
      switch(this.type) {
         // Only properties requests have a receiver to notify; other types do nothing on error.
         case 1:
            ((BundleReceiver)this.object).send(null);
            break;
         default:
      }

   }
}
