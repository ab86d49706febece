/*
 * Tells a tap from a drag: it records where a touch went down and up, and when the two points are
 * close it performs the view's click and reports an ad click to the activity with both points and
 * the view's measured size.
 */
package com.cloud.hisavana.sdk.common.activity

import android.view.MotionEvent
import android.view.View
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean

class RewardedTouchListener(
    private val activity: TornetraRewardedActivity
) : View.OnTouchListener {
    /**
     * Coordinates start at -1 before the first ACTION_DOWN and keep their values between gestures.
     */
    private var downX: Float = -1f
    private var downY: Float = -1f
    private var upX: Float = -1f
    private var upY: Float = -1f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val actionType = event.action
        when (actionType) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y
                val absX = Math.abs(upX - downX).toDouble()
                val absY = Math.abs(upY - downY).toDouble()

                val touchView = v
                val midWidth = touchView.measuredWidth
                val midHeight = touchView.measuredHeight
                // Example: down at (10, 10) and up at (40, 50) give hypot(30, 40) = 50, which is
                // not below 50, so no click is reported.
                val decideValue = 50
                // Treat a short movement between down and up as a click
                if (Math.hypot(absX, absY) < decideValue) {
                    touchView.performClick()
                    val downUpPointBean = DownUpPointBean(
                        downX, downY, upX, upY, midWidth, midHeight
                    )
                    activity.onAdClick(false, downUpPointBean)
                }
            }
        }
        // Returns true for every event so this listener keeps receiving the gesture through
        // ACTION_UP.
        return true
    }
}
