/*
 * Collects a name and a message for a board post and checks that both are non-empty after
 * trimming. It passes them, with a language index, to ConfirmActivity for a result. The index
 * starts from the device locale, and the spinner's listener receives this activity, whose
 * countryIndex is package-level. An OK from the confirm screen is passed on as RESULT_OK to this
 * activity's caller.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.gmail.enjoymmgames.submarine50.R;

public class PostActivity extends Activity{

	// 請求番号
	private final int requestCode = 100;

	// 国インデックス：デフォルトを日本語に
	int countryIndex;

	// 入力チェック
	private boolean validateInput(String name, String message){
		// Name is checked first, so when both fields are empty only the name toast appears.
		if(name.length() < 1){
			Toast.makeText(getApplicationContext(), getString(R.string.toast_post_empty_name), Toast.LENGTH_SHORT).show();
			return false;
		}else if(message.length() < 1){
			Toast.makeText(getApplicationContext(), getString(R.string.toast_post_empty_message), Toast.LENGTH_SHORT).show();
			return false;
		}else{
			return true;
		}
	}

	// 戻るボタンクリック
	public void clickReturnBtn(View v){
		finish();
	}

	// 送信ボタンクリック
	public void clickSendBtn(View v){
		EditText etName = (EditText)findViewById(R.id.etPost_Name);
		EditText etMessage = (EditText)findViewById(R.id.etPost_Message);
		// Trimming first means input made only of spaces fails validation as empty.
		String name = etName.getText().toString().trim();
		String message = etMessage.getText().toString().trim();

		// 入力確認 → 確認画面へ
		if(validateInput(name, message)){
			Intent intent = new Intent(this, ConfirmActivity.class);
			intent.putExtra("country", countryIndex);
			intent.putExtra("name", name);
			intent.putExtra("message", message);
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);

		// 確認画面から戻る＝OKボタン＝掲示板に戻る
		if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
			LinearLayout layout = (LinearLayout)findViewById(R.id.linearPost_WaitMessage);
			layout.setVisibility(View.VISIBLE);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		countryIndex = 0;

		setContentView(R.layout.activity_post);

		// スピナーの選択イベントを登録
		Spinner spinner = (Spinner)findViewById(R.id.spPost_Language);
		spinner.setOnItemSelectedListener(new PostSpinnerListener(this));

		// スピナーの初期選択と国インデックスを設定
		String currentLanguage = getResources().getConfiguration().locale.getLanguage();
		// Built in resource-qualifier form, so language zh with country TW becomes "zh-rTW" and
		// can match that table entry.
		String currentRegion = currentLanguage + "-r" + getResources().getConfiguration().locale.getCountry();
		String[] languages = {
			"ja",//         日本語
			"ar",//        アラビア語
			"zh-rTW",//      中国語（台湾）繁体字
			"zh",//         中国語 簡体字
			"en",//         英語／イギリス
			"fr",//       フランス語
			"de",//         ドイツ語
			"it",//         イタリア語
			"ko",//         朝鮮語
			"ms",//        マレー語
			"pt",//         ポルトガル語
			"ru",//         ロシア語
			"es",//      スペイン語
			"th",//         タイ語
			"tr",//       トルコ語
		};
		// With no match, the index defaults to the last entry, "tr". The first match wins, and
		// "zh-rTW" comes before "zh", so Taiwan maps to 2 and other Chinese regions map to 3
		// unless changed below.
		int index = languages.length - 1;
		for(int i = 0; i < languages.length; i++){
			if(currentLanguage.equals(languages[i]) || currentRegion.equals(languages[i])){
				index = i;
				break;
			}
		}
        // Hong Kong and Macau are forced to index 2, the traditional-script entry.
        if(currentRegion.equals("zh-rHK")||currentRegion.equals("zh-rMO")) {
            index = 2;
        }
		spinner.setSelection(index);
		// countryIndex starts from the same index the spinner was set to.
		countryIndex = index;
	}

}
