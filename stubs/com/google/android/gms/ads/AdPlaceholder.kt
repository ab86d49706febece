// Stand-in helper: the plain full-screen placeholder that AdMob and Unity Ads stand-ins show.
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

object AdPlaceholder {
    private val main = Handler(Looper.getMainLooper())

    /** Runs [block] on the main thread. */
    @JvmStatic
    fun post(block: () -> Unit) {
        main.post(block)
    }

    /** Shows a full-screen "Ad" dialog for [unitId]; [onShown] runs once it is up, [onClosed] when it is closed. */
    @JvmStatic
    fun show(activity: Activity, unitId: String, onShown: () -> Unit, onClosed: () -> Unit) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.DKGRAY)
        }
        content.addView(TextView(activity).apply {
            text = "Ad"
            textSize = 32f
            setTextColor(Color.WHITE)
        })
        content.addView(TextView(activity).apply {
            text = unitId
            setTextColor(Color.LTGRAY)
        })
        content.addView(Button(activity).apply {
            text = "Close"
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setContentView(content)
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
        onShown()
    }
}
