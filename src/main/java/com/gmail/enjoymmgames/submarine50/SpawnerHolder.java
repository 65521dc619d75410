/*
 * Holds the single Spawner, created the first time getInstance touches this class.
 */
package com.gmail.enjoymmgames.submarine50;

final class SpawnerHolder {
	static final Spawner instance = new Spawner();
}
