package video.vidstatus.vidma.Adapter;

import android.os.Environment;
import android.view.View;

import java.io.File;

import video.vidstatus.vidma.Model.MediaFile;
import video.vidstatus.vidma.R;

public class CreationItemClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;

    public final MediaFile model;

    public CreationItemClickListener(CreationAdapter adapter, MediaFile model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        String selectedName = this.model.name;
        // The static field keeps the last tapped name, shared by every CreationAdapter.
        CreationAdapter.selectedName = selectedName;
        // The file is rebuilt from the item name under <external storage>/<app name>/, not taken
        // from the item's uri. For the name "a.mp4" this gives <external storage>/<app name>/a.mp4.
        this.adapter.openPreview(new File(Environment.getExternalStorageDirectory() + "/" + this.adapter.context.getResources().getString(R.string.app_name) + "/" + CreationAdapter.selectedName));
    }
}
