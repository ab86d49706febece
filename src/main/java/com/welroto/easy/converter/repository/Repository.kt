/*
 * Loads every video that MediaStore lists into a process-wide state flow, newest first, and
 * exposes the same data as LiveData. getAllVideo runs the query on the IO dispatcher and publishes
 * the result on the main dispatcher, replacing the whole list each time.
 */
package com.welroto.easy.converter.repository

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.asLiveData
import com.welroto.easy.converter.model.VideoModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

object Repository {

    val videos = MutableStateFlow<List<VideoModel>>(emptyList())
    val videoList = videos.asLiveData()

    suspend fun getAllVideo(application: Context) {
        withContext(Dispatchers.IO) {
            val videoList = mutableListOf<VideoModel>()
            // Android Q and later address the external volume by name; older releases use the
            // fixed external content URI.
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
            )

            val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

            try {
                // A null cursor skips the block, leaving the previously published list in place.
                application.contentResolver.query(
                    collection,
                    projection,
                    null,
                    null,
                    sortOrder
                )?.use { cursor ->
                    videoList.clear()
                    val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                    val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(pathColumn)
                        val title = cursor.getString(titleColumn) ?: "Unknown"
                        // Rows without a file path are dropped and missing titles become
                        // "Unknown"; three rows with one null path yield two videos.
                        if (path != null)
                            videoList.add(VideoModel(path, title))
                    }
                    withContext(Dispatchers.Main) {
                        // Publishing a copy keeps later changes to the local builder list out of
                        // the observed state.
                        videos.value = ArrayList(videoList) // Copy of the list
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    videos.value = emptyList() // Update state with an empty list in case of failure
                }
            }
        }
    }
}
