/*
 * Chooses media settings for video calls built on the Twilio Video SDK. Codecs come from codec
 * names stored in SpeedDateSettings and fall back to VP8 and Opus for any unmatched name, while
 * encoding bitrates come from fixed constants. It also scales a video size to fit a box while
 * keeping the video's aspect ratio, and it routes call audio to wired, Bluetooth or speaker
 * output. Members are exposed to Java as statics through @JvmStatic, and the object holds no
 * mutable state.
 */
package com.tellarel.theleague.util

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.twilio.video.AudioCodec
import com.twilio.video.EncodingParameters
import com.twilio.video.G722Codec
import com.twilio.video.H264Codec
import com.twilio.video.IsacCodec
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.VideoCodec
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec
import kotlin.jvm.JvmStatic

object RtcMediaConfig {
    // video codecs
    const val PREF_VIDEO_CODEC = "video_codec"
    const val PREF_VIDEO_CODEC_DEFAULT = ""

    // audio codecs
    const val PREF_AUDIO_CODEC = "audio_codec"
    const val PREF_AUDIO_CODEC_DEFAULT = "opus"

    // encoding parameters
    private const val PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT = "0"
    private const val PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT = "0"

    @JvmStatic
    fun createVideoCodec(key: String?, defaultValue: String?): VideoCodec {
        // The stored name is matched case-sensitively, so "vp8" or "h264" reach the else branch
        // and give the default Vp8Codec().
        val videoCodecStringIdentifier = SpeedDateSettings.leagueLiveVideoCodec
        return when (videoCodecStringIdentifier) {
            "VP8" -> Vp8Codec(false)
            "VP9" -> Vp9Codec()
            "H264" -> H264Codec()
            else -> Vp8Codec()
        }
    }

    @JvmStatic
    fun createAudioCodec(key: String?, defaultValue: String?): AudioCodec {
        // Names are matched case-sensitively: "opus" and "isac" are lower case and the rest upper
        // case, and any other name gives Opus.
        val audioCodecStringIdentifier = SpeedDateSettings.leagueLiveAudioCodec
        return when (audioCodecStringIdentifier) {
            "G722" -> G722Codec()
            "PCMA" -> PcmaCodec()
            "PCMU" -> PcmuCodec()
            "opus" -> OpusCodec()
            "isac" -> IsacCodec()
            else -> OpusCodec()
        }
    }

    @JvmStatic
    val encodingParameters: EncodingParameters
        get() {
            // Both limits are parsed from the "0" constants, so every call builds
            // EncodingParameters(0, 0).
            val maxAudioBitrate = PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT.toInt()
            val maxVideoBitrate = PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT.toInt()
            return EncodingParameters(maxAudioBitrate, maxVideoBitrate)
        }

    @JvmStatic
    fun fitVideoSize(player: MediaPlayer?, width: Int, height: Int): IntArray {
        // With a null player the input size comes back unchanged. Otherwise the limiting side is
        // kept and the other shrinks: a 1000×500 box and a 640×480 video give 1000/640 = 1.56 >
        // 500/480 = 1.04, so the height stays 500 and the width becomes 500 × 1.333 = 666.
        var scaledWidth = width
        var scaledHeight = height
        player?.apply {
            val videoWidth = this.videoWidth.toFloat()
            val videoHeight = this.videoHeight.toFloat()
            val bitmapWidth = scaledWidth.toFloat()
            val bitmapHeight = scaledHeight.toFloat()
            val videoRatio = videoWidth / videoHeight
            if (bitmapWidth / videoWidth > bitmapHeight / videoHeight) {
                scaledWidth = (bitmapHeight * videoRatio).toInt()
            } else {
                scaledHeight = (bitmapWidth / videoRatio).toInt()
            }
        }
        return intArrayOf(scaledWidth, scaledHeight)
    }

    @JvmStatic
    fun routeAudio(audioManager: AudioManager) {
        // Speakerphone starts off so that it ends up on only when no wired or Bluetooth output is
        // found.
        audioManager.isSpeakerphoneOn = false
        if (Build.VERSION.SDK_INT >= 23) {
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            if (devices.isNotEmpty()) {
                // The first wired or Bluetooth device in the list decides: a wired one leaves
                // routing as it is, and a Bluetooth one starts SCO.
                for (d in devices) {
                    if (d.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || d.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return  // headset (or headphones) has precedence over speakerphone by default
                    } else if (d.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || d.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        audioManager.startBluetoothSco()
                        audioManager.isBluetoothScoOn = true
                        return
                    }
                }
                audioManager.isSpeakerphoneOn = true
            } else {
                audioManager.isSpeakerphoneOn = true // failsafe
            }
        } else if (audioManager.isWiredHeadsetOn) {
            // headset has precedence over speakerphone by default
        } else if (audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn) {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        } else {
            audioManager.isSpeakerphoneOn = true // failsafe
        }
    }
}
