/*
 * Declares the measurement.integration.disable_firebase_instance_id flag, default false, through
 * the shared FlagFactory.
 */
package app.measurement;

public final class IntegrationFlags implements Payload {
    public static final FlagValue disableFirebaseInstanceId = FlagFactory.instance.createFlag("measurement.integration.disable_firebase_instance_id", false);
}
