/*
 * Bound service that downloads one file with OkHttp into the app's external downloads folder. A
 * client binds, reaches the service through DownloadBinder, sets a DownloadProgress listener and
 * then calls startDownload. Bytes are copied on OkHttp's worker thread, while progress, failure
 * and completion are posted through a main-looper Handler. The listener is read when each report
 * is delivered, so replacing or clearing it affects reports still queued. removeDownload cancels
 * the active call, and failed then drops every report from the cancelled call.
 */
package com.ixlemex.whvk.net;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file into the app's download folder off the main thread, reporting progress,
 * completion and failure on the main thread to the DownloadProgress listener.
 */
public class DownloadService extends Service {

    /**
     * Returned from every bind, so all clients reach this same service instance.
     */
    private final DownloadBinder binder = new DownloadBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside posted Runnables on the main thread; while it is null, reports are dropped.
     */
    private DownloadProgress downloadProgress;
    /**
     * Only the latest call is kept, so removeDownload cancels the most recent startDownload.
     */
    private Call call;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface DownloadProgress {
        void onProgress(int curr, int total);

        void onComplete(Uri apk);

        void onFailed(String reason);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setDownloadProgress(DownloadProgress downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void startDownload(String fileName, String url) {
        // A file of the same name is overwritten, since FileOutputStream truncates it.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // A new client per download; enqueue runs the request on OkHttp's threads, keeping the
        // main thread free.
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    failed(call, "HTTP " + response.code());
                    return;
                }
                // contentLength is -1 when the server sends no length, so total is then -1 and
                // can't serve as a denominator.
                final int total = (int) response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Counts bytes written so far; for example, after two full 8192-byte reads it
                    // is 16384.
                    int curr = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        curr += read;
                        // Posts one main-thread message per buffer read, so a large file produces
                        // many progress reports.
                        progress(curr, total);
                    }
                } catch (IOException e) {
                    // Cancelling during the copy surfaces as an IOException here, and failed then
                    // sees isCanceled and reports nothing.
                    failed(call, e.getMessage());
                    return;
                }
                // Posted only after the try block has closed both streams, so the file is fully
                // written when the listener receives it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadProgress != null) {
                            downloadProgress.onComplete(Uri.fromFile(file));
                        }
                    }
                });
            }
        });
    }

    private void progress(final int curr, final int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadProgress != null) {
                    downloadProgress.onProgress(curr, total);
                }
            }
        });
    }

    private void failed(Call call, final String reason) {
        // Returning here makes a cancel from removeDownload end silently instead of being reported
        // as a failure.
        if (call.isCanceled()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadProgress != null) {
                    downloadProgress.onFailed(reason);
                }
            }
        });
    }

    /**
     * Cancels the running download; a cancelled download reports nothing more.
     */
    public void removeDownload() {
        // Null until the first startDownload.
        if (call != null) {
            call.cancel();
        }
    }
}
