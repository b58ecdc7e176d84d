/*
 * One class plays many unrelated callback roles, and the int type fixed at construction picks the
 * role. The constructors store a role-specific object in delegate, and each interface method casts
 * delegate to the class it expects without checking type first. Calling a method that belongs to
 * another role therefore fails with a ClassCastException. The type also picks the branch inside
 * accept and e. The storage-backed role (type 0) is also kept as a shared singleton through
 * getInstance.
 */
package app.smsretriever;

import B6.E0_2;
import B6.F0_2;
import B6.d0_2;
import B6.e0_2;
import B6.s0_2;

import H8.D_2;

import U.v0_2;

import Z6.F_2;
import Z6.I_2;
import Z6.J_2;

import a6.I6_2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.viewpager2.widget.ViewPager2;

import app.security.Z_2;
import app.security.m0_2;

import c1.B_2;
import c1.I0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.common.util.concurrent.ListenableFuture;

import d1.s_2;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import app.smsretriever.b_2;

import l6.o_2;

import org.json.JSONException;
import org.json.JSONObject;

import r5.l_2;

public final class DispatchWrapper implements l_2, B_2, s_2, M6.a_2, U7.h_2, X6.f_2, Z.a_2, I_2 {
    /**
     * Created lazily by getInstance with the Context constructor, so its delegate is always the
     * b_2 storage.
     */
    public static DispatchWrapper instance;
    public final int type;
    /**
     * Its runtime class depends on type, and methods such as toJson, transformBytes and
     * clearPreferences only work when it matches.
     */
    public Object delegate;

    /**
     * delegate stays null here, so any method that dereferences it will fail.
     */
    public DispatchWrapper(int type, boolean ignored) {
        this.type = type;
    }

    public DispatchWrapper(int type) {
        this.type = type;
        // Any type not listed falls to the quirk lookup. For example, type 22 gets the HashMap
        // that toJson reads, and type 29 gets the Z_2 that transformBytes uses.
        switch (type) {
            case 11 -> this.delegate = new LinkedHashSet<>();
            case 12 -> this.delegate = new nb.i_2(new E.h_2(this, 5));
            case 15 -> this.delegate = new L6.b_2();
            case 22 -> this.delegate = new HashMap<>(15);
            case 29 -> this.delegate = new Z_2(b9.a_2.o, 23);
            default -> this.delegate = (ExtraCroppingQuirk) B.e_2.a(ExtraCroppingQuirk.class);
        }
    }

