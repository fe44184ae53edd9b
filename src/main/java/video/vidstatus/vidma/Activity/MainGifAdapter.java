/*
 * Builds a VideoAdapter from the given activity, context, item list, callback and loading gif, and
 * adds no behaviour beyond the superclass.
 */
package video.vidstatus.vidma.Activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import video.vidstatus.vidma.Adapter.VideoAdapter;

public class MainGifAdapter extends VideoAdapter {
    public MainGifAdapter(MainVideoActivity owner, Activity activity, Context context, ArrayList objects, Callback listener, GifImageView loadingGif) {
        super(activity, context, objects, listener, loadingGif);
    }
}
