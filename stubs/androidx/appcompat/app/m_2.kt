// Stand-in for an appcompat Runnable under its renamed name (appcompat is not served here): its run is logged.
package androidx.appcompat.app

import android.content.Context
import android.util.Log

class m_2(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        Log.d("AppCompat", "run $kind")
    }
}
