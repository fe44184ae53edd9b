/*
 * Deletes one file when the dialog button is pressed. On success it shows a toast and closes the
 * owning preview screen; on failure it only shows a toast. The dialog is dismissed either way.
 */
package video.vidstatus.vidma.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteFileDialogListener implements DialogInterface.OnClickListener {

    private final File file;
    private final CreationPreviewActivity owner;

    public DeleteFileDialogListener(CreationPreviewActivity owner, File file){
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // File.delete reports failure by returning false instead of throwing, so a missing or
        // locked file leads to the second toast.
        if (file.delete()) {
            Toast.makeText(owner, "Delete sucessfully", Toast.LENGTH_SHORT).show();
            owner.finish();
        } else {
            Toast.makeText(owner, "Can't delete", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
