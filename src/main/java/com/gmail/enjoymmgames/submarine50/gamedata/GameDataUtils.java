/*
 * An empty final class with no members.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

public final class GameDataUtils {

}
