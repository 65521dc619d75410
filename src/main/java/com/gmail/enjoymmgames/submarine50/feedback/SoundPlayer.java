/*
 * Plays short sound effects and a looping siren through one shared instance from getInstance.
 * loadSounds must run before anything can play: it builds one single-stream SoundPool per entry of
 * soundResIds and one MediaPlayer for the siren, while releaseSounds frees the pools and sets them
 * to null. Each play, pause and siren call is skipped while its player is null or while
 * isSeEnabled returns false. Sound indexes are positions in soundResIds, and streamIds keeps the
 * last stream started at each index so that pauseSound can pause it.
 */
package com.gmail.enjoymmgames.submarine50.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.Settings;

public final class SoundPlayer
{
    /**
     * Order fixes the indexes callers pass: 0 is se_bubble, 1 se_sonar, 2 to 6 se_tap1 to se_tap5.
     */
    private final int[] soundResIds =
        {
            R.raw.se_bubble,
            R.raw.se_sonar,
            R.raw.se_tap1,
            R.raw.se_tap2,
            R.raw.se_tap3,
            R.raw.se_tap4,
            R.raw.se_tap5
        };

    private SoundPool soundPools[];

    /**
     * Stream ID from the last play at each index, handed back to the same pool by pauseSound.
     */
    private int streamIds[];
    /**
     * IDs returned by load, one per pool, which play needs.
     */
    private int soundIds[];

    private MediaPlayer siren;

    SoundPlayer()
    {
    }

    public static SoundPlayer getInstance()
    {
        // The holder class, and with it the instance, is initialised on the first call, and the
        // JVM runs that initialisation only once.
        return SoundPlayerHolder.INSTANCE;
    }

    /**
     * Does nothing before loadSounds or after releaseSounds, since soundPools is null then; an index
     * outside 0 to 6 throws.
     */
    public void playSound(int sound)
    {
        if(soundPools != null)
        {
            if(Settings.getInstance().isSeEnabled() == true)
            {
                streamIds[sound] = soundPools[sound].play(soundIds[sound], 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }

    /**
     * Each call releases any pools already held, then creates fresh pools and loads every sound
     * again.
     */
    public void loadSounds(final Context context)
    {
        if(soundPools == null)
        {
            // Allocated once, so later calls only refill the slots.
            soundPools = new SoundPool[soundResIds.length];
        }

        for(int i = 0; i < soundPools.length; i++)
        {
            if(soundPools[i] != null)soundPools[i].release();
            // One stream per pool means replaying a sound stops only its own earlier playback.
            soundPools[i] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        if(soundIds == null)
        {
            soundIds = new int[soundPools.length];
            streamIds = new int[soundPools.length];
        }

        for(int i = 0; i < soundPools.length; i++)
        {
            // SoundPool loads in the background, so a play right after this may be silent until
            // loading completes.
            soundIds[i] = soundPools[i].load(context, soundResIds[i], 1);
        }

        // The siren is created once and kept across calls; releaseSounds does not free it.
        if(siren == null)
        {
            siren = MediaPlayer.create(context, R.raw.se_siren);
            siren.setLooping(true);
        }
    }

    public void playDepthSound()
    {
        final int seTapType = Settings.getInstance().getSeTapType();
        // Tap types skip the two leading entries: type 1 plays index 2 (se_tap1) and type 5 plays
        // index 6 (se_tap5).
        final int sound = seTapType + 1;

        if(soundPools != null)
        {
            if (Settings.getInstance().isSeEnabled() == true)
            {
                // Type 0 or below plays nothing.
                if (seTapType > 0)
                {
                    streamIds[sound] = soundPools[sound].play(soundIds[sound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }

    public void pauseSound(int sound)
    {
        if(soundPools != null)
        {
            if(Settings.getInstance().isSeEnabled() == true)
            {
                soundPools[sound].pause(streamIds[sound]);
            }
        }
    }

    public void startSiren()
    {
        if(siren != null)
        {
            if(Settings.getInstance().isSeEnabled() == true)
            {
                // Rewinding first makes each start play from the beginning rather than resume
                // where pauseSiren stopped it.
                siren.seekTo(0);
                siren.start();
            }
        }
    }

    public void pauseSiren()
    {
        if(siren != null)
        {
            if(Settings.getInstance().isSeEnabled() == true)
            {
                if (siren.isPlaying() == true)
                {
                    siren.pause();
                }
            }
        }
    }

    public void releaseSounds()
    {
        if(soundPools != null)
        {
            for(int i = 0; i < soundPools.length; i++)
            {
                // Once the pools are cleared, playSound, playDepthSound and pauseSound do nothing
                // until loadSounds runs again.
                soundPools[i].release();
                soundPools[i] = null;
            }

            soundPools = null;
        }
    }
}
