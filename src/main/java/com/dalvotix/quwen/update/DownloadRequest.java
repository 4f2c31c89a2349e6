/*
 * Carries one download's target path, offered version, reported content length and owning updater.
 */
package com.dalvotix.quwen.update;

import com.dalvotix.quwen.model.AppConfig;

class DownloadRequest {
	public int fileLength;
	public String filePath;
	public AppConfig versionInfo;
	final AppUpdater owner;
	DownloadRequest(AppUpdater owner) {
		this.owner = owner;
	}
}
