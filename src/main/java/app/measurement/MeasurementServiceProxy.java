/*
 * Turns each AdSessionApi call into a binder transaction: every method obtains a parcel from the
 * BinderProxy base, writes its arguments in a fixed order, and passes the parcel to transact with
 * an integer code of its own. Strings and longs are written directly, booleans as an int of 1 or
 * 0, Bundles and other parcelable values through ParcelHelper.writeParcelable, and callbacks or
 * wrappers as binders through ParcelHelper.writeStrongInterface. The class keeps no state of its
 * own. The receiving side must read the same types in exactly this order under the same code, so
 * any reordering here breaks every later field.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.BinderProxy;
import wrapper.ObjectWrapper;

/**
 * Client-side proxy that marshals measurement service calls into binder transactions.
 */
public final class MeasurementServiceProxy extends BinderProxy implements AdSessionApi {
    @Override
    public final void beginAdUnitExposure(String adUnitId, long timestamp) {
        // Begin and end exposure write the same layout, the id and then a long, so only the code
        // (23 here, 24 for the end call) tells the receiver which one arrived.
        Parcel parcel = obtainParcel();
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        transact(23, parcel);
    }

    @Override
    public final void clearConditionalUserProperty(String name, String eventName, Bundle bundle) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(eventName);
        // The bundle goes after both strings, so the receiver reads two strings before the
        // parcelable.
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(9, parcel);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        transact(24, parcel);
    }

    @Override
    public final void generateEventId(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        // These getter-style methods return void, so the callback is written as a binder for the
        // receiver to deliver its answer through.
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(22, parcel);
    }

    @Override
    public final void getAppInstanceId(ResultCallback callback) {
        // Same single-callback layout as the cached variant below; only code 20 versus 19 keeps
        // the two apart.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(20, parcel);
    }

    @Override
    public final void getCachedAppInstanceId(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(19, parcel);
    }

    @Override
    public final void getConditionalUserProperties(String origin, String namePrefix, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        // Origin comes before the prefix and the callback is last, so the receiver reads two
        // strings and then a binder.
        parcel.writeString(origin);
        parcel.writeString(namePrefix);
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(10, parcel);
    }

    @Override
    public final void getCurrentScreenClass(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(17, parcel);
    }

    @Override
    public final void getCurrentScreenName(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(16, parcel);
    }

    @Override
    public final void getGmpAppId(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(21, parcel);
    }

    @Override
    public final void getMaxUserProperties(String origin, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        // A single string followed by the callback, sent under code 6.
        parcel.writeString(origin);
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(6, parcel);
    }

    @Override
    public final void getSessionId(ResultCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        // Only the callback is written, under code 46.
        transact(46, parcel);
    }

    @Override
    public final void getUserProperties(String origin, String namePrefix, boolean includeInternal, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(namePrefix);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // A boolean takes a full int slot between the prefix string and the callback; for example,
        // includeInternal false writes 0.
        parcel.writeInt(includeInternal ? 1 : 0);
        ParcelHelper.writeStrongInterface(parcel, callback);
        transact(5, parcel);
    }

    @Override
    public final void initialize(ObjectWrapper objectWrapper, InitializationParams initializationParams, long timestamp) {
        Parcel parcel = obtainParcel();
        // The wrapper goes first as a binder, then the parameters as a parcelable, then one long.
        ParcelHelper.writeStrongInterface(parcel, objectWrapper);
        ParcelHelper.writeParcelable(parcel, initializationParams);
        parcel.writeLong(timestamp);
        transact(1, parcel);
    }

    @Override
    public final void initializeWithElapsedTime(ObjectWrapper objectWrapper, InitializationParams initializationParams, long timestamp, long elapsedRealtime) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, objectWrapper);
        ParcelHelper.writeParcelable(parcel, initializationParams);
        parcel.writeLong(timestamp);
        // Same layout as initialize with a second long appended, so code 60 carries two longs
        // where code 1 carries one.
        parcel.writeLong(elapsedRealtime);
        transact(60, parcel);
    }

    @Override
    public final void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging, boolean mustLogEvent, long timestamp, long elapsedRealtime) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeParcelable(parcel, params);
        // After the bundle come two int slots and then two longs, timestamp first and elapsed
        // realtime second.
        parcel.writeInt(autoLogging ? 1 : 0);
        parcel.writeInt(1);
        parcel.writeLong(timestamp);
        parcel.writeLong(elapsedRealtime);
        transact(59, parcel);
    }

    @Override
    public final void logHealthData(int level, String message, ObjectWrapper firstObject, ObjectWrapper secondObject, ObjectWrapper thirdObject) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(5);
        parcel.writeString(message);
        // The three wrappers are written as binders in argument order after the message string.
        ParcelHelper.writeStrongInterface(parcel, firstObject);
        ParcelHelper.writeStrongInterface(parcel, secondObject);
        ParcelHelper.writeStrongInterface(parcel, thirdObject);
        transact(33, parcel);
    }

    @Override
    public final void onActivityCreatedByScionActivityInfo(ActivityInfo activityInfo, Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        // The activity info is written before the bundle, and every lifecycle call below starts
        // with the same activity info field.
        ParcelHelper.writeParcelable(parcel, activityInfo);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(53, parcel);
    }

    @Override
    public final void onActivityDestroyedByScionActivityInfo(ActivityInfo activityInfo, long timestamp) {
        Parcel parcel = obtainParcel();
        // Destroyed, paused, resumed, started and stopped share one layout, activity info then a
        // long, and differ only in their codes 54, 55, 56, 51 and 52.
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        transact(54, parcel);
    }

    @Override
    public final void onActivityPausedByScionActivityInfo(ActivityInfo activityInfo, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        transact(55, parcel);
    }

    @Override
    public final void onActivityResumedByScionActivityInfo(ActivityInfo activityInfo, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        transact(56, parcel);
    }

    @Override
    public final void onActivitySaveInstanceStateByScionActivityInfo(ActivityInfo activityInfo, ResultCallback callback, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        // This is the only lifecycle call that carries a callback, and it sits between the
        // activity info and the timestamp.
        ParcelHelper.writeStrongInterface(parcel, callback);
        parcel.writeLong(timestamp);
        transact(57, parcel);
    }

    @Override
    public final void onActivityStartedByScionActivityInfo(ActivityInfo activityInfo, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        transact(51, parcel);
    }

    @Override
    public final void onActivityStoppedByScionActivityInfo(ActivityInfo activityInfo, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        transact(52, parcel);
    }

    @Override
    public final void registerOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
        Parcel parcel = obtainParcel();
        // The listener is written as a binder, so the receiver holds a handle it can call back
        // later.
        ParcelHelper.writeStrongInterface(parcel, measurementEventListener);
        transact(35, parcel);
    }

    @Override
    public final void resetAnalyticsData(long timestamp) {
        Parcel parcel = obtainParcel();
        // Code 12 sends one long, while the elapsed-time form under code 61 sends the timestamp
        // followed by the elapsed realtime.
        parcel.writeLong(timestamp);
        transact(12, parcel);
    }

    @Override
    public final void resetAnalyticsDataWithElapsedTime(long timestamp, long elapsedRealtime) {
        Parcel parcel = obtainParcel();
        parcel.writeLong(timestamp);
        parcel.writeLong(elapsedRealtime);
        transact(61, parcel);
    }

    @Override
    public final void retrieveAndUploadBatches(RemoteService remoteService) {
        Parcel parcel = obtainParcel();
        // This takes a RemoteService rather than a ResultCallback, but it is written the same way,
        // as a binder.
        ParcelHelper.writeStrongInterface(parcel, remoteService);
        transact(58, parcel);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        // Setting a conditional user property and setting third-party consent share the
        // bundle-then-long layout under codes 8 and 45.
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(8, parcel);
    }

    @Override
    public final void setConsentThirdParty(Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(45, parcel);
    }

    @Override
    public final void setCurrentScreenByScionActivityInfo(ActivityInfo activityInfo, String screenName, String screenClass, long timestamp) {
        Parcel parcel = obtainParcel();
        // The activity info comes first, then screen name before screen class, then the timestamp.
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeString(screenName);
        parcel.writeString(screenClass);
        parcel.writeLong(timestamp);
        transact(50, parcel);
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled) {
        Parcel parcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The flag is the only field and goes as a single int, 1 when enabled.
        parcel.writeInt(enabled ? 1 : 0);
        transact(39, parcel);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(42, parcel);
    }

    @Override
    public final void setMeasurementEnabled(boolean enabled, long timestamp) {
        Parcel parcel = obtainParcel();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The flag goes as 1 or 0 before the timestamp long.
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeLong(timestamp);
        transact(11, parcel);
    }

    @Override
    public final void setSessionTimeoutDuration(long duration) {
        Parcel parcel = obtainParcel();
        // The duration is the only field, written as one long.
        parcel.writeLong(duration);
        transact(14, parcel);
    }

    @Override
    public final void setUserId(String userId, long timestamp) {
        Parcel parcel = obtainParcel();
        // The id string comes before the timestamp long.
        parcel.writeString(userId);
        parcel.writeLong(timestamp);
        transact(7, parcel);
    }

    @Override
    public final void setUserProperty(String origin, String name, ObjectWrapper objectWrapper, boolean internal, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        // The property value is written as a binder, followed by the internal flag as an int and
        // the timestamp last.
        ParcelHelper.writeStrongInterface(parcel, objectWrapper);
        parcel.writeInt(internal ? 1 : 0);
        parcel.writeLong(timestamp);
        transact(4, parcel);
    }

    /**
     * The binder, descriptor and int go straight to BinderProxy; no fields are kept here.
     */
    public MeasurementServiceProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
