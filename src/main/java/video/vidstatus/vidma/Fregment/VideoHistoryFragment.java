/*
 * Shows the .mp4 files saved in the app's folder on external storage as a grid, or a no-data
 * layout when there are none. The folder is rescanned and a fresh adapter built in both
 * onCreateView and onResume, so videos saved while the screen was away show up on return.
 */
package video.vidstatus.vidma.Fregment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.vidstatus.vidma.Adapter.CreationAdapter;
import video.vidstatus.vidma.Model.MediaFile;
import video.vidstatus.vidma.R;

public class VideoHistoryFragment extends Fragment {

    public View rootView;

    public CreationAdapter adapter;

    public RelativeLayout noDataLayout;

    public GridView gridView;

    public ArrayList<MediaFile> videoFiles;

    /**
     * Scans the folder named by the app_name string under external storage; a missing folder or a
     * null listFiles result yields an empty list. Only names ending in lowercase ".mp4" match, so
     * "clip.MP4" is left out.
     */
    public ArrayList<MediaFile> getData() {
        ArrayList<MediaFile> arrayList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + getActivity().getResources().getString(R.string.app_name));
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    if (file2.getAbsolutePath().endsWith(".mp4")) {
                        MediaFile mediaFile = new MediaFile();
                        mediaFile.name = file2.getName();
                        mediaFile.uri = Uri.fromFile(file2);
                        arrayList.add(mediaFile);
                    }
                }
            }
        }
        // Reverses the order listFiles gave, which File.listFiles does not promise to be sorted.
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override
    public void onResume() {
        // Since onResume follows onCreateView, the first display scans the folder twice and builds
        // two adapters, and the second replaces the first.
        this.videoFiles = getData();
        if (this.videoFiles.size() > 0) {
            this.gridView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
            this.adapter = new CreationAdapter(getActivity(), this.videoFiles, getActivity());
            this.gridView.setAdapter(this.adapter);
        } else {
            this.gridView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.history, viewGroup, false);
        this.videoFiles = getData();
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.NoData);
        // Bound here, before onResume first reads it along with noDataLayout.
        this.gridView = (GridView) this.rootView.findViewById(R.id.grideview);
        if (this.videoFiles.size() > 0) {
            this.gridView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
            this.adapter = new CreationAdapter(getActivity(), this.videoFiles, getActivity());
            this.gridView.setAdapter(this.adapter);
        } else {
            this.gridView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }
}
