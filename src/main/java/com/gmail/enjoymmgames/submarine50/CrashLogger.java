/*
 * Saves the stack trace of an uncaught exception under "log" in private preferences, then passes
 * the exception to the handler that was the default when this logger was built.
 */
package com.gmail.enjoymmgames.submarine50;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * エラー例外の出力とリダイレクトを行う
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler 
{
	
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public CrashLogger(Context context) 
	{
		this.context = context;
		// The handler is captured here, so the logger must be created before it is installed as
		// the default handler; every crash is then forwarded to this handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{
		//スタックトレースを文字列にする
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		String stackTrace = writer.toString();
		
		//SharedPreferenceに取っておく
		SharedPreferences pref = context.getSharedPreferences("log", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("log", stackTrace);
		// commit() writes synchronously, so the trace is stored before the default handler ends
		// the process.
		editor.commit();
		
		defaultHandler.uncaughtException(thread, ex);
	}
}
