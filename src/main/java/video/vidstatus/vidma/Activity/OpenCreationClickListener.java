/*
 * Opens CreationActivity on click once reading external storage is allowed. Below API 23
 * permissions are granted at install, so the screen starts at once. From API 23 a runtime check
 * chooses between starting the screen and requesting the permission.
 */
package video.vidstatus.vidma.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

public class OpenCreationClickListener implements View.OnClickListener {

    private final MainVideoActivity owner;

    public OpenCreationClickListener(MainVideoActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {


        // checkSelfPermission and requestPermissions exist only from API 23, which is why they sit
        // in the else branch.
        if (Build.VERSION.SDK_INT < 23) {
            owner.startActivity(new Intent(owner, CreationActivity.class));
        } else {
            // Without the permission it is requested with code 6, and this click does not open the
            // screen.
            if (owner.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // The request is sent only if owner.context also lacks the permission. The user's
                // answer comes back to the owner's onRequestPermissionsResult under code 6.
                if (owner.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    owner.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 6);
                }
            } else {
                owner.startActivity(new Intent(owner, CreationActivity.class));
            }
        }
    }
}
