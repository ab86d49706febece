/*
 * Gathers unrelated callbacks into one class whose meaning comes from the constructor that filled
 * kind, target and delegate. It collects metadata spans into a wrapped spannable, caches
 * serializers per class, converts Firestore proto values into client objects, reads and inserts
 * Preference rows through Room, caches availability results per code, builds a context component,
 * and in onRun reports an ad click or an image load result. Each method casts target and delegate
 * to the types its own constructor stored, so an instance only works for the uses that match how
 * it was built. getResult yields a spannable only after handleSpan has run.
 */
package app.work

import cache.CacheEntry
import cache.ClassValueReferences
import cache.MutableSoftReference
import cache.SerializerCache

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference

import com.cloud.hisavana.sdk.ListReceiver
import com.cloud.hisavana.sdk.common.bean.AdImage
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo
import com.cloud.hisavana.sdk.common.constant.TaErrorCode
import com.google.android.gms.internal.ads.B2_2
import com.google.android.gms.internal.ads.Jc
import com.google.android.gms.internal.ads.zzapv
import com.google.firebase.firestore.DocumentSnapshot.ServerTimestampBehavior
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firestore.v1.Value.ValueTypeCase
import com.google.protobuf.Timestamp

import java.lang.ref.SoftReference

import kotlin.reflect.KClass
import listener.AdListener

import spans.MetadataSpan
import spans.WrappedSpannable

import kotlinx.serialization.KSerializer
import shared.ProtoValue

/**
 * Helper whose behaviour depends on [kind] and on the objects held in [target] and [delegate].
 */
class MultiTypeHelper : SerializerCache, B2_2, ListReceiver, result.Task, spans.SpanProcessCallback, inject.Provider {
    /**
     * Only onRun branches on this value (7 versus anything else), and the private constructor
     * reads 0 and 1. The no-arg constructor leaves it at 2.
     */
    var kind: Int = 2
    /**
     * Its type depends on the constructor used; a method called on an instance built for another
     * use fails its cast with ClassCastException.
     */
    var target: Any? = null
    var delegate: Any? = null

    constructor()

    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    /**
     * kind:Int 用来区分不同的用法
     */
    constructor(tag: Any?, kind: Int, obj1: Any?, isDependent: Boolean) : super() {
        // Unlike the three-argument constructor, the first argument goes to delegate and the third
        // to target; isDependent is not stored.
        this.kind = kind
        this.delegate = tag
        this.target = obj1
    }

    /**
     * Caches availability results per code, computed through [availability].
     */
    constructor(availability: com.google.android.gms.common.c_2) : super() {
        // Pairs an empty code-to-result cache in target with the availability object in delegate;
        // resolveErrorCode reads both.
        this.kind = 8
        this.target = SparseIntArray()
        com.google.android.gms.common.internal.Preconditions.checkNotNull(availability)
        this.delegate = availability
    }

    // Preference Dao
    constructor(database: WorkDatabase_Impl) : this(database, 0)

    /**
     * Routed through the private constructor with kind 1, so serializerFor finds the factory in
     * target and a per-class reference cache in delegate.
     */
    constructor(factory: (KClass<*>) -> KSerializer<*>?) : this(factory, 1)

    /**
     * `0` WorkDatabase_Impl with its insert adapter
     * `1` serializer factory with a class value cache
     */
    private constructor(obj0: Any?, kind: Int) : super() {
        this.kind = kind
        when (kind) {
            0 -> {
                this.target = obj0
                // The adapter gets the same database, and insertDependency calls it inside that
                // database's transaction.
                this.delegate = InsertAdapter(obj0 as WorkDatabase_Impl, 1)
            }

            1 -> {
                this.target = obj0
                this.delegate = ClassValueReferences()
            }
        }

    }

