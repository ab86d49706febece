/*
 * Pairs a video's file path with its name, and both are required.
 */
package com.welroto.easy.converter.model

data class VideoModel(
    val path: String,
    val name: String
)
