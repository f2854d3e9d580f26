/*
 * Turns integer codes from the download task into changes on the shared UpdateDialog's views. Code
 * 5 redraws progress, 555 marks the start of a download, and 55 reports failure. Codes 5555 and
 * 55555 put the dialog back to a choice of actions. Messages run on the Looper this handler was
 * created with, so every view change happens on that thread.
 */
package com.dalsaria.update.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

 final class UpdateDialogHandler extends Handler {

    private UpdateDialog dialog;

    UpdateDialogHandler(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            //更新进度条
            case 5:
                // The download task writes dialog.state just before posting code 5, so the bar
                // shows the last percentage computed, e.g. 50 once half the bytes are in.
                dialog.progressBar.setProgress(dialog.state);
                break;
            //下载失败
            case 55:
                // Hiding and zeroing the bar here means a retried download starts drawing from 0%
                // rather than the old value.
                dialog.progressBar.setVisibility(View.GONE);
                dialog.progressBar.setProgress(0);
                //市场下载失败时,给出toast提示,并显示前往市场更新的按钮
                if(dialog.isMarketDownload){
                    Toast.makeText(dialog.activity,"下载失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    // A failed market download brings back both buttons, with the right one
                    // relabelled and focused as the way on.
                    dialog.leftButton.setVisibility(View.VISIBLE);
                    dialog.rightButton.setVisibility(View.VISIBLE);
                    dialog.rightButton.setText("前往星图商店更新");
                    dialog.rightButton.requestFocus();
                }else {

                    Toast.makeText(dialog.activity, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    //显示左按钮，重试
                    dialog.leftButton.setVisibility(View.VISIBLE);
                    //未隐藏时显示右按钮
                    if (!UpdateDialog.hideMarket) {
                        dialog.rightButton.setVisibility(View.VISIBLE);
                    }
                    dialog.leftButton.setText("重试");
                    dialog.leftButton.requestFocus();
                }

                break;
            case 555:
                //显示进度条
                dialog.progressBar.setVisibility(View.VISIBLE);
                //下载开始，隐藏按钮
                dialog.leftButton.setVisibility(View.GONE);
                dialog.rightButton.setVisibility(View.GONE);
                break;
            case 5555:
                dialog.contentText.setFocusable(true);
                dialog.skipButton.setFocusable(true);
                dialog.progressBar.setVisibility(View.GONE);
                dialog.progressBar.setProgress(0);
                dialog.leftButton.setVisibility(View.VISIBLE);
                dialog.rightButton.setVisibility(View.VISIBLE);
                dialog.rightButton.setText("前往星图商店更新");
                dialog.rightButton.requestFocus();
                break;
            case 55555:
                // Same reset as code 5555, but the left button becomes the update action and takes
                // focus, and the right one shows only when hideMarket is false.
                dialog.contentText.setFocusable(true);
                dialog.skipButton.setFocusable(true);
                dialog.progressBar.setVisibility(View.GONE);
                dialog.progressBar.setProgress(0);
                dialog.leftButton.setVisibility(View.VISIBLE);
                if (!UpdateDialog.hideMarket) {
                    dialog.rightButton.setVisibility(View.VISIBLE);
                }
                dialog.leftButton.setText("立即更新");
                dialog.leftButton.requestFocus();
                break;
            default:
                break;
        }
    }
}
