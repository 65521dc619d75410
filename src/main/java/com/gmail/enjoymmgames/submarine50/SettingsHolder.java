/*
 * Holds the single Settings, created the first time getInstance touches this class.
 */
package com.gmail.enjoymmgames.submarine50;

/***
 * 遅延ロードを実現するためのクラス
 */
final class SettingsHolder 
{
	static final Settings instance = new Settings();

}
