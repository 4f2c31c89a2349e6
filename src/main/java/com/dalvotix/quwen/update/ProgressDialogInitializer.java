/*
 * Builds the updater's horizontal, non-cancelable progress dialog on the UI thread, the first time
 * only. Later downloads reuse it, still bound to the context it was created with.
 */
package com.dalvotix.quwen.update;

import android.app.ProgressDialog;

class ProgressDialogInitializer implements Runnable {
    final AppUpdater owner;

    ProgressDialogInitializer(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog == null) {
            owner.progressDialog = new ProgressDialog(owner.context);
            owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置样式为长方形
            owner.progressDialog.setMessage("正在下载中，请稍候......");
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.setIndeterminate(false);
        }
    }
}
