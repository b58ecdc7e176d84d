/*
 * Packs small deferred jobs of the wear bridge into one Runnable. Each instance pairs an integer
 * opcode with a target object, and run() switches on the opcode, casts the target to the type that
 * branch expects and does one short action on it: opcode 24 stops ADB service discovery, opcode
 * 25 asks Dart for a balance refresh. The opcode is fixed at construction, so a mismatched target
 * only fails when run() executes.
 */
package app.security;

import com.elrolia.qbank.wearable.WatchAdbManager;

import app.discovery.WearBridge;

import io.flutter.plugin.common.MethodChannel;

/**
 * Immutable pair of opcode and target. Nothing checks that they match, so a wrong pairing surfaces
 * as a ClassCastException inside run().
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(); a value without a case does nothing.
     */
    public final int opcode;
    /**
     * Receiver of the action. Its runtime type must match the cast in the chosen branch.
     */
    public final Object target;

    @Override
    public final void run() {
        // Every branch returns straight after its action, and none falls through.
        switch (opcode) {
            case 24: {
                ((WatchAdbManager) target).stopDiscovery();
                return;
            }

            case 25: {
                WearBridge wearableBridgePlugin = (WearBridge) target;
                MethodChannel methodChannel = wearableBridgePlugin.channel;
                // A null channel means the refresh request is dropped with no error. The call
                // sends no arguments and registers no result callback.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("requestBalanceRefresh", null);
                }
                return;
            }
        }
    }

    /**
     * General constructor. It takes target before opcode, the reverse of the field order, and does
     * not check that they match.
     */
    public DispatchTask(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
}
