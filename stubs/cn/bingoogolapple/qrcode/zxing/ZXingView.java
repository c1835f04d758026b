/*
 * Stand-in for BGAQRCode's zxing view (cn.bingoogolapple.qrcode.zxing), which no registry serves:
 * decodes QR codes from image files with zxing core, which is served.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the text of the QR code in the image file, or null when there is none, to the delegate.
     * Like a code the camera finds, it ends the current spot: startSpot looks again.
     */
    public void decodeQRCode(String picturePath) {
        // Decodes on the calling thread and reports before it returns, where BGAQRCode decodes the
        // file in a background task.
        stopSpot();
        String text = null;
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
            } catch (ReaderException e) {
                text = null;
            }
        }
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
        }
    }
}
