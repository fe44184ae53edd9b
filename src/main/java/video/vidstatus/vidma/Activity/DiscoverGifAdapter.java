/*
 * Builds a VideoListAdapter from the given activity, context, item list, listener and loading gif,
 * and adds no behaviour beyond the superclass.
 */
package video.vidstatus.vidma.Activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Adapter.VideoListAdapter;

public class DiscoverGifAdapter extends VideoListAdapter {
    public DiscoverGifAdapter(DiscoverVideoPlayActivity owner, Activity activity, Context context, ArrayList objects, VideoListListener listener, GifImageView loadingGif) {
        super(activity, context, objects, listener, loadingGif);
    }
}
