// Stand-in for Transsion Athena's event: its params go to the Athena tracker (which writes them to the log) when it is sent.
package analytics

import android.os.Bundle
import athena.AthenaTracker
import com.transsion.athena.data.TrackData

class AnalyticsEvent(val name: String, val appId: Int) {
    private val params = Bundle()

    fun setParams(bundle: Bundle?): AnalyticsEvent {
        params.clear()
        bundle?.let { params.putAll(it) }
        return this
    }

    fun addParams(bundle: Bundle?): AnalyticsEvent {
        bundle?.let { params.putAll(it) }
        return this
    }

    fun send() {
        val data = TrackData()
        for (key in params.keySet()) data.add(key, params.get(key)?.toString())
        AthenaTracker.forApp(appId.toLong()).track(name, data, appId.toLong())
    }

    fun submit() = send()
}
