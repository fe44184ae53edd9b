/*
 * Dismisses the dialog that reports the click, whichever button was pressed, and does nothing
 * else.
 */
package video.vidstatus.vidma.Activity;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(CreationPreviewActivity owner){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
