/*
 * Defers one ad-session call until the task runs. Kind 0 sets a user id, kind 1 begins an ad-unit
 * exposure, and any other kind ends one. Each call is keyed by adKey.
 */
package app.measurement;

import common.ApiRegistry;

public final class AdEventTask extends BaseTask {

    public final AdSessionHolder host;
    public final int kind;
    public final String adKey;

    /**
     * Every kind stores the same fields, so a null host fails here with a NullPointerException
     * rather than later in execute.
     */
    public AdEventTask(AdSessionHolder host, String newId, int kind) {
        super(host, true);
        this.kind = kind;
        switch (kind) {
            case 0:
                this.adKey = newId;
                this.host = java.util.Objects.requireNonNull(host);
                break;
            case 1:
                this.adKey = newId;
                this.host = java.util.Objects.requireNonNull(host);
                break;
            default:
                this.adKey = newId;
                this.host = java.util.Objects.requireNonNull(host);
                break;
        }
    }

    @Override
    public final void execute() {
        // Each branch makes the registry load the host's session API before calling it.
        switch (kind) {
            case 0:
                final AdSessionApi api = host.sessionApi;
                ApiRegistry.ensureLoaded(api);
                api.setUserId(adKey, userId);
                break;
            case 1:
                final AdSessionApi api2 = host.sessionApi;
                ApiRegistry.ensureLoaded(api2);
                api2.beginAdUnitExposure(adKey, timestamp);
                break;
            default:
                final AdSessionApi api3 = host.sessionApi;
                ApiRegistry.ensureLoaded(api3);
                api3.endAdUnitExposure(adKey, timestamp);
                break;
        }
    }
}
