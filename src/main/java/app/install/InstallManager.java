/*
 * Runs APK installs and uninstalls one at a time. Each requested path is compared with the
 * installed version: new or newer packages go to the shared installQueue, while older ones wait in
 * pendingList until the installed copy has been uninstalled. installNext moves the queue head into
 * installingData, and startInstall picks an installer for it; uninstallingData holds the single
 * uninstall in flight. Installers report back through installCallback, which init also registers
 * with SystemInstallerReceiver. Failures step through installer types before being reported,
 * successes advance the queue or the pending list, and savePauseData with onResume settles work
 * left open by the system installer. init must run first, because context stays null until then
 * and every installed check returns false.
 */
package app.install;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.installer2.Installer;
import app.installer.impl.AdbInstaller;
import app.installer.impl.PackageInstaller;
import app.installer.impl.SystemInstaller;
import app.packageinfo.PackageUtils;
import app.packageinfo.PermissionUtils;

import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.core.receiver.SystemInstallerReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 安装类型: 0 待选择, 1 PackageInstaller, 2 AdbInstaller, 3 SystemInstaller
 * 返回值: 1 已加入安装, 2 已开始卸载, -1 失败/文件不存在, -2 版本未变化, -10 无法卸载
 */
public class InstallManager {

    /**
     * Static, so it is shared by every manager. An entry stays here while it is installing and
     * leaves once it is confirmed installed, fails, or is settled on resume.
     */
    public static List<InstallData> installQueue = new ArrayList<>();

    /**
     * Created lazily by getInstance and kept for the life of the process, together with the
     * Context passed to init.
     */
    @SuppressLint("StaticFieldLeak")
    public static InstallManager instance;

    /**
     * 当前正在安装的数据
     */
    public InstallData installingData;

    /**
     * 当前正在卸载的数据
     */
    public InstallData uninstallingData;

    /**
     * 停止安装：当前正则安装，发现应用已经在后台， 需要停止安装；停止安装时，将当前待安装的任务，记录到pauseData
     * 恢复安装时,pauseData，不一定需要重新安装，可能不安装，直接返回安装结果
     */
    public InstallData pauseInstallData;

    /**
     * 是否静默安装
     */
    public boolean silent = true;

    /**
     * Set once by init; before that, installers receive a null context and isInstalledVersion
     * returns false.
     */
    public Context context;
    public InstallListener listener;
    /**
     * Result of the INSTALL_PACKAGES check in init; it decides whether a silent install starts
     * with PackageInstaller or with AdbInstaller.
     */
    public boolean hasInstallPermission;
    /**
     * Result of the DELETE_PACKAGES check in init, passed to selectInstaller for uninstalls.
     */
    public boolean hasUninstallPermission;
    /**
     * Read only by onInstallFailure, where true stops a failed install from moving on to the next
     * installer type.
     */
    public boolean retried = false;

