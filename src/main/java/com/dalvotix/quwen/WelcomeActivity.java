/*
 * Splash screen that calls ApiClient.loadList on creation, with WelcomeLoginCallback handling the
 * result. finishDelayed schedules WelcomeNavigateRunnable 1.5 seconds later. Back cancels anything
 * pending on the handler and finishes, so a queued navigation does not run after the user leaves.
 */
package com.dalvotix.quwen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.dalvotix.quwen.api.ApiClient;
import com.dalvotix.quwen.api.ResultCallback;

public class WelcomeActivity extends Activity {
	Handler handler = new Handler() ;
	ApiClient apiClient ; 
	private ResultCallback configCallback = new WelcomeLoginCallback(this) ; 
	
	final void finishDelayed(){
		handler.postDelayed(new WelcomeNavigateRunnable(this), 1500) ;
	}
	
	final void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		apiClient =new ApiClient(this);
		apiClient.loadList(configCallback);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果点击返回键，则退出
		if(keyCode == KeyEvent.KEYCODE_BACK){
		   // Drops a pending WelcomeNavigateRunnable, if any, before finishing.
		   handler.removeCallbacksAndMessages(null);
		   finish();
		   return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
