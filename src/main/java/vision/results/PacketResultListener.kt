/*
 * Acts as a result callback whose behaviour depends on the payload chosen at construction. With a
 * PendingPackets payload (mode 0), it completes the waiting request that matches each incoming
 * packet list. Mode 2 holds a RealConnectionPool. Any other single-argument mode collects strings
 * from add and addEntry, which toString prints only in mode 1.
 */
package vision.results

import com.google.android.gms.internal.mlkit_vision_mediapipe.i3_2
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgg
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgk
import com.google.mlkit.common.MlKitException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

class PacketResultListener private constructor(var mode: Int, val payload: Any) :
    zzgk {

    // Mode 2 holds a default connection pool; any other mode collects string entries.
    constructor(mode: Int):this(mode, if (mode != 2) ArrayList<Any>() else RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)){
    }

    /**
     * The int here is forwarded as the pool's second constructor argument, while the listener
     * itself always takes mode 2.
     */
    constructor(mode: Int, timeout: Long, timeUnit: TimeUnit):this(RealConnectionPool(TaskRunner.INSTANCE, mode, timeout, timeUnit)){
    }

    constructor(connectionPool: RealConnectionPool):this(2, connectionPool){
    }

    constructor(pendingPackets: PendingPackets):this(0, pendingPackets){
    }

    override fun toString(): String {
        return if(mode == 1) {
            (payload as ArrayList<Any>).toString()
        } else{
            super.toString()
        }
    }

    override fun zza(packets: MutableList<zzgg?>?) {
        // Null or empty lists are ignored; otherwise the payload must be PendingPackets or the
        // cast fails.
        if (packets != null && !packets.isEmpty()) {
            val timestamp: Long = packets[0]!!.zzb()
            i3_2.l("From creating image packet to getting result packet").j(timestamp)
            val pendingPackets = payload as PendingPackets
            val pendingRequests = pendingPackets.pendingRequests
            Objects.requireNonNull(pendingRequests, "null reference")
            // The value read from the first packet keys the lookup. Removing the entry means each
            // request is completed at most once, and a key with no pending request drops the
            // packets.
            val mlAsyncResult = pendingRequests.remove(timestamp)
            if (mlAsyncResult != null) {
                try {
                    val result = mlAsyncResult.converter.convert(packets)

                    val completer = mlAsyncResult.completer
                    completer.future.set(result)
                } catch (e: MlKitException) {
                    mlAsyncResult.completer.future.setException(e)
                }
            }
        }
    }

    /**
     * Stores "key=value" as one string; for example, key "a" and value 3 give "a=3", and a null
     * prints as "null". The payload must be the list.
     */
    fun addEntry(key: String?, value: Any?):PacketResultListener {
        (payload as ArrayList<Any>).add("$key=$value")
        return this
    }

    fun add(value: Any?):PacketResultListener {
        (payload as ArrayList<Any>).add("$value")
        return this
    }
}
