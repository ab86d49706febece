/*
 * Two ways of turning a video into an audio file. convertVideoToAudio raises a loading flag and
 * builds an output name from the video name plus the extension for the chosen format. It then runs
 * AudioExtractor on the IO dispatcher and writes a success or failure message into toastMessage.
 * In finally it always lowers the flag and navigates up, whatever the outcome. convertToMp3
 * delegates to Utils.convertToMp3, showing a toast on success and returning the failure message
 * instead of writing it to shared state.
 */
package com.welroto.easy.converter.presentaion.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.welroto.easy.converter.utils.AudioExtractor
import com.welroto.easy.converter.utils.Utils
import navigation.ConverterVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun convertVideoToAudio(
    isLoadingConverting: MutableState<Boolean>,
    audioFormat: MutableState<String>,
    videoModel: ConverterVideo,
    toastMessage: MutableState<String>,
    navController: NavController
) {
    // Set before the try so the flag covers folder creation as well as extraction; the finally
    // block is what clears it.
    isLoadingConverting.value = true
    try {
        val path = Utils.createFolderAndPath()
        val ex = Utils.getEx(audioFormat.value)
        val value = Utils.getOutputFormat(audioFormat.value)
        // If getEx returns ".mp3", "clip.mp4" becomes "clip.mp3" while "clip.mkv" becomes
        // "clip.mkv.mp3"; replace swaps every ".mp4" in the name, not just a trailing one.
        val outputPath = if (videoModel.name.contains(".mp4")) {
            videoModel.name.replace(".mp4", ex)
        } else {
            videoModel.name + ex
        }
        val outputFile = File(path, outputPath)
        withContext(Dispatchers.IO) {
            // Extract the audio track off the main thread
            AudioExtractor.extractAudio(
                inputFilePath = videoModel.path,
                outputFilePath = outputFile.absolutePath,
                format = value
            )
        }
        toastMessage.value = "Audio convert successfully"
    } catch (e: Exception) {
        toastMessage.value = "Unable to Audio convert"
    } finally {
        isLoadingConverting.value = false
        // Runs on failure too, so the screen is always left after an attempt.
        navController.navigateUp()
    }
}

/**
 * The converter screen's Convert: the audio of the video in the format at selectedQuality. On
 * success the success toast shows and null comes back; otherwise the failure text comes back.
 */
suspend fun convertToMp3(context: Context, videoModel: ConverterVideo, selectedQuality: Int): String? =
    try {
        Utils.convertToMp3(context, videoModel.path, videoModel.name, selectedQuality)
        // Reached only when the conversion call returns without throwing.
        Toast.makeText(context, "Audio convert successfully", Toast.LENGTH_SHORT).show()
        null
    } catch (e: Exception) {
        "Unable to Audio convert"
    }
