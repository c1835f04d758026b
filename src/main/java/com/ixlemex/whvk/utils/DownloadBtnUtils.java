/*
 * Drives a download-and-install button. It binds to DownloadService, routes the service's progress
 * callbacks into a ProgressImageView, and opens the package installer when the file arrives. Calls
 * must go in order: start, then download once the binding is up (start disables the button until
 * onServiceConnected enables it again), then stop or unBindDownloadService when the screen goes
 * away. downloadStatus moves from prepare to running in download, to success on completion, and
 * back to prepare on failure. Only the prepare state starts a new download. isCancel, set by stop,
 * suppresses the install if the service still reports completion afterwards.
 */
package com.ixlemex.whvk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.ixlemex.whvk.net.DownloadService;
import com.ixlemex.whvk.view.widget.ProgressImageView;

import java.io.File;
import java.text.DecimalFormat;

public class DownloadBtnUtils {
    private Activity activity;
    private String fileName, fileUrl;
    private final int DOWNLOAD_PREPARE = 0x00;
    private final int DOWNLOAD_RUNNING = 0x01;
    private final int DOWNLOAD_SUCCESS = 0x02;
    private ProgressImageView progressView;
    private DownloadService mDownloadService = null;
    /**
     * Starts at prepare, so the first download call is accepted.
     */
    private int downloadStatus = DOWNLOAD_PREPARE;
    private boolean isBind = false;
    /**
     * Never cleared in this class, so an instance that has been stopped will not install any later
     * download.
     */
    private boolean isCancel = false;
    private Uri downloadFileUri;
    private DownloadCallback mDownloadCallback;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on a normal unbind.
            // Marking the connection unbound keeps unBindDownloadService from calling
            // unbindService.
            Log.e("DownloadBtnUtils", "service连接失败");
            progressView.setEnabled(true);
            isBind=false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("DownloadBtnUtils", "service连接成功");
            DownloadService.DownloadBinder mBinder = (DownloadService.DownloadBinder) service;
            //绑定成功以后，获取service实例，以便在方法外面使用
            mDownloadService = mBinder.getService();
            // The listener is registered on the service itself, so these callbacks keep arriving
            // only while the service holds it.
            mDownloadService.setDownloadProgress(new DownloadService.DownloadProgress() {
                @Override
                public void onProgress(int curr, int total) {
                    // Guards the division: a total of zero or less leaves the view untouched.
                    // Multiplying by 100L keeps the math in long. For example, curr 30,000,000 of
                    // total 60,000,000 would overflow int (3,000,000,000) but here gives 50%, with
                    // text 28.61M / 57.22M.
                    if (total > 0) {
                        progressView.setText(formatSize(curr) + " / " + formatSize(total));
                        progressView.setProgress((int) (curr * 100L / total));
                    }
                }

                @Override
                public void onComplete(Uri apk) {
                    // Runs even after a cancel unless stop has already cleared the callback.
                    if (mDownloadCallback != null) {
                        mDownloadCallback.onComplete();
                    }
                    if (!isCancel) {
                        downloadFileUri = apk;
                        downloadStatus = DOWNLOAD_SUCCESS;
                        // Installs from a path rebuilt from the app's downloads folder and
                        // fileName, not from the uri the service passed. The service must
                        // therefore save the file under that name there, or installAPK finds
                        // nothing to open.
                        installAPK(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName);
                    }
                }

                @Override
                public void onFailed(String reason) {
                    if (mDownloadCallback != null) {
                        mDownloadCallback.onFailed();
                    }
                    // Going back to prepare lets a later download call start a fresh attempt.
                    downloadStatus = DOWNLOAD_PREPARE;
                }
            });
            progressView.setBtnClickable(true);
            isBind = true;
        }
    };

    public DownloadBtnUtils(Activity activity, ProgressImageView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    /**
     * 准备下载
     */
    public void start(String fileName, String fileUrl) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        // BIND_AUTO_CREATE creates the service if it is not running. The binding completes
        // asynchronously, so mDownloadService stays null until onServiceConnected.
        activity.bindService(new Intent(activity, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        progressView.setBtnClickable(false);
    }

    /**
     * 开启下载
     */
    public void download() {
        // Requires a completed binding, because mDownloadService is used below. In the running
        // state the call does nothing, so repeated taps can't start a second download.
        if (downloadStatus == DOWNLOAD_PREPARE) {
            // Clears the app's downloads folder first, so an older file with the same name can't
            // be installed in place of the new one.
            File downloadFolder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadFolder.exists()) {
                Log.d("baiyin", "文件已存在" + downloadFolder);
                deleteAllFiles(downloadFolder);
            }
            if (downloadFolder.exists()) {
                Log.d("baiyin", "文件怎么还存在");
                deleteAllFiles(downloadFolder);
            }
            progressView.setText("准备下载");
            mDownloadService.startDownload(this.fileName, this.fileUrl);
            downloadStatus = DOWNLOAD_RUNNING;
            progressView.setBtnClickable(false);
        } else if (downloadStatus == DOWNLOAD_SUCCESS) {
        }
    }

    /**
     * Deletes everything under root depth-first, so each folder is empty before its own delete.
     * The root folder itself is kept. listFiles returns null for a plain file or on an I/O error,
     * and the null check turns that into a no-op. File.delete reports failure by returning false,
     * and that result is ignored.
     */
    private void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

    //保留两位小数
    public static DecimalFormat df2 = new DecimalFormat("#.00");

    /**
     * Picks the largest unit under which the value is at least one, with all bounds fitting in
     * int. For example, 512 gives 512B, and 1536 gives 1536/1024 = 1.50K.
     */
    public static String formatSize(long size) {
        double sizeD = size;
        String strsize;
        if (size < 1024) {
            strsize = size + "B";
        } else if (size >= 1024l && size < 1024 * 1024) {
            strsize = df2.format(sizeD / 1024) + "K";
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            strsize = df2.format(sizeD / 1024 / 1024) + "M";
        } else {
            strsize = df2.format(sizeD / 1024 / 1024 / 1024) + "G";
        }
        return strsize;
    }

    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Launches the installer only when the path names a non-empty regular file. Otherwise nothing
     * happens, and no callback reports it.
     */
    private void installAPK(String filePath) {
        Log.i("DownloadBtnUtils", filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = (new File(filePath));
        if (file != null && file.length() > 0
                && file.exists() && file.isFile()) {
            intent.setDataAndType(
                    Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 注销服务
     */
    public void unBindDownloadService() {
        // The flag keeps a repeated call, or a call before binding, away from unbindService, which
        // throws for a connection that isn't registered.
        if (isBind) {
            Log.i("DownloadBtnUtils", "service注销成功");
            activity.unbindService(serviceConnection);
            isBind = false;
        }
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.mDownloadCallback = downloadCallback;
    }

    public void removeDownloadCallback() {
        mDownloadCallback = null;
    }

    /**
     * 停止
     */
    public void stop() {
        // Unbinds and drops the callback first, so the caller hears no further onComplete or
        // onFailed. Then it asks the service to discard its download and stop.
        unBindDownloadService();
        removeDownloadCallback();
        isCancel = true;
        if (mDownloadService != null) {
            mDownloadService.removeDownload();
            mDownloadService.stopSelf();
        }

    }

    /**
     * onComplete fires before the install is attempted. onFailed carries no reason; the service's
     * reason string is not passed on.
     */
    public interface DownloadCallback {
        void onComplete();
        void onFailed();
    }
}
