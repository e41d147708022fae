/*
 * Looks up the system audio service from the given context when constructed, and has a static
 * instance field that starts as null.
 */
package app.call.ui;

import android.content.Context;
import android.media.AudioManager;

public final class AudioServiceHolder
{
    public static AudioServiceHolder instance = null;

    public AudioServiceHolder(Context context)
    {
        AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
