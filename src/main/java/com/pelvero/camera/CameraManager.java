/*
 * Crops a picture to a square JPEG with the system crop activity and hands the file path to Unity.
 * init stores the activity that both later calls use, so it must run first. resizeOrCrop starts a
 * crop of a gallery picture or of the last camera shot. cropFinish then checks for the output file
 * and reports its path.
 */
package com.pelvero.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvero.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class CameraManager {

    /**
     * Both names resolve in the app's external files directory: the camera shot is read from the
     * first, and the crop is written to the second.
     */
    private static final String CAPTURE_FILE_NAME = "camera_capture.jpg";
    private static final String CROP_FILE_NAME = "camera_crop.jpg";
    /**
     * Request code given to startActivityForResult, so this crop's result can be told apart in
     * onActivityResult.
     */
    private static final int REQUEST_CROP = 173;

    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    // Called from a background thread: uri is the picked gallery picture, or null for the
    // picture just taken with the camera.
    public static void resizeOrCrop(Uri uri) {
        final Activity activity = sActivity;
        if (uri == null) {
            uri = Uri.fromFile(new File(activity.getExternalFilesDir(null), CAPTURE_FILE_NAME));
        }
        File cropFile = new File(activity.getExternalFilesDir(null), CROP_FILE_NAME);
        // An old crop must not be reported if this crop is cancelled.
        if (cropFile.exists()) {
            cropFile.delete();
        }

        // Asks for a 1:1 crop scaled to 256 by 256 pixels. Because return-data is false, the
        // picture comes back only as the file named by EXTRA_OUTPUT, not inside the result intent.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // When no installed activity handles the crop action, the call only logs, and Unity hears
        // nothing.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            LogUtil.i("CameraManager: no activity can crop %s", uri);
            return;
        }
        // startActivityForResult is posted to the UI thread because this method runs on a
        // background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, REQUEST_CROP);
            }
        });
    }

    public static void cropFinish() {
        File cropFile = new File(sActivity.getExternalFilesDir(null), CROP_FILE_NAME);
        // resizeOrCrop deletes any earlier crop, so a file found here comes from the latest crop.
        if (cropFile.exists()) {
            UnityPlayer.UnitySendMessage("GameManager", "OnCameraCallback", cropFile.getAbsolutePath());
        } else {
            LogUtil.i("CameraManager: no cropped picture at %s", cropFile.getAbsolutePath());
        }
    }
}
