/*
 * Owns one ShareVideoRepository per ViewModel instance, so the shared uri outlives configuration
 * changes along with the ViewModel and is handed out only as read-only LiveData.
 */
package com.welroto.easy.converter.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.welroto.easy.converter.repository.ShareVideoRepository

class ShareVideoViewModel : ViewModel() {

    val repository = ShareVideoRepository()

    // ShareVideoContent observes this and shows the video once permission is held.
    val uri: LiveData<Uri> get() = repository.uri
}
