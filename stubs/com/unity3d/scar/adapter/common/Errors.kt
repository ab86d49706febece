// Stand-in for the Unity Ads SCAR adapter's error handler (b_2) and its "ad not loaded" error (a_2.a).
package com.unity3d.scar.adapter.common

interface b_2 {
    fun handleError(error: a_2)
}

class a_2(val message: String) {
    companion object {
        @JvmStatic
        fun a(metadata: Q6.c_2) = a_2("Cannot show ad that is not loaded: ${metadata.c}")
    }
}
