/*
 * Holds the single GameProgress, created the first time getInstance touches this class.
 */
package com.gmail.enjoymmgames.submarine50.database;

final class GameProgressHolder 
{
	static final GameProgress instance = new GameProgress();
}
