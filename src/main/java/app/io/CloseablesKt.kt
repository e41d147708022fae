/*
 * Closes a possibly null Closeable. A close failure is added to cause as suppressed, or thrown as
 * is when cause is null.
 */
package app.io

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) = when (this) {
    null -> {}
    else -> when (cause) {
        null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
