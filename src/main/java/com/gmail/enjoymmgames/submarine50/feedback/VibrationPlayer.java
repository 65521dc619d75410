/*
 * Plays vibration patterns through the system Vibrator from one shared instance, and skips every
 * request when the context is null or when isVibrationEnabled returns false.
 */
package com.gmail.enjoymmgames.submarine50.feedback;

import android.content.Context;
import android.os.Vibrator;

import com.gmail.enjoymmgames.submarine50.Settings;

public final class VibrationPlayer
{
    /**
     * Patterns alternate off and on times in milliseconds, starting with a 0 wait: alertPattern
     * gives two 50 ms pulses with 50 ms gaps, then a 500 ms buzz.
     */
    public final static long[] tapPattern = {0, 12};
    public final static long[] alertPattern = {0, 50, 50, 50, 50, 500};
    public final static long[] crashPattern = {0, 50, 50, 2500};

    VibrationPlayer()
    {
    }

    public static final VibrationPlayer getInstance()
    {
        return VibrationPlayerHolder.INSTANCE;
    }

    public void vibrateAlert(Context context)
    {
        if(context != null)
        {
            if(Settings.getInstance().isVibrationEnabled() == true)
            {
                final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Repeat index -1 plays the pattern once.
                vibrator.vibrate(alertPattern, -1);
            }
        }
    }

    public void vibrate(Context context, long[] pattern)
    {
        if(context != null)
        {
            if(Settings.getInstance().isVibrationEnabled() == true)
            {
                final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(pattern, -1);
            }
        }
    }
}
