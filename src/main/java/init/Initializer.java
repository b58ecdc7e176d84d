/*
 * Builds the activity's WearBridge when its lazy holder is first read.
 */
package init;

import app.discovery.WearBridge;

import io.flutter.embedding.android.FlutterFragmentActivity;

import kotlin.jvm.functions.Function0;

public final class Initializer implements Function0<WearBridge> {
    public final FlutterFragmentActivity activity;

    public Initializer(FlutterFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WearBridge invoke() {
        return new WearBridge(activity);
    }
}
