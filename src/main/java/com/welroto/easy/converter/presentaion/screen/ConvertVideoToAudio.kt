package com.welroto.easy.converter.presentaion.screen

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
    isLoadingConverting.value = true
    try {
        val path = Utils.createFolderAndPath()
        val ex = Utils.getEx(audioFormat.value)
        val value = Utils.getOutputFormat(audioFormat.value)
        // Every ".mp4" in the name is replaced, so "clip.mp4" becomes "clip" plus ex; names
        // without ".mp4" keep their full text and get ex appended.
        val outputPath = if (videoModel.name.contains(".mp4")) {
            videoModel.name.replace(".mp4", ex)
        } else {
            videoModel.name + ex
        }
        val outputFile = File(path, outputPath)
        withContext(Dispatchers.IO) {
            // Extract the audio track off the main thread
            AudioExtractor.extractAudio(
                inputPath = videoModel.path,
                outputPath = outputFile.absolutePath,
                outputFormat = value
            )
        }
        toastMessage.value = "Audio convert successfully"
    } catch (e: Exception) {
        toastMessage.value = "Unable to Audio convert"
    } finally {
        isLoadingConverting.value = false
        navController.navigateUp()
    }
}
