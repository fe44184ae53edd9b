/*
 * Casts the Volley reply to String and hands it to CatListActivity.parseResponse; a reply that is
 * not a String fails the cast with ClassCastException.
 */
package video.vidstatus.vidma.Activity;

import com.android.volley.Response;

public class CatListResponseListener implements Response.Listener {

  public final CatListActivity catListActivity;

  public CatListResponseListener(CatListActivity catListActivity) {
    this.catListActivity  = catListActivity;
  }


  @Override
  public void onResponse(Object response) {
      String resp = (String) response;
      catListActivity.parseResponse(resp);
  }
}
