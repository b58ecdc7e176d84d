/*
 * Maps a fixed set of integer indexes to measurement flag reads, so each shared constant can hand
 * out its flag's current value through the single get() method of ValueSupplier. get() switches on
 * the stored index. Most cases call a holder's get() and then ask a flags factory to create a
 * long, string or boolean flag from its key and default, and read it. The remaining cases read a
 * holder's supplier value and return a static flag's value instead. Nothing here caches a result,
 * so every get() call repeats the lookup.
 */
package app.core;

import app.measurement.AttributionClientFlags;
import app.measurement.AttributionClientHolder;
import app.measurement.AttributionFlags;
import app.measurement.AttributionHolder;
import app.measurement.AttributionValue;
import app.measurement.CachedFlags;
import app.measurement.CachedHolder;
import app.measurement.CachedValue;
import app.measurement.ConfigFlags;
import app.measurement.ConfigHolder;
import app.measurement.ConfigValue;
import app.measurement.ConsentFlags;
import app.measurement.ConsentHolder;
import app.measurement.ConsentValue;
import app.measurement.MainFlags;
import app.measurement.MainHolder;
import app.measurement.ProviderFlags;
import app.measurement.ProviderHolder;
import app.measurement.ProviderValue;
import app.measurement.SdkFlags;
import app.measurement.SdkHolder;
import app.measurement.SdkValue;
import app.measurement.TestFlags;
import app.measurement.TestHolder;
import app.measurement.ThrottleFlags;
import app.measurement.ThrottleHolder;
import app.measurement.ThrottleValue;
import app.measurement.TriggerFlags;
import app.measurement.TriggerHolder;
import app.measurement.TriggerValue;

import java.util.List;

/**
 * Supplies the value of one measurement flag, chosen by index.
 */
public final class FlagFactory implements ValueSupplier {

    /**
     * Each constant fixes one index for get(), and the indexes run 0 to 29 in declaration order.
     * Only the number, not the constant's name, decides which case runs, so reordering these
     * constants or editing the switch without the other changes what a constant returns.
     */
    public static final FlagFactory AUDIENCE_FILTER_MAX_COUNT = new FlagFactory(0);
    public static final FlagFactory SERVICE_RECONNECT_MILLIS = new FlagFactory(1);
    public static final FlagFactory TEST_STRING_FLAG = new FlagFactory(2);
    public static final FlagFactory TEST_LONG_FLAG = new FlagFactory(3);
    public static final FlagFactory TEST_INT_FLAG = new FlagFactory(4);
    public static final FlagFactory EXPERIMENT_MAX_IDS = new FlagFactory(5);
    public static final FlagFactory UPLOAD_MAX_EVENT_PARAM_VALUE_LENGTH = new FlagFactory(6);
    public static final FlagFactory SDK_ATTRIBUTION_CACHE_TTL = new FlagFactory(7);
    public static final FlagFactory UPLOAD_MAX_BUNDLES = new FlagFactory(8);
    public static final FlagFactory DMA_CONSENT_MAX_DAILY_DCU_EVENTS = new FlagFactory(9);
    public static final FlagFactory RB_ATTRIBUTION_URI_AUTHORITY = new FlagFactory(10);
    public static final FlagFactory SESSION_ENGAGEMENT_INTERVAL = new FlagFactory(11);
    public static final FlagFactory RB_ATTRIBUTION_USER_PROPERTIES = new FlagFactory(12);
    public static final FlagFactory RB_ATTRIBUTION_QUERY_PARAMS_TO_REMOVE = new FlagFactory(13);
    public static final FlagFactory RB_ATTRIBUTION_MAX_QUEUE_TIME = new FlagFactory(14);
    public static final FlagFactory RB_ATTRIBUTION_MIN_TIME_AFTER_BOOT = new FlagFactory(15);
    public static final FlagFactory RB_MAX_TRIGGER_REGISTRATIONS_PER_DAY = new FlagFactory(16);
    public static final FlagFactory CONFIG_NOTIFY_TRIGGER_URIS_ON_BACKGROUND = new FlagFactory(17);
    public static final FlagFactory CONFIG_DEFAULT_FLAG_VALUES = new FlagFactory(18);
    public static final FlagFactory UPLOAD_MAX_BUNDLE_SIZE = new FlagFactory(19);
    public static final FlagFactory ATTRIBUTION_FLAG = new FlagFactory(20);
    public static final FlagFactory CONSENT_FLAG = new FlagFactory(21);
    public static final FlagFactory CONFIG_FLAG = new FlagFactory(22);
    public static final FlagFactory SDK_FLAG = new FlagFactory(23);
    public static final FlagFactory THROTTLE_FLAG = new FlagFactory(24);
    public static final FlagFactory TRIGGER_FLAG = new FlagFactory(25);
    public static final FlagFactory RB_ATTRIBUTION_CLIENT2 = new FlagFactory(26);
    public static final FlagFactory RB_ATTRIBUTION_ENABLE_TRIGGER_REDACTION = new FlagFactory(27);
    public static final FlagFactory PROVIDER_FLAG = new FlagFactory(28);
    public static final FlagFactory CACHED_FLAG = new FlagFactory(29);

