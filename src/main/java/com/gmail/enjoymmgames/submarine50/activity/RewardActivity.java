/*
 * Shows the reward amount from CostTable.COSTS at the level stored in GameProgress, and the next
 * one, and lets the user buy the next level through the cloud SDK. A result with request code
 * 33582 is checked by the SDK. An accepted purchase advances the level, refreshes the display,
 * marks the reward notice as seen and starts a server send task. At the last level, the reward
 * button only shows a limit toast.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gmail.enjoymmgames.submarine50.CostTable;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public class RewardActivity extends Activity{

	// クラウドサービス
	private net.app_c.cloud.sdk.n cloudService;

	// 報酬数
	private  final  int[] rewardLevels = CostTable.COSTS;

	// 現在の報酬を画面表示
	private void refreshDisplay(){
		// The reward flag is an index into COSTS, and ++index reads the following entry. With 4
		// entries, index 3 shows COSTS[3] and "-" as the next value.
		int index = GameProgress.getInstance().getRewardFlag();
		TextView tvCurrentValue = (TextView)findViewById(R.id.tvReward_CurrentValue);
		tvCurrentValue.setText(rewardLevels[index] + "");
		if(index==rewardLevels.length-1){
			((TextView)findViewById(R.id.tvReward_NextValue)).setText("-");
		}	else	{
			// 次の報酬を表示
			TextView tvNextValue = (TextView)findViewById(R.id.tvReward_NextValue);
			tvNextValue.setText(rewardLevels[++index] + "");
		}
	}

	// 報酬を付与
	private void grantReward(){
		(new AlertDialog.Builder(this))
		.setTitle(getString(R.string.dialog_billing_title))
		.setMessage(getString(R.string.dialog_billing_message))
		.setPositiveButton("OK", null)
		.show();

		GameProgress.getInstance().advanceReward();
		refreshDisplay();
		// Writes the same entry MainActivity checks before opening RewardActivity, so that prompt
		// does not open again.
		getSharedPreferences("pref_flag", Context.MODE_PRIVATE).edit().putBoolean("reward_notice", true).commit();
		String language = getResources().getConfiguration().locale.getLanguage();
		new Thread(new RewardServerSendTask2(this, language)).start();
	}

	// 戻るボタンクリック
	public void clickReturnBtn(View v){
		finish();
	}

	// ボーナスボタンクリック
	public void clickRewardBtn(View v){
		// 報酬上限チェック
		if(GameProgress.getInstance().getRewardFlag()<rewardLevels.length-1){
			String language = getResources().getConfiguration().locale.getLanguage();

			new Thread(new RewardServerSendTask(this, language)).start();

			if(language.equals("ja")){
				cloudService.g.a("bonus");
			}	else	{
				cloudService.g.a("bonus_en");
			}
		}	else	{
			Toast.makeText(getApplicationContext(), getString(R.string.toast_billing_limit), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only request code 33582 with RESULT_OK is handled here, and every other result goes to
		// the superclass.
		if(requestCode == 33582 && resultCode == RESULT_OK){
			// 購入処理成功
			String service_id = data.getExtras().getString("service_id");
			if(cloudService.g.b(service_id)){
				// 正規取引が行われた場合
				grantReward();
			}
			// 必ず呼び出します。
			cloudService.g.c(service_id);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward);
		// Runs after setContentView, because refreshDisplay looks up the layout's text views.
		refreshDisplay();
		
		// クラウドサービスモジュールの利用開始
		cloudService = new net.app_c.cloud.sdk.n(this).a(net.app_c.cloud.sdk.u.REWARD).a();

	}
}
