/*
 * Holds the single SoundPlayer, created when this class is first initialised.
 */
package com.gmail.enjoymmgames.submarine50.feedback;

final class SoundPlayerHolder
{
    static final SoundPlayer INSTANCE = new SoundPlayer();
}
