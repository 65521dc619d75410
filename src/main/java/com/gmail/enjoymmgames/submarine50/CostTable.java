/*
 * Cost per use for each reward flag; GameProgress.spendCount reads COSTS[rewardFlag].
 */
package com.gmail.enjoymmgames.submarine50;

/**
 * 報酬フラグ（GameProgress の getRewardFlag()）ごとの1回あたりのコスト
 */
public final class CostTable 
{
	public static final int[] COSTS = {1, 2, 5, 10};

}