    public DispatchWrapper(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Stores the name as a String. accept's default branch later writes it into the parcel.
     */
    public DispatchWrapper(zzab ignored, String name) {
        this.type = 13;
        this.delegate = name;
    }

    /**
     * Calls b() on the storage before reading from it. The options parse only runs when a default
     * account key exists and options are stored for it, and its result is discarded.
     */
    public DispatchWrapper(Context context) {
        this.type = 0;
        b_2 storage = b_2.a(context);
        this.delegate = storage;
        storage.b();
        String accountKey = storage.e("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountKey)) {
            String optionsJson = storage.e(b_2.f("googleSignInOptions", accountKey));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.X(optionsJson);
                } catch (JSONException e) {
                    // Stored options that cannot be parsed are ignored.
                }
            }
        }
    }

    public DispatchWrapper(U.I0_2 quirks) {
        this.type = 23;
        this.delegate = (IncorrectJpegMetadataQuirk) quirks.b(IncorrectJpegMetadataQuirk.class);
    }

    public DispatchWrapper(EditText editText) {
        this.type = 4;
        this.delegate = new A.c_2(editText);
    }

    public static DispatchWrapper obtainCollectionItemInfo(int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean selected, boolean heading) {
        return new DispatchWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, columnIndex, rowSpan, columnSpan, selected, heading), 25);
    }

    public static DispatchWrapper wrapType(int type) {
        return new DispatchWrapper(V7.a_2.a(N7.I_2.a(type)), 17);
    }


    /**
     * The static synchronized method and the inner block lock the same class monitor. The
     * application context is used so the singleton does not keep the caller's context. Only the
     * first call's context matters; later calls return the existing instance.
     */
    public static synchronized DispatchWrapper getInstance(Context context) {
        var appContext = context.getApplicationContext();
        synchronized (DispatchWrapper.class) {
            return instance == null ? DispatchWrapper.instance = new DispatchWrapper(appContext) : instance;
        }
    }

    /**
     * Needs the HashMap<String, m0_2> that the type 22 constructor creates. Each key maps to
     * payload.a(), and an empty map gives an empty object.
     */
    public synchronized JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();

        for (var entry : ((HashMap<String, m0_2>) this.delegate).entrySet()) {
            String type = entry.getKey();
            m0_2 payload = entry.getValue();
            result.put(type, payload.a());
        }

        return result;
    }

    @Override
    public void accept(Object o, Object o2) {
        // Type 2 unregisters a listener. Every other type, including 13, takes the string request
        // path.
        switch (this.type) {
            case 2: {
                u6.k_2 taskCompletionSource = (u6.k_2) o2;
                E0_2 wearableClient = (E0_2) o;
                A6.d itemListener = (A6.d) this.delegate;

                var callback = new K8.c_2(taskCompletionSource, 3);

                var listenerHolder = wearableClient.G;
                synchronized (listenerHolder.a) {
                    // Removing under the holder map's lock means two concurrent removals cannot
                    // both unregister the same key. A missing entry fails the callback at once
                    // with status 4002 and makes no remote call.
                    F0_2 listenerKey = (F0_2) listenerHolder.a.remove(itemListener);
                    if (listenerKey == null) {
                        if (Log.isLoggable("WearableClient", 2)) {
                            String.valueOf(itemListener);
                        }

                        callback.a(new Status(4002, null, null, null));
                    } else {

                        // U() runs on the removed key before the remote unregister is sent.
                        listenerKey.U();
                        if (Log.isLoggable("WearableClient", 2)) {
                            String.valueOf(itemListener);
                        }

                        final O5.a_2 client = (d0_2) wearableClient.n();
                        e0_2 callback2 = new e0_2(listenerHolder.a, itemListener, callback);
                        s0_2 ref = new s0_2(listenerKey);
                        Parcel parcel = client.X();
                        int ignored = o_2.a;
                        parcel.writeStrongBinder(callback2);
                        o_2.c(parcel, ref);
                        // The parcel carries the callback binder and then the key reference, sent
                        // as transaction 17.
                        client.W(17, parcel);
                    }

                    return;
                }
            }
            // Writes the interface token, the stored string, and then the callback binder, in the
            // order the remote service reads them. The request goes out as transaction 2.
            default: {
                u5.e_2 client = (P5.f_2) o;
                u6.k_2 taskCompletionSource = (u6.k_2) o2;
                final P5.d service = (P5.d) client.n();
                P5.a_2 callback = new P5.a_2(0, taskCompletionSource);
                String str = (String) this.delegate;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
                parcel.writeString(str);
                int ignored = P5.c_2.a;

                parcel.writeStrongBinder(callback);
                service.Q(2, parcel);
            }
        }
    }

    @Override
    public ListenableFuture apply(Object o) {
        return Z.g_2.d(((t.a_2) this.delegate).apply_2(o));
    }

    /**
     * A false selected is ignored, so this call only ever marks an index.
     */
    public void b(int index, boolean selected) {
        L6.b_2 selectionHelper = (L6.b_2) this.delegate;
        if (selected)
            selectionHelper.c(index);
    }

    @Override
    public boolean c(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        var forward = (D_2) this.delegate;
        // Example: if the current item is 3, it asks for item 4. It moves only when viewPager.Q is
        // true, yet always returns true.
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager = (ViewPager2) forward.e;
        if (viewPager.Q) {
            viewPager.b(nextItem);
        }

        return true;
    }

    /**
     * Example: dataCount 10, ecCount 6, mode 1 gives total 16 and an 8-slot array. Even offsets 0,
     * 2 … 14 fill slots 0–7, and z gets 3 check values. Only data positions below dataCount are
     * written back, with the same parity. Mode 2 uses odd offsets instead, so offset 1 goes to
     * slot 0. A b9.b_2 from z is rethrown as V8.b_2.
     */
    public void transformBytes(byte[] bytes, int offset, int dataCount, int ecCount, int mode) throws V8.b_2 {
        int total = dataCount + ecCount;

        int[] values = new int[total / (mode == 0 ? 1 : 2)];

        // Mode 0 takes every byte; modes 1 and 2 take every second byte, starting at the first or the second one.
        for (int index = 0; index < total; ++index) {
            if (mode == 0 || index % 2 == mode - 1) {
                values[index / (mode == 0 ? 1 : 2)] = bytes[index + offset] & 0xff;
            }
        }
        try {

            ((Z_2) this.delegate).z((ecCount / (mode == 0 ? 1 : 2)), values);
        } catch (b9.b_2 unused) {
            throw V8.b_2.a();
        }

        for (int index = 0; index < dataCount; ++index) {
            if (mode == 0 || index % 2 == mode - 1) {
                bytes[index + offset] = (byte) values[index / (mode == 0 ? 1 : 2)];
            }
        }
    }

    @Override
    public I0_2 e(View ignored, I0_2 insets) {
        switch (this.type) {
            case 5 -> {
                var collapsingToolbarLayout = (CollapsingToolbarLayout) this.delegate;

                // Insets are kept only while the layout fits system windows. requestLayout runs
                // only when the stored value actually changes.
                var lastInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collapsingToolbarLayout.d0, lastInsets)) {
                    collapsingToolbarLayout.d0 = lastInsets;
                    collapsingToolbarLayout.requestLayout();
                }

                // Returns the result of c() on the inset implementation, not the incoming object.
                return insets.a.c();
            }
            default -> {
                var scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.delegate;

                // The Rect is allocated once and reused on later inset passes.
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }

                Rect rect = scrimInsetsFrameLayout.b;
                c1.E0_2 insetsImpl = insets.a;
                // The rect takes left, top, right, bottom from b, d, c and a, in that order.
                rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                scrimInsetsFrameLayout.e(insets);
                // Drawing is skipped when m() equals S0.b_2.e or field a is null.
                scrimInsetsFrameLayout.setWillNotDraw(insetsImpl.m().equals(S0.b_2.e) || scrimInsetsFrameLayout.a == null);

                scrimInsetsFrameLayout.postInvalidateOnAnimation();

                return insetsImpl.c();
            }
        }
    }

    @Override
    public int f() {
        return ((ExtendedFloatingActionButton) this.delegate).d0;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton efab = ((ExtendedFloatingActionButton) this.delegate);
        // Example: measured width 200, collapsed padding 16, c0 8, d0 8 gives 200 − 32 + 16 = 184.
        return efab.getMeasuredWidth() - efab.getCollapsedPadding() * 2 + efab.c0 + efab.d0;
    }

    @Override
    public I0_2 h(View v, I0_2 insets, J_2 initialPadding) {
        // Uses the insets for type mask 519.
        var ins = insets.a.h(519);

        var navigationRailView = ((NavigationRailView) this.delegate);


        // A non-null per-side field (g, h or i) overrides getFitsSystemWindows for that side.
        var paddingTopSystemWindowInsets = navigationRailView.g != null ? navigationRailView.g : navigationRailView.getFitsSystemWindows();
        if (paddingTopSystemWindowInsets) {
            initialPadding.b += ins.b;
        }


        var paddingBottomSystemWindowInsets = navigationRailView.h != null ? navigationRailView.h : navigationRailView.getFitsSystemWindows();
        if (paddingBottomSystemWindowInsets) {
            initialPadding.d += ins.d;
        }


        var paddingStartSystemWindowInsets = navigationRailView.i != null ? navigationRailView.i : navigationRailView.getFitsSystemWindows();
        if (paddingStartSystemWindowInsets) {
            // The start side adds the right inset when F_2.m(v) is true and the left inset
            // otherwise. The end padding c is never changed.
            initialPadding.a += F_2.m(v) ? ins.c : ins.a;
        }


        // initialPadding is changed in place. The incoming insets are returned unchanged.
        v.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d);
        return insets;
    }

    public void addLensFacing(int lensFacing) {

        // I6_2.g rejects -1 before anything is added. The set keeps insertion order.
        I6_2.g("The specified lens facing is invalid.", lensFacing != -1);


        ((LinkedHashSet) this.delegate).add(new v0_2(lensFacing));
    }

    @Override
    public ViewGroup.LayoutParams k() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public Object m(String type) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Each named provider is tried only if it is installed, GmsCore_OpenSSL first.
        final var targetProviderName = "GmsCore_OpenSSL";
        final var preferredProviderName = "AndroidOpenSSL";


        final var preferredProviders = new ArrayList<Provider>();
        for (var providerName : new String[]{targetProviderName, preferredProviderName}) {
            final var provider = Security.getProvider(providerName);
            if (provider != null) {
                preferredProviders.add(provider);
            }
        }

        // Try the installed preferred providers first, then fall back to the default lookup.
        Exception exception = null;
        for (var provider : preferredProviders) {
            try {
                return ((U7.j_2) this.delegate).d(type, provider);
            } catch (Exception e) {
                if (exception == null) {
                    exception = e;
                }
            }
        }


        // If every preferred provider failed or none is installed, the default lookup runs, and
        // its exceptions reach the caller.
        return ((U7.j_2) this.delegate).d(type, null);
    }

    @Override
    public int n() {
        return ((ExtendedFloatingActionButton) this.delegate).c0;
    }

    /**
     * Needs the type 0 storage delegate. Every key is cleared while holding the storage lock, and
     * apply() queues the write without waiting for it.
     */
    public synchronized void clearPreferences() {
        b_2 storage = (b_2) this.delegate;


        storage.a.lock();
        try {
            storage.b.edit().clear().apply();

        } finally {
            storage.a.unlock();


        }
    }
}
