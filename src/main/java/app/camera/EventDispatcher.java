/*
 * Runnable that keeps a target and up to three arguments as Object and casts them to the types its
 * kind needs only when run. Kinds 0 and 1 forward capture-completed and capture-failed events to
 * the callback wrapped in z.q_2. Kind 2 and the default send an error reply. Kind 3 calls
 * O.m0_2.N, and kind 4 calls an analytics plugin helper. Kind 5 schedules a transport event and
 * reports to a callback. Kinds 6 and 7 call Crashlytics plugin helpers, and kind 8 stores session
 * metadata. Kinds 9 to 12 call WebView client helpers. A kind paired with the wrong argument types
 * fails with ClassCastException inside run.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.crashlytics.generated.RecordErrorRequest;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/** Runs one of several deferred callbacks with up to four arguments, chosen by kind. */
public final class EventDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * What each slot holds depends on kind. For example, kind 6 takes a String as target and the
     * plugin as third, while kind 7 takes a RecordErrorRequest as target.
     */
    public EventDispatcher(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CameraCaptureSession session = (CameraCaptureSession) this.first;
                CaptureRequest request = (CaptureRequest) this.second;
                TotalCaptureResult result = (TotalCaptureResult) this.third;
                ((z.q_2) this.target).a.onCaptureCompleted(session, request, result);
                break;
            }
            case 1: {
                CameraCaptureSession session = (CameraCaptureSession) this.first;
                CaptureRequest request = (CaptureRequest) this.second;
                CaptureFailure failure = (CaptureFailure) this.third;
                ((z.q_2) this.target).a.onCaptureFailed(session, request, failure);
                break;
            }
            case 2: {
                E9.j_2 reply = (E9.j_2) this.target;
                String code = (String) this.first;
                String message = (String) this.second;
                Object details = this.third;
                // Sends the code, message and details through reply.a.error; the default branch
                // does the same through y9.h_2.
                reply.a.error(code, message, details);
                break;
            }
            case 3:
                ((O.m0_2) this.target).N((O.j0_2) this.first, (Executor) this.second, (O.i0_2) this.third);
                break;
            case 4:
                FlutterFirebaseAnalyticsPlugin.u((FlutterFirebaseAnalyticsPlugin) this.target, (String) this.first,
                        (String) this.second, (u6.k_2) this.third);
                break;
            case 5: {
                Z4.a_2 scheduler = (Z4.a_2) this.target;
                U4.j_2 transportContext = (U4.j_2) this.first;
                String backendName = transportContext.a;
                R4.i_2 callback = (R4.i_2) this.second;
                U4.i_2 event = (U4.i_2) this.third;
                Logger logger = Z4.a_2.f;
                try {
                    // The backend is looked up by the name in the transport context. An unknown
                    // name, for example "x", is logged and reported as
                    // IllegalArgumentException("Transport backend 'x' is not registered").
                    V4.g_2 backend = scheduler.c.a(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.h(new IllegalArgumentException(message));
                    } else {
                        // The backend rewrites the event first; the work object then pairs the
                        // scheduler, context and rewritten event and goes to the guard's g.
                        U4.i_2 decorated = ((S4.c_2) backend).a(event);
                        c5.c_2 guard = scheduler.e;
                        Ha.r_2 work = new Ha.r_2(scheduler, transportContext, decorated, 1);
                        ((b5.h_2) guard).g(work);
                        // Success is reported only after g returns without throwing.
                        callback.h(null);
                    }
                } catch (Exception e) {
                    // An exception from lookup, rewriting or g is logged with its message and
                    // passed to the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.h(e);
                }
                break;
            }
            case 6:
                FlutterFirebaseCrashlyticsPlugin.b((String) this.target, (String) this.first, (Cb.l_2) this.second,
                        (FlutterFirebaseCrashlyticsPlugin) this.third);
                break;
            case 7:
                FlutterFirebaseCrashlyticsPlugin.k((RecordErrorRequest) this.target,
                        (FlutterFirebaseCrashlyticsPlugin) this.first, (Cb.l_2) this.second, (Handler) this.third);
                break;
            case 8: {
                q.X0 metadata = (q.X0) this.target;
                String sessionId = (String) this.first;
                Map attributes = (Map) this.second;
                List rollouts = (List) this.third;
                j8.h_2 store = (j8.h_2) metadata.b;
                AtomicMarkableReference userId = (AtomicMarkableReference) metadata.h;
                // The user id is written for the session only when the reference currently holds a
                // non-null value.
                if (((String) userId.getReference()) != null) {
                    store.i(sessionId, (String) userId.getReference());
                }
                if (!attributes.isEmpty()) {
                    // Attributes are stored only when there are some, with false as the third
                    // argument.
                    store.h(sessionId, attributes, false);
                }
                if (!rollouts.isEmpty()) {
                    File file = store.a.b(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        j8.h_2.g(file, "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter bufferedWriter = null;
                        try {
                            // Rollouts are serialised with j8.h_2.e and written to the session's
                            // "rollouts-state" file in the charset j8.h_2.b.
                            String content = j8.h_2.e(rollouts);
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), j8.h_2.b));
                            bufferedWriter.write(content);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                            // On any write failure the file is passed to j8.h_2.f.
                            j8.h_2.f(file);
                        } finally {
                            // The writer goes to h8.g_2.b in every case, including as null when
                            // the stream could not be opened.
                            h8.g_2.b(bufferedWriter);
                        }
                    }
                }
                break;
            }
            case 9:
                // Kinds 9 to 12 pass the view and two event objects to the matching static helper
                // on the WebView client.
                WebViewClientProxyApi.WebViewClientImpl.b((WebViewClientProxyApi.WebViewClientImpl) this.target,
                        (WebView) this.first, (Message) this.second, (Message) this.third);
                break;
            case 10:
                WebViewClientProxyApi.WebViewClientImpl.n((WebViewClientProxyApi.WebViewClientImpl) this.target,
                        (WebView) this.first, (SslErrorHandler) this.second, (SslError) this.third);
                break;
            case 11:
                WebViewClientProxyApi.WebViewClientImpl.i((WebViewClientProxyApi.WebViewClientImpl) this.target,
                        (WebView) this.first, (WebResourceRequest) this.second, (WebResourceError) this.third);
                break;
            case 12:
                WebViewClientProxyApi.WebViewClientImpl.k((WebViewClientProxyApi.WebViewClientImpl) this.target,
                        (WebView) this.first, (WebResourceRequest) this.second, (WebResourceResponse) this.third);
                break;
            default: {
                // Covers every kind outside 0 to 12.
                y9.h_2 reply = (y9.h_2) this.target;
                String code = (String) this.first;
                String message = (String) this.second;
                Object details = this.third;
                reply.a.error(code, message, details);
                break;
            }
        }
    }
}
