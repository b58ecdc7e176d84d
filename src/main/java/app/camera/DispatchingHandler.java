/*
 * Adapts one target object to many callback interfaces, so a single class serves as task listener,
 * image handler, message-channel handler and reply, zoom callback, future resolver and HTTP
 * sender. The constructor stores the target and an integer type. Methods that serve several roles
 * switch on type to choose the cast and action, while single-role methods cast the target
 * directly. Each type must be paired with a target of the matching class, since a mismatched cast
 * throws ClassCastException only when the callback fires.
 */
package app.camera;

import E.o1;

import a6.a5_2;
import a6.p6_2;
import a6.u6_2;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.camera.core.RotationProvider;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import h6.Y6_2;

import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.GeneratedCameraXLibrary;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Result;
import kotlin.Unit;

public final class DispatchingHandler implements
        O.l0_2,
        A2.i_2,
        u6.c_2,
        u6.e_2,
        u6.g_2,
        ZoomSuggestionOptions.ZoomCallback,
        u6.f_2,
        d1.s_2,
        R4.f_2,
        KeyEventChannel.EventResponseHandler,
        A0.k_2,
        U.s0_2,
        ObjectConstructor,
        BasicMessageChannel.Reply,
        X1.u_2,
        BasicMessageChannel.MessageHandler {

    /**
     * Receiver of every callback; its class depends on type and on which interface method is
     * invoked.
     */
    public final Object target;

    /**
     * Selector read by the switch statements; the values handled are 3 to 7, 15, 16, 18, 20, 23,
     * 26 and 28, and any other value takes each switch's default branch.
     */
    public final int type;

    public DispatchingHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void a(long j, W1.v_2 value) {
        A2.b_2.f(j, value, ((U2.n) this.target).L);
    }

    @Override
    public final Object apply_2(Object obj) {
        M8.l_2 encoder = (M8.l_2) this.target;
        M8.N_2 message = (M8.N_2) obj;
        encoder.getClass();
        // Encodes the message to a string through M8.O_2.b, then converts that string to bytes
        // with the charset in Mb.a_2.a; the target is used only in the getClass call above, which
        // throws NullPointerException if it is null.
        String encoded = M8.O_2.b.c(message);
        Db.k_2.d(encoded, "encode(...)");
        message.a.name();
        byte[] bytes = encoded.getBytes(Mb.a_2.a);
        Db.k_2.d(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public final void b() {
        // Signals completion without data by passing Unit as the value.
        Pb.s_2 completable = (Pb.s_2) this.target;
        completable.S(Unit.INSTANCE);
    }

    @Override
    public final boolean c(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        return bottomSheetDragHandleView.b();
    }

    @Override // ObjectConstructor
    public final Object construct() {
        Object obj = this.target;
        // Type 18 builds instances from a stored Constructor; every other type treats the target
        // as a Class and goes through ConstructorConstructor.e.
        switch (this.type) {
            case 18:
                return ConstructorConstructor.s((Constructor) obj);
            default:
                return ConstructorConstructor.e((Class) obj);
        }
    }

    @Override
    public final long d(long j) {
        A2.w_2 info = (A2.w_2) this.target;
        // Multiplies j by info.e before dividing by 1,000,000, then passes that value with 0 and
        // info.j - 1 to W1.H_2.k. For example, j = 2,500,000 and e = 48,000 give 120,000. Division
        // truncates, so small products become 0, and a very large j times e overflows long before
        // the division.
        return W1.H_2.k((j * info.e) / 1000000, 0L, info.j - 1);
    }

    @Override
    public final void h(U.t0_2 imageReader) {
        Object obj = this.target;
        switch (this.type) {
            // Type 16 bumps the counter c while holding lock a, then hands the reader on outside
            // the lock.
            case 16:
                O.z0_2 surfaceHolder = (O.z0_2) obj;
                synchronized (surfaceHolder.a) {
                    surfaceHolder.c++;
                }
                surfaceHolder.i(imageReader);
                return;
            default:
                // Any other type treats the target as a capture node and pulls the newest image
                // from the reader.
                D.a_2 captureNode = (D.a_2) obj;
                try {
                    O.u0_2 image = imageReader.acquireLatestImage();
                    a5_2.f("CaptureNode");
                    // A null image is not success. If captureNode.b holds a pending request, that
                    // request is failed with its id and code 2. With no pending request, nothing
                    // is reported.
                    if (image != null) {
                        captureNode.m(image);
                        return;
                    }
                    T.p_2 request = (T.p_2) captureNode.b;
                    if (request != null) {
                        int i = request.a;
                        O.n0_2 failure = new O.n0_2("Failed to acquire latest image", 2, null);
                        T.e_2 error = new T.e_2(i, failure);
                        captureNode.o(error);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    T.p_2 request2 = (T.p_2) captureNode.b;
                    if (request2 != null) {
                        int i2 = request2.a;
                        O.n0_2 failure2 = new O.n0_2("Failed to acquire latest image", 2, e);
                        T.e_2 error2 = new T.e_2(i2, failure2);
                        captureNode.o(error2);
                        return;
                    }
                    return;
                }
        }
    }

    @Override // u6.c_2
    public final void onComplete(u6.j_2 task) {
        // Runs when a task finishes, whatever its outcome. Type 3 passes the stored Intent to
        // H8.M_2.b, 4 calls d(null) on the target's b, and 5 cancels a scheduled future without
        // interrupting it if it is already running. Any other type closes the barcode scanner.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 3:
                H8.M_2.b((Intent) obj);
                return;
            case 4:
                ((H8.O_2) obj).b.d(null);
                return;
            case 5:
                ((ScheduledFuture) obj).cancel(false);
                return;
            default:
                BarcodeScanner barcodeScanner = (BarcodeScanner) obj;
                Db.k_2.e(task, "it");
                barcodeScanner.close();
                return;
        }
    }

    @Override // u6.e_2
    public final void onFailure(Exception exc) {
        // Never rethrows. The failure becomes a new Exception whose message is built from the
        // fixed prefix and exc.getMessage(), wrapped as a failed kotlin Result and handed to the
        // callback; the original exception is not attached as a cause.
        Ka.c_2 callback = (Ka.c_2) this.target;
        String message = Wa.y_2.k("Failed to get phone number hint intent: ", exc.getMessage());
        callback.a(Result.box_impl(Result.constructor_impl(kotlin.ResultKt.createFailure(new Exception(message)))));
    }

    @Override // KeyEventChannel.EventResponseHandler
    public final void onFrameworkResponse(boolean z) {
        ((KeyboardManager.Responder.OnKeyEventHandledCallback) this.target).onKeyEventHandled(z);
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Type 26 routes channel messages to the analyzer host API and every other type to the
        // aspect-ratio strategy host API, passing the reply object through.
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 26:
                GeneratedCameraXLibrary.AnalyzerHostApi.a((GeneratedCameraXLibrary.AnalyzerHostApi) obj2, obj, reply);
                return;
            default:
                GeneratedCameraXLibrary.AspectRatioStrategyHostApi.a((GeneratedCameraXLibrary.AspectRatioStrategyHostApi) obj2,
                        obj, reply);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Types 6 and 7 deliver the value to Ha handlers; any other type delivers it to an o1.
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 6:
                ((Ha.p_2) obj2).a(obj);
                return;
            case 7:
                ((Ha.m) obj2).a(obj);
                return;
            default:
                ((o1) obj2).a(obj);
                return;
        }
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object obj) {
        // Type 20 forwards a channel reply to KeyEventChannel.a with its response handler, 28 to
        // the Camera2 camera-info reply, and any other type to the camera-control reply.
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 20:
                KeyEventChannel.a((KeyEventChannel.EventResponseHandler) obj2, obj);
                return;
            case 28:
                GeneratedCameraXLibrary.Camera2CameraInfoFlutterApi.a((GeneratedCameraXLibrary.Camera2CameraInfoFlutterApi.Reply) obj2, obj);
                return;
            default:
                GeneratedCameraXLibrary.CameraControlFlutterApi.a((GeneratedCameraXLibrary.CameraControlFlutterApi.Reply) obj2, obj);
                return;
        }
    }

    @Override // ZoomSuggestionOptions.ZoomCallback
    public final boolean setZoom(float f) {
        // Returns false only when camera.i is null, signalled by throwing and then catching
        // Ha.S_2. A null control still yields true although no zoom was applied. The float is
        // widened to double and narrowed back, which leaves its value unchanged.
        Ha.I_2 barcodeHandler = (Ha.I_2) this.target;
        try {
            Ha.B_2 camera = barcodeHandler.k;
            Db.k_2.b(camera);
            double d = f;
            k0.b_2 cameraSource = camera.i;
            if (cameraSource == null) {
                throw new Ha.S_2();
            }
            O.o_2 control = cameraSource.a();
            if (control != null) {
                ((U.b_2) control).f((float) d);
            }
            return true;
        } catch (Ha.S_2 unused) {
            return false;
        }
    }

    @Override // A0.k_2
    public final Object r(A0.j_2 completer) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 15:
                // Type 15 tears down the camera holder. It first calls n.f(). When
                // cameraHolder.o.a() holds, it disables b, clears c and resets d to -1 under the
                // rotation provider's own lock. Then it deinitializes the repository.
                O.D_2 cameraHolder = (O.D_2) obj;
                cameraHolder.n.f();
                if (cameraHolder.o.a()) {
                    RotationProvider rotationProvider = (RotationProvider) cameraHolder.o.getValue();
                    synchronized (rotationProvider.a) {
                        rotationProvider.b.disable();
                        rotationProvider.c.clear();
                        rotationProvider.d = -1;
                    }
                }
                U.U_2 repository = cameraHolder.a;
                ListenableFuture deinitFuture;
                synchronized (repository.a) {
                    // With no cameras in b, any pending deinit future is reused, or Z.i_2.c is
                    // used instead, so no new deinit work starts.
                    if (repository.b.isEmpty()) {
                        deinitFuture = repository.d;
                        if (deinitFuture == null) {
                            deinitFuture = Z.i_2.c;
                        }
                    } else {
                        // Otherwise the deinit future is created once: K.i_2.a calls back into a
                        // type-23 handler, which stores the completer in repository.e.
                        deinitFuture = repository.d;
                        if (deinitFuture == null) {
                            deinitFuture = K.i_2.a(new DispatchingHandler(repository, 23));
                            repository.d = deinitFuture;
                        }
                        // Every camera is copied into c before its release starts, and b is
                        // cleared afterwards, all while holding repository.a. Each release future
                        // gets a T.l_2 callback run on p6_2.a().
                        repository.c.addAll(repository.b.values());
                        for (U.K_2 camera : (Collection<U.K_2>) repository.b.values()) {
                            camera.release().a(new T.l_2(repository, camera, 11), p6_2.a());
                        }
                        repository.b.clear();
                    }
                }
                // Once the deinit future finishes, an Aa.a_2 built from the holder and completer
                // runs on cameraHolder.d; the returned string is only a label.
                deinitFuture.a(new Aa.a_2(cameraHolder, completer, 22), cameraHolder.d);
                return "CameraX shutdownInternal";
            case 23:
                // Type 23 is the resolver created in the shutdown branch above; it only records
                // the completer under the repository lock and returns a label.
                U.U_2 cameraRepository = (U.U_2) obj;
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                }
                return "CameraRepository-deinit";
            default:
                // Any other type hands the fetch and completer to T.l_2 on the p6_2.d() executor
                // and returns a label such as "req [fetch@12345]", where the number is
                // SystemClock.uptimeMillis at the call.
                A.f_2 fetchRequest = (A.f_2) obj;
                p6_2.d().execute(new T.l_2(fetchRequest, completer, 14));
                return fetchRequest + " [fetch@" + SystemClock.uptimeMillis() + "]";
        }
    }

    @Override
    public final Object then(u6.j_2 task) {
        // Returns the same task when task.j() is true or the error lacks the marker. When task.j()
        // is false and the error message contains FID_ALREADY_USED:, it deletes what client.d's
        // c.a() yields and substitutes the task from client.G(). A null or empty message skips the
        // contains check.
        Ea.b_2 client = (Ea.b_2) this.target;
        client.getClass();
        if (!task.j()) {
            Throwable error = task.g();
            if (error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("FID_ALREADY_USED:")) {
                ((C8.e_2) (C8.f_2) client.d).c.a().delete();
                task = client.G();
            }
        }
        return task;
    }

    public final S4.b_2 e(A.f_2 request) throws IOException {
        // Sends one POST and maps each outcome onto an S4.b_2 of status code, redirect URL and
        // wait value; connection and encoding failures become status codes rather than exceptions.
        S4.c_2 backend = (S4.c_2) this.target;
        URL url = (URL) request.b;
        if (Log.isLoggable(u6_2.b("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Uses a 30-second connect timeout, and the read timeout comes from backend.g. Redirects
        // are not followed automatically, so the Location header can be returned to the caller.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // Sends the body as gzip-compressed JSON and accepts a gzip response.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d_2;
        // Adds the API key header only when the request carries one.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                // Writes through a buffered writer over gzip over the connection stream. The
                // nested handlers close gzip and then the raw stream even on failure, attaching
                // close errors as suppressed so the first error is the one thrown. Closing gzip
                // also writes its trailer.
                try {
                    Y6_2 encoderHolder = backend.a;
                    T4.n requestBody = (T4.n) request.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    w8.d encoderConfig = (w8.d) encoderHolder.b;
                    w8.e_2 encoderContext = new w8.e_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                    encoderContext.a(requestBody);
                    encoderContext.c();
                    // Flushes the writer so all encoded text reaches the gzip stream before it is
                    // closed.
                    encoderContext.b.flush();
                } catch (Throwable e) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                gZIPOutputStream.close();
            } catch (Throwable e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException unused) {
            u6_2.b("CctTransportBackend");
            return new S4.b_2(500, null, 0L);
        } catch (u8.b_2 | IOException unused2) {
            u6_2.b("CctTransportBackend");
            return new S4.b_2(400, null, 0L);
        }
        // From here on, IOExceptions are not caught and propagate through the throws clause.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(u6_2.b("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        u6_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        u6_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307, the Location header becomes the result's URL; a missing header
        // makes the URL constructor throw MalformedURLException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new S4.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code returns with no URL and a zero wait.
        if (responseCode != 200) {
            return new S4.b_2(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        S4.b_2 response;
        try {
            // Unwraps gzip only when the response declares Content-Encoding gzip; otherwise the
            // raw stream is parsed.
            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // Parses the body with T4.v_2.a and keeps its field a as the result's third value.
                long nextRequestWait = T4.v_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream))).a;
                response = new S4.b_2(responseCode, null, nextRequestWait);
            } catch (Throwable e) {
                if (gZIPInputStream != null) {
                    try {
                        gZIPInputStream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }
            if (gZIPInputStream != null) {
                gZIPInputStream.close();
            }
        } catch (Throwable e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
            }
            throw e;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }
}
