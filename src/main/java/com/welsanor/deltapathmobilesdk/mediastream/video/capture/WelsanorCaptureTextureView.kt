/*
 * Gives the SDK its own type for the video capture view, passing every constructor form directly
 * to the parent view.
 */
package com.welsanor.deltapathmobilesdk.mediastream.video.capture

import android.content.Context
import android.util.AttributeSet

import org.linphone.mediastream.video.capture.CaptureTextureView

/**
 * Thin wrapper around CaptureTextureView.
 */
class WelsanorCaptureTextureView : CaptureTextureView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
