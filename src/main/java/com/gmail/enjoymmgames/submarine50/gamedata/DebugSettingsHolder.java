/*
 * Creates the single DebugSettings when getInstance first loads this class.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

final class DebugSettingsHolder {

    static final DebugSettings instance = new DebugSettings();
}
