/*
 * Bundles many unrelated callbacks and data accessors behind one class whose only instance field,
 * delegate, is chosen by the constructor used. Each method casts delegate to the type it needs, so
 * an instance supports only the methods that match what it was built with. Barcode accessors copy
 * parts of a BarcodeParcel into barcode value objects and return null when a part is absent.
 * resolveFeatureGroup searches combinations of optional camera features against a CameraDetails
 * delegate. Other methods drive keyboards, pagers, fragment results, event breadcrumbs, sign-in
 * preferences and a per-key ShortBuffer cache.
 */
package app.media.session;

import emoji.LoaderTask;
import emoji.MetadataLoader;
import emoji.NamedThreadFactory;

import support.BarcodeSource;
import support.PostedAction;

import fragments.LaunchedFragment;

import vision.AddressParcel;
import vision.BarcodeParcel;
import vision.CalendarEventParcel;
import vision.ConfigValidator;
import vision.ContactInfoParcel;
import vision.DateTimeParcel;
import vision.DriverLicenseParcel;
import vision.EmailParcel;
import vision.GeoPointParcel;
import vision.LoaderCallback;
import vision.Logger;
import vision.PersonNameParcel;
import vision.PhoneParcel;
import vision.SmsParcel;
import vision.UrlBookmarkParcel;
import vision.UseCaseChecks;
import vision.WifiParcel;

import crashlog.CrashCore;
import crashlog.EventHandler;
import crashlog.EventTask;

import usecase.ImageAnalysisUseCase;
import usecase.ImageCaptureUseCase;
import usecase.PreviewUseCase;
import usecase.SessionConfig;
import usecase.UseCase;

import camerainfo.CameraDetails;

import text.CharCategories;
import text.CharCategory;

import model.Defaults;
import model.FieldRecord;
import model.SettingsHolder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import state.MutableValue;
import state.StateHolder;

import accessibility.ViewCommand;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import pager.PagerAccessibility;

import collections.CollectionSizes;
import collections.ListOps;
import collections.SetOps;

import org.json.JSONException;
import org.json.JSONObject;

import contacts.ContactRecord;

import provider.ContextHolder;
import provider.InstanceProvider;

import barcodedata.BarcodeData;

import result.ActivityResultData;
import result.ResultCallback;

import menu.MenuCallback;

import events.EventReceiver;

import breadcrumbs.HandlerSource;

import concurrent.Completer;
import concurrent.FutureResolver;

import feature.Feature;

import featuregroup.FeatureGroup;
import featuregroup.UseCaseType;

import featuretype.FeatureType;
import featuretype.StabilizationFeature;

import resolution.MissingUseCase;
import resolution.ResolutionResult;
import resolution.Supported;
import resolution.Unsupported;

import errors.UnexpectedValueException;

import camera.CameraAccessError;

import settings.CameraSettings;

import barcode.Address;
import barcode.DriverLicense;
import barcode.Email;
import barcode.GeoPoint;
import barcode.Phone;
import barcode.TextEntry;
import barcode.WiFi;

import datetime.DateTimeValue;

import wallclock.WallTimeClock;

import uptime.UptimeClock;

import factory.ContextFactory;

import menuview.NavigationMenuHost;

import futures.FutureChain;

import checks.Checks;

import lazyinit.LazyInitializer;

import lazy.SynchronizedLazy;

import quirks.DeviceQuirks;

