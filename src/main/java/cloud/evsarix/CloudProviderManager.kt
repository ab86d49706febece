/*
 * Packs several unrelated roles into one class, chosen by kind when it is constructed: a code-seat
 * config cache backed by a content provider (7), an AES encrypt/decrypt cipher pair (3), a network
 * reachability monitor (9), a serializer cache (1), int values at float positions (4), and a
 * word-boundary navigator. Every role keeps its state in the same two untyped fields, ref and
 * store, so each method casts them and only works on an instance built for its role. Used on the
 * wrong kind, a method throws ClassCastException. For configs, getConfigById loads the whole table
 * through loadAllConfigs when the cache is empty and parses stored JSON through parseAndCache.
 * updateShowTimes then writes changes back through saveConfig.
 */
package cloud.evsarix

import app.util.AppUtils
import checks.Assertions
import codec.Hex
import extractor.SampleBuffer
import functions.ViewSequenceSource
import jobs.ProviderTask
import logging.MediaLog
import monitor.DebugLog
import monitor.StatusConsumer
import network.DefaultNetworkCallback
import output.DiscardingSink
import output.TrackSink
import reflection.ClassMapping
import sdkconfig.SdkConfig
import sdkconfig.SdkSettings
import serial.TypeSerializer
import serialization.CacheEntry
import serialization.SerializerCache
import serialization.TypeHolder
import support.ConfigHolder
import support.Scope
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskSource
import text.WordNavigator
import wordbreak.WordBreaker
import result.TaskDispatcher

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import com.cloud.hisavana.sdk.AdLogger as HLogger
import com.cloud.hisavana.sdk.common.util.CommonUtils
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO
import com.cloud.hisavana.sdk.internal.agentpage.AgentPageHandler
import com.cloud.sdk.commonutil.gsonutil.GsonUtil
import com.google.android.gms.internal.measurement.B_2
import com.google.android.gms.internal.measurement.n_2
import com.google.firebase.firestore.remote.ConnectivityMonitor.NetworkStatus
import com.transsion.ga.ErrorReporter

import java.text.BreakIterator
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.Result
import kotlin.reflect.KClass
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
class CloudProviderManager : SerializerCache, WordNavigator, AgentPageHandler, B_2, CompletionListener {
    /**
     * Tags the role this instance plays, which decides how ref and store must be read; after
     * construction only toString switches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Role state: the config map for kind 7, the decrypt cipher for kind 3, the listener list for
     * kind 9, the per-class CacheEntry map for kind 1, the float positions for kind 4, and the
     * WordBreaker for the word methods.
     */
    @JvmField
    var store: Any? = null

    /**
     * Partner of store: the provider URI for kind 7, the encrypt cipher for kind 3, the Context
     * for kind 9, the ViewSequenceSource for kind 1, the int values for kind 4, and the text for
     * the word methods.
     */
    @JvmField
    var ref: Any? = null

    /**
     * Only kind 7 gets its state here, an empty config map and a provider URI built from the app's
     * package name; any other kind leaves both fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                store = ConcurrentHashMap<String?, ConfigCodeSeatDTO?>()
                ref = Uri.parse("content://" + AppUtils.getContext().packageName + ".TornetraContentProvider/config")
            }
            else -> {
            }
        }
    }

    /**
     * Takes ref and store exactly as given, for roles whose state the caller builds, such as the
     * word navigator or the kind 5 bounds.
     */
    constructor(kind: Int, ref: Any?, store: Any?) {
        this.kind = kind
        this.ref = ref
        this.store = store
    }

    /**
     * Same as the previous constructor with the arguments in another order; flag is not used.
     */
    constructor(store: Any?, kind: Int, ref: Any?, flag: Boolean) {
        this.kind = kind
        this.store = store
        this.ref = ref
    }

    /**
     * Both ciphers use the same key and SdkConfig.iv. Each field is assigned before its init call,
     * so if an init throws, the field can hold an uninitialized cipher. decrypt then fails and
     * returns null.
     */
    constructor(key: ByteArray) {
        kind = 3
        try {
            val encryptKey = SecretKeySpec(key, "AES")
            val encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            ref = encryptCipher
            encryptCipher.init(Cipher.ENCRYPT_MODE, encryptKey, IvParameterSpec(SdkConfig.iv))
            val decryptKey = SecretKeySpec(key, "AES")
            val decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            store = decryptCipher
            decryptCipher.init(Cipher.DECRYPT_MODE, decryptKey, IvParameterSpec(SdkConfig.iv))
        } catch (e: Exception) {
            ErrorLog.log(Log.getStackTraceString(e))
        }
    }

