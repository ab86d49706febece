/*
 * Holds one shared log tag, built with WorkManager's Logger prefix.
 */
package work.constraints

import androidx.work.Logger

object WorkerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
