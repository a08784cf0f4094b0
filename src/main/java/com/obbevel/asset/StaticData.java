/*
 * Holds global game-mode values in static fields shared across screens, such as the PK flag.
 */
package com.obbevel.asset;

public class StaticData
{
	public static boolean isPKModel = false;
	public static int gameType = -1;
	public static long dbIndex = 0;
}
