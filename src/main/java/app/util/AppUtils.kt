/*
 * Gathers unrelated static helpers in the companion of an abstract class whose four abstract
 * members are left to subclasses. init must run before getContext, which throws until then. It
 * stores the application context, shares it with AdCache, starts a startup thread when no id is
 * cached, and registers the receivers. The other helpers stand alone: float packing, a native ad
 * banner, trace checks, a component graph cycle check, Gson and ViewModel builders, view lookup, a
 * text-modifier cache, ad expiry, lenient string formatting and ad debug logging.
 */
package app.util

import adcache.AdCache
import com.cloud.hisavana.sdk.AdViewHolder
import adsdebug.AdDebugLogUpdater
import adslog.AdDebugState
import adslog.AdLog
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.background.NetworkStateReceiver
import android.os.Build
import android.os.Trace
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw as invalidateDrawNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO
import com.google.android.gms.internal.ads.R6_2
import com.google.android.gms.internal.ads.wp
import com.google.firebase.components.DependencyCycleException
import com.welroto.easy.converter.viewmodel.VideoViewModel
import components.ComponentDescriptor
import components.ComponentNode
import components.DependencyKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.TypeAdapters
import app.share.NavLambda
import app.share.ViewLambda
import sdkconfig.SdkConfig
import app.tasks.StartupTask
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.logging.Level
import java.util.logging.Logger

abstract class AppUtils {

