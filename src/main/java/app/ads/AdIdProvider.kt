/*
 * Fetches the advertising ID by suspending until AdIdManager's callback delivers, then returns the
 * ID with its limit-tracking flag.
 */
package app.ads

import android.adservices.adid.AdId
import android.adservices.adid.AdIdManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AdIdProvider(
    val adIdManager: AdIdManager
) : AdIdSource() {

    override suspend fun getAdInfo(): AdIdResult {
        val adId: AdId = suspendCancellableCoroutine { continuation ->
            adIdManager.getAdId(Runnable::run, continuation.asOutcomeReceiver())
        }
        return AdIdResult(adId.adId, adId.isLimitAdTrackingEnabled)
    }
}
