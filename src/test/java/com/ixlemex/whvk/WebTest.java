/*
 * Checks the web container hosted by SecondaryActivity and the deep-link entry through
 * ThirdlyActivity. Page URLs come from the local server, and Robolectric's WebView shadow reports
 * what was loaded and with which headers. open builds the screen from the targetUrl and params
 * extras. The tests then feed the shadow's WebViewClient and WebChromeClient with redirects, load
 * errors, file-chooser requests and bridge calls. They check the loaded URL, the headers, the
 * activities started and the messages sent back to the page.
 */
package com.ixlemex.whvk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.home.ThirdlyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebContainerFragment in SecondaryActivity, and the deep link into it. */
public class WebTest extends AppTest {

    private String page(String path) {
        // Pages point at the loopback server on whatever port it was given. That keeps them on the
        // page's own host, which the same-host redirect test relies on.
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private static SecondaryActivity open(String url, HashMap<String, String> params) {
        // params may be null, as the second open in the first test shows; the page still loads
        // without it.
        Intent intent = new Intent().putExtra("targetUrl", url).putExtra("params", params);
        return Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
    }

    @Test
    public void thePageLoadsWithTheBearerAndParamsAndTheNavBarOnlyWhenAsked() throws Exception {
        signIn("13800000001", "123456");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", "c1");
        SecondaryActivity screen = open(page("/web/apartment?nativenav=show"), params);
        BridgeWebView web = screen.findViewById(R.id.webView);
        assertEquals(page("/web/apartment?nativenav=show"), shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The token saved at sign-in goes out as a Bearer header on the first load. Each params
        // entry becomes a header of its own, here cityid: c1.
        assertEquals("Bearer " + SPUtils.getInstance().getString("Authorization"), headers.get("Authorization"));
        assertEquals("c1", headers.get("cityid"));
        assertEquals("a secure page loads no plain-HTTP content", WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                web.getSettings().getMixedContentMode());
        // nativenav=show in the query is what makes the native bar visible; the same path without
        // it leaves the bar GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nav_bar).getVisibility());
        assertEquals(View.GONE, open(page("/web/apartment"), null).findViewById(R.id.nav_bar).getVisibility());
    }

    @Test
    public void backGoesBackInTheHistoryOrClosesAndCloseCloses() {
        SecondaryActivity screen = open(page("/web/a?nativenav=show"), null);
        BridgeWebView web = screen.findViewById(R.id.webView);
        // The shadow keeps no real history, so canGoBack is set by hand. When it is true, back
        // steps within the page; when it is false, back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        click(screen, R.id.icon_back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(web).setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        SecondaryActivity other = open(page("/web/a?nativenav=show"), null);
        click(other, R.id.icon_close);
        assertTrue(other.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        // Builds a request for the shouldOverrideUrlLoading overload that takes a
        // WebResourceRequest. It carries the given URL, and every other answer is a fixed value.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void aSameHostRedirectWithTheMarkerIsReloadedWithTheHeaders() {
        BridgeWebView web = open(page("/web/a"), null).findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A URL on the page's own host whose path carries acmehome is taken over. The client
        // returns true and loads the URL itself, so the Authorization header goes with it. This
        // works through both the String overload and the request overload.
        assertTrue(client.shouldOverrideUrlLoading(web, page("/acmehome/next")));
        assertEquals(page("/acmehome/next"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        assertTrue(client.shouldOverrideUrlLoading(web, request(page("/acmehome/other"))));
        assertEquals(page("/acmehome/other"), shadowOf(web).getLastLoadedUrl());
        // Another host with the same marker, or the same host without the marker, returns false
        // and is left to the WebView. That is why the last loaded URL stays /acmehome/other.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/acmehome"));
        assertFalse(client.shouldOverrideUrlLoading(web, request(page("/web/b"))));
        assertEquals(page("/acmehome/other"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aConnectErrorShowsTheOfflinePageWhoseRetryReloads() {
        BridgeWebView web = open(page("/web/a"), null).findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An ERROR_BAD_URL reported for a different URL leaves the current page loaded.
        client.onReceivedError(web, WebViewClient.ERROR_BAD_URL, "bad", page("/web/bad"));
        assertEquals(page("/web/a"), shadowOf(web).getLastLoadedUrl());
        loadError(web, page("/web/a.png"), false, WebViewClient.ERROR_TIMEOUT);
        assertEquals("an image that times out keeps the page", page("/web/a"), shadowOf(web).getLastLoadedUrl());
        // A connect error on the page itself loads the offline page bundled in assets. The page's
        // refreshFailedCallback bridge call then reloads the last real URL, /web/a.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", page("/web/a"));
        assertEquals("file:///android_asset/networkbreak.html", shadowOf(web).getLastLoadedUrl());
        callFromPage(web, "refreshFailedCallback", "");
        assertEquals(page("/web/a"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theFileChooserHandsThePickedImagesToThePage() throws Exception {
        SecondaryActivity screen = open(page("/web/form"), null);
        BridgeWebView web = screen.findViewById(R.id.webView);
        Uri[][] chosen = new Uri[2][];
        ValueCallback<Uri[]> first = uris -> chosen[0] = uris;
        // Seeding an empty array tells "callback never called" apart from "called with null"; the
        // refused-permission path must answer null.
        chosen[0] = new Uri[0];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, first, null);
        assertEquals("请到设置中打开相机、存储器读写权限", ShadowToast.getTextOfLatestToast());
        assertNull("a refused permission answers the page with nothing", chosen[0]);

        // Both camera and storage-write permission must be granted before the image picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, first, null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The chooser path asks for request code 3001 and up to three images, whereas the photo
        // bridge call below asks for one.
        assertEquals(3001, picker.requestCode);
        assertEquals(3, picker.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList("/sdcard/DCIM/a.jpg"));
        // Returning the picker's own intent with RESULT_OK and one path gives the page a file Uri
        // built from that path.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/DCIM/a.jpg"))}, chosen[0]);

        chosen[1] = new Uri[0];
        // A cancelled pick must still answer the new callback, and it answers with null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[1] = uris, null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull("nothing picked", chosen[1]);
    }

    @Test
    public void photosPickedForThePageComeBackAsBase64Images() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SecondaryActivity screen = open(page("/web/form"), null);
        BridgeWebView web = screen.findViewById(R.id.webView);
        callFromPage(web, "photoCallback", "");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, picker.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        File photo = new File(screen.getCacheDir(), "photo.png");
        // A real 40×30 PNG is written to the cache, so the app has an image file to read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The result reaches the page through the bridge. waitFor polls until the last loaded URL
        // mentions the adapter handler.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("adapter"));
        JSONObject message = toPage(web);
        assertEquals("adapter", message.getString("handlerName"));
        String img = message.getString("data");
        assertTrue(img.startsWith("<img src=\"data:image/png;base64,"));
        // The base64 text is cut between the first comma and the next quote. Its first two bytes,
        // 0xFF and 0xD8, are the JPEG start marker, so the picked PNG comes back re-encoded as
        // JPEG.
        byte[] jpeg = Base64.decode(img.substring(img.indexOf(',') + 1, img.indexOf('"', img.indexOf(','))), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void aDeepLinkOpensItsPathAndQueryUnderTheBaseUrl() {
        // The deep link's host is dropped, and its path and query are appended to the base URL
        // after an extra slash. That gives the base URL followed by
        // //web/shop/101?nativenav=show&from=sms, and nativenav=show again shows the bar.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("whvk://open/web/shop/101?nativenav=show&from=sms"));
        ThirdlyActivity screen = Robolectric.buildActivity(ThirdlyActivity.class, link).setup().get();
        BridgeWebView web = screen.findViewById(R.id.webView);
        assertEquals(UrlPaths.getBaseUrl() + "/" + "/web/shop/101?nativenav=show&from=sms", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nav_bar).getVisibility());

        // Without nativenav in the link, the bar stays GONE.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("whvk://open/web/shop/102"));
        screen = Robolectric.buildActivity(ThirdlyActivity.class, link).setup().get();
        assertEquals(UrlPaths.getBaseUrl() + "/" + "/web/shop/102", shadowOf((BridgeWebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.nav_bar).getVisibility());
    }
}
