/*
 * Shows the image files saved in the app's folder on external storage as a grid, or a no-data
 * layout when there are none. getData rescans the folder, and both onCreateView and onResume call
 * it and rebuild the adapter, so images added while the screen was away appear on return.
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

public class ImageHistoryFragment extends Fragment {

    public View rootView;

    public CreationAdapter adapter;

    public ArrayList<MediaFile> mediaFiles;

    public RelativeLayout noDataLayout;

    public GridView gridView;

    /**
     * Looks in a folder named after the app_name string, directly under external storage. A
     * missing folder, or a null result from listFiles, yields an empty list. Suffix matching is
     * case-sensitive, so "photo.JPG" is skipped.
     */
    public ArrayList<MediaFile> getData() {
        ArrayList<MediaFile> arrayList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + getActivity().getResources().getString(R.string.app_name));
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    if (file2.getAbsolutePath().endsWith(".jpg") || file2.getAbsolutePath().endsWith(".png") || file2.getAbsolutePath().endsWith(".jpeg")) {
                        MediaFile mediaFile = new MediaFile();
                        mediaFile.name = file2.getName();
                        mediaFile.uri = Uri.fromFile(file2);
                        arrayList.add(mediaFile);
                    }
                }
            }
        }
        // Reverses whatever order listFiles returned; File.listFiles promises no particular order.
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView, so on first display the folder is scanned
        // twice and the adapter is built twice.
        this.mediaFiles = getData();
        if (this.mediaFiles.size() > 0) {
            this.gridView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
            this.adapter = new CreationAdapter(getActivity(), this.mediaFiles, getActivity());
            this.gridView.setAdapter(this.adapter);
            return;
        }
        this.gridView.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // gridView and noDataLayout are bound here, before onResume first runs and uses them.
        this.rootView = layoutInflater.inflate(R.layout.history_image, viewGroup, false);
        this.mediaFiles = getData();
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.NoData);
        this.gridView = (GridView) this.rootView.findViewById(R.id.grideview);
        if (this.mediaFiles.size() > 0) {
            this.gridView.setVisibility(View.VISIBLE);
            this.noDataLayout.setVisibility(View.GONE);
            this.adapter = new CreationAdapter(getActivity(), this.mediaFiles, getActivity());
            this.gridView.setAdapter(this.adapter);
        } else {
            this.gridView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }
}
