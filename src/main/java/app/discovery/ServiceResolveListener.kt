/*
 * Resolves one discovered network service and merges its port into a per-host record that joins
 * the pairing and connect ports. Records live in the shared resolvedHosts map, keyed by host
 * address, and each update goes to the consumer as a copy. Whether a resolve succeeds or fails,
 * the resolving flag is cleared under the pendingServices lock and the next queued service is
 * resolved, so resolves run one after another.
 */
package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.elrolia.qbank.wearable.WatchAdbManager
import java.util.concurrent.ConcurrentHashMap

class ServiceResolveListener(
    val manager: WatchAdbManager,
    val nsdManager: NsdManager,
    val serviceType: String,
    val serviceInfo: NsdServiceInfo,
    val resolvedHosts: ConcurrentHashMap<String, Any>,
    val consumer: WearStatusCallback
) : NsdManager.ResolveListener {

    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        synchronized(manager.pendingServices) {
            manager.resolving = false
        }
        WatchAdbManager.resolveNextService(manager, nsdManager, resolvedHosts, consumer)
    }

    override fun onServiceResolved(resolvedInfo: NsdServiceInfo) {
        try {
            val addr = resolvedInfo.host?.hostAddress
            val port = resolvedInfo.port
            val serviceTypeRaw = resolvedInfo.serviceType ?: serviceType
            val name = resolvedInfo.serviceName ?: serviceInfo.serviceName ?: ""

            // Any of four sources naming "pairing" marks the port as a pairing port, for example a
            // resolved type without it but a service name containing it.
            val isPairing = serviceTypeRaw.contains("pairing", ignoreCase = true) ||
                    serviceType.contains("pairing", ignoreCase = true) ||
                    serviceInfo.serviceType?.contains("pairing", ignoreCase = true) == true ||
                    name.contains("pairing", ignoreCase = true)

            // A result with no host address or a non-positive port is dropped, yet the finally
            // block still moves on to the next service.
            if (!addr.isNullOrEmpty() && port > 0) {
                // Pairing and connect services of the same host share one entry
                val info = resolvedHosts.getOrPut(addr) {
                    mutableMapOf<String, Any>(
                        "host" to addr,
                        "pairingPort" to 0,
                        "connectPort" to 0,
                        "serviceName" to (resolvedInfo.serviceName ?: "Wear OS"),
                        "isComplete" to false
                    )
                } as MutableMap<String, Any>

                if (isPairing) {
                    info["pairingPort"] = port
                    info["serviceName"] = resolvedInfo.serviceName ?: info["serviceName"] as String
                } else {
                    info["connectPort"] = port
                }

                val pairingPort = info["pairingPort"] as Int
                val connectPort = info["connectPort"] as Int
                // For example, pairing port 37000 with connect port 0 stays incomplete until the
                // connect service of the same host resolves.
                info["isComplete"] = pairingPort > 0 && connectPort > 0

                // toMap hands the consumer a copy, so later updates to the shared entry do not
                // change what it received.
                consumer.invoke(info.toMap())
            }
        } finally {
            // Runs even if a cast above throws, so the queue never stalls on the resolving flag.
            synchronized(manager.pendingServices) {
                manager.resolving = false
            }
            WatchAdbManager.resolveNextService(manager, nsdManager, resolvedHosts, consumer)
        }
    }
}
