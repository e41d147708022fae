/*
 * Checks and requests the runtime permissions the call features need, and prompts for the
 * draw-over-other-apps permission. The class has no constructor, so its context, resources and
 * owner fields must be assigned before use. The context must be an Activity for the request and
 * prompt methods. hasRequiredPermissions decides whether the runtime permissions are granted, and
 * canUseCallFeatures adds the overlay check on top. The request methods ask for permission sets
 * whose results return to the activity with request code 1.
 */
package app.call.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalnetor.R;

import hotline.AppPreferences;

public final class PermissionHelper
{
    /**
     * Used for every permission check, and cast to Activity when requesting permissions or opening
     * the settings screen.
     */
    public Context context;
    /**
     * Overwritten from the owner's context each time promptOverlayPermission builds its dialog.
     */
    public Resources resources;

    /**
     * Only its context is used, and only to get the strings for the overlay dialog.
     */
    public AppPreferences owner;

    /**
     * Returns true only when every permission counted for the platform level is granted; the three
     * Bluetooth permissions count only from Build.VERSION_CODES.S (API 31) on.
     */
    public final Boolean hasRequiredPermissions()
    {
        String lostPermissionInfo="";

        int permission1 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (permission1 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|READ_PHONE_STATE";
        }

        int permission2 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO);
        if (permission2 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|RECORD_AUDIO";
        }

        int permission3 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA);
        if (permission3 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|CAMERA";
        }

        int permission4 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.CALL_PHONE);
        if (permission4 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|CALL_PHONE";
        }
        int permission5 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        if (permission5 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|MODIFY_AUDIO_SETTINGS";
        }
        int permission6 = ContextCompat.checkSelfPermission(this.context,Manifest.permission.WAKE_LOCK);
        if (permission6 != PackageManager.PERMISSION_GRANTED) {
            lostPermissionInfo += "|WAKE_LOCK";
        }

        int permissionBT1 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN);
        if(permissionBT1 != PackageManager.PERMISSION_GRANTED){
            lostPermissionInfo += "|BLUETOOTH_SCAN";
        }
        int permissionBT2 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT);
        if(permissionBT2 != PackageManager.PERMISSION_GRANTED){
            lostPermissionInfo += "|BLUETOOTH_CONNECT";
        }
        int permissionBT3 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_ADVERTISE);
        if(permissionBT3 != PackageManager.PERMISSION_GRANTED){
            lostPermissionInfo += "|BLUETOOTH_CONNECT";
        }

        Settings.canDrawOverlays(this.context);

        Boolean basicPermissionsOk = false;
        // For example, with the six basic permissions granted and Bluetooth scanning denied, an
        // older device gives true, while the same grants on S or later give false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
           basicPermissionsOk =  permission1 == PackageManager.PERMISSION_GRANTED
                    && permission2 == PackageManager.PERMISSION_GRANTED
                    && permission3 == PackageManager.PERMISSION_GRANTED
                    && permission4 == PackageManager.PERMISSION_GRANTED
                    && permission5 == PackageManager.PERMISSION_GRANTED
                    && permission6 == PackageManager.PERMISSION_GRANTED
                    && permissionBT1 == PackageManager.PERMISSION_GRANTED
                    && permissionBT2 == PackageManager.PERMISSION_GRANTED
                    && permissionBT3 == PackageManager.PERMISSION_GRANTED;

        }else {
            basicPermissionsOk =  permission1 == PackageManager.PERMISSION_GRANTED
                    && permission2 == PackageManager.PERMISSION_GRANTED
                    && permission3 == PackageManager.PERMISSION_GRANTED
                    && permission4 == PackageManager.PERMISSION_GRANTED
                    && permission5 == PackageManager.PERMISSION_GRANTED
                    && permission6 == PackageManager.PERMISSION_GRANTED;

        }

        // The result is a boxed Boolean and is never null here.
        return basicPermissionsOk;
    }

    /**
     * Short-circuits, so the overlay permission is checked only when all runtime permissions pass;
     * both must hold for true.
     */
    public final Boolean canUseCallFeatures()
    {
        return hasRequiredPermissions() && Settings.canDrawOverlays(context);
    }

    /**
     * Asks in one request for the audio, camera, storage, wake lock, location and Bluetooth
     * permissions; the outcome arrives in the activity's onRequestPermissionsResult with request
     * code 1.
     */
    public final void requestAudioPermissions()
    {
        // The toast is shown in addition to the request, which runs either way.
        if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
        {
            Toast.makeText(context, "App required access to audio", Toast.LENGTH_SHORT).show();
        }

        ((Activity) context).
                requestPermissions(
                        new String[] {
                                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.WAKE_LOCK,

                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,


                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_ADVERTISE
                        }
                        ,1);
    }

    /**
     * Requests every permission that hasRequiredPermissions checks, plus external storage, using
     * the same platform split.
     */
    public final void requestCallPermissions()
    {
        if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
        {
            Toast.makeText(context, "App required access to audio", Toast.LENGTH_SHORT).show();
        }

        // Bluetooth runtime permissions exist only from S on, so they are requested only there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            ((Activity) context).
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_ADVERTISE
                            }
                            , 1);


        }else{
            ((Activity) context).
                        requestPermissions(
                                new String[]{
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.CALL_PHONE,
                                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.WAKE_LOCK
                                }
                                , 1);
        }


    }

    /**
     * Does nothing when the overlay permission is already granted; otherwise it shows a dialog
     * whose single button opens the system overlay settings for this app.
     */
    public final void promptOverlayPermission()
    {
        if (!Settings.canDrawOverlays(context))
        {
            // The owner must be set before this call, because its context supplies the dialog
            // strings.
            this.resources = owner.context.getResources();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(this.resources.getString(R.string.permission_overlay))
                    .setPositiveButton(this.resources.getString(R.string.permission_overlay_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings screen is started for a result, so the return arrives
                            // in the activity's onActivityResult with request code 5469; the grant
                            // itself has to be rechecked with canDrawOverlays.
                            Intent overlayIntent = new Intent();
                            overlayIntent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            // The package: URI points the settings screen at this app's own entry.
                            Uri packageUri = Uri.parse("package:" + context.getPackageName());
                            overlayIntent.setData(packageUri);
                            ((Activity)PermissionHelper.this.context).startActivityForResult(overlayIntent, 5469);
                        }
                    });
            builder.show();
        }
    }
}
