/*
 * A VideoAdapter.Callback that declares no members beyond its constructor.
 */
package video.vidstatus.vidma.Activity;

import video.vidstatus.vidma.Adapter.VideoAdapter;

public class MainGifListener implements VideoAdapter.Callback{
    public MainGifListener(MainVideoActivity owner){

    }

}
