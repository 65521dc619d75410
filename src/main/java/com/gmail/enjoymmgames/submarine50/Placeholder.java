package com.gmail.enjoymmgames.submarine50;

/**
 * プレースホルダっぽいクラス
 */
public final class Placeholder
{

}