    /**
     * Selector for the switch in get(). It is final, so a given FlagFactory always reads the same
     * flag.
     */
    public final int index;

    /**
     * Any int is accepted. Indexes the switch does not list, including negatives and values above
     * 29, fall to the default case and read the same flag as CACHED_FLAG.
     */
    public FlagFactory(int index) {
        this.index = index;
    }

    /**
     * Returns a boxed Integer, Long, String or Boolean depending on the case, typed only as
     * Object. Callers must cast to the type that matches their constant, and a cast to any other
     * type fails at run time.
     */
    @Override
    public final Object get() {
        // Each case touches the flag registry and its holder before reading the flag.
        switch (this.index) {
            case 0: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // Integer-valued flags are stored as longs and narrowed with an int cast: the
                // default 200L becomes 200, and a stored long outside the int range would wrap
                // silently rather than throw.
                return (int) ((Long) MainFlags.factory.createLong(200L, "measurement.audience.filter_result_max_count", 22).get()).longValue();
            }
            case 1: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // Kept as a Long rather than narrowed. Going by the key, the default of 1000
                // milliseconds is one second.
                return (Long) MainFlags.factory.createLong(1000L, "measurement.service_client.reconnect_millis", 38).get();
            }
            case 2: {
                List registeredFlags = FlagRegistry.flags;
                TestHolder.instance.get();
                // Test flags use TestHolder and TestFlags instead of the main pair. Argument order
                // differs by kind: createLong takes default, key, number, while createString and
                // createBoolean take number, key, default.
                return (String) TestFlags.factory.createString(5, "measurement.test.string_flag", "---").get();
            }
            case 3: {
                List registeredFlags = FlagRegistry.flags;
                TestHolder.instance.get();
                // Negative defaults pass through unchanged. Case 4 narrows its default of -2L to
                // the int -2.
                return (Long) TestFlags.factory.createLong(-1L, "measurement.test.long_flag", 4).get();
            }
            case 4: {
                List registeredFlags = FlagRegistry.flags;
                TestHolder.instance.get();
                return (int) ((Long) TestFlags.factory.createLong(-2L, "measurement.test.int_flag", 3).get()).longValue();
            }
            case 5: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(50L, "measurement.experiment.max_ids", 21).get()).longValue();
            }
            case 6: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(500L, "measurement.upload.max_event_parameter_value_length", 19).get()).longValue();
            }
            case 7: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (Long) MainFlags.factory.createLong(604800000L, "measurement.sdk.attribution.cache.ttl", 61).get();
            }
            case 8: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(100L, "measurement.upload.max_bundles", 67).get()).longValue();
            }
            case 9: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(1L, "measurement.dma_consent.max_daily_dcu_realtime_events", 18).get()).longValue();
            }
            case 10: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // Returned as the raw String. Nothing in this method checks or normalises it.
                return (String) MainFlags.factory.createString(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
            }
            case 11: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (Long) MainFlags.factory.createLong(3600000L, "measurement.session.engagement_interval", 12).get();
            }
            case 12: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // The default packs pairs separated by '|' with a comma inside each pair. It is
                // returned unparsed, so splitting is left to the caller.
                return (String) MainFlags.factory.createString(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
            }
            case 13: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (String) MainFlags.factory.createString(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 14: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (Long) MainFlags.factory.createLong(864000000L, "measurement.rb.attribution.max_queue_time", 57).get();
            }
            case 15: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // The key names seconds, so the default of 90 is a minute and a half. Like the
                // other counters, it is narrowed from long to int.
                return (int) ((Long) MainFlags.factory.createLong(90L, "measurement.rb.attribution.client.min_time_after_boot_seconds", 55).get()).longValue();
            }
            case 16: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(1000L, "measurement.rb.max_trigger_registrations_per_day", 24).get()).longValue();
            }
            case 17: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                // Both boolean flags in the main group default to true when the store holds no
                // value.
                return (Boolean) MainFlags.factory.createBoolean(31, "measurement.config.notify_trigger_uris_on_backgrounded", true).get();
            }
            case 18: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (Boolean) MainFlags.factory.createBoolean(10, "measurement.config.default_flag_values", true).get();
            }
            case 19: {
                List registeredFlags = FlagRegistry.flags;
                MainHolder.instance.get();
                return (int) ((Long) MainFlags.factory.createLong(65536L, "measurement.upload.max_bundle_size", 66).get()).longValue();
            }
            case 20: {
                List registeredFlags = FlagRegistry.flags;
                // These cases cast the holder supplier's current value to a flags type and keep it
                // only in a local. The returned value comes from a static flag. A supplier value
                // of a different type would throw ClassCastException before the flag is read.
                AttributionFlags attributionFlags = (AttributionFlags) AttributionHolder.instance.supplier.value;
                return (Boolean) AttributionValue.flag.get();
            }
            case 21: {
                List registeredFlags = FlagRegistry.flags;
                ConsentFlags consentFlags = (ConsentFlags) ConsentHolder.instance.supplier.value;
                return (Boolean) ConsentValue.flag.get();
            }
            case 22: {
                List registeredFlags = FlagRegistry.flags;
                ConfigFlags configFlags = (ConfigFlags) ConfigHolder.instance.supplier.value;
                return (Boolean) ConfigValue.flag.get();
            }
            case 23: {
                List registeredFlags = FlagRegistry.flags;
                SdkFlags sdkFlags = (SdkFlags) SdkHolder.instance.supplier.value;
                return (Boolean) SdkValue.flag.get();
            }
            case 24: {
                List registeredFlags = FlagRegistry.flags;
                ThrottleFlags throttleFlags = (ThrottleFlags) ThrottleHolder.instance.supplier.value;
                return (Boolean) ThrottleValue.flag.get();
            }
            case 25: {
                List registeredFlags = FlagRegistry.flags;
                TriggerFlags triggerFlags = (TriggerFlags) TriggerHolder.instance.supplier.value;
                return (Boolean) TriggerValue.flag.get();
            }
            case 26: {
                List registeredFlags = FlagRegistry.flags;
                AttributionClientHolder.instance.get();
                // The attribution client group has its own holder and factory. As in the main
                // group, the holder's get() runs before the flag is created and read.
                return (Boolean) AttributionClientFlags.factory.createBoolean(1, "measurement.rb.attribution.client2", true).get();
            }
            case 27: {
                List registeredFlags = FlagRegistry.flags;
                AttributionClientHolder.instance.get();
                return (Boolean) AttributionClientFlags.factory.createBoolean(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            }
            case 28: {
                List registeredFlags = FlagRegistry.flags;
                ProviderFlags providerFlags = (ProviderFlags) ProviderHolder.instance.supplier.value;
                return (Boolean) ProviderValue.flag.get();
            }
            // Reached for index 29 and for any index the cases above do not list.
            default: {
                List registeredFlags = FlagRegistry.flags;
                CachedFlags cachedFlags = (CachedFlags) CachedHolder.instance.supplier.value;
                return (Boolean) CachedValue.flag.get();
            }
        }
    }
}
