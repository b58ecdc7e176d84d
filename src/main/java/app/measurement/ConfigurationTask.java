/*
 * Queued task that forwards its Bundle to one session API call chosen by type. Type 0 sets a
 * conditional user property and type 1 sets third-party consent, both with the task timestamp. Any
 * other type sets default event parameters without a timestamp.
 */
package app.measurement;

import android.os.Bundle;

import common.ApiRegistry;
import java.util.Objects;

public final class ConfigurationTask extends BaseTask {
   public final int type;
   public final Bundle bundle;
   public final AdSessionHolder service;

   public ConfigurationTask(AdSessionHolder holder, Bundle bundle, int type) {
      super(holder, true);
      this.type = type;
      // Only types 1 and 2 null-check the holder here; for type 0 a null holder first shows up
      // when execute reads service.api.
      switch(type) {
         case 1:
            this.bundle = bundle;
            Objects.requireNonNull(holder);
            this.service = holder;
            break;
         case 2:
            this.bundle = bundle;
            Objects.requireNonNull(holder);
            this.service = holder;
            break;
         default:
            this.bundle = bundle;
            this.service = holder;
      }

   }

   @Override // app.measurement.BaseTask
   public final void execute() {
      switch(this.type) {
         case 0:
            AdSessionApi conditionalApi = this.service.api;
            ApiRegistry.checkNotNull(conditionalApi);
            conditionalApi.setConditionalUserProperty(this.bundle, this.timestamp);
            break;
         case 1:
            AdSessionApi consentApi = this.service.api;
            ApiRegistry.checkNotNull(consentApi);
            consentApi.setConsentThirdParty(this.bundle, this.timestamp);
            break;
         // Type 2 lands here, as does any unlisted value.
         default:
            AdSessionApi parametersApi = this.service.api;
            ApiRegistry.checkNotNull(parametersApi);
            parametersApi.setDefaultEventParameters(this.bundle);
      }

   }
}
