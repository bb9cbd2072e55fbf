/*
 * Robolectric tests that drive the camera, crop, gallery-pick and ID-card screens with bitmaps
 * drawn in the test. They check the files written, the extras passed on and the result codes
 * returned. Screens are moved through by hand: a started intent is read from a shadow or from
 * TestSupport.nextStarted and launched. Its result is fed back with receiveResult, and then the
 * main looper is idled so the reaction runs. Native graphics mode gives real decoded pixels, so
 * colours sampled at fractions of a picture can show where crops and rotations moved them.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.dratetro.camerascan.activity.IdCardActivity;
import com.dratetro.camerascan.activity.ScanResultActivityV2;
import com.dratetro.camerascan.activity.camera.CameraActivity;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.google.android.cameraview.CameraView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera / gallery, crop, ID card: pictures made here go through the screens to the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    /**
     * Starts TestSupport's server once for the whole class, before any screen is launched.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** Red frame (outer 10 %), blue inside, yellow disc in the middle, green mark near the top-left corner. */
    private static Bitmap picture(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, paint);
        paint.setColor(Color.GREEN);
        // The green mark spans 15 to 30 % on each axis, inside the blue band, so it survives an 80
        // % centre crop and moves to 70 to 85 % after a 180-degree turn.
        canvas.drawRect(w * 0.15f, h * 0.15f, w * 0.3f, h * 0.3f, paint);
        return bitmap;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps JPEG artefacts small enough for assertColor's tolerance.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Written to the app's cache directory so the screens under test can read it by path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The colour at a fraction of the picture, within JPEG's error. */
    private static void assertColor(int expected, Bitmap bitmap, float fx, float fy) {
        // Fractions are truncated to pixel indices, so 0.15 of a 640-wide picture is pixel 96.
        int pixel = bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
        // The sum of the per-channel differences must stay below 90, which allows JPEG drift; any
        // two colours drawn here differ by at least 255, as yellow and green do.
        int diff = Math.abs(Color.red(pixel) - Color.red(expected)) + Math.abs(Color.green(pixel) - Color.green(expected))
                + Math.abs(Color.blue(pixel) - Color.blue(expected));
        assertTrue(Integer.toHexString(pixel) + " at " + fx + "," + fy, diff < 90);
    }

    private static Activity host() {
        // A plain activity, created and resumed, that only serves to launch the screen under test.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static CameraActivity camera(String scanType) throws Exception {
        CameraActivity.open(host(), scanType);
        // The camera's start is taken from TestSupport.nextStarted and launched as a real
        // CameraActivity.
        return (CameraActivity) TestSupport.launch(TestSupport.nextStarted());
    }

    /** The next screen the activity started for this request code (its permission request, code 1, aside). */
    private static IntentForResult startedFor(Activity activity, int requestCode) {
        IntentForResult next;
        // Drains the for-result queue, so the starts it skips are gone for later calls; it returns
        // null when no start with this code is left.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != requestCode);
        return next;
    }

    /** Takes a picture with the camera stand-in and opens the crop screen the camera asked for. */
    private static Activity takeAndCrop(CameraActivity camera, Bitmap picture, IntentForResult[] request) throws Exception {
        // The JPEG is handed to CameraView before the shutter click, so the capture delivers
        // exactly these bytes.
        CameraView.handInPicture(jpeg(picture));
        TestSupport.click(camera, R.id.iv_take_photo);
        request[0] = startedFor(camera, 1122);
        // 1122 is the request code the camera uses to start the crop screen, as every test here
        // relies on.
        assertEquals(1122, request[0].requestCode);
        return TestSupport.launch(request[0].intent);
    }

    private static Intent pickResult(String path, String compressPath) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setCompressPath(compressPath);
        // Wraps one LocalMedia the way the picture selector returns a pick; a null compressPath
        // stands for a picture that was not compressed.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void takenPictureIsCroppedAndOpensTheResultScreen() throws Exception {
        CameraActivity camera = camera("GeneralBasic");
        IntentForResult[] request = new IntentForResult[1];
        Activity crop = takeAndCrop(camera, picture(800, 500), request);
        String taken = request[0].intent.getStringExtra("key_picture_path");
        // The photo handed to the crop screen is the uncropped picture, still 800 wide.
        assertEquals(800, BitmapFactory.decodeFile(taken).getWidth());

        TestSupport.click(crop, R.id.iv_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        String cropped = result.getStringExtra("key_picture_path");
        // The crop window starts at the middle 80 %: the red frame is cut away, the green mark kept.
        Bitmap out = BitmapFactory.decodeFile(cropped);
        // 80 % of 800 × 500 is 640 × 400, and 2 % into the crop is 11.6 % of the original, past
        // the red frame; 15 % of the crop is 22 % of the original, inside the green mark.
        assertEquals(640, out.getWidth());
        assertEquals(400, out.getHeight());
        assertColor(Color.BLUE, out, 0.02f, 0.02f);
        assertColor(Color.GREEN, out, 0.15f, 0.15f);
        assertColor(Color.YELLOW, out, 0.5f, 0.5f);

        // Feeding the crop's result back and idling lets the camera start the result screen with
        // the cropped path and its scan type, and then finish.
        shadowOf(camera).receiveResult(request[0].intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestSupport.nextStarted();
        assertEquals(ScanResultActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals(cropped, next.getStringExtra("path"));
        assertEquals("GeneralBasic", next.getStringExtra("scanType"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void withoutScanTypeTheCropGoesBackToTheCallerAndCancelKeepsTheCamera() throws Exception {
        Activity caller = host();
        // Opened with a request code in place of a scan type, the camera is started for result
        // with code 77.
        CameraActivity.open(caller, 77);
        IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(77, opened.requestCode);
        CameraActivity camera = (CameraActivity) TestSupport.launch(opened.intent);
        IntentForResult[] request = new IntentForResult[1];

        Activity crop = takeAndCrop(camera, picture(400, 400), request);
        TestSupport.click(crop, R.id.iv_close);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        shadowOf(camera).receiveResult(request[0].intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled crop leaves the camera open for another shot.
        assertFalse(camera.isFinishing());

        crop = takeAndCrop(camera, picture(400, 400), request);
        TestSupport.click(crop, R.id.iv_submit);
        shadowOf(camera).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Without a scan type, the camera returns the cropped path to its caller with RESULT_OK
        // and opens no result screen; 80 % of 400 is 320.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Bitmap out = BitmapFactory.decodeFile(shadowOf(camera).getResultIntent().getStringExtra("key_picture_path"));
        assertEquals(320, out.getWidth());
        assertEquals(320, out.getHeight());
        assertColor(Color.GREEN, out, 0.15f, 0.15f);

        // a picked picture without a compressed path is compressed and goes back to the caller too
        CameraActivity picking = (CameraActivity) TestSupport.launch(opened.intent);
        File picked = file("picked.jpg", jpeg(picture(300, 200)));
        // 188 is the gallery-pick request code; here the result is delivered directly, without a
        // started pick.
        picking.onActivityResult(188, Activity.RESULT_OK, pickResult(picked.getPath(), null));
        // The result arrives asynchronously, so the test polls until the activity finishes.
        TestSupport.waitUntil(picking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picking).getResultCode());
        // Compressing a picture only 300 wide keeps its width.
        assertEquals(300, BitmapFactory.decodeFile(shadowOf(picking).getResultIntent().getStringExtra("key_picture_path")).getWidth());
    }

    @Test
    public void galleryPickWithACompressedPathIsCroppedElseCompressedForTheResultScreen() throws Exception {
        CameraActivity camera = camera("GeneralBasic");
        TestSupport.click(camera, R.id.iv_picture_select);
        IntentForResult pick = startedFor(camera, 188);
        assertEquals(188, pick.requestCode);
        // The pick opens the picture selector's own activity with request code 188.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", pick.intent.getComponent().getClassName());
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult after = shadowOf(camera).getNextStartedActivityForResult();
        assertTrue("a cancelled pick opens no crop", after == null || after.requestCode != 1122);
        assertFalse(camera.isFinishing());

        File small = file("small.jpg", jpeg(picture(400, 400)));
        // A pick that carries a compressed path goes to the crop screen, which receives that
        // compressed path.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, pickResult(small.getPath(), small.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult crop = startedFor(camera, 1122);
        assertEquals(1122, crop.requestCode);
        assertEquals(small.getPath(), crop.intent.getStringExtra("key_picture_path"));
        Activity cropActivity = TestSupport.launch(crop.intent);
        TestSupport.click(cropActivity, R.id.iv_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        assertTrue("a picked picture is not removed", small.exists());

        // No compressed path: Luban compresses the original (a large noisy 2000 x 1200 PNG) and the result screen opens.
        CameraActivity idCamera = camera("SFZSB");
        Bitmap noisy = Bitmap.createBitmap(2000, 1200, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[2000 * 1200];
        // Seeded random noise barely compresses as PNG, so the file is large and the compression
        // has a clear effect.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        noisy.setPixels(pixels, 0, 2000, 0, 0, 2000, 1200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        noisy.compress(Bitmap.CompressFormat.PNG, 100, png);
        File large = file("large.png", png.toByteArray());
        // PictureSelector ignores a second open within 800 ms (real time): the user picks again a moment later.
        Thread.sleep(800);
        TestSupport.click(idCamera, R.id.iv_picture_select);
        pick = startedFor(idCamera, 188);
        shadowOf(idCamera).receiveResult(pick.intent, Activity.RESULT_OK, pickResult(large.getPath(), null));
        TestSupport.waitUntil(idCamera::isFinishing);
        Intent next = TestSupport.nextStarted();
        assertEquals(ScanResultActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("SFZSB", next.getStringExtra("scanType"));
        // This scan type sends idCardType 0 to the result screen.
        assertEquals(0, next.getIntExtra("idCardType", -1));
        File compressed = new File(next.getStringExtra("path"));
        assertNotEquals(large, compressed);
        assertTrue(compressed.length() < large.length());
        // The 2000 × 1200 original comes back 1000 wide, half its width.
        assertEquals(1000, BitmapFactory.decodeFile(compressed.getPath()).getWidth());
    }

    @Test
    public void flashButtonCyclesIconsAndModesAndCloseFinishes() throws Exception {
        CameraActivity camera = camera("Advanced");
        CameraView cameraView = camera.findViewById(R.id.camera_view);
        ImageView flash = camera.findViewById(R.id.iv_flash_light);
        // The camera starts in auto flash.
        assertEquals(R.drawable.ic_flash_auto, shadowOf(flash.getDrawable()).getCreatedFromResId());
        // Each click steps auto, off, on, auto, off, so four clicks wrap through the whole cycle
        // once, and the icon follows each mode.
        int[] modes = {CameraView.FLASH_OFF, CameraView.FLASH_ON, CameraView.FLASH_AUTO, CameraView.FLASH_OFF};
        int[] icons = {R.drawable.ic_flash_off, R.drawable.ic_flash_on, R.drawable.ic_flash_auto, R.drawable.ic_flash_off};
        for (int i = 0; i < modes.length; i++) {
            TestSupport.click(camera, R.id.iv_flash_light);
            assertEquals(modes[i], cameraView.getFlash());
            assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
        }
        TestSupport.click(camera, R.id.iv_camera_close);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void controlsFollowTheDeviceRotation() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the camera is created, so the activity finds it when
        // it registers.
        shadowOf(sensors).addSensor(accelerometer);
        CameraActivity camera = camera("Advanced");
        int[] controls = {R.id.iv_flash_light, R.id.iv_camera_close, R.id.iv_take_photo, R.id.iv_picture_select};
        // Gravity along x is a sideways hold, which turns every control to 90 degrees; gravity
        // along y is upright and brings them back to 0.
        float[][] gravity = {{9.8f, 0f, 0f}, {0f, 9.8f, 0f}};
        float[] expected = {90f, 0f};
        for (int i = 0; i < gravity.length; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(gravity[i]).setTimestamp(i + 1).build());
            // Advances the main looper 400 ms so any delayed rotation work has run before the
            // rotations are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            for (int id : controls) {
                assertEquals(expected[i], camera.findViewById(id).getRotation(), 0.01f);
            }
        }
    }

    @Test
    public void idCardTypeAsksForTheSideFirst() throws Exception {
        CameraActivity camera = camera("Idcard");
        // The Idcard type first shows a dialog listing the card sides, and its second item is the
        // emblem side.
        ListView sides = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("国徽面", sides.getAdapter().getItem(1).toString());
        shadowOf(sides).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a side also starts IdCardActivity with the scan type IdCard.
        Intent idCard = TestSupport.nextStarted();
        assertEquals(IdCardActivity.class.getName(), idCard.getComponent().getClassName());
        assertEquals("IdCard", idCard.getStringExtra("scanType"));

        // A picture taken on the camera screen goes on with the chosen side.
        IntentForResult[] request = new IntentForResult[1];
        Activity crop = takeAndCrop(camera, picture(800, 500), request);
        TestSupport.click(crop, R.id.iv_submit);
        shadowOf(camera).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestSupport.nextStarted();
        assertEquals(ScanResultActivityV2.class.getName(), next.getComponent().getClassName());
        // The side chosen earlier, 1, travels with the later picture as idCardType.
        assertEquals(1, next.getIntExtra("idCardType", -1));
    }

    @Test
    public void idCardBothSidesAreTurnedSavedAndScannedWithTheirSide() throws Exception {
        IdCardActivity.start(host(), "IdCard");
        Activity idCard = TestSupport.launch(TestSupport.nextStarted());
        TestSupport.click(idCard, R.id.scan_tx);
        assertEquals("请先拍摄身份证头像面再识别", ShadowToast.getTextOfLatestToast());
        TestSupport.click(idCard, R.id.scan_gh);
        assertEquals("请先拍摄身份证国徽面再识别", ShadowToast.getTextOfLatestToast());
        // With no pictures stored, tapping either scan label only shows a toast and starts
        // nothing.
        assertNull(TestSupport.nextStarted());

        File front = file("front.jpg", jpeg(picture(856, 540)));
        File back = file("back.jpg", jpeg(picture(500, 320)));
        TestSupport.click(idCard, R.id.iv_front);
        // The two results come back with request codes 1 and 2 and result code 17, each carrying
        // image_path.
        shadowOf(idCard).callOnActivityResult(1, 17, new Intent().putExtra("image_path", front.getPath()));
        TestSupport.click(idCard, R.id.iv_back);
        shadowOf(idCard).callOnActivityResult(2, 17, new Intent().putExtra("image_path", back.getPath()));
        // Each path is saved in MMKV under its own side's key.
        assertEquals(front.getPath(), MMKVUtils.getString("sfz_tx", ""));
        assertEquals(back.getPath(), MMKVUtils.getString("sfz_gh", ""));

        // Turned 180 degrees: the green mark is now near the bottom-right corner, in the file and the preview.
        Bitmap saved = BitmapFactory.decodeFile(front.getPath());
        assertEquals(856, saved.getWidth());
        assertColor(Color.GREEN, saved, 0.78f, 0.78f);
        assertColor(Color.BLUE, saved, 0.22f, 0.22f);
        // The back preview shows the 500-wide back picture, turned in the same way.
        Bitmap preview = ((BitmapDrawable) ((ImageView) idCard.findViewById(R.id.iv_back)).getDrawable()).getBitmap();
        assertEquals(500, preview.getWidth());
        assertColor(Color.GREEN, preview, 0.78f, 0.78f);

        int[] labels = {R.id.scan_tx, R.id.scan_gh};
        File[] files = {front, back};
        // Each label starts the result screen with its own file and with its side as idCardType, 0
        // for the front and 1 for the back.
        for (int side = 0; side < 2; side++) {
            TestSupport.click(idCard, labels[side]);
            Intent next = TestSupport.nextStarted();
            assertEquals(ScanResultActivityV2.class.getName(), next.getComponent().getClassName());
            assertEquals(files[side].getPath(), next.getStringExtra("path"));
            assertEquals("IdCard", next.getStringExtra("scanType"));
            assertEquals(side, next.getIntExtra("idCardType", -1));
        }
    }
}
