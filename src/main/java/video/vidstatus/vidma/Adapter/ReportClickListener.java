/*
 * Reports the row's video: after the bounce animation it splits the video URL on "/" and passes
 * the fifth segment, with the app name and the full URL, to Shared.reportVideo.
 */
package video.vidstatus.vidma.Adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.StringTokenizer;

import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;
import video.vidstatus.vidma.Util.Shared;

public class ReportClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final StatusItem item;

    public ReportClickListener(VideoAdapter.VideoViewHolder videoViewHolder, StatusItem statusItem) {
        this.holder = videoViewHolder;
        this.item = statusItem;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        // Fewer than five tokens or a null videoUrl throws; the catch makes the tap do nothing
        // but animate.
        try {
            StringTokenizer stringTokenizer = new StringTokenizer(item.videoUrl, "/");
            // Empty tokens are skipped, so for "a//b/c/d/e" the tokens are a, b, c, d, e and "e"
            // is the segment passed on.
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            stringTokenizer.nextToken();
            Shared.reportVideo(holder.adapter.activity, holder.adapter.context.getResources().getString(R.string.app_name), "contact@mail.example", item.videoUrl, stringTokenizer.nextToken());
        } catch (Exception unused) {
        }
    }
}
