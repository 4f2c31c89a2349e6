/*
 * Handles the reply request from start to end. It shows the blocking progress dialog on start and
 * dismisses it on failure or after parsing the JSON reply. When the reply's "code" is 1, it hands
 * the typed name and content back to the launching screen and closes.
 */
package com.dalvotix.forum;

import android.content.Intent;
import android.os.Bundle;

import com.dalvotix.forum.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CreatePostCallback extends HttpCallback{
	final CreatePostActivity activity;
	CreatePostCallback(CreatePostActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(Object response) {
		// The response is cast to String, so any other type throws ClassCastException here.
		onResult((String) response);
	}
	
	public void onResult(String result) {
		// Stays false unless the body parses and "code" equals 1. A parse error or any other code
		// shows a toast and keeps the screen open.
		Boolean saveSuccess = false;

		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");

			if (code == 1) {
				saveSuccess = true;
			} else {
				activity.showToast("发贴失败，请重试！");
			}
		} catch (JSONException e) {
			activity.showToast("解析服务器数据失败，请重试！");
			e.printStackTrace();
		}

		// The dismiss runs in every parse outcome, before the screen can finish.
		activity.progressDialog.dismiss();

		if (saveSuccess) {

			// The fields are read back after the save, so the thread screen can append the reply
			// locally. It reads the "name" and "content" extras when it receives result code 20.
			Intent intent = new Intent();
	        Bundle bundle = new Bundle();
	        bundle.putString("name",activity.nameEdit.getText().toString());
	        bundle.putString("content",activity.contentEdit.getText().toString());
	        intent.putExtras(bundle);
	        activity.setResult(20,intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.showToast("与服务器连接失败，请重试！");
		activity.progressDialog.dismiss();
	}
	
}