    companion object {
        /**
         * No helper here assigns this field; createGson hands back a builder and leaves it as it
         * is.
         */
        @JvmField
        var gson: Gson? = null

        /**
         * init stores the application context here, never the Context passed in, so the static
         * field does not keep an Activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var context: Context? = null

        /**
         * Together with a non-null context this flag makes init return early on repeat calls.
         */
        @JvmField
        var initialized = false

        /**
         * On API levels below 29, isTracingEnabled fills this tag and the reflected method below
         * on its first call and reuses them afterwards.
         */
        @JvmField
        var traceTag: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var cachedVector: androidx.compose.ui.graphics.vector.ImageVector? = null

        // Packs the raw bits of both floats into one long, the first in the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask is needed because toLong sign-extends: the bits of -1f, 0xBF800000, form a
            // negative Int and would otherwise set every upper bit. With the mask, packFloats(1f,
            // -1f) gives 0x3F800000BF800000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Uses the same packing as packFloats, with the first float in the high 32 bits and the
         * second in the low 32.
         */
        @JvmStatic
        fun packTwoFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shows the view model's ad view at full width only while an ad view is present and the
         * banner flag is on; otherwise it emits nothing. AndroidView runs the factory once to
         * create the View.
         */
        @Composable
        @JvmStatic
        fun NativeAdBanner(
            mediaViewModel: VideoViewModel,
            modifier: Modifier = Modifier,
        ) {
            val adView = mediaViewModel.adView.value
            val bannerVisible = mediaViewModel.bannerVisible.value
            if (adView != null && bannerVisible) {
                val fillModifier = modifier.fillMaxWidth()
                AndroidView(
                    factory = { ViewLambda(adView, 5)(it) as View },
                    modifier = fillModifier,
                    update = { NavLambda(4)(it) }
                )
            }
        }

        @JvmStatic
        fun init(context: Context) {

            // It returns early only when both the flag and the stored context are set, so a call
            // after the context was cleared runs the whole setup again.
            if (initialized && AppUtils.context != null) {
                return
            }
            initialized = true
            AppUtils.context = context.applicationContext

            // Start the background task when no value is stored yet
            val isEmpty = SdkConfig.cachedId?.isEmpty() ?: true
            if (isEmpty) {
                Thread(StartupTask(0)).start()
            }

            // getContext cannot throw here because the context field was assigned just above.
            AdCache.context = getContext()

            // The SDK's receivers: network changes (kind 1) and the screen state (kind 2 registers itself)
            getContext().registerReceiver(NetworkStateReceiver(1), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            NetworkStateReceiver(getContext())
        }

        @JvmStatic
        fun getContext(): Context {
            // Throws NullPointerException until init has stored a context.
            val context = context ?: throw NullPointerException("u should init first")
            return context

        }

        /**
         * From API 29, Trace.isEnabled answers directly. Below that, Trace.isTagEnabled is called
         * by reflection with the TRACE_TAG_APP value, and both are looked up once and kept in the
         * companion fields.
         */
        @JvmStatic
        fun isTracingEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }

            try {
                // Only the method field gates the lookup: if getField succeeds but getMethod
                // fails, the tag is stored and the whole lookup repeats on the next call.
                if (isTagEnabledMethod == null) {
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", Long::class.java)
                }
                return isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // A failure thrown inside isTagEnabled itself is rethrown, a RuntimeException
                // cause as it is and any other cause wrapped in a RuntimeException. Lookup and
                // access failures are instead logged at verbose level and read as tracing being
                // off.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        /**
         * Begins a trace section, cutting the label down to 127 characters.
         */
        @JvmStatic
        fun beginTrace(label: String) {

            val length = label.length

            // Trace.beginSection rejects names longer than 127 characters, so a 200-character
            // label is sent as its first 127 characters.
            val shortLabel = if (length > 127) {
                label.substring(0, 127)
            } else {
                label
            }

            Trace.beginSection(shortLabel)
        }


        /**
         * Builds a graph of component descriptors and throws when they cannot be ordered. It
         * throws IllegalArgumentException when two type 0 descriptors provide the same interface,
         * and DependencyCycleException when removing nodes without dependents does not visit as
         * many nodes as there are descriptors.
         */
        @JvmStatic
        fun validateGraph(descriptors: ArrayList<ComponentDescriptor>) {
            val componentNodes = HashMap<DependencyKey, MutableSet<ComponentNode>>(descriptors.size)

            for (descriptor in descriptors) {
                val node = ComponentNode(descriptor)
                for (anInterface in descriptor.dependencies) {
                    // Type 0 descriptors go under the key with the set flag false and any other
                    // type under the key with it true. One interface can therefore have a single
                    // direct provider next to any number of set contributors.
                    val isDirectInjection = descriptor.type == 0
                    val key =
                        DependencyKey(anInterface, !isDirectInjection)
                    if (!componentNodes.containsKey(key)) {
                        componentNodes[key] = HashSet()
                    }
                    val component = componentNodes[key]

                    // A second type 0 provider under the same key throws; entries under a set key
                    // collect without limit.
                    if (component!!.isNotEmpty() && isDirectInjection) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    component.add(node)
                }
            }

            for (componentNodeSet in componentNodes.values) {
                for (node in componentNodeSet) {
                    for (dependency in node.descriptor.requirements) {
                        // Only requirements of kind 0 add edges. One of type 2 is looked up under
                        // the set key, so it links to every contributor, and a requirement that
                        // has no provider is skipped instead of reported.
                        if (dependency.kind == 0) {
                            val isSet = dependency.type == 2
                            val k: MutableSet<ComponentNode>? =
                                componentNodes[DependencyKey(
                                    dependency.dependency,
                                    isSet)]
                            if (k == null) {
                                continue
                            }

                            // Edges are stored both ways: the requiring node lists the provider as
                            // a dependency and the provider lists the requiring node as a
                            // dependent. The removal loop below depends on both.
                            for (depNode in k) {
                                node.dependencies.add(depNode)
                                depNode.dependents.add(node)
                            }

                        }
                    }
                }
            }
            // A node that provides several interfaces sits in several sets; collecting them into
            // one set counts it once.
            val allNodes = HashSet<ComponentNode>()

            for (componentNodeSet in componentNodes.values) {
                allNodes.addAll(componentNodeSet)
            }

            val roots = HashSet<ComponentNode>()

            for (componentNode in allNodes) {
                if (componentNode.dependents.isEmpty()) {
                    roots.add(componentNode)
                }
            }

            // Peel off nodes without dependents; whatever is left sits on or behind a cycle
            var visitedNodeCount = 0
            // If A requires only B, A has no dependents and starts as a root; removing it leaves B
            // without dependents, so both are visited. If B also requires A, neither starts as a
            // root and the count stays at 0.
            while (roots.isNotEmpty()) {
                val currentNode = roots.iterator().next()
                roots.remove(currentNode)
                visitedNodeCount++

                for (node in currentNode.dependencies) {
                    node.dependents.remove(currentNode)
                    if (node.dependents.isEmpty()) {
                        roots.add(node)
                    }
                }
            }

            // On a mismatch, only nodes that still have both dependents and dependencies are
            // reported. A provider that the cycle uses but that needs nothing itself is therefore
            // not listed.
            if (visitedNodeCount != descriptors.size) {
                val inCycle = ArrayList<ComponentDescriptor>()
                for (node in allNodes) {
                    if (!node.dependents.isEmpty()
                        && !node.dependencies.isEmpty()
                    ) {
                        inCycle.add(node.descriptor)
                    }
                }
                throw DependencyCycleException(inCycle)
            }

        }

        /**
         * Returns a builder, not a Gson, with type adapter factories for String, BigDecimal and
         * both the primitive and boxed forms of boolean, int, long, float and double. Factories
         * registered on a GsonBuilder are consulted before Gson's built-in adapters for these
         * types once create is called.
         */
        @JvmStatic
        fun createGson(): GsonBuilder {
            val builder = GsonBuilder()
            val stringAdapter = com.google.gson.b_2<String>(9)
            val stringFactory = TypeAdapters.newFactory(String::class.java, stringAdapter)
            builder.registerTypeAdapterFactory(stringFactory)
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean::class.java, Boolean::class.javaObjectType, com.google.gson.b_2<Boolean>(4)))
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Int::class.java, Int::class.javaObjectType, com.google.gson.b_2<Int>(7)))
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Long::class.java, Long::class.javaObjectType, com.google.gson.b_2<Long>(8)))
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Float::class.java, Float::class.javaObjectType, com.google.gson.b_2<Float>(6)))
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Double::class.java, Double::class.javaObjectType, com.google.gson.b_2<Double>(5)))
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal::class.java, com.google.gson.b_2<BigDecimal>(3)))
            return builder
        }

        /**
         * Calls the no-argument constructor by reflection. A missing constructor, an abstract
         * class or an inaccessible constructor becomes a RuntimeException naming the class. An
         * exception thrown by the constructor surfaces as InvocationTargetException, and a class
         * that is not a ViewModel surfaces as ClassCastException.
         */
        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun intEquals(a: Int, b: Int): Boolean {
            return a == b
        }

        // Looks the id up in each direct child of a view group.
        @JvmStatic
        fun findChildViewById(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            // A null or non-group view gives null, and the group itself is never matched. Each
            // child's subtree is searched at full depth, and the first child in index order whose
            // subtree holds the id wins.
            for (index in 0 until childCount) {
                val child = view.getChildAt(index).findViewById<View>(id)
                if (child != null) {
                    return child
                }
            }
            return null
        }

        /**
         * Returns the given or the last cached instance when all inputs match, else caches a new one.
         */
        @JvmStatic
        fun cachedTextModifiersExtended(
            cached: androidx.compose.foundation.text.modifiers.b_2?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver,
        ): androidx.compose.foundation.text.modifiers.b_2 {
            // The font family resolver has to be the same instance, while density is compared only
            // through its density value.
            if (cached != null && layoutDirection == cached.a && style == cached.b &&
                density.density == cached.c.density && fontFamilyResolver === cached.d) {
                return cached
            }
            // When the argument misses, the single static slot shared by all callers is tried. It
            // holds only the last instance created here, so alternating between two sets of inputs
            // builds a new instance on each call.
            val last = androidx.compose.foundation.text.modifiers.b_2.h
            if (last != null && layoutDirection == last.a && style == last.b &&
                density.density == last.c.density && fontFamilyResolver === last.d) {
                return last
            }
            val newModifier = androidx.compose.foundation.text.modifiers.b_2(
                layoutDirection,
                resolveDefaults(style, layoutDirection),
                density,
                fontFamilyResolver
            )
            androidx.compose.foundation.text.modifiers.b_2.h = newModifier
            return newModifier
        }

        @JvmStatic
        fun invalidateDraw(drawNode: DrawModifierNode) {
            // Asks for a redraw only while the node is attached; for a detached node the call does
            // nothing.
            if (drawNode.node.isAttached) {
                drawNode.invalidateDrawNode()
            }
        }

        // Offline ads and source 4 never expire; others expire after their cache time in minutes.
        @JvmStatic
        fun isAdValid(dto: AdsDTO?): Boolean {
            var valid = false
            if (dto == null) {
                return false
            }
            if (!dto.isOfflineAd() && dto.getSource() != 4) {
                // Age is now minus the fill timestamp in milliseconds, compared with the cache
                // time in minutes times 60000. With 30 minutes the limit is 1,800,000 ms, so an ad
                // filled 20 minutes ago (1,200,000 ms) is valid and one filled 31 minutes ago is
                // not. A fill time later than now gives a negative age and passes.
                if (System.currentTimeMillis() - dto.getFill_ts() <= dto.getCacheTime().toInt() * 60000) {
                    valid = true
                }
                // Only this timed path is logged, at level 3 under the ssp tag, with the result,
                // the current time, the fill time and the limit in milliseconds.
                com.cloud.hisavana.sdk.AdLogger.getInstance()
                    .log(
                        3, "ssp",
                        "isAdValid-" + valid + " -now-" + System.currentTimeMillis() + "-load-" + dto.getFill_ts() +
                            "-cachetime-" + dto.getCacheTime().toInt() * 60000
                    )
                return valid
            }
            return true
        }

        /**
         * Puts the arguments, in order, in place of each %s in the template and never throws on a
         * bad argument. For example, lenientFormat("%s and %s", 1) gives "1 and %s", while
         * lenientFormat("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // The argument array is overwritten slot by slot with strings. null becomes "null",
            // and an argument whose toString throws becomes "<class@hash threw exception-class>"
            // after a warning is logged.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = (
                            arg.javaClass.name + "@" +
                            Integer.toHexString(System.identityHashCode(arg))
                        )
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectToString, e
                            )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // The capacity guesses 16 characters per argument on top of the template and serves
            // only as a starting size.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder go into a trailing list
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (rest in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Starts an update of ad debug logging only when the first check returns true, the
         * device's development settings are on and debug logging is not already enabled. In every
         * other case it returns without doing anything.
         */
        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val debugLock = AdDebugState.lock
            if (R6_2.a.l() as Boolean) {
                val developmentSettings: Int
                try {
                    // Settings.Global is read with a default of 0, so a missing setting counts as
                    // off, and a failed read is logged and ends the call.
                    developmentSettings = Settings.Global.getInt(
                        context.contentResolver,
                        "development_settings_enabled",
                        0
                    )
                } catch (e: Exception) {
                    AdLog.logException("Fail to determine debug setting.", e)
                    return
                }
                if (developmentSettings != 0) {
                    // When debug logging is already enabled the update is skipped, so repeated
                    // calls start no further update while it stays enabled.
                    val enabled = synchronized(AdDebugState.lock) {
                        AdDebugState.enabled
                    }
                    if (!enabled) {
                        val future = AdDebugLogUpdater(context).updateEnablement()
                        AdLog.logMessage("Updating ad debug logging enablement.")
                        wp.n(future, "AdDebugLogUpdater.updateEnablement")
                        return
                    }
                }
            }
        }

    }

    /**
     * Subclasses supply these four members, and none of the companion helpers calls them.
     */
    abstract fun applyFlag(flag: Boolean)


    abstract fun adjustFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setEnabled(enabled: Boolean)


    abstract fun refresh()


}
