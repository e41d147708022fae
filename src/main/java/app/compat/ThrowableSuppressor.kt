/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed when the
 * Android SDK level, read by reflection, is 19 or more or cannot be read, and otherwise falls back
 * to the PlatformSupport implementation.
 */
package app.compat

import app.platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
    private object SdkVersion {
        val sdkInt: Int?

        init {
            val version: Int? = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").run { get(null) as? Int }
            } catch (t: Throwable) {
                null
            }
            sdkInt = if (version != null && version > 0) version else null
        }
    }

    /**
     * An unknown level (null) counts as new enough, so a plain JVM takes the addSuppressed path,
     * while a device reporting level 18 falls back to super.
     */
    private val isSdkAtLeast19 = SdkVersion.sdkInt?.run { this >= 19 } ?: true

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast19) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }
}
