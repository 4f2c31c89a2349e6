package com.dalvotix.quwen;

import com.dalvotix.quwen.api.ResultCallback;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.data.ConfigCache;

class WelcomeLoginCallback implements ResultCallback {
	final WelcomeActivity activity;

	WelcomeLoginCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	/**
	 * Saves the raw JSON first so a later failed load can fall back to it, then installs the
	 * parsed config.
	 */
	public void onConfigLoaded(AppConfig config, String json) {
		ConfigCache.saveConfig(json);
		ConfigCache.setConfig(config);
		activity.finishDelayed();
	}

	@Override
	public void onResult(Object result, String json) {
		// Assumes the result is an AppConfig. Any other type throws ClassCastException.
		onConfigLoaded((AppConfig) result, json);
	}

	@Override
	public void onError(String reason) {
		// With a cached config the app carries on offline. With none, the user stays here and sees
		// a toast.
		AppConfig appConfig = ConfigCache.loadConfig();
		if (appConfig == null) {
			activity.showToast("网络连接连接失败，请检查网络后重试！");
		} else {
			ConfigCache.setConfig(appConfig);
			activity.finishDelayed();
		}
	}
}
