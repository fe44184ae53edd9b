/*
 * Plays a bounce animation on the tapped view, then passes the adapter's activity, the app name, a
 * support address, the video id and a name cut from the video URL to Shared.reportVideo.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.StringTokenizer;

import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Shared;

/**
 * Click handler for the report button. It passes the file name taken from the video URL to
 * Shared.reportVideo.
 */
public class ReportClickListener2 implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder holder;
    public final StatusItem videoItem;

    public ReportClickListener2(VideoListAdapter.VideoViewHolder holder, StatusItem videoItem) {
        this.holder = holder;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.listAdapter.context, R.anim.bounce));

        try
        {
            final StringTokenizer stringTokenizer=new StringTokenizer(videoItem.videoUrl,"/");
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            String fileName=stringTokenizer.nextToken();
            Shared.reportVideo(holder.listAdapter.activity, holder.listAdapter.context.getResources().getString(R.string.app_name), "support@mail.example",videoItem.id,fileName);
        }
        catch (Exception e)
        {

        }
    }
}
