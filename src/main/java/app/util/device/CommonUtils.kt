/*
 * Holds an abstract metadata decoder base class and a companion of static helpers that fill a
 * DeviceInfo from system services and settings, check indices and ranges, sign gateway requests
 * and pick random values. The collectors write DeviceInfo fields, and some also set fieldMask bits
 * (4 for display, 2 for device type). buildRequestSignature reads "time_offset" from the
 * "gateway_core" preferences, and handleTimeSyncResponse writes that key after a GW.4410 failure,
 * so a successful sync shifts the timestamps of later signatures. The companion also keeps shared
 * mutable state, the cached dynamite thread and class loader, guarded by the CommonUtils class
 * lock.
 */
package app.util.device

import android.Manifest
import android.app.UiModeManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.T0_2
import androidx.compose.ui.text.e_2
import androidx.compose.ui.text.g_2
import androidx.compose.ui.text.h_2
import androidx.compose.ui.text.m_2
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.allViews
import androidx.media3.common.util.Assertions
import androidx.media3.common.Metadata
import com.google.firebase.b_2
import com.welroto.easy.converter.presentaion.component.NativeAdViewFactory
import com.welroto.easy.converter.viewmodel.VideoViewModel
import com.transsion.infra.gateway.core.bean.GatewayResponse
import com.transsion.infra.gateway.core.bean.GatewaySignKey
import com.transsion.infra.gateway.core.bean.RequestBean
import com.transsion.infra.gateway.core.bean.TimeBean
import com.transsion.infra.gateway.core.sercurity.SignAlgorithm
import crypto.CryptoUtils
import decoding.MetadataInput
import device.DeviceInfo
import app.util.AppUtils
import gatewaylog.GatewayLog
import gatewaylog.GatewayPrefsHolder
import gatewayutil.GatewayJson
import gatewayutil.Md5Utils
import mapping.Mapper
import model.WrappableValue
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import settings.SettingsReader
import app.background.SortComparator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions
import viewtag.ViewStateHolder
import wrapper.ReadOnlyWrapper
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * 通用设备工具类
 * 集中管理设备层面的通用方法和扩展函数
 */
abstract class CommonUtils {

    /**
     * 校验输入缓冲区后解码元数据；仅解码标志位（Int.MIN_VALUE）置位时返回 null。
     */
    open fun decode(input: MetadataInput): Metadata? {
        // input.data is force-unwrapped, so a null buffer throws NullPointerException before any
        // other check runs.
        val data = input.data!!
        // The buffer must be at position 0, backed by an array, and have array offset 0; if any of
        // these fails, checkArgument throws IllegalArgumentException.
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // The flag test comes after the buffer checks, so a bad buffer still fails even when flag
        // Int.MIN_VALUE is set and the result would have been null.
        return if (input.hasFlag(Int.MIN_VALUE)) null else decodeBuffer(input, data)
    }

    /**
     * Subclasses do the real decoding here and receive the same buffer that passed the checks in
     * decode.
     */
    abstract fun decodeBuffer(input: MetadataInput, buffer: ByteBuffer): Metadata?

    abstract fun getAccessorMethod(type: Class<*>, field: Field): Method?

    abstract fun getConstructor(type: Class<*>): Constructor<*>?

    abstract fun getNames(type: Class<*>): Array<String>?

    abstract fun isSupported(type: Class<*>): Boolean

