/*
 * Drives the update dialog that HomeActivity shows to a signed-in user, using the local server's
 * update record. offered signs in, opens the home screen, lets its startup work run and keeps
 * dialog pointing at the fragment's view. The tests then press the dialog's buttons and check the
 * layout switch, the downloaded file and the install intent. Each check that the dialog has gone
 * goes through updateDialog, which flushes pending fragment transactions first.
 */
package com.ixlemex.whvk;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.UpdateDialogFragment;
import com.ixlemex.whvk.view.widget.ProgressImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The update offered on the home page, downloaded through DownloadService. */
public class UpdateTest extends AppTest {

    private HomeActivity home;
    private View dialog;

    private void offered() throws Exception {
        signIn("13800000001", "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper for five seconds runs the delayed posts queued at startup, so the
        // update check can begin before waitFor polls for the fragment.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> updateDialog() != null);
        dialog = updateDialog().getView();
    }

    private UpdateDialogFragment updateDialog() {
        // Dismissing a dialog fragment commits its removal asynchronously. Running the pending
        // transactions first means a null return shows the dialog has really gone.
        home.getFragmentManager().executePendingTransactions();
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialogFragment) {
                return (UpdateDialogFragment) fragment;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String progressText(ProgressImageView progress) throws Exception {
        // currentText has no getter, so it is read by reflection. Renaming that field in
        // ProgressImageView makes these tests fail with NoSuchFieldException.
        Field text = ProgressImageView.class.getDeclaredField("currentText");
        text.setAccessible(true);
        return (String) text.get(progress);
    }

    private Intent waitForInstall() {
        // A one-element array lets the lambda keep the intent it polled, because a captured local
        // must be effectively final.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = nextStarted()) != null);
        // ACTION_VIEW with the APK MIME type is the intent that the package installer answers.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        return install[0];
    }

    @Test
    public void theDialogDescribesTheVersionAndCloses() throws Exception {
        offered();
        assertEquals("发现新版本 V1.0.7", text(R.id.tv_message_title));
        assertEquals("更新内容", text(R.id.tv_update_info_title));
        assertEquals("修复已知问题", text(R.id.tv_message_info));
        click(dialog.findViewById(R.id.iv_close));
        assertNull(updateDialog());
    }

    @Test
    public void aMandatoryUpdateHasNoCloseOrCancel() throws Exception {
        // This sets the server's update record to version code 9 with the mandatory flag before
        // the home screen asks, so the offer comes back as compulsory.
        server.publishUpdate(9, true);
        offered();
        assertEquals("更新内容（本次为强制更新）", text(R.id.tv_update_info_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
    }

    @Test
    public void updatingDownloadsWithProgressThenOffersTheInstall() throws Exception {
        offered();
        ProgressImageView progress = dialog.findViewById(R.id.progress);
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_message).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updating_layout).getVisibility());
        // Once the download starts, back presses and outside taps can no longer dismiss the
        // dialog.
        assertFalse(updateDialog().isCancelable());
        Intent install = waitForInstall();
        File apk = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), UpdateDialogFragment.APK_NAME);
        assertEquals("file://" + apk.getAbsolutePath(), install.getData().toString());
        // The server's download is 256 × 1024 bytes. This file length, together with the text
        // 256.00K / 256.00K, shows that the whole file arrived and the bar reached its end.
        assertEquals(256 * 1024, apk.length());
        assertEquals("256.00K / 256.00K", progressText(progress));
        assertNull(updateDialog());
    }

    @Test
    public void hidingKeepsTheDownloadGoing() throws Exception {
        offered();
        dialog.findViewById(R.id.tv_update).performClick();
        // Hide dismisses only the dialog. The install intent that still arrives afterwards proves
        // the download carried on without it.
        click(dialog.findViewById(R.id.update_hide));
        assertNull(updateDialog());
        waitForInstall();
    }

    @Test
    public void cancellingStopsTheDownload() throws Exception {
        offered();
        dialog.findViewById(R.id.tv_update).performClick();
        click(dialog.findViewById(R.id.update_cancel));
        assertNull(updateDialog());
        // After settle, a null from nextStarted shows that no install was offered once the
        // download was cancelled.
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void theProgressBarMeasuredWithoutBoundsDrawsNothing() {
        ProgressImageView progress = new ProgressImageView(RuntimeEnvironment.getApplication());
        // With an UNSPECIFIED spec of size 0, the view may measure to zero width or height.
        // Drawing it onto a 1×1 bitmap without throwing is the whole check.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        progress.measure(unbounded, unbounded);
        progress.layout(0, 0, progress.getMeasuredWidth(), progress.getMeasuredHeight());
        progress.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aFailedDownloadAsksToRetry() throws Exception {
        offered();
        // Stopping the server before the click makes the download fail. The dialog should then
        // stay up with a retry toast, and no install intent should start.
        server.stop();
        click(dialog.findViewById(R.id.tv_update));
        waitForToast("下载失败，重试");
        assertNull(nextStarted());
        assertTrue(updateDialog() != null);
    }
}