    /**
     * Wraps the text in a spannable once and attaches a span for the given metadata.
     */
    override fun handleSpan(charsequence: CharSequence, i: Int, j: Int, metadata: spans.SpanMetadata?): Boolean {
        // Metadata whose flags include the bit value 4 adds no span but still reports success.
        if ((metadata!!.flags and 4) > 0) {
            return true
        }
        // The spannable is created on the first span and then reused, so every span lands on the
        // one copy that getResult returns. Text that is already Spannable is wrapped as is; other
        // text is first copied into a SpannableString.
        if (this.target == null) {
            if (charsequence !is Spannable) {
                this.target = WrappedSpannable(SpannableString(charsequence))
            } else {
                this.target = WrappedSpannable(charsequence)
            }
        }
        val span: MetadataSpan = MetadataSpan(metadata)
        (this.target as WrappedSpannable).setSpan(span, i, j, 33)
        return true
    }

    /**
     * Hands the received list to a task.
     */
    override fun receive(s: String?, list: ArrayList<*>?) {
        // The list is posted as a CallbackTask built with this helper and kind 6; the string
        // argument is not passed on.
        result.TaskDispatcher.instance.post(CallbackTask(this@MultiTypeHelper, 6, list, false))
    }

    /**
     * Returns the cached serializer for [c], creating it once under a lock.
     */
    override fun serializerFor(c: KClass<*>): KSerializer<*>? {
        val holder =
            (this.delegate as ClassValueReferences).get(c.java) as MutableSoftReference
        // The first read takes no lock. The soft reference may have been cleared by the garbage
        // collector, and in that case the entry is rebuilt.
        val weakRef1 = holder.reference
        var entry = weakRef1.get()
        if (entry == null) {
            // Locking the per-class holder and reading again inside the lock lets only one thread
            // call the factory for a class, while other classes proceed in parallel.
            synchronized(holder) {
                val weakRef2 = holder.reference
                entry = weakRef2.get()
                if (entry == null) {
                    // A null from the factory fails this non-null cast, so only real serializers
                    // reach the cache.
                    val serializer = (this.target as (KClass<*>) -> KSerializer<*>?).invoke(c) as KSerializer<*>
                    entry = CacheEntry(serializer)
                    holder.reference = SoftReference(entry)
                }
            }
        }
        val serializer = (entry as CacheEntry).serializer
        return serializer
    }

    /**
     * Logs the URL that failed to load and completes the pending result with null.
     */
    override fun d(zzapv: zzapv) {
        // target holds the URL and delegate holds the pending result, which is completed with null
        // after logging.
        adslog.AdsLogger.log(
            "Failed to load URL: " + this.target as String + "\n" + zzapv.toString()
        )
        (this.delegate as adsresult.PendingResult).complete(null)
    }

    /**
     * Converts the supplied map valued from Firestore into local POJO classes.
     */
    fun convertFirestoreMap(valueMap: Map<*, *>): HashMap<String, Any?> {
        // Keys are cast to String, and each value goes through convertFirestoreValue, so nested
        // maps and arrays are converted recursively.
        val result = HashMap<String, Any?>()
        for ((key, value) in valueMap) {
            result[key as String] = convertFirestoreValue(value as ProtoValue)
        }
        return result
    }