    companion object {

        /**
         * getDynamiteClassLoader sets this under the CommonUtils class lock; once it is non-null,
         * later calls return it without touching the thread again.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * The thread that getDynamiteClassLoader found or started; it stays null when the lookup
         * failed, which makes the next call search again.
         */
        @JvmField
        var dynamiteThread: Thread? = null

        @JvmField
        var vectorCache: androidx.compose.ui.graphics.vector.ImageVector? = null

        /**
         * 校验 index 位于 [0, size) 内，否则抛出 IndexOutOfBoundsException。
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Fast path: any index in [0, size) returns without building a message.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative index is reported before the size is checked, so checkIndex(-1, -3)
            // throws IndexOutOfBoundsException rather than IllegalArgumentException.
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: " + size)
                }
                // Example: checkIndex(7, 5) fails the fast path, index is non-negative and size is
                // valid, giving "index (7) must be less than size (5)".
                message = AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = AppUtils.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * 校验 0 <= start <= end <= size，否则抛出 IndexOutOfBoundsException。
         */
        @JvmStatic
        fun checkRange(start: Int, end: Int, size: Int) {
            // Together the three tests mean 0 <= start <= end <= size; start == end is accepted as
            // an empty range.
            if (start < 0 || end < start || end > size) {
                // The message names the first bad value: start outside [0, size] first, then end
                // outside [0, size], otherwise the order; checkRange(2, 1, 5) gives "end index (1)
                // must not be less than start index (2)".
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            AppUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            describeInvalidPosition(end, size, "end index")
                        }
                    } else {
                        describeInvalidPosition(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Builds the message for a bound that may equal size, so it says "greater than" rather
         * than "less than"; describeInvalidPosition(6, 5, "end index") gives "end index (6) must
         * not be greater than size (5)", and a negative size throws IllegalArgumentException only
         * when the index is non-negative.
         */
        @JvmStatic
        fun describeInvalidPosition(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return AppUtils.lenientFormat("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: " + size)
            }
            return AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        /**
         * 素材组件：原生广告信息与原生广告都已就绪时，通过 AndroidView 显示广告视图。
         * @param mediaViewModel 提供原生广告数据的 ViewModel
         * @param activity 传给视图工厂与更新回调的对象
         * @param modifier 修饰符。
         */
        @Composable
        @JvmStatic
        fun MediaComponent(
            mediaViewModel: VideoViewModel,
            activity: ComponentActivity,
            modifier: Modifier
        ) {
            // Both rewardedAd.value and getNativeAd() must be non-null; otherwise the composable
            // emits nothing.
            if (mediaViewModel.rewardedAd.value != null && mediaViewModel.getNativeAd() != null) {
                // fillMaxWidth is chained after the caller's modifier, so it is applied on top of
                // whatever the caller passed.
                val modifierClip = modifier
                    .then(Modifier.fillMaxWidth())
                // Separate NativeAdViewFactory instances serve as the factory and update lambdas,
                // each built from the same activity and view model passed in opposite orders.
                AndroidView(
                    factory = NativeAdViewFactory(activity, mediaViewModel),
                    modifier = modifierClip,
                    update = NativeAdViewFactory(mediaViewModel, activity)
                )
            }
        }

        /**
         * 收集 Locale 和输入法列表
         *
         * 1. Locale 通过 Locale.getDefault() 获取
         * 2. 输入法列表由 Mapper 从 InputMethodManager 转换得到，失败时为空列表
         */
        @JvmStatic
        fun collectLocaleAndInputMethods(device: DeviceInfo, context: Context) {
            // --- Locale ---
            val locale = Locale.getDefault().toLanguageTag()
            if (locale == null) {
                throw NullPointerException("Null locale")
            }
            // Stores the BCP 47 tag of the default locale, for example "en-US".
            device.locale = locale

            // --- 输入法列表 ---
            val mapper = Mapper(4)
            // The empty list stays in place when the service lookup gives null or the mapping
            // throws.
            var imIds: List<Any> = Collections.emptyList()
            val imm = b_2.E(context, InputMethodManager::class.java, Context.INPUT_METHOD_SERVICE)
            // Any Throwable from Mapper.apply is caught and treated like a missing service, so
            // mapping errors do not reach the caller.
            val mapped: Any? = if (imm != null) {
                try {
                    mapper.apply(imm)
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            if (mapped != null) {
                // The cast is unchecked for the element type, but a mapped value that is not a
                // List throws ClassCastException here.
                imIds = mapped as List<Any>
            } else {
                Objects.requireNonNull(imIds, "defaultObj")
            }
            // Either the mapped list or the empty default is written; the field is not left unset.
            device.inputMethods = imIds
        }

        /**
         * 将 float 的位放在高 32 位、布尔值放在低位，打包为 Long
         */
        @JvmStatic
        fun packFloatAndBoolean(float: Float, boolean: Boolean): Long {
            // floatToIntBits maps every NaN to one canonical bit pattern, so all NaN inputs pack
            // to the same high word.
            val mostSignificantBits = java.lang.Float.floatToIntBits(float).toLong()
            val leastSignificantBits = (if (boolean) 1L else 0L) and 0xffffffffL
            // Shifting left by 32 drops the sign extension that toLong adds to negative bit
            // patterns; packFloatAndBoolean(1.0f, true) gives 0x3F80000000000001, and false gives
            // 0x3F80000000000000.
            return (mostSignificantBits shl 32) or leastSignificantBits
        }

        /**
         * 收集蓝牙名称
         * 无法获取时，在 API 25 及以上回退为系统 Settings 中的设备名
         */
        @JvmStatic
        fun collectBluetoothName(device: DeviceInfo, context: Context) {
            // An empty name means nothing was found and is the trigger for the Settings fallback
            // below.
            var btName = ""

            // === 1. 尝试通过 BluetoothAdapter 获取 ===
            if (b_2.t(context, Manifest.permission.BLUETOOTH)) {
                // Below API 31 only the first check is needed; on API 31 and above the adapter is
                // read only when the check for BLUETOOTH_CONNECT also passes.
                if (Build.VERSION.SDK_INT < 31 ||
                    b_2.t(
                        context,
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                ) {
                    // API 31 and above go through the BluetoothManager service, while older
                    // versions use the deprecated static default adapter.
                    if (Build.VERSION.SDK_INT >= 31) {
                        val btManager =
                            b_2.E(
                                context,
                                BluetoothManager::class.java,
                                Context.BLUETOOTH_SERVICE
                            )
                        if (btManager != null) {
                            // A null adapter or a SecurityException throws inside the try block,
                            // and every such failure yields an empty name.
                            btName = try {
                                (btManager as BluetoothManager).getAdapter().getName() ?: ""
                            } catch (e: Throwable) {
                                ""
                            }
                        }
                    } else {
                        btName = try {
                            // getDefaultAdapter() returns null on devices without Bluetooth; the
                            // resulting exception is caught and gives "".
                            BluetoothAdapter.getDefaultAdapter().name ?: ""
                        } catch (e: Throwable) {
                            ""
                        }
                    }
                }
            }

            // === 2. Fallback：从系统 Settings 获取设备名 ===
            if (btName.isEmpty() && Build.VERSION.SDK_INT >= 25) {
                // The fallback runs only when the adapter route gave an empty name and the API
                // level is 25 or higher; below 25 the name stays empty.
                val resolver = context.contentResolver
                val loadMethod = SettingsReader.method
                btName = try {
                    // Reads the global "device_name" setting, and a missing value or any error
                    // becomes "".
                    Settings.Global.getString(resolver, "device_name") ?: ""
                } catch (e: Throwable) {
                    ""
                }
            }

            // === 3. 写入结果 ===
            device.bluetoothName = btName
        }

        /**
         * Example: randomRangeMessage(5, 5) gives "Random range is empty: [5, 5)."; the closing
         * bracket marks the end as exclusive.
         */
        @JvmStatic
        fun randomRangeMessage(start: Number, end: Number): String = "Random range is empty: [$start, $end)."

        /**
         * 收集显示信息（密度和分辨率）
         * 使用 Bit 2 标记
         */
        @JvmStatic
        fun collectDisplayInfo(device: DeviceInfo, context: Context) {
            // --- 密度 ---
            device.density = context.resources.displayMetrics.density
            // The value 4 sets bit 2 as soon as density is stored, whether or not the screen size
            // lookup below succeeds.
            device.fieldMask = device.fieldMask or 4

            // --- 分辨率，获取失败时为 (0, 0) ---
            val defaultSize = Point()
            // A null service result skips the size lookup and falls through to the default point.
            val windowManager = b_2.E(context, WindowManager::class.java, Context.WINDOW_SERVICE)
            // getRealSize fills the physical display size including system decorations, and any
            // failure yields null.
            val realSize: Point? = if (windowManager != null) {
                try {
                    val size = Point()
                    (windowManager as WindowManager).defaultDisplay.getRealSize(size)
                    size
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            // Point() is (0, 0), so a failed lookup writes a zero size instead of leaving the
            // field unset.
            device.screenSize = realSize ?: defaultSize
        }

        /**
         * 遍历 View 及其所有子 View，
         * 对每个 View 的 Tag 中保存的列表按从后往前的顺序逐个释放。
         */
        @JvmStatic
        fun disposeComposition(rootView: View) {
            // allViews yields rootView itself followed by its descendants, so the root's own tag
            // list is disposed too.
            val viewSequence = rootView.allViews

            for (view in viewSequence) {
                // getOrCreateViewTag puts an empty holder on each visited view that lacks one, so
                // the walk also tags every view it passes.
                val holder = getOrCreateViewTag(view as View)
                // Entries are disposed from the last one added back to the first.
                for (i in holder.disposers.lastIndex downTo 0) {
                    // Each entry is cast before use, so an entry of another type throws
                    // ClassCastException and stops the walk.
                    val disposable = holder.disposers[i] as T0_2
                    disposable.a.c()
                }
            }
        }

        /**
         * 空安全断言。
         * @param obj   待检查对象
         * @param name  异常信息
         * @throws NullPointerException 若 obj 为 null
         */
        @JvmStatic
        fun requireNotNull(obj: Any?, name: String) {
            // Unlike Kotlin's requireNotNull, this throws NullPointerException with the given name
            // as its message and returns nothing.
            if (obj == null) {
                throw NullPointerException(name)
            }
        }

        /**
         * 统计样本中满足条件的数量
         */
        @JvmStatic
        fun countValidSamples(sampleCounter: ExoTrackSelection): FallbackOptions {
            // One timestamp is taken up front, so every exclusion check in the loop sees the same
            // instant.
            val currentTime = SystemClock.elapsedRealtime()
            var totalCount = 0
            var validCount = 0
            // totalCount always ends equal to length(); validCount counts the tracks that
            // isTrackExcluded reports as excluded at currentTime.
            val size = sampleCounter.length()
            for (i in 0 until size) {
                totalCount++
                if (sampleCounter.isTrackExcluded(i, currentTime)) {
                    validCount++
                }
            }
            // Media3's FallbackOptions takes location count, excluded locations, track count and
            // excluded tracks in that order; with 4 tracks and 1 excluded this gives (1, 0, 4, 1).
            return FallbackOptions(1, 0, totalCount, validCount)
        }

        /**
         * 收集设置标志位
         * 处理并初始化系统的各种状态
         */
        @JvmStatic
        fun collectSettingsFlags(device: DeviceInfo, context: Context) {
            // The flags below are all read from this one resolver, and each one is stored by index
            // through setFlag.
            val resolver = context.contentResolver

            // 0: 蓝牙是否开启
            device.setFlag(0, SettingsReader.readFlag(resolver, "bluetooth_on"))

            // 1: Wi-Fi 是否开启
            device.setFlag(1, SettingsReader.readFlag(resolver, "wifi_on"))

            // 2: 无障碍服务是否开启 (Accessibility)
            var accessibilityOn = 0
            try {
                accessibilityOn =
                    Settings.Secure.getInt(resolver, "accessibility_enabled", 0)
            } catch (e: Throwable) {
            }
            // A missing setting or any exception leaves accessibilityOn at 0, which stores false.
            device.setFlag(2, accessibilityOn != 0)

            // 3: 自动时区是否开启
            device.setFlag(3, SettingsReader.readFlag(resolver, "auto_time_zone"))

            // 100: ADB 调试模式是否开启
            device.setFlag(100, SettingsReader.readFlag(resolver, "adb_enabled"))

            // 5: 是否支持 Hinge Angle 传感器
            var hingeSupported = false
            // The hinge feature is checked only on API 30 and above; older devices always store
            // false.
            if (Build.VERSION.SDK_INT >= 30) { // Build.VERSION_CODES.R
                hingeSupported = b_2.u(
                    context,
                    "android.hardware.sensor.hinge_angle"
                )
            }
            // This method writes flag indices 0, 1, 2, 3, 5 and 100; index 4 is not touched here.
            device.setFlag(5, hingeSupported)
        }

        /**
         * 带有 Key 的请求生成签名
         * 签名的规则 sign = Mac(algorithm, signContent, Base64 解码后的 Key)
         *
         * @param requestBean 请求的参数封装的类
         */
        @JvmStatic
        fun buildRequestSignature(requestBean: RequestBean): String? {
            // Logs the whole request, including whatever its toString exposes, before any
            // validation.
            GatewayLog.logger.info("requestBean" + requestBean.toString())
            // A missing method, empty URL, missing key holder or missing key returns null before
            // any time lookup or hashing is done.
            if (requestBean.method == null) {
                GatewayLog.logger.info("request method is null")
                return null
            }
            if (TextUtils.isEmpty(requestBean.url)) {
                GatewayLog.logger.info("request url is null")
                return null
            }
            if (requestBean.key == null) {
                GatewayLog.logger.info("request key is null")
                return null
            }
            if (requestBean.key!!.key == null) {
                GatewayLog.logger.info("request key is null")
                return null
            }
            // 读取已保存的时间偏移量；无可用 Context 时为 -1
            val prefsHolder = GatewayPrefsHolder.getInstance(GatewayJson.getContext())
            // The SharedPreferences object is opened lazily and cached on the shared holder;
            // handleTimeSyncResponse writes the same "time_offset" key.
            val holderContext = prefsHolder.context as Context?
            var timeOffset = -1L
            // With no holder context the offset stays -1, so signTime is one millisecond behind
            // the clock; with preferences but no stored offset it is 0.
            if (holderContext != null) {
                if (prefsHolder.preferences == null) {
                    prefsHolder.preferences = try {
                        holderContext.getSharedPreferences("gateway_core", 0)
                    } catch (e: Exception) {
                        null
                    }
                }
                val preferences = prefsHolder.preferences as SharedPreferences?
                if (preferences != null) {
                    try {
                        // A failed read is swallowed and keeps the -1 default.
                        timeOffset = preferences.getLong("time_offset", 0L)
                    } catch (e: Exception) {
                    }
                }
            }
            // Example: a stored offset of 2500 with a clock of 1,000,000 gives signTime 1,002,500.
            val signTime = timeOffset + System.currentTimeMillis()
            val key = requestBean.key!!.key
            val method = requestBean.method
            val accept = requestBean.accept
            val contentType = requestBean.contentType
            val requestUrl = requestBean.url
            val requestBody = requestBean.body
            // algorithm.name later selects both the Mac and the key algorithm.
            val algorithm: SignAlgorithm = requestBean.key!!.algorithm
            val signContent = StringBuilder()
            var bodyBytes: Long = 0
            var md5B64 = ""
            if (!TextUtils.isEmpty(requestBody)) {
                try {
                    // The recorded length is the number of UTF-16 chars in the string, not its
                    // encoded byte count.
                    bodyBytes = requestBody.length.toLong()
                    val startTime = System.currentTimeMillis()
                    // Bodies longer than 102400 chars are hashed only over their first 102400
                    // chars, while the full length is still recorded; a 150000-char body records
                    // 150000 but hashes only the prefix.
                    md5B64 = if (requestBody.length > 102400) {
                        Md5Utils.md5(requestBody.substring(0, 102400))
                    } else {
                        Md5Utils.md5(requestBody)
                    }
                } catch (e: Exception) {
                    GatewayLog.logger.log(
                        6,
                        GatewayLog.logger.settings.tag as String,
                        "generateContent exception" + e.toString()
                    )
                }
            } else {
                GatewayLog.logger.info("request body is null")
            }
            // The signed text is method, accept, content type, body length, signTime and hash on
            // separate lines, each ending in "\n", then the path and query with no trailing
            // newline; the method is upper-cased using the default locale.
            signContent.append(method.uppercase(Locale.getDefault())).append("\n")
            signContent.append(accept ?: "").append("\n")
            signContent.append(contentType ?: "").append("\n")
            // A zero length, which also covers an empty body or a failed hash, writes an empty
            // line instead of "0".
            signContent.append(if (bodyBytes == 0L) "" else bodyBytes).append("\n")
                .append(signTime).append("\n")
                .append(if (TextUtils.isEmpty(md5B64)) "" else md5B64).append("\n")
            val urlBuilder = StringBuilder()
            try {
                val url = URI(requestUrl)
                // Only the path is signed; the scheme, host and port are left out.
                urlBuilder.append(url.path)
                if (!TextUtils.isEmpty(url.query)) {
                    val queryString = url.query
                    val params: MutableMap<String, String> = HashMap()
                    // Splitting on "&" and dropping trailing empties means "a=1&" yields only
                    // "a=1".
                    for (param in queryString.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()) {
                        // A parameter without "=" gives index -1, so substring(0, -1) throws, is
                        // caught and printed, and that parameter is skipped.
                        val index = param.indexOf("=")
                        try {
                            // Keys and values are URL-decoded, and a repeated key keeps only its
                            // last value in the map.
                            params[URLDecoder.decode(
                                param.substring(0, index),
                                "UTF-8"
                            )] = URLDecoder.decode(param.substring(index + 1), "UTF-8")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    var str = ""
                    try {
                        // HashMap order is undefined, so the entries are sorted with
                        // SortComparator(2) to give a repeatable order before signing.
                        val sortedList = ArrayList(params.entries)
                        Collections.sort(
                            sortedList,
                            SortComparator(2)
                        )
                        val argStringBuilder = StringBuilder()
                        for (me in sortedList) {
                            val argQueryKey: String? = me.key
                            val argQueryValue: String? = me.value
                            // Empty keys are dropped, so "=x" does not appear; values are appended
                            // decoded and are not re-encoded.
                            if ("" != argQueryKey) {
                                argStringBuilder.append(argQueryKey).append("=")
                                    .append(argQueryValue).append("&")
                            }
                        }
                        // Removes the trailing "&" left by the loop.
                        if (argStringBuilder.isNotEmpty()) {
                            argStringBuilder.deleteCharAt(argStringBuilder.length - 1)
                        }
                        str = argStringBuilder.toString()
                    } catch (e: Exception) {
                    }
                    // "?" is added only when at least one parameter survived.
                    if (!TextUtils.isEmpty(str)) {
                        urlBuilder.append("?").append(str)
                    }
                }
            } catch (e: URISyntaxException) {
                // On a URISyntaxException the URL part stays empty, so the last line of the signed
                // text is blank.
                e.printStackTrace()
            }
            signContent.append(urlBuilder.toString())
            GatewayLog.logger.info(signContent.toString())
            // 计算签名
            val encryptStr: String = signContent.toString()
            var encryptData = ""
            try {
                val mac = Mac.getInstance(algorithm.name)
                // The key text is Base64-decoded with NO_WRAP before it is used as the MAC secret.
                val secret = SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), algorithm.name)
                mac.init(secret)
                encryptData =
                    Base64.encodeToString(
                        mac.doFinal(encryptStr.toByteArray(Charset.forName("UTF-8"))),
                        Base64.NO_WRAP
                    )
            } catch (e: Exception) {
                // On any MAC failure encryptData stays "", and a signature with an empty last part
                // is still returned.
                e.printStackTrace()
                GatewayLog.logger.log(6, GatewayLog.logger.settings.tag as String, e)
            }
            // Format is "signTime|keyVersion|mac", for example "1002500|3|abc=".
            val signature = signTime.toString() + "|" + requestBean.key!!.keyVersion + "|" + encryptData
            GatewayLog.logger.info("x-tr-signature: $signature")
            return signature
        }

        /**
         * 收集设备类型信息
         * 使用 Bit 1 标记
         *
         * 识别路径（按优先级）：
         * 1. 系统 feature 检测 — Watch/Automotive/Leanback/Television
         * 2. UiModeManager.getCurrentModeType 兜底
         *
         * 取值：
         *   1 = 未识别, 3 = TV, 6 = Watch/Car/Appliance/VR
         */
        @JvmStatic
        fun collectDeviceType(device: DeviceInfo, context: Context) {
            // 0 is only an intermediate "unknown" value; it is replaced by 1 before the result is
            // stored.
            var type = 0  // 0 = 尚未识别

            // === 1. feature 检测 ===
            if (b_2.u(context, "android.hardware.type.watch")
                || b_2.u(context, "android.hardware.type.automotive")
            ) {
                // Watch and automotive features are checked before the TV features, so a device
                // reporting both kinds gets 6.
                type = 6
            } else if (b_2.u(context, "android.software.leanback")
                || b_2.u(context, "android.hardware.type.television")
            ) {
                // Leanback or television features give 3, but only when neither feature checked
                // above matched.
                type = 3
            }

            // === 2. UiModeManager 兜底 ===
            if (type == 0) {
                // UiModeManager is consulted only when no feature matched.
                val uimodeValue = b_2.E(
                    context, UiModeManager::class.java, Context.UI_MODE_SERVICE
                )
                var modeType: Int? = null
                if (uimodeValue != null) {
                    modeType = try {
                        // UI_MODE_TYPE_CAR and normal or desk modes are not listed, so they fall
                        // to 0 and end up as 1.
                        when ((uimodeValue as UiModeManager).currentModeType) {
                            android.content.res.Configuration.UI_MODE_TYPE_TELEVISION -> 3
                            android.content.res.Configuration.UI_MODE_TYPE_APPLIANCE,
                            android.content.res.Configuration.UI_MODE_TYPE_WATCH,
                            android.content.res.Configuration.UI_MODE_TYPE_VR_HEADSET -> 6
                            else -> 0
                        }
                    } catch (e: Throwable) {
                        // An exception here gives null, which becomes 0 and then 1.
                        null
                    }
                }
                // Example: a device with no matching feature whose mode type is
                // UI_MODE_TYPE_TELEVISION ends with type 3.
                type = modeType ?: 0
            }

            // 兜底为未识别
            type = if (type != 0) type else 1

            // === 3. 写入结果 ===
            device.deviceType = type
            // The value 2 sets bit 1 after the type has been written.
            device.fieldMask = device.fieldMask or 2
        }

        @JvmStatic
        fun intEquals(o1: Int, o2: Int): Boolean {
            return o1 == o2
        }

        /**
         * 非只读时包装为 ReadOnlyWrapper，否则原样返回。
         */
        @JvmStatic
        fun asReadOnly(value: WrappableValue): WrappableValue {
            // A value whose info already reports read-only is returned as is; any other value is
            // wrapped.
            return if (!value.getInfo().isReadOnly()) ReadOnlyWrapper(value) else value
        }

        @JvmStatic
        fun getOrCreateViewTag(view: View): ViewStateHolder {
            // The holder is stored under one fixed tag key, so every caller that uses this method
            // sees the same holder for a given view.
            var holder = view.getTag(2131362169) as ViewStateHolder?
            if (holder == null) {
                holder = ViewStateHolder()
                view.setTag(2131362169, holder)
            }
            return holder
        }

        /**
         * 判断是否有类型为 m_2 的注解与整段文本的范围相交。
         */
        @JvmStatic
        fun hasMatchingAnnotation(text: g_2): Boolean {
            val length = text.a.length
            val annotations = text.d
            // A null list and a list with no matching entry both give false.
            if (annotations != null) {
                val size = annotations.size
                for (i in 0 until size) {
                    val range = annotations[i] as e_2
                    if (range.a is m_2 && h_2.c(0, length, range.b, range.c)) {
                        return true
                    }
                }
                return false
            }
            return false
        }

        /**
         * 处理时间同步响应
         * 如果检测到签名失败（GW.4410），则解密并更新时间偏移量
         *
         * @param code 响应状态码
         * @param bodyStr 响应内容
         * @param key 用于解密的密钥对象
         * @return 检测到签名失败且取得有效服务器时间时返回 true (建议重试); 否则返回 false
         */
        @JvmStatic
        fun handleTimeSyncResponse(
            code: Int,
            bodyStr: String?,
            key: GatewaySignKey
        ): Boolean {
            // A 200 code or an empty body returns false without parsing anything.
            if (code == 200 || TextUtils.isEmpty(bodyStr)) {
                return false
            }
            try {
                GatewayLog.logger.info("response" + bodyStr)
                val gatewayResponse =
                    GatewayJson.fromJson(GatewayResponse::class.java, bodyStr) as GatewayResponse
                // Only error code "GW.4410" goes on to the time update; any other code returns
                // false.
                if ("GW.4410" != gatewayResponse.errorCode) {
                    return false
                }
                GatewayLog.logger.info("verify sign failed, retrying update time")
                // errorMsg is decrypted with the request key's key string, and the result is
                // parsed as a TimeBean.
                val timeBeanTemp = CryptoUtils.decrypt(gatewayResponse.errorMsg, key.key)
                val timeBean =
                    GatewayJson.fromJson(TimeBean::class.java, timeBeanTemp) as TimeBean
                // A server time of zero or less returns false and writes nothing.
                if (timeBean.time <= 0L) {
                    return false
                }
                val prefsHolder = GatewayPrefsHolder.getInstance(GatewayJson.getContext())
                // Example: a server time of 1,005,000 against a local 1,000,000 gives offset 5000,
                // which buildRequestSignature adds to later timestamps.
                val offset = timeBean.time - System.currentTimeMillis()
                // When there is no context, this returns true without storing the offset, so a
                // retry signs with the old offset.
                val holderContext = prefsHolder.context as Context? ?: return true
                if (prefsHolder.preferences == null) {
                    prefsHolder.preferences = try {
                        holderContext.getSharedPreferences("gateway_core", 0)
                    } catch (e: Exception) {
                        null
                    }
                }
                // Returns true even when the preferences could not be opened.
                val preferences = prefsHolder.preferences as SharedPreferences? ?: return true
                // 写入失败不影响返回结果
                try {
                    // Editor.apply updates the in-memory values at once and writes to disk
                    // asynchronously.
                    preferences.edit().putLong("time_offset", offset).apply()
                } catch (e: Exception) {
                }
                return true
            } catch (exception: Exception) {
                // Parse and decryption failures are logged and return false.
                GatewayLog.logger.log(6, GatewayLog.logger.settings.tag as String, exception)
                return false
            }
        }

        @JvmStatic
        fun nextIntInRange(random: Random.Default, range: IntRange): Int {
            // An empty range such as 5..4 throws before any random call.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

            // nextInt(from, until) excludes until, so last + 1 is used; 1..6 becomes nextInt(1,
            // 7). The guard stops last + 1 from overflowing.
            if (range.last < Int.MAX_VALUE) {
                return random.nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE, the bounds are shifted down by one and the result is
                // shifted back up; 10..Int.MAX_VALUE draws from [9, MAX) and adds 1.
                return random.nextInt(range.first - 1, range.last) + 1
            } else {
                // Only the full Int range reaches this branch, and there every Int is a valid
                // result.
                return random.nextInt()
            }
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /**
         * 获取 "GmsDynamite" 线程的上下文 ClassLoader 并缓存；
         * 该线程不存在时在 "dynamiteLoader" 线程组中创建并启动。
         */
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // The class lock covers both cached fields, so concurrent callers run the lookup once
            // and then share the cached loader.
            return synchronized(CommonUtils::class.java) {
                if (dynamiteClassLoader == null) {
                    var thread = dynamiteThread
                    var loader: ClassLoader? = null
                    // The thread search runs only when no thread is remembered from an earlier
                    // call.
                    if (thread == null) {
                        // The main looper thread's group is the parent in which the
                        // "dynamiteLoader" group is searched for or created.
                        val mainGroup = Looper.getMainLooper().thread.threadGroup
                        if (mainGroup != null) {
                            synchronized(Void::class.java) {
                                try {
                                    // enumerate takes a snapshot of the groups that are active at
                                    // that moment.
                                    val activeGroupCount = mainGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    mainGroup.enumerate(groups)
                                    var group: ThreadGroup? = null
                                    for (i in 0 until activeGroupCount) {
                                        if ("dynamiteLoader" == groups[i]!!.name) {
                                            group = groups[i]
                                            break
                                        }
                                    }
                                    // A new "dynamiteLoader" group is created under the main group
                                    // when none is found.
                                    if (group == null) {
                                        group = ThreadGroup(mainGroup, "dynamiteLoader")
                                    }
                                    val activeCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    group.enumerate(threads)
                                    for (i in 0 until activeCount) {
                                        if ("GmsDynamite" == threads[i]!!.name) {
                                            thread = threads[i]
                                            break
                                        }
                                    }
                                    // A new "GmsDynamite" thread is created only when the group
                                    // holds none, and its context loader is cleared before start.
                                    if (thread == null) {
                                        val newThread = okio.b_2(group, "GmsDynamite")
                                        thread = newThread
                                        // For a freshly created thread, the loader read below is
                                        // null unless it is set elsewhere first, so the cache
                                        // stays null and the next call reads it again.
                                        newThread.contextClassLoader = null
                                        newThread.start()
                                    }
                                } catch (e: SecurityException) {
                                    // On a SecurityException the thread may stay null, and the
                                    // loader then stays null.
                                    Log.w(
                                        "DynamiteLoaderV2CL",
                                        "Failed to enumerate thread/threadgroup " + e.message
                                    )
                                }
                            }
                        }
                        // The result is stored even when it is null, and a null value makes the
                        // next call search again.
                        dynamiteThread = thread
                    }
                    val lockThread = thread
                    if (lockThread != null) {
                        // The context loader is read while holding the thread's own monitor.
                        synchronized(lockThread) {
                            try {
                                loader = lockThread.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to get thread context classloader " + e.message
                                )
                            }
                        }
                    }
                    // A null loader leaves the cache empty, so the next call retries from the
                    // remembered thread.
                    dynamiteClassLoader = loader
                }
                // The result can be null when no thread was found or its context loader is unset.
                dynamiteClassLoader
            }
        }
    }
}