public class ServiceAdapter implements MetadataLoader, InstanceProvider, BarcodeSource,
    BarcodeData, ResultCallback, MenuCallback, EventReceiver, HandlerSource, ViewCommand, FutureResolver {
    /**
     * Process-wide adapter created lazily by getInstance with the sign-in store as its delegate;
     * getInstance reads and writes it under the class lock.
     */
    public static ServiceAdapter instance;
    /**
     * Backing object whose type depends on the constructor; every method casts it to the type it
     * expects, so a call whose cast does not match a non-null delegate throws ClassCastException.
     */
    public Object delegate;

    /**
     * Wraps an already built object; the static factories below use this to expose platform or
     * category values through the adapter.
     */
    public ServiceAdapter(Object obj) {
        delegate = obj;
    }

    /**
     * Kind 2 keeps only the application context; every other kind uses the shared SignInStore,
     * calls loadAccount, then looks up the options JSON saved for the default account.
     */
    public ServiceAdapter(Context context, int kind) {
        switch (kind) {
            case 2:
                delegate = context.getApplicationContext();
                return;
            default: {
                SignInStore store = SignInStore.getInstance(context);
                delegate = store;
                store.loadAccount();
                String accountId = store.getValue("defaultGoogleSignInAccount");
                // With no default account id (null or empty), nothing more is read and the store
                // stays the delegate.
                if (!TextUtils.isEmpty(accountId)) {
                    // The key is derived from the account id, so each account keeps its own
                    // options entry; a null lookup result skips the call below.
                    String optionsJson = store.getValue(SignInStore.buildKey("googleSignInOptions", accountId));
                    if (optionsJson != null) {
                        try {
                            // A JSONException from the stored options is swallowed, so malformed
                            // data never stops construction.
                            GoogleSignInOptions.s(optionsJson);
                        } catch (JSONException ignored) {
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Selects the delegate by kind: 27 gives a StateHolder for resetSession, 15 an empty buffer
     * cache for getShortBuffer, 16 a synchronized lazy value, and any other kind the device's
     * ExtraCroppingQuirk entry.
     */
    public ServiceAdapter(int kind) {
        switch (kind) {
            case 27:
                delegate = new StateHolder(0);
                break;
            case 15:
                delegate = new LinkedHashMap<String, ShortBuffer>();
                break;
            case 16: {
                LazyInitializer initializer = new LazyInitializer(this, 3);
                delegate = new SynchronizedLazy(initializer);
                break;
            }
            default:
                delegate = (ExtraCroppingQuirk) DeviceQuirks.get(ExtraCroppingQuirk.class);
                break;
        }
    }

    /**
     * Leaves delegate null; registerHandler can fill it later, and onEvent, hideKeyboard and
     * showKeyboardOnFocus treat null as a no-op.
     */
    public ServiceAdapter() {}

    /**
     * Delegates to the platform factory for collection item info and wraps the result, so callers
     * hold it as a ServiceAdapter.
     */
    public static ServiceAdapter obtainCollectionItemInfo(int rowIndex, int rowSpan,
            int columnIndex, int columnSpan, boolean selected, boolean heading) {
        return new ServiceAdapter(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan,
            columnIndex, columnSpan, selected, heading));
    }

    /**
     * Serializes an event name and every bundle entry as JSON; for name "open" and a bundle
     * holding screen="home" it yields {"name":"open","parameters":{"screen":"home"}}. Values go in
     * as Bundle.get returns them, and JSONObject.put throws JSONException for values such as NaN
     * doubles.
     */
    public static String buildEventJson(String eventName, Bundle bundle) throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        JSONObject event = new JSONObject();
        event.put("name", eventName);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Builds the singleton on first call from the application context with kind 0, which takes the
     * sign-in store path; later calls return the same adapter whatever context they pass.
     */
    public static synchronized ServiceAdapter getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        ServiceAdapter result;
        synchronized (ServiceAdapter.class) {
            result = ServiceAdapter.instance;
            if (result == null) {
                result = new ServiceAdapter(applicationContext, 0);
                ServiceAdapter.instance = result;
            }
        }
        return result;
    }

    public static ServiceAdapter ofCharacter(String str) {
        // Only strings of exactly one character are classified; for "a" the category comes from
        // CharCategories.of('a'), while null, "" or "ab" all map to UNINITIALIZED.
        CharCategory category = (!TextUtils.isEmpty(str) && str.length() <= 1) ? CharCategories.of(str.charAt(0)) : CharCategory.UNINITIALIZED;
        return new ServiceAdapter(category);
    }

    // Names the use cases a feature needs when none of them is bound, or returns null.
    public static MissingUseCase buildFeatureWarning(Feature feature, List list) {
        // Each scan below is skipped for an empty collection and otherwise stops at the first
        // matching use case; an empty list leaves all four flags false. Video capture is
        // recognized through UseCaseChecks rather than a class check.
        Iterable iterable = list;
        boolean hasImageCapture = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (UseCase useCase : (Iterable<UseCase>) iterable) {
                if (useCase instanceof ImageCaptureUseCase) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        boolean hasPreviewOrVideo = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (UseCase useCase : (Iterable<UseCase>) iterable) {
                if ((useCase instanceof PreviewUseCase) || UseCaseChecks.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        boolean hasPreviewVideoOrAnalysis = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (UseCase useCase : (Iterable<UseCase>) iterable) {
                if ((useCase instanceof PreviewUseCase) || (useCase instanceof ImageAnalysisUseCase) || UseCaseChecks.isVideoCapture(useCase)) {
                    hasPreviewVideoOrAnalysis = true;
                    break;
                }
            }
        }
        boolean hasVideoCapture = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (UseCase useCase : (Iterable<UseCase>) iterable) {
                if (UseCaseChecks.isVideoCapture(useCase)) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // Stays null when the feature's required use case is bound. Example: an FPS_RANGE feature
        // with only an ImageCaptureUseCase bound leaves hasPreviewVideoOrAnalysis false, so str
        // becomes the PREVIEW, VIDEO_CAPTURE and IMAGE_ANALYSIS type names joined by " or ".
        String str = null;
        switch (feature.getType()) {
            case IMAGE_FORMAT:
                if (!hasImageCapture) {
                    str = UseCaseType.IMAGE_CAPTURE.toString();
                }
                break;
            case DYNAMIC_RANGE:
                if (!hasPreviewOrVideo) {
                    str = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
                }
                break;
            case FPS_RANGE:
                if (!hasPreviewVideoOrAnalysis) {
                    str = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                }
                break;
            case VIDEO_STABILIZATION:
                // Stabilization in PREVIEW mode accepts preview, video or analysis, ON needs video
                // capture, and any other mode never yields a warning.
                switch (((StabilizationFeature) feature).mode) {
                    case PREVIEW:
                        if (!hasPreviewVideoOrAnalysis) {
                            str = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE + " or " + UseCaseType.IMAGE_ANALYSIS;
                        }
                        break;
                    case ON:
                        if (!hasVideoCapture) {
                            str = UseCaseType.VIDEO_CAPTURE.toString();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case RECORDING_QUALITY:
                if (!hasVideoCapture) {
                    str = UseCaseType.VIDEO_CAPTURE.toString();
                }
                break;
            // Feature types not listed above throw UnexpectedValueException, so a new type must
            // get a case here.
            default:
                throw new UnexpectedValueException(0);
        }
        if (str != null) {
            return new MissingUseCase(str, feature);
        }
        return null;
    }

    // Tries each optional feature first with and then without it, keeping the first supported group.
    public ResolutionResult resolveFeatureGroup(SessionConfig config, ArrayList optional, int index, List selected) {
        // Base case, reached once every optional feature has been either added to selected or
        // skipped. The with-feature branch is always tried first, so for optional [A, B] the
        // candidate groups are {A,B}, {A}, {B} and then the empty set, and the first Supported one
        // wins; n optional features can cost up to 2^n evaluations.
        if (index >= optional.size()) {
            Set configFeatures = (Set) config.features;
            // Merges the chosen optional features with those the config already requires; as a
            // set, a feature present in both counts once.
            LinkedHashSet features = SetOps.union(selected, configFeatures);
            features.toString();
            Objects.toString((List) config.useCases);
            Logger.log("DefaultFeatureGroupResolver");
            ArrayList types = new ArrayList<>(CollectionSizes.sizeOrDefault(features, 10));
            for (Object feature : features) {
                types.add(((Feature) feature).getType());
            }
            // At most one feature of each type may be in a group.
            for (FeatureType type : (Iterable<FeatureType>) ListOps.distinct(types)) {
                ArrayList sameType = new ArrayList<>();
                for (Object feature : features) {
                    if (((Feature) feature).getType() == type) {
                        sameType.add(feature);
                    }
                }
                // Two features of one type, such as two FPS ranges, reject the whole group before
                // any camera query is made.
                if (sameType.size() > 1) {
                    return Unsupported.INSTANCE;
                }
            }
            // This method needs a CameraDetails delegate.
            CameraDetails cameraDetails = (CameraDetails) this.delegate;
            FeatureGroup group = new FeatureGroup(features);
            for (Object item : features) {
                Feature feature = (Feature) item;
                // Each feature is first checked on its own against the config and camera; the
                // first failure ends this candidate.
                if (!feature.isSupportedBy(config, cameraDetails)) {
                    feature.toString();
                    Logger.log("CameraInfoInternal");
                    return Unsupported.INSTANCE;
                }
            }
            // Only then is the whole group validated together; IllegalArgumentException and
            // CameraAccessError are both turned into Unsupported instead of propagating.
            try {
                ConfigValidator.validate(cameraDetails, config, group);
            } catch (IllegalArgumentException | CameraAccessError e) {
                Logger.log("CameraInfoInternal");
                return Unsupported.INSTANCE;
            }
            return new Supported(new FeatureGroup(features));
        }
        int next = index + 1;
        // Tries the group that includes the current optional feature, appended to the features
        // already chosen.
        ResolutionResult withFeature = resolveFeatureGroup(config, optional, next, ListOps.plus(selected, optional.get(index)));
        if (withFeature instanceof Supported) {
            return withFeature;
        }
        // Any non-Supported result from the with-feature branch is dropped and the search
        // continues without this feature.
        return resolveFeatureGroup(config, optional, next, selected);
    }

    /**
     * The delegate must be a SettingsHolder whose settings is a CameraSettings; this returns null
     * when those settings are enabled and 0 when they are not, and the four methods below follow
     * the same rule.
     */
    public Integer getExposureIndexMax() {
        if (((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled) {
            int value = Defaults.value;
            return null;
        }
        return 0;
    }

    public Integer getExposureIndexMin() {
        if (((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled) {
            int value = Defaults.value;
            return null;
        }
        return 0;
    }

    public Integer getFocusDistanceMax() {
        if (((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled) {
            int value = Defaults.value;
            return null;
        }
        return 0;
    }

    public Integer getFocusDistanceMin() {
        if (((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled) {
            int value = Defaults.value;
            return null;
        }
        return 0;
    }

    public Integer getSensorOrientationFlag() {
        if (((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled) {
            int value = Defaults.value;
            return null;
        }
        return 0;
    }

    /**
     * Maps the enabled flag to 1 or 0; getHdrFlag reads the same flag.
     */
    public Integer getTorchFlag() {
        return ((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled ? 1 : 0;
    }

    public Integer getHdrFlag() {
        return ((CameraSettings) ((SettingsHolder) this.delegate).settings).enabled ? 1 : 0;
    }

    @Override
    public void registerHandler(EventHandler handler) {
        this.delegate = handler;
    }

    @Override
    public Phone getPhone() {
        // Each barcode accessor returns null when its part of the BarcodeParcel is absent and
        // otherwise copies the fields into a new value object.
        PhoneParcel phone = ((BarcodeParcel) this.delegate).phone;
        if (phone != null) {
            return new Phone(phone.number, phone.type);
        }
        return null;
    }

    @Override
    public DriverLicense getDriverLicense() {
        DriverLicenseParcel license = ((BarcodeParcel) this.delegate).driverLicense;
        if (license != null) {
            return new DriverLicense(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.birthDate, license.expiryDate, license.issuingCountry);
        }
        return null;
    }

    @Override
    public Rect getBoundingBox() {
        // Computes the smallest axis-aligned rectangle holding every corner: points (10,20),
        // (30,5) and (25,40) give Rect(10, 5, 30, 40). Null corners return null; an empty array
        // returns the untouched extremes, left Integer.MAX_VALUE and right Integer.MIN_VALUE.
        Point[] points = ((BarcodeParcel) this.delegate).cornerPoints;
        if (points != null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int index = 0; index < points.length; index++) {
                Point point = points[index];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public void onResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        FragmentManager fragmentManager = (FragmentManager) this.delegate;
        // Removes the first pending launch record from the manager's F deque, so results are
        // matched to requests in queue order; with none pending the result is discarded.
        LaunchedFragment launched = (LaunchedFragment) fragmentManager.F.pollFirst();
        if (launched != null) {
            String who = launched.who;
            int requestCode = launched.requestCode;
            // Finds the fragment by its stored who key; if it no longer exists the result is
            // dropped, otherwise it receives the request code recorded at launch.
            Fragment fragment = fragmentManager.c.c(who);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, result.resultCode, result.data);
            }
        }
    }

    /**
     * Uses the view's window token to hide the soft keyboard; "input_method" is the input method
     * service name, and a null delegate does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibility accessibility = (PagerAccessibility) this.delegate;
        // The target is computed from the passed view's current item, but the move is applied to
        // the delegate's viewPager, and only when its P flag is set; the method returns true
        // either way.
        int nextItem = pager.getCurrentItem() + 1;
        ViewPager2 viewPager = (ViewPager2) accessibility.viewPager;
        if (viewPager.P) {
            viewPager.b(nextItem);
        }
        return true;
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeParcel) this.delegate).displayValue;
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) this.delegate).format;
    }

    @Override
    public TextEntry getUrl() {
        UrlBookmarkParcel bookmark = ((BarcodeParcel) this.delegate).url;
        if (bookmark != null) {
            return new TextEntry(1, bookmark.title, bookmark.url);
        }
        return null;
    }

    @Override
    public Object get() {
        // The delegate must be a ContextHolder; every call builds a fresh ContextFactory with new
        // wall and uptime clocks.
        Context context = (Context) ((ContextHolder) this.delegate).context;
        WallTimeClock wallClock = new WallTimeClock(6);
        UptimeClock uptimeClock = new UptimeClock(6);
        return new ContextFactory(context, wallClock, uptimeClock);
    }

    @Override
    public FieldRecord getCalendarEvent() {
        CalendarEventParcel event = ((BarcodeParcel) this.delegate).calendarEvent;
        FieldRecord record = null;
        if (event != null) {
            String summary = event.summary;
            String description = event.description;
            String location = event.location;
            String organizer = event.organizer;
            String status = event.status;
            DateTimeParcel start = event.start;
            // Start and end are converted independently, so either may be null in the record while
            // the other is set.
            DateTimeValue startValue = start == null ? null : new DateTimeValue(start.rawValue, 1);
            DateTimeParcel end = event.end;
            record = new FieldRecord(summary, description, location, organizer, status, startValue, end == null ? null : new DateTimeValue(end.rawValue, 1), 1);
        }
        return record;
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) this.delegate).valueType;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationMenuHost host = (NavigationMenuHost) this.delegate;
        // getClass throws NullPointerException if the delegate is null; returning false leaves the
        // selection unhandled.
        host.getClass();
        return false;
    }

    @Override
    public TextEntry getSms() {
        SmsParcel sms = ((BarcodeParcel) this.delegate).sms;
        if (sms != null) {
            // TextEntry takes kind 0 for SMS with message then number, whereas getUrl uses kind 1
            // with title then url.
            return new TextEntry(0, sms.message, sms.phoneNumber);
        }
        return null;
    }

    @Override
    public ContactRecord getContactInfo() {
        FieldRecord nameRecord;
        ContactInfoParcel contact = ((BarcodeParcel) this.delegate).contactInfo;
        if (contact != null) {
            PersonNameParcel name = contact.name;
            // A missing name yields a null name record, but missing phone, email, url or address
            // arrays become empty lists, and null entries inside them are skipped.
            if (name == null) {
                nameRecord = null;
            } else {
                nameRecord = new FieldRecord(name.formattedName, name.pronunciation, name.prefix, name.first, name.middle, name.last, name.suffix, 2);
            }
            String organization = contact.organization;
            String title = contact.title;
            PhoneParcel[] phoneParcels = contact.phones;
            ArrayList phones = new ArrayList();
            if (phoneParcels != null) {
                for (int index = 0; index < phoneParcels.length; index++) {
                    PhoneParcel phone = phoneParcels[index];
                    if (phone != null) {
                        phones.add(new Phone(phone.number, phone.type));
                    }
                }
            }
            EmailParcel[] emailParcels = contact.emails;
            ArrayList emails = new ArrayList();
            if (emailParcels != null) {
                for (int index = 0; index < emailParcels.length; index++) {
                    EmailParcel email = emailParcels[index];
                    if (email != null) {
                        emails.add(new Email(email.type, email.address, email.subject, email.body));
                    }
                }
            }
            String[] urlArray = contact.urls;
            // Arrays.asList returns a fixed-size list backed by the array, unlike the other lists,
            // so callers cannot add to the urls of a contact that had them.
            List urls = urlArray != null ? Arrays.asList(urlArray) : new ArrayList();
            AddressParcel[] addressParcels = contact.addresses;
            ArrayList addresses = new ArrayList();
            if (addressParcels != null) {
                for (int index = 0; index < addressParcels.length; index++) {
                    AddressParcel address = addressParcels[index];
                    if (address != null) {
                        addresses.add(new Address(address.type, address.lines));
                    }
                }
            }
            return new ContactRecord(nameRecord, organization, title, phones, emails, urls, addresses);
        }
        return null;
    }

    @Override
    public void load(LoaderCallback callback) {
        // Runs loading on a pool of at most one thread with zero core threads and an unbounded
        // queue; with allowCoreThreadTimeOut the thread exits after 15 idle seconds, so no thread
        // lingers once the queue has been idle that long. The task also receives the executor
        // itself.
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new LoaderTask(this, callback, executor, 0));
    }

    @Override
    public void onEvent(String eventName, Bundle bundle) {
        EventHandler handler = (EventHandler) this.delegate;
        // A null handler means none has been registered yet, and the event is ignored.
        if (handler != null) {
            try {
                // The breadcrumb is the event JSON behind a "$A$:" prefix, stamped with
                // milliseconds since the core's start time, and recorded on the core's common
                // worker instead of the calling thread; a JSON failure drops the event silently.
                String breadcrumb = "$A$:" + buildEventJson(eventName, bundle);
                CrashCore core = handler.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.common.submit(new EventTask(core, elapsed, breadcrumb, 1));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) this.delegate).rawValue;
    }

    @Override
    public byte[] getRawBytes() {
        return ((BarcodeParcel) this.delegate).rawBytes;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeParcel) this.delegate).cornerPoints;
    }

    @Override
    public Email getEmail() {
        EmailParcel email = ((BarcodeParcel) this.delegate).email;
        if (email == null) {
            return null;
        }
        return new Email(email.type, email.address, email.subject, email.body);
    }

    @Override
    public GeoPoint getGeoPoint() {
        GeoPointParcel geoPoint = ((BarcodeParcel) this.delegate).geoPoint;
        if (geoPoint != null) {
            return new GeoPoint(geoPoint.latitude, geoPoint.longitude);
        }
        return null;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    @Override
    public Object attachCompleter(Completer completer) {
        FutureChain chain = (FutureChain) this.delegate;
        // A chain accepts one completer; a second call fails this check with the given message
        // instead of replacing the first.
        Checks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        // Returns a label that embeds the chain's own string form.
        return "FutureChain[" + chain + "]";
    }

    @Override
    public WiFi getWifi() {
        WifiParcel wifi = ((BarcodeParcel) this.delegate).wifi;
        if (wifi != null) {
            return new WiFi(wifi.encryptionType, wifi.ssid, wifi.password);
        }
        return null;
    }

    /**
     * Clears the held state by setting the StateHolder's MutableValue to null; needs the kind 27
     * delegate.
     */
    public void resetSession() {
        ((MutableValue) ((StateHolder) this.delegate).value).setValue(null);
    }

    public void showKeyboardOnFocus() {
        View view = (View) this.delegate;
        if (view != null) {
            View focused;
            // A text editor, or a view in edit mode, requests focus itself; otherwise the window's
            // current focus is used, falling back to the android.R.id.content view.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focused = view;
            } else {
                focused = view.getRootView().findFocus();
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            // The PostedAction is queued on the target's message queue only when its window has
            // focus; otherwise nothing happens.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new PostedAction(focused, 1));
            }
        }
    }

    /**
     * Holds both this adapter's monitor and the store's ReentrantLock, so the clear cannot
     * interleave with other code holding that lock; apply writes to disk asynchronously.
     */
    public synchronized void clearPreferences() {
        SignInStore store = (SignInStore) this.delegate;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            store.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    // Reuses the cached buffer for the key when it is large enough.
    public ShortBuffer getShortBuffer(int size, String key) {
        LinkedHashMap map = (LinkedHashMap) this.delegate;
        Object cached = map.get(key);
        // size counts shorts, so a new buffer takes size * 2 bytes in native order. A buffer is
        // allocated when none is cached or the cached one is too small; a request for 480 shorts
        // against a cached capacity of 1024 reuses it, while 2048 replaces it.
        if (cached == null || ((ShortBuffer) cached).capacity() < size) {
            cached = ByteBuffer.allocateDirect(size * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
        }
        // clear resets position to 0 and limit to capacity, then the limit is cut to size; old
        // contents are not erased, so callers see earlier data until they overwrite all size
        // values.
        ShortBuffer buffer = (ShortBuffer) cached;
        ((Buffer) buffer).clear();
        ((Buffer) buffer).limit(size);
        // Stores the buffer back under its key, so one key's callers share a single buffer.
        map.put(key, cached);
        return buffer;
    }
}
