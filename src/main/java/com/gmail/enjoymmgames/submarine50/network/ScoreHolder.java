/*
 * Creates the single Score when getInstance first loads this class.
 */
package com.gmail.enjoymmgames.submarine50.network;

final class ScoreHolder {

    static final Score instance = new Score();
}