    /**
     * Converts the supplied value from Firestore into local POJO classes.
     */
    fun convertFirestoreValue(value: ProtoValue): Any? {
        // Branches on Firestore's type order for the value rather than on its proto case; order 0
        // yields null.
        when (com.google.firebase.firestore.model.Values.typeOrder(value)) {
            1 -> {
                return value.getBooleanValue()
            }

            2 -> {
                // Integer values come back as Long and other numbers as Double.
                return if (value.getValueTypeCase() == ValueTypeCase.INTEGER_VALUE) {
                    value.getIntegerValue()
                } else {
                    value.getDoubleValue()
                }
            }

            3 -> {
                val timestamp: Timestamp = value.getTimestampValue()
                return com.google.firebase.Timestamp(timestamp.seconds, timestamp.nanos)
            }

            4 -> {
                // The behavior comes from delegate. PREVIOUS converts the prior value if one
                // exists, ESTIMATE returns the local write time, and any other behavior yields
                // null.
                val serverTimestampBehavior = this.delegate as ServerTimestampBehavior
                when (serverTimestampBehavior) {
                    ServerTimestampBehavior.PREVIOUS -> {
                        val previous = com.google.firebase.firestore.model.ServerTimestamps.getPreviousValue(value)
                        return if (previous != null) convertFirestoreValue(previous) else null
                    }

                    ServerTimestampBehavior.ESTIMATE -> {
                        val estimate: Timestamp = com.google.firebase.firestore.model.ServerTimestamps.getLocalWriteTime(value)
                        return com.google.firebase.Timestamp(estimate.seconds, estimate.nanos)
                    }

                    else -> return null
                }
            }

            5 -> {
                return value.getStringValue()
            }

            6 -> {
                val blob = value.getBytesValue()
                com.google.firebase.firestore.util.Preconditions.checkNotNull(blob, "Provided ByteString must not be null.")
                return com.google.firebase.firestore.Blob(blob)
            }

            7 -> {
                val resourceName = com.google.firebase.firestore.model.ResourcePath.fromString(value.getReferenceValue())
                // The reference must have more than three segments, with "projects" first and
                // "databases" third. For example, projects/a/databases/b/documents/c/x gives
                // DatabaseId(a, b).
                crypto.CryptoUtils.hardAssert(
                    resourceName.segments.size > 3 && resourceName.getSegment(0) == "projects" && resourceName.getSegment(2) == "databases",
                    "Tried to parse an invalid resource name: %s",
                    resourceName
                )
                val databaseId = com.google.firebase.firestore.model.DatabaseId(resourceName.getSegment(1), resourceName.getSegment(3))
                val ref = com.google.firebase.firestore.model.DocumentKey.fromName(value.getReferenceValue())
                val firestore = this.target as FirebaseFirestore
                val instanceDatabaseId = firestore.databaseId
                // A reference into another database is only logged; it is still bound to the
                // instance held in target.
                if (databaseId != instanceDatabaseId) {
                    logging.Logger.log(
                        "DocumentSnapshot",
                        "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                        ref.path,
                        resourceName.getSegment(1),
                        resourceName.getSegment(3),
                        instanceDatabaseId.projectId,
                        instanceDatabaseId.databaseId
                    )
                }
                return com.google.firebase.firestore.DocumentReference(ref, firestore)
            }

            8 -> {
                return com.google.firebase.firestore.GeoPoint(
                    value.getGeoPointValue().getLatitude(),
                    value.getGeoPointValue().getLongitude()
                )
            }

            9 -> {
                val arrayValue = value.getArrayValue()
                // Elements are converted recursively and keep their order.
                val internalArray = ArrayList<Any?>(arrayValue.valuesCount)
                for (v in arrayValue.valuesList) {
                    internalArray.add(convertFirestoreValue(v))
                }
                return internalArray
            }

            10 -> {
                // A vector keeps its numbers in the array under the map field "value", and each
                // element is read as a double.
                val wrapperValue = value.getMapValue().fieldsMap["value"]!!
                val wrapperArrayValue = wrapperValue.getArrayValue()
                val doubleArray = DoubleArray(wrapperArrayValue.valuesList.size)
                for (i in wrapperArrayValue.valuesList.indices) {
                    doubleArray[i] = wrapperArrayValue.valuesList[i].getDoubleValue()
                }
                return com.google.firebase.firestore.VectorValue(doubleArray)
            }

            11 -> {
                // Nested maps recurse through convertFirestoreMap and become HashMaps.
                return convertFirestoreMap(value.getMapValue().fieldsMap)
            }

            0 -> {
                return null
            }

            else -> {
                crypto.CryptoUtils.fail("Unknown value type: " + value.getValueTypeCase())
                // Reached only if fail returns; it gives this branch no normal result.
                throw NullPointerException()
            }
        }
    }

    /**
     * Reads the long value stored for [key], or null if there is none.
     */
    fun readLongPreference(key: String?): Long? {
        var nb: Long? = null

        // Room requires the acquired query to be released, and the finally block does this after
        // closing the cursor.
        val roomSQL = androidx.room.RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        roomSQL.bindString(1, key!!)
        getDatabase().assertNotSuspendingTransaction()
        val c = getDatabase().query(roomSQL, null)
        try {
            // The result stays null both when no row matches and when long_value is SQL NULL.
            if (c.moveToFirst()) {
                if (!c.isNull(0)) {
                    nb = c.getLong(0)
                }
            }
            return nb
        } finally {
            c.close()
            roomSQL.release()
        }
    }

