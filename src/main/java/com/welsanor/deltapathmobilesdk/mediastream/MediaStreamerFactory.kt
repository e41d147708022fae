/*
 * Declares the operations a media streaming backend offers: reporting and setting device
 * information, switching filters by name, and describing decoders and encoders as text.
 */
package com.welsanor.deltapathmobilesdk.mediastream

interface MediaStreamerFactory {
    fun getDeviceFlags(): Int
    fun setDeviceInfo(model: String?, manufacturer: String?, cpuColor: String?, compatibilityFlags: Int, width: Int, height: Int)
    fun enableFilterFromName(filterName: String?, enable: Boolean)
    fun filterFromNameEnabled(filterName: String?): Boolean
    fun getDecoderText(decoders: String?): String
    fun getEncoderText(encoders: String?): String
}
