package video.vidstatus.vidma.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CatListErrorListener implements Response.ErrorListener {

  public final CatListActivity catListActivity;

  public CatListErrorListener(CatListActivity catListActivity) {
    this.catListActivity = catListActivity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Errors are printed to stdout and end the load: the activity's loading dialog closes.
    System.out.println("hellojordan" + error);
    catListActivity.progressDialog.dismiss();

  }
}