    /**
     * checkArgument must stay before the context!! use, so that a null context fails with its
     * message. The lifecycle and component callbacks share the foreground flag. Network changes
     * come from a default network callback when the ConnectivityManager exists, otherwise from the
     * connectivity-change broadcast.
     */
    constructor(context: Context?) {
        kind = 9
        store = ArrayList<StatusConsumer>()
        Assertions.checkArgument(context != null, "Context must be non-null")
        ref = context
        val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
        val application = context.applicationContext as Application
        val foreground = AtomicBoolean()
        application.registerActivityLifecycleCallbacks(com.google.firebase.firestore.remote.c_2(this, foreground))
        application.registerComponentCallbacks(com.google.firebase.firestore.remote.d_2(foreground))
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(DefaultNetworkCallback(this, 4))
        } else {
            context.registerReceiver(
                com.google.firebase.firestore.remote.e_2(this, 0),
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    /**
     * On a miss the producer builds the serializer; the map holds one CacheEntry per Java class.
     */
    constructor(producer: ViewSequenceSource) {
        kind = 1
        ref = producer
        store = ConcurrentHashMap<Class<*>, CacheEntry>()
    }

    /**
     * Copies the two lists into parallel arrays index by index. positions must be at least as long
     * as values, and the elements must be Int and Float, or the casts throw.
     */
    constructor(values: ArrayList<*>, positions: ArrayList<*>) {
        kind = 4
        val size = values.size
        ref = IntArray(size)
        store = FloatArray(size)
        for (i in 0 until size) {
            (ref as IntArray)[i] = values[i] as Int
            (store as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two values spread over the full range, start at 0.0 and end at 1.0.
     */
    constructor(start: Int, end: Int) {
        kind = 4
        ref = intArrayOf(start, end)
        store = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three values, with center placed at the midpoint 0.5.
     */
    constructor(start: Int, center: Int, end: Int) {
        kind = 4
        ref = intArrayOf(start, center, end)
        store = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Steps from boundary to boundary with following until it lands on a non-whitespace character.
     * For "ab  cd" from 0, following gives 2, which is a space, then 4, which is 'c', so it
     * returns 4. Reaching the end of the text or getting -1 means there is no later word, and the
     * result is -1.
     */
    override fun nextWordStart(offset: Int): Int {
        var i = offset
        while (true) {
            val breaker = store as WordBreaker
            breaker.checkOffset(i)
            i = (breaker.iterator as BreakIterator).following(i)
            if (i == -1) {
                return -1
            }
            val text = ref as CharSequence
            if (i == text.length) {
                break
            }
            if (!Character.isWhitespace(text[i])) {
                return i
            }
        }
        return -1
    }

    /**
     * The define and flag calls go to the result of copy(), never to ref itself, and that copy is
     * returned.
     */
    override fun b(value: n_2): Scope {
        val scope = (ref as Scope).copy()
        val name = store as String
        scope.define(name, value)
        (scope.flags as HashMap<String, Boolean>)[name] = true
        return scope
    }

    /**
     * Looks up in two levels: a CacheEntry per Java class, then a Result per list of wrapped
     * types. runCatching stores failures too, so a class and type list that failed once keeps
     * returning that failure. ConcurrentMap.getOrPut may run the producer more than once under
     * contention, but only one stored result is kept.
     */
    override fun get(kClass: KClass<*>, types: ArrayList<KType>): Result<TypeSerializer?> {
        val classes = store as ConcurrentHashMap<Class<*>, CacheEntry>
        val entry = classes.getOrPut(ClassMapping.javaClassOf(kClass)) { CacheEntry() }
        val keys = types.map { TypeHolder(it) }
        val serializers = entry.serializers as ConcurrentHashMap<List<TypeHolder>, Result<TypeSerializer?>>
        return serializers.getOrPut(keys) {
            runCatching { (ref as ViewSequenceSource).invoke(kClass, types) as TypeSerializer? }
        }
    }

    /**
     * Walks back with preceding until the boundary starts on a non-whitespace character. For "ab
     * cd" from 6, preceding gives 4, which is 'c', so it returns 4.
     */
    override fun previousWordStart(offset: Int): Int {
        var i = offset
        do {
            val breaker = store as WordBreaker
            breaker.checkOffset(i)
            i = (breaker.iterator as BreakIterator).preceding(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((ref as CharSequence)[i]))
        return i
    }

    /**
     * A word end is a boundary whose previous character is not whitespace. For "ab  cd" from 0,
     * following gives 2 and text[1] is 'b', so it returns 2.
     */
    override fun nextWordEnd(offset: Int): Int {
        var i = offset
        do {
            val breaker = store as WordBreaker
            breaker.checkOffset(i)
            i = (breaker.iterator as BreakIterator).following(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((ref as CharSequence)[i - 1]))
        return i
    }

    /**
     * Boundary 0 gives -1, because no word can end before the first character. For "ab  cd" from
     * 6, preceding gives 4, which follows a space, then 2, which follows 'b', so it returns 2.
     */
    override fun previousWordEnd(offset: Int): Int {
        var i = offset
        do {
            val breaker = store as WordBreaker
            breaker.checkOffset(i)
            i = (breaker.iterator as BreakIterator).preceding(i)
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((ref as CharSequence)[i - 1]))
        return i
    }

    /**
     * An entry with empty json is returned as loaded and is not cached again. Otherwise the json
     * is parsed into a new DTO, which replaces the cache entry under the original entry's
     * codeSeatId. A parse failure returns null and leaves the old entry in place.
     */
    fun parseAndCache(config: ConfigCodeSeatDTO?): ConfigCodeSeatDTO? {
        if (config == null) {
            return null
        }
        if (!TextUtils.isEmpty(config.json)) {
            var codeSeatConfig: ConfigCodeSeatDTO? = null
            try {
                codeSeatConfig = GsonUtil.fromJson(config.json, ConfigCodeSeatDTO::class.java)
            } catch (e: GsonUtil.GsonParseException) {
                HLogger.getInstance().error("CloudProviderManager", "")
            }
            if (codeSeatConfig != null) {
                (store as ConcurrentHashMap<String?, ConfigCodeSeatDTO?>)[config.codeSeatId] = codeSeatConfig
            }
            return codeSeatConfig
        } else {
            return config
        }
    }

    /**
     * 根据广告单元ID ，获取广告配置
     * @param codeSeatId 广告单元ID
     * @return 广告单元配置
     */
    fun getConfigById(codeSeatId: String?): ConfigCodeSeatDTO? {
        HLogger.getInstance().log(3, "CloudProviderManager", "getConfigById $codeSeatId")
        if (TextUtils.isEmpty(codeSeatId)) {
            return null
        }
        // Fills the cache from the provider only when it is empty; if the load still yields
        // nothing, there is no config to return.
        val cached = hasCachedConfigs()
        val cache = store as ConcurrentHashMap<String?, ConfigCodeSeatDTO?>?
        if (!cached) {
            loadAllConfigs()
            if (cache == null || cache.isEmpty()) {
                return null
            }
        }
        try {
            val config = parseAndCache(cache!![codeSeatId])
            if (config != null) {
                // A date that is not a number throws here, and the catch returns null. Because of
                // abs, a stored time more than a day in the future also resets the count. For
                // example, stored 1,000 and now 90,000,000 differ by 89,999,000, which is above
                // 86,400,000, so the count resets.
                val oldTime = java.lang.Long.parseLong(config.date)
                val nowTime = System.currentTimeMillis()
                val flag = Math.abs(nowTime - oldTime)
                if (flag > ONE_DAY_TIME) {
                    //当前时间与上一次记录的显示次数的时间，已经过了一天，就重置一下显示次数
                    config.date = CommonUtils.toDateMillis(nowTime).toString()
                    config.currentShowTimes = 0
                }
            }
            return config
        } catch (e: Exception) {
            HLogger.getInstance().error("CloudProviderManager", "getConfigById " + Log.getStackTraceString(e))
            return null
        }
    }

    /**
     * 获取全部广告单元配置
     * @return 广告单元配置
     */
    fun loadAllConfigs(): ConcurrentHashMap<String?, ConfigCodeSeatDTO?> {
        // Skips the provider query whenever the cache already has entries, so later provider rows
        // are read only while the map is empty.
        val cached = hasCachedConfigs()
        val cache = store as ConcurrentHashMap<String?, ConfigCodeSeatDTO?>?
        if (!cached) {
            var cursor: Cursor? = null
            try {
                cursor = AppUtils.getContext().contentResolver
                    .query(ref as Uri, null, "select * from cloudList", null, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A missing column gives index -1 and leaves that field at its default;
                        // rows with empty bean json are skipped.
                        var json = ""
                        val codeSeatBean: Int = cursor.getColumnIndex("code_seat_bean")
                        if (codeSeatBean >= 0) {
                            json = cursor.getString(codeSeatBean)
                        }
                        if (TextUtils.isEmpty(json)) {
                            continue
                        }
                        val codeSeatConfig = ConfigCodeSeatDTO()
                        codeSeatConfig.json = json
                        val codeSeatId: Int = cursor.getColumnIndex("codeSeatId")
                        if (codeSeatId >= 0) {
                            val id = cursor.getString(codeSeatId)
                            codeSeatConfig.codeSeatId = id
                        }
                        val time: Int = cursor.getColumnIndex("current_codeseat_show_times")
                        if (time >= 0) {
                            val showTimes = cursor.getInt(time)
                            codeSeatConfig.currentShowTimes = showTimes
                        }
                        val datetime: Int = cursor.getColumnIndex("datetime")
                        if (datetime >= 0) {
                            val date = cursor.getString(datetime)
                            codeSeatConfig.date = date
                        }
                        // Stores the raw json unparsed; parseAndCache parses it on first lookup.
                        cache!![codeSeatConfig.codeSeatId] = codeSeatConfig
                    }
                }
            } catch (e: Exception) {
                HLogger.getInstance().error("CloudProviderManager", Log.getStackTraceString(e))
            } finally {
                cursor?.close()
            }
        }
        HLogger.getInstance().log(3, "CloudProviderManager", "getAllConfig " + cache!!.size)
        return cache
    }

    /**
     * Uses the decrypt cipher from the key constructor. doFinal returns the cipher to its
     * initialized state, so it can be reused on every call. Returns null when there is no cipher
     * or decryption throws.
     */
    fun decrypt(data: ByteArray?): ByteArray? {
        val cipher = store as Cipher?
        if (cipher != null) {
            try {
                return cipher.doFinal(data)
            } catch (e: Exception) {
                ErrorLog.log(Log.getStackTraceString(e))
            }
        }
        return null
    }

    /**
     * 初始化配置
     */
    fun initConfig() {
        // The finally block still runs after the catch returns, so target always receives
        // SdkConfig.settings and keyList, even when parsing failed.
        val target = ref as ConfigTarget
        try {
            val bytes = Hex.decode("63D4BEBEBC7ABCA4BC6A796B6AB06B766A6C7D706B6B756F70B07B6F71A4A5AEBCB2D4BEBEBC6A69BCA4BC7A6B69B16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6A7BBCA4BC7A6B7BB16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F69BCA4BC7A6B69B06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F7BBCA4BC7A6B7BB06B767D72726A6C65B07B6F71BCB2D4BEBEBC7BBCA4BCAF726F777B6F7078AF68A8AF696E726F7D7A7B6F7078BCB2D4BEBEBC77BCA4BCAF726F777B6F7078AF68ADAF6B797B6C796ABCB2D4BEBEBC69BCA4BCAF7D6A7679707DAF7B76797B736E6F75706AAF68ACAF696E726F7D7ABCB2D4BEBEBC787BBCA4BC68AEAC7BBCB2D4BEBEBC787ABCA4BC68AEAC7ABCB2D4BEBEBC7879BCA4BC68AEAC79BCB2D4BEBEBC7568BCA4BC7D7C7B7A79787776757473AD71706F6EBCB2D4BEBEBC67BCA4BCABA7ADA899A99B9CAD9CA5A6AC9BAEABA9AEADAB99A9ACADA8A79D9D98A9AA9DBCD461D4D4")
            val text: String
            // A null decode result is parsed as empty text.
            if (bytes == null) {
                text = ""
            } else {
                // each stored byte is 222 minus the real one
                for (i in bytes.indices) {
                    bytes[i] = (222 - bytes[i]).toByte()
                }
                text = String(bytes)
            }
            SdkConfig.parse(text)
        } catch (e: Exception) {
            ErrorLog.log(Log.getStackTraceString(e))
            ErrorReporter.report("initSDKConfig", e)
            return
        } finally {
            target.update(SdkConfig.settings)
            target.keyList = SdkConfig.keyList
        }
    }

    /**
     * Wraps the single config in a list, serializes it under CloudConfig and posts a ProviderTask
     * to TaskDispatcher instead of writing directly.
     */
    fun saveConfig(codeSeatConfig: ConfigCodeSeatDTO?) {
        if (codeSeatConfig == null) {
            return
        }
        val values = ContentValues()
        val list = ArrayList<ConfigCodeSeatDTO>()
        list.add(codeSeatConfig)
        values.put("CloudConfig", GsonUtil.toJson(list))
        val task = ProviderTask(this, 29, values, false)
        TaskDispatcher.instance.post(task)
    }

    /**
     * 更新曝光次数
     * @param codeSeatId 广告单元ID
     */
    fun updateShowTimes(codeSeatId: String?) {
        HLogger.getInstance().log(3, "CloudProviderManager", "updateConfigShowTimes ")
        if (TextUtils.isEmpty(codeSeatId)) {
            return
        }
        try {
            // Works only on entries already in the cache and never loads from the provider, so an
            // id that has not been loaded yet is reported as missing.
            val codeSeatConfig = (store as ConcurrentHashMap<String?, ConfigCodeSeatDTO?>)[codeSeatId]
            if (codeSeatConfig == null) {
                HLogger.getInstance()
                    .error("CloudProviderManager", "updateConfigShowTimes,can't find codeSeatId $codeSeatId")
                return
            }
            // The count and last-show time change in memory first; saveConfig then stores the
            // whole entry.
            codeSeatConfig.currentShowTimes = codeSeatConfig.currentShowTimes + 1
            codeSeatConfig.setLastShowAdTime(System.currentTimeMillis())
            saveConfig(codeSeatConfig)
        } catch (e: Exception) {
            HLogger.getInstance().error("CloudProviderManager", "updateConfigShowTimes " + Log.getStackTraceString(e))
        }
    }

    /**
     * 缓存中是否已有广告配置数据
     */
    fun hasCachedConfigs(): Boolean {
        // A null store counts as no cached configs.
        val cache = store as ConcurrentHashMap<*, *>?
        return cache != null && !cache.isEmpty()
    }

    /**
     * The index is the current millis modulo the key count. With 3 keys at 1,700 ms, 1,700 % 3 =
     * 2, which picks keys[2]. The index is returned along with the key so the caller can tell
     * which one was used. A null or empty list gives index 0 with SdkConfig.defaultKey.
     */
    fun pickKey(): Pair<Int, ByteArray?> {
        val keys = ((store as ConfigHolder).value as SdkSettings).keys
        if (keys != null && keys.size > 0) {
            val index = (System.currentTimeMillis() % keys.size).toInt()
            return Pair(index, keys[index] as ByteArray)
        }
        return Pair(0, SdkConfig.defaultKey)
    }

    /**
     * Once its task completes, removes the ref source from the registry's pending map.
     */
    override fun onComplete(task: PendingTask) {
        ((store as TaskRegistry).pending as MutableMap<Any?, Any?>).remove(ref as TaskSource)
    }

    /**
     * Reads activeNetworkInfo through the stored Context; having no active network counts as
     * disconnected.
     */
    fun isConnected(): Boolean {
        val activeNetworkInfo: NetworkInfo? =
            ((ref as Context).getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun notifyStatus(reachable: Boolean) {
        // Holds the list's lock for the whole loop, so an add or remove made under the same lock
        // cannot run in the middle of a notification.
        synchronized(store as ArrayList<*>) {
            for (listener in store as ArrayList<StatusConsumer>) {
                listener.accept(if (reachable) NetworkStatus.REACHABLE else NetworkStatus.UNREACHABLE)
            }
        }
    }

    /**
     * Reports reachable only when connected; entering the foreground while offline sends nothing.
     */
    fun onForeground() {
        DebugLog.debug("AndroidConnectivityMonitor", "App has entered the foreground.")
        if (isConnected()) {
            notifyStatus(true)
        }
    }

    /**
     * Scans the ref track types in order, and the first match returns the SampleBuffer at the same
     * index in store. For types [1, 2] and type 2, index 1 is returned. No match logs a warning
     * and returns a DiscardingSink.
     */
    fun track(type: Int): TrackSink {
        var index = 0
        while (true) {
            val types = ref as IntArray
            if (index >= types.size) {
                break
            }
            if (type == types[index]) {
                return (store as Array<SampleBuffer>)[index]
            }
            index++
        }
        MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingSink()
    }

    /**
     * Only kind 5 prints ref and store as lower and upper bounds.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "Bounds{lower=$ref upper=$store}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: CloudProviderManager? = null

        // 代码位配置缓存（kind 7）的唯一实例，首次使用时创建
        @JvmStatic
        fun getInstance(): CloudProviderManager {
            // Fast path without a lock; @Volatile makes a fully built instance visible. The second
            // check inside synchronized keeps two threads from each creating one.
            instance?.let { return it }
            synchronized(this) {
                return instance ?: CloudProviderManager(7).also { instance = it }
            }
        }

        //次数归0的阈值，当系统时间与缓存时间相差大于一天，曝光次数归0
        private const val ONE_DAY_TIME = 24 * 60 * 60 * 1000L
    }
}
