/*
 * Opens SecondaryActivity on the scanFragment target and feeds it codes by answering its gallery
 * pick with a generated QR image. It then checks how the decoded text is routed: a link on the
 * test server's host opens that page and is returned as the result, another link asks before
 * opening a browser, and other text gives a toast. After a cancel or an unknown code, spotting
 * stays off until rxTime moves 5 seconds. The last tests cover the low-light tip and the back
 * button.
 */
package com.ixlemex.whvk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixlemex.whvk.view.home.ScanFragment;
import com.ixlemex.whvk.view.home.SecondaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ScanFragment in SecondaryActivity; codes come from gallery images, the camera giving no frames. */
public class ScanTest extends AppTest {

    /**
     * Both fields are rebuilt by openScanner before every test, so no scanner state carries over
     * between tests.
     */
    private SecondaryActivity screen;
    private ZXingView scanner;

    @Before
    public void openScanner() {
        screen = Robolectric.buildActivity(SecondaryActivity.class, new Intent().putExtra("targetUrl", "scanFragment")).setup().get();
        scanner = screen.findViewById(R.id.zxingview);
    }

    /** Picks an image of a QR code holding the text from the gallery. */
    private void pickQrCode(String text) throws Exception {
        // ZXing encodes the text into a 200 by 200 BitMatrix. Each set bit becomes a black pixel
        // (0) and every other bit a white one (0xFFFFFF in TYPE_INT_RGB), and the image is written
        // as PNG into the activity's cache directory.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = new File(screen.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);
        click(screen, R.id.scan_tv);
        // Clicking scan_tv starts a gallery pick for a result; the same start is read again
        // through nextStarted to check that its action is ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted().getAction());
        // The file Uri is returned with RESULT_OK as the picked image, which is what sets off
        // decoding.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aCodeOnTheAppsHostOpensItsPageAndReturnsIt() throws Exception {
        // The link uses the port of server so that its host and port match the app's own.
        String page = "http://127.0.0.1:" + server.getPort() + "/web/coupon/7";
        pickQrCode(page);
        Intent next = nextStarted();
        assertEquals(SecondaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("targetUrl"));
        // Besides opening the page, the scanner returns the text as QrResult with RESULT_OK and
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(page, shadowOf(screen).getResultIntent().getStringExtra("QrResult"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherLinkAsksBeforeTheBrowserAndCancelScansAgain() throws Exception {
        pickQrCode("https://elsewhere.example/x");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().endsWith("https://elsewhere.example/x"));
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling leaves spotting off, and it resumes only after rxTime advances 5 seconds.
        assertFalse(scanner.isSpotting());
        rxTime.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(scanner::isSpotting);
        assertFalse(screen.isFinishing());

        // A second pick on the same screen shows the dialog again; this time the positive button
        // opens the link with ACTION_VIEW and finishes the scanner.
        pickQrCode("https://elsewhere.example/x");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/x", browser.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anythingElseIsNotFoundAndScanningResumes() throws Exception {
        pickQrCode("hello");
        assertEquals("无法识别此二维码", ShadowToast.getTextOfLatestToast());
        // Text that is neither kind of link starts nothing.
        assertNull(nextStarted());
        assertFalse(scanner.isSpotting());
        rxTime.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(scanner::isSpotting);
    }

    @Test
    public void aDarkSceneAddsTheFlashTipAndLightRemovesIt() {
        ScanFragment scan = (ScanFragment) screen.getFragmentManager().findFragmentById(R.id.secondary_fragment_container);
        String tip = scanner.getScanBoxView().getTipText();
        // The dark flag is reported twice, yet the tip gains the line only once, so a repeated
        // dark report must not append again; a light report restores the original tip exactly.
        scan.onCameraAmbientBrightnessChanged(true);
        scan.onCameraAmbientBrightnessChanged(true);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", scanner.getScanBoxView().getTipText());
        scan.onCameraAmbientBrightnessChanged(false);
        assertEquals(tip, scanner.getScanBoxView().getTipText());
    }

    @Test
    public void backLeavesTheScanner() {
        click(screen, R.id.back_btn);
        assertTrue(screen.isFinishing());
    }
}
