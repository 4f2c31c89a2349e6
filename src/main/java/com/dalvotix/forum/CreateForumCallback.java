/*
 * Handles the create-topic request from start to end. When the request starts it shows the
 * activity's blocking progress dialog. On failure, or after parsing the server's JSON reply, it
 * dismisses the dialog and either shows a toast or closes the screen.
 */
package com.dalvotix.forum;

import com.dalvotix.forum.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CreateForumCallback extends HttpCallback{
	final CreateForumActivity activity;
	CreateForumCallback(CreateForumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(Object response) {
		// The response is cast to String, so any other response type throws ClassCastException
		// here.
		onResult((String) response);
	}
	
	public void onResult(String result) {
		// Becomes true only when the body parses and its "code" is 1. A parse error or any other
		// code leaves the screen open after a toast.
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

		// The dismiss runs in every parse outcome, before any finish.
		activity.progressDialog.dismiss();

		if (saveSuccess) {
			// Result code 20 with no data intent signals a saved topic to the launching activity.
			activity.setResult(20);
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.showToast("与服务器连接失败，请重试！");
		activity.progressDialog.dismiss();
	}
	
}
