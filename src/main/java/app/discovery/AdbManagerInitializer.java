/*
 * Builds the bridge's WatchAdbManager when its lazy value is first read.
 */
package app.discovery;

import com.elrolia.qbank.wearable.WatchAdbManager;

import kotlin.jvm.functions.Function0;

public final class AdbManagerInitializer implements Function0<WatchAdbManager> {
    public final WearBridge bridge;

    public AdbManagerInitializer(WearBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final WatchAdbManager invoke() {
        return new WatchAdbManager(bridge.activity);
    }
}
