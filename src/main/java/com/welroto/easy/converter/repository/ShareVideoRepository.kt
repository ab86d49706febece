/*
 * Keeps the latest shared uri in a MutableLiveData that ShareVideoViewModel exposes read-only;
 * each importVideo replaces the value before it.
 */
package com.welroto.easy.converter.repository

import android.net.Uri
import androidx.lifecycle.MutableLiveData

/** Holds the uri of the video that another app shared or opened with this one. */
class ShareVideoRepository {

    val uri = MutableLiveData<Uri>()

    fun importVideo(uri: Uri) {
        // LiveData's setValue throws unless called on the main thread.
        this.uri.value = uri
    }
}
