/*
 * Gathers the app's helpers for storage permissions, the output folder, naming and container
 * choice for extracted audio, reading names and paths from uris, and copying a raw resource into
 * the cache. convertToMp3 ties several of them together. It looks up the format type, builds the
 * file name with getEx and places it in createFolderAndPath. It then runs AudioExtractor with
 * getOutputFormat on the IO dispatcher.
 */
package com.welroto.easy.converter.utils

import app.compat.PermissionCompat
import common.audioFormats

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Utils {
    fun checkPermission(context: Context): Boolean {
        return PermissionCompat.checkPermission(
            context,
            getPermission()
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From Android 13 (TIRAMISU) on, reading videos needs READ_MEDIA_VIDEO; older versions use the
     * storage write permission, and checkPermission tests whichever one applies.
     */
    fun getPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * Uses the same version split as getPermission, but on older versions asks for both the read
     * and the write storage permissions together.
     */
    fun getSharePermission(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns the app's folder in shared storage and creates it when missing. If mkdirs fails, the
     * Downloads folder is returned instead, without checking that it exists.
     */
    fun createFolderAndPath(): File {

        var parentDir: File

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            parentDir = Environment.getExternalStoragePublicDirectory(
                "Easy Converter"
            )

        } else {
            parentDir = File(
                Environment.getExternalStorageDirectory(),
                "Easy Converter"
            )
        }

        if (!parentDir.exists()) {

            val created = parentDir.mkdirs()

            if (!created) {

                // fallback
                parentDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )

                } else {

                    File(
                        Environment.getExternalStorageDirectory(),
                        Environment.DIRECTORY_DOWNLOADS
                    )
                }

            }
        }

        return parentDir
    }

    /**
     * Copies the audio track of inputPath (a file path or a content uri) into the output folder
     * under name, with the extension of the format at selectedQuality in the options; ".mp4" in
     * the name gives way to it. Throws when the copy fails.
     */
    suspend fun convertToMp3(context: Context, inputPath: String, name: String, selectedQuality: Int): File =
        withContext(Dispatchers.IO) {
            // selectedQuality picks an entry of audioFormats, and that one type string then drives
            // both the file extension and the muxer format.
            val type = audioFormats[selectedQuality]
            val ex = getEx(type)
            // For example, "clip.mp4" with AAC becomes "clip.m4a" and "clip" becomes "clip.m4a".
            // Every ".mp4" in the name is replaced, not just a trailing one.
            val outputName = if (name.contains(".mp4")) name.replace(".mp4", ex) else name + ex
            val outputFile = File(createFolderAndPath(), outputName)
            AudioExtractor.extractAudio(inputPath, outputFile.absolutePath, getOutputFormat(type), context)
            outputFile
        }

    /**
     * Unknown types fall back to ".mp3", just as getOutputFormat falls back to MPEG-4.
     */
    fun getEx(type: String): String {
        Log.d("devlog", "type: $type")

        return when (type) {
            "MP3" -> ".mp3"
            "AAC" -> ".m4a"
            "3GP" -> ".3gp"
            "OGG" -> ".ogg"
            "WEBM" -> ".webm"
            else -> ".mp3"
        }
    }

    /**
     * MP3 and AAC both go into an MPEG-4 container, as does any unrecognised type.
     */
    fun getOutputFormat(type: String): Int {
        return when (type) {
            "MP3" -> MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
            "AAC" -> MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
            "3GP" -> MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP
            "OGG" -> MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG
            "WEBM" -> MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM
            else -> MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
        }
    }

    /**
     * Content uris give the provider's DISPLAY_NAME from the first row, and file uris give their
     * last path segment. Any other scheme gives null, and getColumnIndexOrThrow throws if the
     * provider has no such column.
     */
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        var fileName: String? = null

        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    fileName = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                }
            }
        } else if (uri.scheme == "file") {
            return uri.lastPathSegment // Extracts file name from a file URI
        }

        return fileName
    }

    /**
     * For content URIs this reads the MediaStore DATA column, and it returns null when no row,
     * or no such column, comes back.
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null

        if (uri.scheme == "content") {
            val projection = arrayOf(MediaStore.Video.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            cursor?.use {
                // A provider that has no such column (a FileProvider, say) gives no path.
                val column = it.getColumnIndex(MediaStore.Video.Media.DATA)
                if (it.moveToFirst() && column >= 0) {
                    filePath =
                        it.getString(column)
                }
            }
        } else if (uri.scheme == "file") {
            filePath = uri.path // Extracts file path from a file URI
        }

        return filePath
    }

    /**
     * Copies a raw resource into the cache once and returns its path. An existing file of that
     * name is reused as it is, without checking its content.
     */
    fun copyVideoToCache(context: Context, resId: Int, fileName: String): String {
        // Any failure, including a failed copy, gives an empty path instead of an exception, so
        // callers have to test the result.
        return try {
            val file = File(context.cacheDir, fileName)
            if (!file.exists()) {
                // Both streams are opened before the inner try, so the finally block closes them
                // whether the copy succeeds or throws.
                val input = context.resources.openRawResource(resId)
                val output = FileOutputStream(file)
                try {
                    input.copyTo(output)
                } catch (e: Exception) {
                    // A truncated copy is not kept, so a later call copies again
                    file.delete()
                    throw e
                } finally {
                    input.close()
                    output.close()
                }
            }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
