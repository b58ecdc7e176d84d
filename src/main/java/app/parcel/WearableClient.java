/*
 * Client entry point for wearable calls. Each public operation builds an operation object on the
 * shared ClientHandle, queues it through client.dispatcher.execute, and wraps it with
 * ApiRegistry.toTask plus a ResultExtractor that picks the task's value out of the result.
 * Listener registration instead goes through registerListener, with a registration built from an
 * intent filter, a listener holder and register and unregister calls. getAvailability caches its
 * answer in a static field that all instances share.
 */
package app.parcel;

import app.api.ApiClientBase;
import app.api.ApiOptions;
import app.api.ApiParameters;
import app.api.ApiSettings;
import app.apiclient.ClientHandle;
import app.apidef.ApiDefinition;
import app.apiinternal.ApiRegistry;
import app.availability.Availability;
import app.availability.AvailabilityChecker;
import app.core.ClientConfig;
import app.measurement.MemoizedSupplier;
import app.media.MediaCodecWrapper;
import app.packages.PackageChecker;
import app.registration.RegisterCall;
import app.safeparcel.HolderFactory;
import app.smsretriever.DispatchWrapper;
import app.tasks.PendingTask;
import app.wearable.MessageListener;
import app.wearable.WearableApi;
import app.wearable.WearableOptions;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

public final class WearableClient extends ApiClientBase {
    /**
     * The value 1 means not yet computed. getAvailability replaces it with 2, 3 or 4 and never
     * sets it back, so within this class the check runs once per process.
     */
    public static int availabilityState;
    
    static {
        WearableClient.availabilityState = 1;
    }
    
    // Every variant is built with the same configuration.
    public WearableClient(final Activity activity, final ApiSettings settings, final int variant) {
        super(activity, activity, WearableApi.API, WearableOptions.DEFAULT, settings);
    }
    
    public WearableClient(final Context context, final Activity activity, final ApiDefinition api, final ApiOptions options, final ApiSettings settings) {
        super(context, activity, api, options, settings);
    }
    
    public WearableClient(final Context context, final ApiDefinition api, final ApiParameters parameters, final ClientConfig config) {
        super(context, api, parameters, config);
    }
    
    public PendingTask addMessageListener(final MessageListener listener) {
        // The filter matches MESSAGE_RECEIVED intents with scheme wear and any host, since the
        // authority is the wildcard with a null port.
        final String action = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
        final IntentFilter intentFilter = new IntentFilter(action);
        final String s = "wear";
        intentFilter.addDataScheme(s);
        final String s2 = "*";
        intentFilter.addDataAuthority(s2, (String) null);
        final IntentFilter[] array = new IntentFilter[1];
        array[0] = intentFilter;
        // The holder ties listener delivery to this client's looper. The same holder is stored as
        // the builder's listener and passed to the register call.
        final MemoizedSupplier holder = HolderFactory.create(this.looper, listener, "MessageListener");
        final MediaCodecWrapper builder = new MediaCodecWrapper(5);
        builder.enabled = true;
        builder.listener = holder;
        builder.registerMethod = new RegisterCall(listener, holder, array, 3);
        builder.unregisterMethod = new DispatchWrapper(listener, 2);
        builder.methodKey = 24016;
        return this.registerListener(builder.createRegistration());
    }
    
    /**
     * Only 0 and 1 are accepted. For example, n = 2 leaves b false, and checkArgument rejects it
     * before anything is dispatched. The result is read with PRIMARY, so the operation must
     * produce a CapabilityResult.
     */
    public PendingTask queryByFilter(final int n) {
        boolean b = true;
        if (n != 0) {
            if (n != 1) {
                b = false;
            }
        }
        ApiRegistry.checkArgument(b);
        final ClientHandle client = this.client;
        final RawMessageInfo operation = new RawMessageInfo(client, n);
        client.dispatcher.execute(0, operation);
        return ApiRegistry.toTask(operation, ResultExtractor.PRIMARY);
    }
    
    public PendingTask removeMessageListener() {
        final ClientHandle client = this.client;
        // The task value comes from SENARY, which falls to the default branch and returns
        // NodeResult.value.
        final QueryOperation operation = new QueryOperation(client, 0);
        client.dispatcher.execute(0, operation);
        return ApiRegistry.toTask(operation, ResultExtractor.SENARY);
    }
    
    /**
     * s becomes the operation's path and s2 its target, following the SendMessageOperation
     * argument order.
     */
    public PendingTask sendMessage(final byte[] array, final String s, final String s2) {
        final ClientHandle client = this.client;
        final SendMessageOperation operation = new SendMessageOperation(client, s, s2, array);
        client.dispatcher.execute(0, operation);
        return ApiRegistry.toTask(operation, ResultExtractor.QUINARY);
    }
    
    public synchronized int getAvailability() {
        if (WearableClient.availabilityState == 1) {
            final Context context = this.context;
            final AvailabilityChecker checker = Availability.INSTANCE;
            // A result of 0 gives 4. Otherwise the state is 2 when an error resolution exists or
            // the fallback package check returns 0, and 3 when neither holds.
            final int c = checker.checkAvailability(context, 12451000);
            if (c == 0) {
                WearableClient.availabilityState = 4;
            }
            else if (checker.getErrorResolution(c, context, (String) null) != null || PackageChecker.checkPackage(context, "com.google.android.gms.auth.api.fallback") == 0) {
                WearableClient.availabilityState = 2;
            }
            else {
                WearableClient.availabilityState = 3;
            }
        }
        return WearableClient.availabilityState;
    }
}
