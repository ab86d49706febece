// Stand-in for two loggers under one name: the Transsion core's log(level, tag, message) and Firestore's warning log(tag, format, args).
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) = Log.println(level, tag, message)

    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) = Log.w(tag, String.format(format, *args))
}
