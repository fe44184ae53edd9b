/*
 * A VideoListAdapter.VideoListListener that declares no members beyond its constructor.
 */
package video.vidstatus.vidma.Activity;

import video.vidstatus.vidma.Adapter.VideoListAdapter;

public class DiscoverGifListener implements VideoListAdapter.VideoListListener{
    public DiscoverGifListener(DiscoverVideoPlayActivity owner){

    }

}
