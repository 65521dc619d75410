/*
 * Holds the chosen fish type in one process-wide instance and derives drawing and spawn values
 * from the fish tables. randomizeFishType picks a type from a band of four, chosen by the
 * GameProgress count, unless fishFixed is set. The getters then index each table with that type
 * and return a fixed fallback when the type is past the table's end.
 */
package com.gmail.enjoymmgames.submarine50.gamedata;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public final class DebugSettings {
	
	/**
	 * Index into the fish tables. It starts at 0 until set or randomized.
	 */
	private int fishType;
	private boolean alertOn;
	
	DebugSettings() {
	}
	
    // static な保持クラスの参照なので、全てのオブジェクトで共通して利用できる
    public static DebugSettings getInstance() {
        return DebugSettingsHolder.instance;
    }
  
    public void setFishType(int fishType) {
    	this.fishType = fishType;
    }
    
    public void setAlertOn(boolean flag) {
    	alertOn = flag;
    }
    
    public int getFishType() {
    	return fishType;
    }
    
    public boolean isAlertOn() {
    	return alertOn;
    }
    
    /**
     * While true, randomizeFishType leaves fishType alone, so a value given to setFishType stays
     * in place.
     */
    public static boolean fishFixed = false;
    
    public void randomizeFishType() {
    	if (!fishFixed) {
    		// Random offset from 0 to 3 within the chosen band.
    		int type = (int)(4 * Math.random());
        	// Higher counts give lower bands. For example, a count of 250000 fails the 430000 and
        	// 330000 tests and passes 230000, giving 8 + type, which is types 8 to 11.
        	if (GameProgress.getInstance().getCount() >= 430000) {
        		fishType = type;
        	}
        	else if (GameProgress.getInstance().getCount() >= 330000) {
        		fishType = 4 + type;
        	}
        	else if (GameProgress.getInstance().getCount() >= 230000) {
        		fishType = 8 + type;
        	}
        	else if (GameProgress.getInstance().getCount() >= 130000) {
        		fishType = 12 + type;
        	}
        	else if (GameProgress.getInstance().getCount() >= 0) {
        		fishType = 16 + type;
        	}
    	}
    }
    
    public int getNextLevel() {
    	// Clear count plus one, capped at 100. For example, 99 clears gives 100 and 150 clears
    	// also gives 100.
    	int nextLevel = GameProgress.getInstance().getClearCount() + 1; 
    	return (nextLevel > 100) ? 100 : nextLevel;
    }
    
    public int getFishImageId() {
    	return (FishDrawables.imageIds.length > fishType) ? FishDrawables.imageIds[fishType] :  0;
    }
    
    public int getFishWidth() {
    	return (FishSizes.widths.length > fishType) ? FishSizes.widths[fishType] :  100;
    }
    
    public int getFishHeight() {
    	// Height is width times ratio, truncated. Type 0 gives 140 * 0.78 = 109.2, so 109.
    	return (FishSizes.widths.length > fishType) ? (int)(FishSizes.widths[fishType] * FishSizes.heightRatios[fishType]): 50;
    }
    
    public int getDirection() {
    	return (FishFlags.directions.length > fishType) ? FishFlags.directions[fishType] :  0;
    }
    
    public int getSpawnMin() {
    	return (FishSpawnTables.minCounts.length > fishType) ? FishSpawnTables.minCounts[fishType] :  1;
    }
    
    public int getSpawnMax() {
    	return (FishSpawnTables.maxCounts.length > fishType) ? FishSpawnTables.maxCounts[fishType] :  1;
    }

}
