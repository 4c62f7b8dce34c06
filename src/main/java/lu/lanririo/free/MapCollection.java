/*
 * Shows parking data on a map page inside a WebView and keeps that page supplied with fresh data.
 * The first JSON text comes from the launching intent, and the page pulls it, plus fixed
 * coordinates, through a bridge object it sees as "android". Between onResume and onPause a timer
 * fires at once and then every 20 seconds. Each tick moves to the main thread and sends a Volley
 * request. A successful response replaces parkingRawFormat and calls the page's refreshData(), so
 * the page then reads the new text through getData().
 */
package lu.lanririo.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class MapCollection extends Activity {
	// Loaded once in setupWebView and switched to about:blank before the activity is left.
	private WebView webView;
	private Timer timer;
	private MyTimerTask myTimerTask;
    // JSON array text that getData hands to the page: first the intent extra, then the body of
    // each successful fetch.
    private String parkingRawFormat;
    private String TAG = MapCollection.class.getSimpleName();
    private String tag_json_arry = "jarray_req";
    // Set only by setLocation, and read by the bridge's latitude and longitude getters.
    private Location mostRecentLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_collection);
		setTitle(R.string.action_map);
		Intent intent = getIntent();
		// The intent must carry extras, because getExtras() returns null when there are none and
		// this call would then throw.
		parkingRawFormat = intent.getExtras().getString("parkingRawFormat");
        // Runs before setupWebView, so the location getters have a value by the time page script
        // can call them.
        setLocation();
        setupWebView();
        final Tracker t = ((AppDataController) getApplication()).getTracker(
                AppDataController.TrackerName.APP_TRACKER);
        t.setScreenName("MapScreenView");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setupWebView() {
        webView = findViewById(R.id.webView1);
        // addJavascriptInterface takes effect on the next page load, so it has to come before
        // loadUrl for the asset page to see "android".
        webView.addJavascriptInterface(new ScriptINTF(this), "android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl("file:///android_asset/mapload.html");
    }
    protected void setLocation(){
        // The provider string is empty; the bridge only ever reads the coordinates.
        Location location = new Location("");
        location.setLatitude(49.61002);
        location.setLongitude(6.12679);
        mostRecentLocation = location;
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_collection, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// Blanking the page before finish stops its scripts from running while the activity
			// closes; onBackPressed does the same.
			webView.loadUrl("about:blank");
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
    @Override
    public void onBackPressed() {
        webView.loadUrl("about:blank");
        super.onBackPressed();
    }

	@Override
	protected void onPause() {
		// A cancelled Timer cannot schedule again, so both objects are dropped here and onResume
		// builds new ones.
		timer.cancel();
		myTimerTask.cancel();
		timer = null;
		myTimerTask = null;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// loop - update data every 20 sec from server
		timer = new Timer();
		myTimerTask = new MyTimerTask();
		// A delay of 0 means the first refresh starts as soon as the activity resumes, then
		// repeats every 20000 ms.
		timer.schedule(myTimerTask, 0, 20000);
		super.onResume();
	}

	private void requestJSONdataUsingVolley(){
        // Captured at enqueue time. The timing hit sends time2 - time1, so a request sent at 1000
        // ms and answered at 1350 ms reports 350.
        final long time1 = System.currentTimeMillis();
		JsonArrayRequest req = new JsonArrayRequest("https://data-service.example/b1/parkings",
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
                        long time2 = System.currentTimeMillis();
                        // Volley delivers this callback on the main thread. The field is replaced
                        // before refreshData() runs, so the page's getData() call returns the new
                        // array.
                        parkingRawFormat = response.toString();
						webView.loadUrl("javascript:refreshData()");
                        Tracker t = ((AppDataController) getApplication()).getTracker(
                                AppDataController.TrackerName.APP_TRACKER);
                        t.send(new HitBuilders.TimingBuilder()
                                .setCategory("app")
                                .setValue(time2 - time1)
                                .setVariable("data")
                                .setLabel("loaded")
                                .build());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged. The page keeps the previous data and the next
						// tick tries again.
						VolleyLog.d(TAG, "Error: " + error.getMessage());
					}
				});
		AppDataController.getInstance().addToRequestQueue(req, tag_json_arry);
	}

	// Timer runs tasks on its own background thread, so each tick posts the request work to the
	// activity's main thread.
	private class MyTimerTask extends TimerTask {
		public void run() {
			MapCollection.this.runOnUiThread(new Runnable() {
				public void run() {
					// do JSON request
					requestJSONdataUsingVolley();
				}
			});
		}
	}

	// Only methods annotated @JavascriptInterface can be called from page script, for example
	// android.getData().
	public class ScriptINTF {

		Context mContext;

		ScriptINTF(Context c) {
			mContext = c;

		}

		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}
        @JavascriptInterface
        public double getLatitude(){
            return mostRecentLocation.getLatitude();
        }
        @JavascriptInterface
        public double getLongitude(){
            return mostRecentLocation.getLongitude();
        }
		@JavascriptInterface
        public String getData(){
			return parkingRawFormat;
		}
        @JavascriptInterface
        public void showMarker(String parkingName){
            Tracker t = ((AppDataController) getApplication()).getTracker(
                    AppDataController.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.EventBuilder()
                    .setCategory("UX")
                    .setAction("mapInfoWindow")
                    .setLabel(parkingName)
                    .build());
        }
	}

}
