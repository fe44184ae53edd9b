package video.vidstatus.vidma.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CatListErrorListener implements Response.ErrorListener {

  public CatListErrorListener(CatListActivity catListActivity) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Errors are only printed to stdout; the activity is never told.
    System.out.println("hellojordan" + error);

  }
}
