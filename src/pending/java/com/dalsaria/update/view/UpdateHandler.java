/*
 * Updates an UpdateDialog's widgets from download-state messages keyed by msg.what: 5 refreshes
 * progress, 55 handles failure, 555 starts a download, and 5555 and 55555 end a market or self
 * download. It reads and writes the dialog's package-visible fields directly. Since the
 * no-argument Handler binds to the creating thread's looper, it must be built on the thread that
 * owns those views.
 */
package com.dalsaria.update.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 根据下载状态更新弹窗界面
 */
final class UpdateHandler extends Handler {
	private UpdateDialog dialog;

	UpdateHandler(UpdateDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
			case 5:// 修改进度条
				// The message carries no value; progress is read from dialog.progress, which must
				// be set before sending.
				dialog.progressBar.setProgress(dialog.progress);
				break;
			case 55:// 下载失败
				dialog.progressBar.setVisibility(View.GONE);
				dialog.progressBar.setProgress(0);
				// A market failure offers the market button again, while a self-download failure
				// relabels the left button as retry.
				if (dialog.downloadingFromMarket) {
					Toast.makeText(dialog.activity, "下载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
					dialog.leftButton.setVisibility(View.VISIBLE);
					dialog.rightButton.setVisibility(View.VISIBLE);
					dialog.rightButton.setText("前往当贝市场更新");
					dialog.rightButton.requestFocus();
				} else {
					Toast.makeText(dialog.activity, "更新失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
					dialog.leftButton.setVisibility(View.VISIBLE);
					// With skipMarket set, the market button stays hidden, so retry is the only
					// choice.
					if (!UpdateDialog.skipMarket)
						dialog.rightButton.setVisibility(View.VISIBLE);
					dialog.leftButton.setText("重试");
					dialog.leftButton.requestFocus();
				}
				break;
			case 555:// 开始下载
				dialog.progressBar.setVisibility(View.VISIBLE);
				dialog.leftButton.setVisibility(View.GONE);
				dialog.rightButton.setVisibility(View.GONE);
				break;
			case 5555:// 前往当贝市场下载成功
				// Both success cases make the text and skip button focusable again and reset the
				// bar to 0.
				dialog.contentText.setFocusable(true);
				dialog.skipButton.setFocusable(true);
				dialog.progressBar.setVisibility(View.GONE);
				dialog.progressBar.setProgress(0);
				dialog.leftButton.setVisibility(View.VISIBLE);
				dialog.rightButton.setVisibility(View.VISIBLE);
				dialog.rightButton.setText("前往当贝市场更新");
				dialog.rightButton.requestFocus();

				break;
			case 55555:// 自下载下载成功
				dialog.contentText.setFocusable(true);
				dialog.skipButton.setFocusable(true);
				dialog.progressBar.setVisibility(View.GONE);
				dialog.progressBar.setProgress(0);
				dialog.leftButton.setVisibility(View.VISIBLE);
				if (!UpdateDialog.skipMarket)
					dialog.rightButton.setVisibility(View.VISIBLE);
				dialog.leftButton.setText("立即更新");
				dialog.leftButton.requestFocus();
				break;
		}
	}
}
