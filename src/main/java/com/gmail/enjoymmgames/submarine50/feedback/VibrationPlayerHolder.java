/*
 * Holds the single VibrationPlayer, created when this class is first initialised.
 */
package com.gmail.enjoymmgames.submarine50.feedback;

final class VibrationPlayerHolder
{
    static final VibrationPlayer INSTANCE = new VibrationPlayer();
}