    /**
     * 待安装状态存储，按包名缓存需要先卸载旧版本再安装的数据
     */
    public HashMap<String, InstallData> pendingByPackage = new HashMap<>();
    /**
     * Keeps the order of pending entries for installPending, while pendingByPackage holds at most
     * one entry per package name.
     */
    public List<InstallData> pendingList = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking, so that concurrent first calls share one manager.
     */
    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context, InstallListener listener) {
        // A repeat call is ignored once both context and listener are set, so the receiver is
        // registered only once.
        if (this.listener != null && this.context != null) {
            return;
        }
        // Both arguments are required; a partial call leaves the manager uninitialized.
        if (context == null || listener == null) {
            return;
        }
        this.context = context;

        hasInstallPermission = PermissionUtils.hasPermission(context, Manifest.permission.INSTALL_PACKAGES);
        hasUninstallPermission = PermissionUtils.hasPermission(context, Manifest.permission.DELETE_PACKAGES);

        this.listener = listener;

        // Results from the system installer come back through this receiver into the same
        // installCallback the other installers use.
        SystemInstallerReceiver.register(context, installCallback);
    }

    /**
     * 设置是否需要是静默安装
     *
     * @param isSilence 是否静默安装
     */
    public void setSilence(boolean isSilence) {
        this.silent = isSilence;
    }

    /**
     * 记录当前通过系统安装器安装的数据
     */
    public void savePauseData() {
        // Only an install running on type 3 is remembered. The copy is a new object, so onResume
        // can match it to the queued entry and to installingData only through InstallData.equals.
        if (installingData != null && installingData.getInstallType() == 3) {
            pauseInstallData = new InstallData();
            pauseInstallData.setFile(installingData.getFile());
            pauseInstallData.setPackageName(installingData.getPackageName());
            pauseInstallData.setVersionCode(installingData.getVersionCode());
        }
    }

    /**
     * 处理暂停的安装与卸载
     */
    public void onResume() {
        if (pauseInstallData != null) {
            // Settles the install that was left open while the app was away, then starts the next
            // queued entry.
            installNext(true);
        }
        // Also releases an uninstall that ran through the system installer.
        clearPendingUninstall();
    }

    public int install(String path) {
        return installForUid(path, null);
    }

    public int installForUid(String path, String uid) {
        // An empty or missing path returns -1 without touching the queue.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return installOrUpgrade(path, true, uid);
        } else {
            return -1;
        }
    }

    private int installOrUpgrade(String apkFilePath, boolean allowInstall, String uid) {
        if (!allowInstall) {
            return -1;
        }
        // The package name and version are read from the archive itself; if either cannot be read,
        // the call returns -1.
        String packageName = PackageUtils.getArchivePackageName(context, apkFilePath);
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        int apkFileVersion = PackageUtils.getArchiveVersionCode(context, apkFilePath);
        if (apkFileVersion < 0) {
            return -1;
        }
        boolean installed = PackageUtils.isInstalled(context, packageName);
        // Example: with version 12 installed, an archive at 15 is queued as an upgrade, an archive
        // at 10 goes to pending so the installed copy can be removed first, and an archive at 12
        // returns -2. Both queued cases return 1.
        if (installed) {
            int installVersion = PackageUtils.getInstalledVersionCode(context, packageName);
            if (apkFileVersion != installVersion) {
                if (apkFileVersion > installVersion) {
                    addToInstallData(apkFilePath, packageName, apkFileVersion, uid);
                }
                else{
                    addToPending(apkFilePath, packageName, apkFileVersion, uid);
                }
                return 1;
            } else {
                return -2;
            }
        } else {
            addToInstallData(apkFilePath, packageName, apkFileVersion, uid);
            return 1;
        }
    }

    /**
     * 添加安装
     */
    private void addToInstallData(String apkFilePath, String packageName, int apkFileVersion, String uid) {
        log("addToInstallData:  filePath " + apkFilePath + " packageName " + packageName + " uid " + uid);

        InstallData installData = new InstallData();
        installData.setFile(apkFilePath);
        installData.setPackageName(packageName);
        installData.setVersionCode(apkFileVersion);
        installData.setUid(uid);
        // The install flag routes the callback to onInstallSuccess or onInstallFailure rather than
        // the uninstall handlers.
        installData.setInstall(true);

        enqueueInstall(installData);
    }

    /**
     * 添加到待安装
     */
    private void addToPending(String apkFilePath, String packageName, int apkFileVersion, String uid) {

        //不存在包名，则直接新建
        InstallData installData;
        // A repeated request for the same package reuses its entry: it is taken out of pendingList
        // here and re-added at the end with the newest file, version and uid.
        if (pendingByPackage.containsKey(packageName)) {
            installData = pendingByPackage.get(packageName);
            pendingList.remove(installData);
        } else {
            installData = new InstallData();
        }

        //更新数据，并且重新插入
        installData.setFile(apkFilePath);
        installData.setPackageName(packageName);
        installData.setVersionCode(apkFileVersion);
        installData.setUid(uid);
        installData.setInstall(true);

        // installPending then runs straight away, unless an uninstall is already in progress.
        pendingByPackage.put(packageName, installData);
        pendingList.add(installData);

        //判断可否立刻安装
        installPending();
    }

    /**
     * 处理待安装
     */
    private void installPending() {
        //循环处理待安装的app
        if (uninstallingData != null) {
            // Only one uninstall runs at a time; onUninstallSuccess and clearPendingUninstall call
            // this again once the slot is free.
            return;
        }
        if (pendingList.size() > 0) {
            // i is stepped back after each removal because the remaining elements shift left, and
            // size() is read again on every pass.
            for (int i = 0; i < pendingList.size(); i++) {
                InstallData pending = pendingList.get(i);
                if (pending == null || TextUtils.isEmpty(pending.getPackageName())) {
                    continue;
                }
                //如果版本一致，直接取消待安装
                if (isInstalledVersion(pending.getPackageName(), pending.getVersionCode())) {
                    // The wanted version is already installed, so the entry is dropped with
                    // neither an uninstall nor an install.
                    pendingList.remove(pending);
                    pendingByPackage.remove(pending.getPackageName());
                    i--;
                    continue;
                }

                //如果已安装，则先卸载；如果没安装，加入安装队列并删除待安装，处理下一个
                if (isInstalled(pending.getPackageName())) {
                    //开始卸载
                    uninstall(pending.getPackageName());
                    // The entry stays pending and the loop stops after starting one uninstall.
                    // Once that uninstall succeeds, the next pass finds the package gone and
                    // queues the install. Example: installed 12, pending 10 leads to an uninstall,
                    // then an install of 10.
                    break;
                } else {
                    // The package is absent, so the entry moves straight to the install queue.
                    pendingList.remove(pending);
                    pendingByPackage.remove(pending.getPackageName());
                    enqueueInstall(pending);
                    i--;
                    continue;
                }
            }
        }
    }

    /**
     * 卸载应用
     *
     * @param packageName 包名
     * @return 2 已开始卸载, -10 无法卸载
     */
    public int uninstall(String packageName) {
        // -10 covers an empty name, a package that is not installed, and an uninstall already
        // running.
        if (TextUtils.isEmpty(packageName)) {
            return -10;
        }
        boolean installed = isInstalled(packageName);
        if (installed) {
            // A second request made while an uninstall runs is rejected rather than queued.
            if (uninstallingData == null) {
                uninstallingData = InstallData.getEmptyUnInstallData();
                uninstallingData.setPackageName(packageName);
                //记录当前已安装包的版本
                uninstallingData.setVersionCode(PackageUtils.getInstalledVersionCode(context, packageName));

                startUninstall();
                return 2;
            }
            return -10;
        } else {
            return -10;
        }
    }

    private void startInstall() {
        if (installingData != null) {
            log("installInner:  installingData packageName " + installingData.getPackageName() + " Type() " + installingData.getInstallType()
                    + " isSilence " + silent);

            // selectInstaller writes the chosen type onto installingData, so each call after a
            // failure moves on to the next installer.
            Installer installer = selectInstaller(hasInstallPermission, installingData);
            if (installer != null) {
                installingData.setRuning(true);
                if (listener != null) {
                    listener.onStart(installingData);
                }
                installer.install(context, installingData, installCallback);
            }
        }
    }

    private void startUninstall() {
        if (uninstallingData != null) {
            log("uninstallInner:  uninstallingData packageName " + uninstallingData.getPackageName() + " Type() " + uninstallingData.getInstallType()
                    + " isSilence " + silent);

            // Uninstalls go through the same type escalation, but are keyed on the uninstall
            // permission.
            Installer installer = selectInstaller(hasUninstallPermission, uninstallingData);
            if (installer != null) {
                uninstallingData.setRuning(true);
                if (listener != null) {
                    listener.onStart(uninstallingData);
                }
                installer.uninstall(context, uninstallingData, installCallback);
            }
        }
    }

    private void clearPendingUninstall() {
        //当待卸载列表里面有该卸载数据
        if (uninstallingData != null && uninstallingData.getInstallType() == 3) {
            // For an uninstall that used the system installer, that package's pending entry is
            // dropped and the slot is freed, so installPending can turn to the other pending
            // packages.
            if (pendingByPackage.containsKey(uninstallingData.getPackageName())) {
                InstallData pendingData = pendingByPackage.get(uninstallingData.getPackageName());

                pendingByPackage.remove(uninstallingData.getPackageName());
                pendingList.remove(pendingData);
            }
            uninstallingData = null;
            installPending();
        }
    }

    private void enqueueInstall(InstallData installData) {
        // Duplicates are detected through InstallData.equals; a new install starts only when none
        // is running.
        if (!installQueue.contains(installData)) {
            installQueue.add(installData);
            log("startInstall add to installDataList ");
        }
        if (installingData == null) {
            installNext(false);
        }
    }

    /**
     * Called with true from onResume, and with false after enqueueing or after an install outcome.
     */
    private void installNext(boolean isOnResume) {
        if (isOnResume) {
            //打印debug信息
            if (installingData != null) {
                log("installNext:  isOnResume " + installingData.getPackageName() + " Type() " + installingData.getInstallType()
                        + " isSilence " + silent);
            }

            //处理恢复暂停
            if (pauseInstallData != null) {
                log("installNext:  pauseInstallData packageName " + pauseInstallData.getPackageName() + " Type() " + pauseInstallData.getInstallType());
                // The paused entry is settled only if an equal entry is still queued; otherwise it
                // is simply forgotten below.
                if (installQueue.contains(pauseInstallData)) {
                    log("installNext:  installDataList contains pauseInstallData");
                    installQueue.remove(pauseInstallData);

                    // The installed version decides the result: 1 if the package manager now
                    // reports that exact version, otherwise -1. In either case the slot is freed
                    // for the next entry.
                    if (pauseInstallData.equals(installingData)) {
                        log("installNext:  installingData equals pauseInstallData");
                        boolean installed = isInstalledVersion(installingData.getPackageName(), installingData.getVersionCode());
                        if (installed) {
                            installingData.setResult(1);
                        } else {
                            installingData.setResult(-1);
                        }
                        installingData.setRuning(false);
                        if (listener != null) {
                            listener.onStart(installingData);
                        }
                        installingData = null;
                    }
                } else {
                    log("installNext:  installDataList not contains pauseInstallData");
                }
                // Cleared in every case, so a later resume does not settle the same entry twice.
                pauseInstallData = null;
            }
        } else {
            //如果当前安装数据已安装完成，则删除，并回调
            if (installingData != null) {
                // The current entry is finished only when its exact version shows as installed;
                // otherwise installingData stays set and no new entry is started below.
                boolean remove = installQueue.contains(installingData);
                if (remove) {
                    boolean installed = isInstalledVersion(installingData.getPackageName(), installingData.getVersionCode());
                    if (installed) {
                        installQueue.remove(installingData);
                        if (installingData != null) {
                            if (installingData.getResult() != 1) {
                                installingData.setResult(1);
                            }
                        }
                        installingData.setRuning(false);
                        if (listener != null) {
                            listener.onStart(installingData);
                        }
                        installingData = null;
                    }
                }
            }
        }

        // Shared by both branches: the queue head is taken only when nothing is installing, and it
        // stays in the queue while it runs.
        if (installingData == null && installQueue.size() > 0) {
            installingData = installQueue.get(0);

            // The type is reset so that selectInstaller starts again from its first choice for
            // this entry.
            installingData.setInstallType(0);

            startInstall();
        }
    }

    public boolean isInstalled(String packageName) {
        // Reuses the version check with -1 as the version; the result is false before init.
        return isInstalledVersion(packageName, -1);
    }

    public boolean isInstalledVersion(String packageName, int versionCode) {
        return context != null && PackageUtils.isInstalledWithVersion(context, packageName, versionCode);
    }

    /**
     * startInstall passes the install permission here and startUninstall passes the uninstall
     * permission. Type 0 chooses by mode: silent with permission gives PackageInstaller (type 1),
     * silent without it gives AdbInstaller (type 2), and non-silent gives SystemInstaller (type
     * 3). Type 1 falls to AdbInstaller and types 2 or 3 to SystemInstaller, so repeated failures
     * run through types 1, 2 and 3.
     */
    private Installer selectInstaller(boolean hasUninstallPermission, InstallData installData) {

        Installer installer;
        switch (installData.getInstallType()) {
            case 0:
                if (silent) {
                    if (hasUninstallPermission) {
                        installer = createUninstaller(installData);
                    } else {
                        installer = createDirectInstaller(installData);
                    }
                } else {
                    installer = createPausedInstaller(installData);
                }
                break;
            case 1:
                installer = createDirectInstaller(installData);
                break;
            default:
                installer = createPausedInstaller(installData);
                break;
        }
        return installer;
    }

    /**
     * Each factory stores the chosen type on the data before returning, which the escalation in
     * selectInstaller relies on; null data gives null.
     */
    private Installer createDirectInstaller(InstallData installData) {
        if (installData != null) {
            installData.setInstallType(2);
            return new AdbInstaller();
        }
        return null;
    }

    private Installer createUninstaller(InstallData installData) {
        if (installData != null) {
            installData.setInstallType(1);
            return new PackageInstaller();
        }
        return null;
    }

    private Installer createPausedInstaller(InstallData installData) {
        if (installData != null) {
            installData.setInstallType(3);
            // An existing pauseInstallData is refreshed from installingData here, but none is
            // created; savePauseData does that.
            if (installData.isInstall()) {
                if (pauseInstallData != null) {
                    pauseInstallData.setFile(installingData.getFile());
                    pauseInstallData.setPackageName(installingData.getPackageName());
                    pauseInstallData.setVersionCode(installingData.getVersionCode());
                }
            }
            return new SystemInstaller();
        }
        return null;
    }

    /**
     * Shared by every installer and by SystemInstallerReceiver. Null reports are ignored, and
     * isInstall on the reported data picks the install or uninstall handler.
     */
    public InstallCallback installCallback = new InstallCallback() {

        @Override
        public void onFailure(InstallData installData) {

            if (installData != null) {
                if (installData.isInstall()) {
                    onInstallFailure(installData);
                } else {
                    onUninstallFailure(installData);
                }
            }
        }

        @Override
        public void onSuccess(InstallData installData) {

            if (installData == null) {
                return;
            }

            log("CarpoManager installCallback:  " + "onSuccess " + installData.toString());

            if (installData.isInstall()) {
                onInstallSuccess(installData);
            } else {
                onUninstallSuccess(installData);
            }
        }

    };

    private void onInstallSuccess(InstallData installData) {
        // A report that matches installingData neither as an object nor by package name and
        // version goes to onComplete without advancing the queue. Example: while version 15 of a
        // package installs, a late report for its version 12 only reaches the listener.
        if (!installData.equals(installingData) &&
                (installingData == null || installData.getVersionCode() != installingData.getVersionCode() || !installData.getPackageName().equals(installingData.getPackageName()))) {
            if (listener != null) {
                listener.onComplete(installData);
            }
            return;
        }
        // The result and message are copied onto the tracked object before it is reported, but
        // only when a listener is set.
        if (listener != null) {
            installingData.setResult(installData.getResult());
            installingData.setResultMsg(installData.getResultMsg());
            listener.onComplete(installingData);
        }
        // installNext then removes the entry only if that version is confirmed installed.
        scheduleNext();
    }

    private void onUninstallSuccess(InstallData installData) {
        // Uninstall reports are matched the same way, but by package name alone.
        if (!installData.equals(uninstallingData) &&
                (uninstallingData == null || !installData.getPackageName().equals(uninstallingData.getPackageName()))) {
            if (listener != null) {
                listener.onComplete(installData);
            }
            return;
        }
        if (listener != null) {
            uninstallingData.setResult(installData.getResult());
            uninstallingData.setResultMsg(installData.getResultMsg());
            listener.onComplete(uninstallingData);
        }

        // Freeing the slot lets installPending find the package gone and move its pending entry to
        // the install queue.
        uninstallingData = null;
        installPending();
    }

    private void scheduleNext() {
        installNext(false);
    }

    private void onInstallFailure(InstallData installData) {

        log("install fail: " + installData.getPackageName() + " file " + installData.getFile() + " installType " +
                installData.getInstallType() + " msg " + installData.getInstallingMsg());
        if (installData.equals(installingData)) {
            // A result of -1 ends retries at once; any other failure before type 3 retries through
            // startInstall with the next installer. Example: silent with install permission,
            // PackageInstaller (type 1) fails, AdbInstaller (type 2) fails, then SystemInstaller
            // (type 3) fails and the failure is reported.
            if (installData.getResult() != -1 &&
                    !retried && installData.getInstallType() != 3) {
                startInstall();
            } else {
                installData.setRuning(false);
                if (listener != null) {
                    listener.onFailed(installData);
                }
                // The failed entry leaves the queue so that installNext can start the next one.
                installQueue.remove(installingData);
                installingData = null;
                scheduleNext();
            }
        }
    }

    private void onUninstallFailure(InstallData installData) {
        log("uninstall fail: " + installData.getPackageName() + " file " + installData.getFile() + " installType " +
                installData.getInstallType() + " msg " + installData.getInstallingMsg());
        if (installData.equals(uninstallingData)) {
            // Uninstall retries stop on result -2 or type 3. The final failure does not clear
            // uninstallingData; clearPendingUninstall frees it on resume when the type is 3.
            if (installData.getResult() != -2 &&
                    installData.getInstallType() != 3) {
                startUninstall();
            } else {
                if (listener != null) {
                    listener.onFailed(installData);
                }
            }
        }
    }

    /**
     * Falls back to Logcat with the tag "Carpo" before a listener is set; calling getInstance here
     * creates the manager if none exists yet.
     */
    public static void log(String message) {
        if (InstallManager.getInstance().listener != null) {
            InstallManager.getInstance().listener.onLog(message);
        } else {
            Log.i("Carpo", message);
        }
    }


}