    override fun get(): contexts.ContextComponent {
        // target supplies the Context through its instance, and delegate supplies the
        // ComponentConfig.
        val context = (this.target as instances.InstanceHolder).instance as Context
        val appVersionProvider: Any? = (this.delegate as providers.ValueProvider<*>).get()
        return contexts.ContextComponent(context, appVersionProvider as contexts.ComponentConfig)
    }

    override fun getResult(): WrappedSpannable? {
        // Null until handleSpan has added its first span.
        return this.target as WrappedSpannable?
    }

    private fun getDatabase(): WorkDatabase_Impl {
        return this.target as WorkDatabase_Impl
    }

    /**
     * Inserts the given entry into the database inside a transaction.
     *
     * @param dependency to be inserted
     */
    fun insertDependency(dependency: Preference?) {
        // The insert runs in a transaction that is marked successful only if insert returns.
        // endTransaction in finally then commits, or rolls back when insert threw.
        getDatabase().assertNotSuspendingTransaction()
        getDatabase().beginTransaction()
        try {
            (this.delegate as InsertAdapter).insert(dependency)
            getDatabase().setTransactionSuccessful()
        } finally {
            getDatabase().endTransaction()
        }
    }

    /**
     * Returns the cached result for the code of <code>connectionResult</code>; when none is
     * cached, it is computed (or taken as 0 if a higher code already resolved to 0) and cached.
     *
     * @param context          The calling context
     * @param connectionResult The client whose code is resolved.
     * @return The cached or computed result.
     */
    fun resolveErrorCode(context: Context, connectionResult: com.google.android.gms.common.api.c_2): Int {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context)
        com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult)
        val errorCode = connectionResult.l()
        val sparseArray: SparseIntArray = this.target as SparseIntArray
        // -1 marks a missing entry, so a cached -1 is looked up again on every call.
        var error = sparseArray[errorCode, -1]
        if (error == -1) {
            error = 0
            // Scans for a cached key above errorCode whose result is 0. Finding one keeps error at
            // 0; otherwise error becomes -1 and the delegate's c is called. For example, with
            // cache {5:0} and code 3 the result is 0 and c is not called; with cache {2:0} and
            // code 3, c is called.
            var i = 0
            while (true) {
                if (i >= sparseArray.size()) {
                    error = -1
                    break
                }
                val keyAt = sparseArray.keyAt(i)
                if (keyAt > errorCode && sparseArray[keyAt] == 0) {
                    break
                }
                ++i
            }
            if (error == -1) {
                error = (this.delegate as com.google.android.gms.common.c_2).c(context, errorCode)
            }
            // Whichever result was chosen is cached under errorCode, so later calls for the same
            // code return it directly.
            sparseArray.put(errorCode, error)
            return error
        }

        return error
    }

    override fun onRun() {
        when (this.kind) {
            // Kind 7 forwards a native ad click with delegate as the info. Every other kind treats
            // delegate as a Jc and target as the loaded Drawable.
            7 -> {
                (this.target as AdListener).onNativeAdClick(this.delegate as TaNativeInfo?)
            }

            else -> {
                val jc: Jc = this.delegate as Jc
                val size = jc.b
                val callback: imageload.ImageLoadListener = jc.f as imageload.ImageLoadListener
                // When the value read into size is -1, the listener gets error 3007; otherwise an
                // AdImage is built from size, the drawable and jc.d, and is passed on with jc.c.
                if (size == -1) {
                    callback.onError(
                        TaErrorCode(
                            3007,
                            "parse bitmap error."
                        )
                    )
                } else {
                    val adImage = AdImage(size, this.target as Drawable?, jc.d)
                    callback.onImageLoaded(jc.c, adImage)
                }
            }
        }
    }
}
