/*
 * Task that, when performed, asks the owner's MeasurementService for one value chosen by kind and
 * passes the callback into that call; on cancel it answers the callback with null instead. Both
 * constructors store the same holder as the superclass argument and as owner. The service is read
 * from owner only when perform runs.
 */
package app.measurement;

import java.util.Objects;

import checks.ApiRegistry;

public final class CallbackTask extends BaseTask {
    public final int kind;
    public final Callback callback;
    public final AdSessionHolder owner;

    public CallbackTask(AdSessionHolder adSessionHolder, Callback callback, int kind, boolean z) {
        super(adSessionHolder, true);
        this.kind = kind;
        this.callback = callback;
        this.owner = adSessionHolder;
    }

    public CallbackTask(AdSessionHolder adSessionHolder, Callback callback, int kind) {
        super(adSessionHolder, true);
        this.kind = kind;
        this.callback = callback;
        Objects.requireNonNull(adSessionHolder);
        this.owner = adSessionHolder;
    }

    @Override
    public final void perform() {
        MeasurementService service = this.owner.service;
        ApiRegistry.checkNotNull(service);
        // Kinds 0 to 5 pick a specific query; any other value, including negatives, falls through
        // to getSessionId.
        switch (this.kind) {
            case 0:
                service.getGmpAppId(this.callback);
                return;
            case 1:
                service.getCachedAppInstanceId(this.callback);
                return;
            case 2:
                service.generateEventId(this.callback);
                return;
            case 3:
                service.getCurrentScreenName(this.callback);
                return;
            case 4:
                service.getCurrentScreenClass(this.callback);
                return;
            case 5:
                service.getAppInstanceId(this.callback);
                return;
            default:
                service.getSessionId(this.callback);
                return;
        }
    }

    @Override
    public final void cancel() {
        // Sending null means a cancelled task still gives its callback an answer.
        this.callback.send(null);
    }
}
