/*
 * Tests the class page, WebViewActivity, and its TestWebViewActivity counterpart against courses
 * that setUp fetches from the server. open starts the page through its static start from a plain
 * host activity, then builds it from the intent that start launched. Mode 1 opens on the voice
 * panel and mode 2 on the web page; the tests check the shared RtcEngine's channel, the camera
 * permission request, the "yyapp" JavaScript bridge and the file chooser dialog. page reaches the
 * ShadowWebView inside the X5 view to read loaded URLs, history and registered interfaces.
 */
package com.rennonix.dt.rennonix_android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennonix.dt.rennonix_android.R;
import com.rennonix.dt.rennonix_android.TestSupport;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.api.CourseApiService;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.LoginEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Native graphics make the photo's JPEG encoding and decoding real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassPageTest {
    /** A class that is on (status 1) and one that is not (status 0), from the server. */
    private WebViewEntity on, off;

    @Before
    public void setUp() {
        LoginEntity user = TestSupport.loginAs(TestSupport.USER, TestSupport.PASSWORD);
        CourseApiService api = ApiService.getInstance().getCourseApiService();
        // For each of today's courses asks for its class status; a later course replaces an
        // earlier one in the same slot, and either slot stays null if no course fits.
        for (CourseEntity c : api.get_course_today(user.getId(), user.getUsername(), null).blockingFirst().getData()) {
            WebViewEntity e = api.get_class_status(user.getId(), user.getUsername(), c.getSubject(), c.getClass_date()).blockingFirst().getData();
            if (e.getStatus() == 1) on = e;
            else off = e;
        }
    }

    @Test
    public void voiceModeJoinsTheChannelAsksForTheCameraAndSwitchesToThePage() {
        assertNotNull("no class is on at the server now", on);
        // Mode 1 on a class that is on: voice panel shown, page hidden, and the static engine
        // joined with the class's token and its key as channel name.
        ActivityController<WebViewActivity> c = open(WebViewActivity.class, on, 1);
        WebViewActivity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.web_view).getVisibility());
        assertTrue(WebViewActivity.mRtcEngine.isInChannel());
        assertEquals(on.getNewToken(), WebViewActivity.mRtcEngine.getToken());
        assertEquals(on.getKey(), WebViewActivity.mRtcEngine.getChannelName());

        // The page asks for the camera; granting it and replaying the result shows the success
        // toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("用户授权成功", ShadowToast.getTextOfLatestToast());

        // The switcher hides the voice panel and loads the class URL.
        a.findViewById(R.id.txt_switcher).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_view).getVisibility());
        assertEquals(on.getUrl(), page(a).getLastLoadedUrl());

        // Keeps the engine to check that tearing the page down leaves the channel.
        RtcEngine engine = WebViewActivity.mRtcEngine;
        c.pause().stop().destroy();
        assertFalse(engine.isInChannel());
    }

    @Test
    public void pageModeJoinsAndThePageDrivesTheActivityThroughItsBridge() {
        assertNotNull("no class is on at the server now", on);
        // Granted up front, so the page does not ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity a = open(WebViewActivity.class, on, 2).get();
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(on.getUrl(), page(a).getLastLoadedUrl());
        assertEquals(on.getKey(), WebViewActivity.mRtcEngine.getChannelName());
        assertTrue(WebViewActivity.mRtcEngine.isInChannel());

        page(a).pushEntryToHistory(on.getUrl());
        page(a).pushEntryToHistory(on.getUrl() + "#2");
        // With two history entries, back goes back inside the page: onKeyDown returns true and the
        // activity stays open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page(a).getGoBackInvocations());
        assertFalse(a.isFinishing());

        WebViewActivity yyapp = (WebViewActivity) page(a).getJavascriptInterface("yyapp");
        // The bridge registered as "yyapp" is the activity itself.
        assertSame(a, yyapp);
        yyapp.chooseImage();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An 8 by 6 bitmap sent back in the "data" extra, as a camera thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3f8cff);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The test expects the reply call to be loaded between 900 and 1000 ms of main-looper time
        // after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(on.getUrl(), page(a).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String js = page(a).getLastLoadedUrl(), call = "javascript: yyapp.imageChoosed('";
        assertTrue(js, js.startsWith(call) && js.endsWith("')"));
        // The text between the call prefix and the closing "')" is base64 JPEG of the photo, which
        // decodes back to 8 by 6.
        byte[] jpeg = Base64.decode(js.substring(call.length(), js.length() - 2), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, sent.getWidth());
        assertEquals(6, sent.getHeight());

        // switchToAudioOnly brings back the voice panel, and leaveRoom finishes the page.
        yyapp.switchToAudioOnly();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.web_view).getVisibility());
        yyapp.leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void finishedOrComingClassShowsOnlyThePage() {
        // A class that is not on shows only the page and joins no channel.
        WebViewActivity a = open(WebViewActivity.class, off, 1).get();
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_view).getVisibility());
        assertEquals(off.getUrl(), page(a).getLastLoadedUrl());
        assertFalse(WebViewActivity.mRtcEngine.isInChannel());
    }

    @Test
    public void testPageOffersCameraOrGalleryAndHandsThePickedFileToThePagesChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a phone, the public Pictures folder lies under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        TestWebViewActivity a = open(TestWebViewActivity.class, off, 2).get();
        assertEquals(off.getUrl(), page(a).getLastLoadedUrl());
        List<Object> chosen = new ArrayList<>();
        // The page's file chooser, with a callback that collects every Uri it is given.
        page(a).getWebChromeClient().onShowFileChooser(null, uris -> chosen.addAll(Arrays.asList(uris)), null);

        // The dialog's positive button picks from the gallery and its negative button takes a
        // photo.
        AlertDialog dialog = choose(a);
        assertEquals("拍照", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The file need not exist; the picked Uri must reach the page's callback unchanged.
        Uri file = Uri.fromFile(new File(a.getFilesDir(), "picked.jpg"));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, chosen.size());
        assertEquals(file, chosen.get(0));

        choose(a).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names an output file; with null result data, the callback gets a Uri
        // ending in that same file name.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(2, chosen.size());
        assertEquals(output.getLastPathSegment(), ((Uri) chosen.get(1)).getLastPathSegment());

        // the X5 kernel's chooser, with a callback for one Uri, each time the page opens it
        WebChromeClient chrome = page(a).getWebChromeClient();
        // Looked up by reflection because openFileChooser is not declared on the platform
        // WebChromeClient.
        Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        open.setAccessible(true);
        // Runs twice, so the second opening must get its own callback filled as well.
        for (int i = 0; i < 2; i++) {
            List<Uri> one = new ArrayList<>();
            open.invoke(chrome, (ValueCallback<Uri>) one::add, "image/*", "");
            choose(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
            assertEquals(Arrays.asList(file), one);
        }
    }

    /** The page asks for an image; returns the chooser dialog. */
    private AlertDialog choose(TestWebViewActivity a) {
        ((TestWebViewActivity) page(a).getJavascriptInterface("yyapp")).chooseImage();
        // Idling lets the chooser dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择图片", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("从相册选取", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    /** Starts the class page through its own start(), as the app does, and sets it up. */
    private <T extends Activity> ActivityController<T> open(Class<T> page, WebViewEntity entity, int mode) {
        // The plain host activity only exists to call start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (page == WebViewActivity.class) WebViewActivity.start(host, entity, mode);
        else TestWebViewActivity.start(host, entity, mode);
        // nextStarted returns the intent start launched for this class, and the page is built from
        // it.
        return Robolectric.buildActivity(page, TestSupport.nextStarted(page)).setup();
    }

    /** The system web view inside the page's X5 view. */
    private static ShadowWebView page(Activity a) {
        // The X5 view's getView is cast to the platform WebView, whose shadow records the page's
        // calls.
        return shadowOf((WebView) ((X5WebView) a.findViewById(R.id.web_view)).getView());
    }
}
