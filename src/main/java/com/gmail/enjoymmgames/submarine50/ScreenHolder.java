/*
 * Holds the single ScreenScale, created the first time getInstance touches this class.
 */
package com.gmail.enjoymmgames.submarine50;

//遅延ロードを実現するクラス
final class ScreenHolder 
{
	static final ScreenScale instance = new ScreenScale();
}
