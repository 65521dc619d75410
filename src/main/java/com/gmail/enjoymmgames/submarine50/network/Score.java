/*
 * Posts game data as web forms through Jsoup, from one process-wide instance. postFlag sends a
 * flag, uuid and country to the given address and returns an empty string. postMessage URL-encodes
 * a name and comment and posts them to the address from ScreenScale. It returns Success only when
 * the reply's RESULT element reads exactly Success, otherwise Fault. Both methods add a token from
 * buildToken, block for up to 10 seconds and ignore IO failures.
 */
package com.gmail.enjoymmgames.submarine50.network;

import android.os.StrictMode;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.Settings;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class Score {
	
	Score() {
		
	}
	
    // static な保持クラスの参照なので、全てのオブジェクトで共通して利用できる
    public static Score getInstance() {
        return ScoreHolder.instance;
    }
    
    public String postFlag(int flag, String uuid, String country, String site) {
    	// Replaces this thread's StrictMode policy with one that permits everything, so the
    	// blocking network call below is not rejected.
    	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    	try {
    		HashMap<String, String> map = new HashMap<String, String>();
            map.put("flag", String.valueOf(flag));
            map.put("uuid", uuid);
            map.put("country", country);
            map.put("sc", buildToken());
            Jsoup.connect(site)
                    .userAgent("Android")
                    .cookie("session", "token")
                    .data(map)
                    .timeout(10000)
                    .post();
    	} catch (IOException e) {
    	}
        
        return "";
    }
    
    public String postMessage(String name, String uuid, String comment, int country) {
    	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Document doc;
        String result = "Fault";
        
        try {
        	// These values are encoded before Jsoup's own form encoding. After one decoding step,
        	// the server still sees UTF-8 percent-encoded text.
        	String encName = URLEncoder.encode(name, "UTF-8");
        	String encComment = URLEncoder.encode(comment, "UTF-8");
        	HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", encName);
            map.put("uuid", uuid);
            map.put("message", encComment);
            map.put("country", String.valueOf(country));
            map.put("sc", buildToken());
            doc = Jsoup.connect(ScreenScale.getInstance().getSendUrl())
                    .userAgent("Android")
                    .cookie("session", "token")
                    .data(map)
                    .timeout(10000)
                    .post();
            
            // html() joins the content of every RESULT element. With none present it gives an
            // empty string, which returns Fault below.
            String received = doc.getElementsByTag("RESULT").html();
            if (received == null)
            	return "Fault";
            if (received.length() < 1)
            	return "Fault";
            
            // Any other reply text leaves result at Fault.
            if (received.equals("Success"))
            	result = "Success";
        } catch (IOException e) {
    	}
        
        return result;
    }
    
    public String buildToken() {
    	// The two parts are joined with no separator.
    	return ScreenScale.getInstance().getIdentifier() + Settings.getInstance().getToken();
    }

}
