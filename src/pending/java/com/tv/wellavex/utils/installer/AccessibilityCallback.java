package com.tv.wellavex.utils.installer;

import android.content.Intent;

import com.tv.wellavex.dialog.DialogCallback;

/**
 * Confirm action of the install prompt: opens the system accessibility settings, then notifies the
 * install handler.
 */
final class AccessibilityCallback implements DialogCallback {

  private InstallRunnable installRunnable;

  AccessibilityCallback(InstallRunnable runnable) {
    this.installRunnable = runnable;
  }

  @Override
  public final void onAccessibilityClick() {
    try {
        //进入无障碍页面
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        installRunnable.owner.context.startActivity(intent);
        // Message 3 is sent only if startActivity did not throw; any exception drops both steps
        // silently.
        installRunnable.owner.sendEmptyMessage(3);
    } catch (Exception e) {
        //忽略
    }
  }
}
