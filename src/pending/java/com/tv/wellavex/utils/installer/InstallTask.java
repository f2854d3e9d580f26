package com.tv.wellavex.utils.installer;

/**
 * One install attempt, with message 1 sent before it and message 0 after; if an install call
 * throws, message 0 is never sent.
 */
final class InstallTask implements Runnable {

  /** Install Handler */
  private InstallHandler owner;

  private String apkPath;

  /**
   * Create a new {@link InstallTask}
   *
   * @param ins the install handler.
   * @param apkPath path of the apk to install
   */
  InstallTask(InstallHandler ins, String apkPath) {
    this.owner = ins;
    this.apkPath = apkPath;
  }

  @Override
  public final void run() {
      owner.sendEmptyMessage(1);

      // A state matching no case attempts no install, but messages 1 and 0 are still sent.
      switch (owner.state) {
          case ACCESSIBILITY:
              InstallHandler.installWithAccessibility(owner, apkPath);
              break;
          case INTENT:
              InstallHandler.installWithIntent(owner, apkPath);
              break;
          case AUTO:
              //在可用情况下，使用辅助功能安装
              //当辅助功能不可用或安装失败，采用提示安装方式
              if (!InstallHandler.canUseAccessibility() || !InstallHandler.installWithAccessibility(owner, apkPath)) {
                  // Short-circuit: installWithAccessibility is not called at all when
                  // canUseAccessibility returns false.
                  InstallHandler.installWithIntent(owner, apkPath);
              }
              break;
      }

      owner.sendEmptyMessage(0);
  }
}
