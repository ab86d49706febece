/*
 * Copies the first audio track of a media source into a new container file without decoding it.
 * Samples are read one at a time from a MediaExtractor and written unchanged through a MediaMuxer.
 * Both objects live for one call and are released in the finally block, and an unfinished output
 * file is deleted there. A source with no audio ends in an IllegalArgumentException after that
 * cleanup.
 */
package com.welroto.easy.converter.utils

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer

object AudioExtractor {

    /**
     * format is a MediaMuxer.OutputFormat constant. context is only needed for content uris;
     * without it, the string is passed to setDataSource as a path.
     */
    fun extractAudio(
        inputFilePath: String,
        outputFilePath: String,
        format: Int,
        context: Context? = null
    ) {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        var audioTrackIndex = -1
        var copied = false
        try {
            // A content uri (a video shared from another app) is read through the context's resolver.
            if (context != null && inputFilePath.startsWith("content:")) {
                extractor.setDataSource(context, Uri.parse(inputFilePath), null)
            } else {
                extractor.setDataSource(inputFilePath)
            }

            // The muxer opens the output file here, before any track has been found, which is why
            // the finally block must delete the file when nothing was copied.
            muxer = MediaMuxer(outputFilePath, format)


            for (i in 0 until extractor.trackCount) {

                val mediaFormat = extractor.getTrackFormat(i)

                val mime = mediaFormat.getString(MediaFormat.KEY_MIME)

                if (mime?.startsWith("audio/") == true) {

                    audioTrackIndex = i

                    extractor.selectTrack(i)

                    // addTrack has to come before start. Only this one track is added, so the
                    // muxer can start at once.
                    val muxerTrackIndex = muxer.addTrack(mediaFormat)

                    muxer.start()

                    val buffer = ByteBuffer.allocate(1024 * 1024)

                    val info = MediaCodec.BufferInfo()

                    // readSampleData returns a negative size at end of stream, which ends the
                    // loop. The same buffer is refilled from offset 0 for every sample.
                    var sampleSize = extractor.readSampleData(buffer, 0)

                    while (sampleSize >= 0) {

                        info.apply {
                            size = sampleSize
                            presentationTimeUs = extractor.sampleTime
                            flags = extractor.sampleFlags
                        }

                        muxer.writeSampleData(
                            muxerTrackIndex,
                            buffer,
                            info
                        )

                        extractor.advance()

                        sampleSize = extractor.readSampleData(buffer, 0)
                    }

                    // Only the first audio track is copied, and any later audio tracks are
                    // skipped.
                    break
                }
            }

            // The muxer is only started once an audio track was found
            if (audioTrackIndex != -1) {
                muxer.stop()
                copied = true
            }
        } finally {
            // Both objects are released on every path, also when a call above throws, and a copy
            // that did not finish leaves no output file behind.
            extractor.release()
            muxer?.release()
            if (muxer != null && !copied) {
                File(outputFilePath).delete()
            }
        }

        // This is thrown after the finally block, so by then both objects are released and the
        // empty output file is gone.
        if (audioTrackIndex == -1) {
            throw IllegalArgumentException("No audio track found in the file.")
        }
    }
}
