/*
 * Adapts one object to many small callback interfaces. Each constructor fixes `kind` and stores
 * one collaborator in `target`. Each method casts `target` to the type it needs, so calling a
 * method on an instance built for another kind throws ClassCastException. A few members (get,
 * onFailure, onSuccess, toString) branch on `kind`; the rest ignore it. The int constructor gives
 * getShortBuffer its string-keyed buffer cache, and the companion turns NetworkCapabilities into
 * transport labels.
 */
package app.security

import I.Q1_2
import I.S1

import a6.I6_2
import a6.a5_2
import a6.p5_2

import android.content.ClipData
import android.content.Context
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.NetworkCapabilities
import android.os.Parcel
import android.util.Size
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.view.menu.MenuBuilder

import com.google.android.gms.measurement.api.AppMeasurementSdk

import d6.w4_2

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID

// One class serving many small callbacks; `kind` selects the behaviour of the shared members.
class TaggedAdapter : t.a_2, O8.b_2, Z.c_2, r5.l_2, U7.h_2, X2.d, A0.k_2, W4.b_2, c1.f_2, p.j_2, q2.b0_2, U.h1_2,
    p.v_2, c1.B_2
{
    // Set once at construction, either by a caller or fixed by a constructor (10, 17, 26, 5 or
    // 20), and read only by the `when` branches.
    @JvmField
    val kind: Int

    // The collaborator whose runtime type depends on the constructor used; most methods cast it
    // with a plain `as`, so a mismatched type fails at the call.
    @JvmField
    var target: Any? = null

    // Only the request is kept; accept later writes it into the outgoing parcel.
    constructor(client: O5.c_2, request: h5.i_2) {
        kind = 10
        target = request
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // The fields are assigned before the sdk registration, so the object registered via Z7.b_2
    // already sees its final kind and target.
    constructor(sdk: AppMeasurementSdk, listener: Z0.a_2) {
        kind = 17
        target = listener
        sdk.a(Z7.b_2(this, 1))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 18 leaves target null; every other kind gets the empty map that getShortBuffer
        // casts target to.
        when (kind) {
            18 -> {}
            else -> target = LinkedHashMap<String, ShortBuffer>()
        }
    }

    // Validates and completes the config in place: a preset target class must be i0.d, then the
    // capture type and target class are written, and a target name is added only if none exists.
    constructor(config: U.y0_2) {
        kind = 26
        target = config
        val targetClassOption = a0.k_2.L
        val targetClass = config.b(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != i0.d::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        val captureType = U.k1_2.STREAM_SHARING
        config.A(U.i1_2.D, captureType)
        config.A(targetClassOption, i0.d::class.java)
        val targetNameOption = a0.k_2.K
        if (config.b(targetNameOption, null) == null) {
            // Produces a name such as the canonical class name, a dash, then a random UUID, so
            // separate instances get distinct names.
            config.A(targetNameOption, i0.d::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    constructor(concurrentSequencer: Q1_2) {
        kind = 5
        // Target starts as p5_2.c(S1.PENDING); the sequencer argument is not stored.
        target = p5_2.c(S1.PENDING)
    }

    constructor(info: ContentInfo) {
        kind = 20
        target = info
    }

    // With no StreamConfigurationMap in target this returns 0 instead of throwing.
    fun getMinFrameDuration(format: Int, size: Size): Long {
        val map = target as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputMinFrameDuration(format, size)
        }
        return 0L
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        val map = target as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputSizes(format)
        }
        return null
    }

    fun getSchemeUuid(): UUID {
        return T1.h_2.a
    }

    fun getState(): Int {
        return 1
    }

    fun syncClock() {
        val source = target as d2.g_2
        // Flag c and value d are read together under the lock on x2.b_2.b, so the pair stays
        // consistent; when c is false the offset is -9223372036854775807, one above
        // Long.MIN_VALUE.
        val offset = synchronized(x2.b_2.b) {
            if (x2.b_2.c) x2.b_2.d else -9223372036854775807L
        }
        source.k0 = offset
        // Runs only after k0 holds the new offset.
        source.B(true)
    }

    fun rebuildTrackGroups() {
        val period = target as g2.k_2
        // R counts outstanding callers; every call decrements it, and only the call that brings it
        // to zero or below rebuilds the groups.
        if (--period.R > 0) {
            return
        }
        // The first pass sizes the array. For example, wrappers holding 2 and 3 groups give a
        // total of 5. The second pass copies them in wrapper order, so they fill indices 0–1 and
        // 2–4.
        var total = 0
        for (wrapper in period.T) {
            wrapper.h()
            total += wrapper.i0.a
        }
        val groups = arrayOfNulls<T1.V_2>(total)
        var index = 0
        for (wrapper in period.T) {
            wrapper.h()
            val count = wrapper.i0.a
            var i = 0
            while (i < count) {
                wrapper.h()
                groups[index] = wrapper.i0.a(i)
                i++
                index++
            }
        }
        // S is replaced before Q is notified, so the listener reads the rebuilt groups.
        period.S = q2.i0_2(*groups)
        period.Q.k(period)
    }

    fun markCreated() {
        val state = target as Ob.d
        // Swaps the state to CREATED atomically and checks the value it replaced.
        if (Ob.d.b.getAndSet(state, S1.CREATED) != S1.CREATING) {
            throw NullPointerException()
        }
    }

    fun release(eventDispatcher: f2.e_2?) {}

    fun canHandle(mimeType: String?): Boolean = false

    override fun a(): ClipData {
        return (target as ContentInfo).clip
    }

    // Writes the callback binder and then the request into the parcel; a Parcel is read back in
    // write order, so this sequence must match the receiver. The parcel is sent with code 2
    // through T.
    override fun accept(o: Any?, o1: Any?) {
        val client = o as O5.k_2
        val completion = o1 as u6.k_2
        val callback = O5.b_2(0, completion)
        val service: O5.a_2 = client.n() as O5.l_2
        val request = target as h5.i_2
        val parcel: Parcel = service.S()
        parcel.writeStrongBinder(callback)
        O5.h_2.c(parcel, request)
        service.T(2, parcel)
    }

    override fun apply_2(o: Any?): Any? {
        return target as i.h_2
    }

    override fun b(builder: MenuBuilder?, z: Boolean) {
        (target as l.y_2).q(builder)
    }

    override fun c(): U.y0_2 {
        return target as U.y0_2
    }

    // Any negative time maps to index 0; any other time gives -1.
    override fun d(l1: Long): Int {
        if (l1 < 0L) {
            return 0
        }
        return -1
    }

    // Stores the three inset values on the holder before calling e(), so e() sees the new values;
    // the insets are returned unchanged.
    override fun e(view: View, insets: c1.I0_2): c1.I0_2 {
        val holder = target as m7.i_2
        holder.m = insets.a()
        holder.n = insets.b()
        holder.o = insets.c()
        holder.e()
        return insets
    }

    override fun f(): U.i1_2 {
        return i0.e_2(U.C0_2.w(target as U.y0_2))
    }

    override fun g(i1: Int): Long {
        // Passes whether i1 is zero to w4_2.f, then returns 0 for any index.
        w4_2.f(i1 == 0)
        return 0L
    }

    override fun get(): Any? {
        // Kind 8 resolves from the stored firebase app; every other kind reads a Context from the
        // stored provider.
        when (kind) {
            8 -> {
                val firebaseApp = (target as O8.c_2).a as com.google.firebase.a_2
                return M8.O_2.a(firebaseApp)
            }
            else -> {
                val context = (target as mb.a_2).get() as Context
                return b5.j_2(b5.j_2.d, context, "com.google.android.datatransport.events")
            }
        }
    }

    override fun h(source: q2.c0_2?) {
        val period = target as g2.k_2
        period.Q.h(period)
    }

    override fun i(builder: MenuBuilder?, item: MenuItem?): Boolean {
        target as c7.k_2
        return false
    }

    override fun j(l1: Long): List<*> {
        // Non-negative times return the whole stored list; negative times return the shared empty
        // list.
        if (l1 >= 0L) {
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun l(): Int = 1

    @Throws(GeneralSecurityException::class)
    override fun m(algorithm: String?): Any? {
        // Tries the three named providers in this fixed order and skips any that are not
        // installed. The first provider whose d call succeeds wins, and only the first failure is
        // kept as the cause. If no provider is installed, the exception has a null cause.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var cause: Exception? = null
        for (provider in providers) {
            try {
                return (target as U7.j_2).d(algorithm, provider)
            } catch (e: Exception) {
                if (cause == null) {
                    cause = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", cause)
    }

    override fun n(): Int {
        return (target as ContentInfo).flags
    }

    override fun o(): ContentInfo {
        return target as ContentInfo
    }

    @Throws(Exception::class)
    override fun onFailure(e: Throwable?) {
        // Kind 9 closes its target; other kinds format a message using the target's hash code in
        // hex.
        when (kind) {
            9 -> (target as O.u0_2).close()
            else -> {
                String.format(
                    "An error occurred while attempting to release audio source: 0x%x",
                    (target as o0.f_2).hashCode()
                )
                a5_2.f("Recorder")
            }
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            9 -> {}
            else -> {
                String.format("Released audio source successfully: 0x%x", (target as o0.f_2).hashCode())
                a5_2.f("Recorder")
            }
        }
    }

    override fun p(): Int {
        return (target as ContentInfo).source
    }

    override fun q(builder: MenuBuilder?): Boolean {
        // The window callback may be absent; the method still reports true either way.
        val callback: Window.Callback? = (target as l.y_2).l_3.callback
        if (callback != null) {
            callback.onMenuOpened(108, builder)
        }
        return true
    }

    override fun r(completer: A0.j_2?): Any? {
        val future = target as Z.j_2
        // The completer must not have been set already; f is checked for null before it is stored.
        I6_2.g("The result can only set once!", future.f == null)
        future.f = completer
        return "ListFuture[$this]"
    }

    override fun s(builder: MenuBuilder?) {}

    // Reuses the cached buffer for the key when it is large enough, else allocates a direct one.
    fun getShortBuffer(capacity: Int, key: String): ShortBuffer {
        @Suppress("UNCHECKED_CAST")
        val buffers = target as LinkedHashMap<String, ShortBuffer>
        var buffer = buffers[key]
        // A cached buffer is reused only if its capacity covers the request; a new one takes two
        // bytes per short, so capacity 100 allocates 200 bytes.
        if (buffer == null || buffer.capacity() < capacity) {
            buffer = ByteBuffer.allocateDirect(capacity * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
        }
        val result: ShortBuffer = buffer!!
        (result as Buffer).clear()
        (result as Buffer).limit(capacity)
        // Storing the buffer back means later requests for this key reuse the largest buffer
        // allocated so far.
        buffers[key] = result
        return result
    }

    override fun toString(): String {
        return when (kind) {
            20 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    fun acquire(eventDispatcher: f2.e_2?) {}

    suspend fun beginCreating() {
        if (!(target as Ob.d).a(S1.PENDING, S1.CREATING)) {
            throw NullPointerException()
        }
    }

    fun getAssociatedState(): Z1.a_2? {
        return null
    }

    fun getConfig(): f2.c_2 {
        return target as f2.c_2
    }

    fun getOutputFormats(): Array<Int?>? {
        var formats: Array<Int?>? = null
        // A null map, or a NullPointerException or IllegalArgumentException from outputFormats,
        // makes the result null rather than empty.
        val outputFormats: IntArray? = try {
            val map = target as StreamConfigurationMap?
            if (map != null) map.outputFormats else null
        } catch (e: NullPointerException) {
            a5_2.f("StreamConfigurationMapCompatBaseImpl")
            null
        } catch (e: IllegalArgumentException) {
            a5_2.f("StreamConfigurationMapCompatBaseImpl")
            null
        }
        if (outputFormats != null) {
            // Copies the primitive formats into a boxed array of the same length and order.
            formats = arrayOfNulls(outputFormats.size)
            val length = outputFormats.size
            for (i in 0 until length) {
                formats[i] = outputFormats[i]
            }
        }
        return formats
    }

    companion object {

        // Lists the transport types of a network that has internet capability.
        @JvmStatic
        fun getConnectionTypes(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            // Null capabilities, or capabilities without capability 12, yield just ["none"].
            if (capabilities != null && capabilities.hasCapability(12)) {
                // Labels are added in a fixed order and can combine; transports 1 and 4 together
                // give [wifi, vpn].
                if (capabilities.hasTransport(1) || capabilities.hasTransport(5)) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(3)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(4)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(0)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(2)) {
                    list.add("bluetooth")
                }
                // When none of the listed transports matched, the network is labelled "other".
                if (list.isEmpty() && capabilities.hasCapability(12)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }
    }
}
