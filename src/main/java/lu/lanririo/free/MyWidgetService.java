/*
 * Supplies the rows of a home-screen widget list with the user's favourite parkings and their free
 * spaces. The service creates one factory per request. onCreate gives the factory empty lists. On
 * each onDataSetChanged it rereads the "main" preferences, then fetches the parking array
 * synchronously through a RequestFuture, waiting up to 20 seconds. It keeps only entries whose
 * title is a stored favourite and sorts by free spaces when the sort flag is set. getCount and
 * getViewAt then read the resulting favouriteList, and analytics hits record load time and parse
 * success or failure.
 */
package lu.lanririo.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// The application context is used because it outlives this call and is needed to build
		// RemoteViews and read the package name.
		return new MyRemoteViewsFactory(this.getApplicationContext(), intent);
	}

	class MyRemoteViewsFactory implements RemoteViewsFactory {

		private Context myContext;
		private String TAG = MyWidgetService.class.getSimpleName();
        private final static String tag_json_arry = "jarray_widget_req";
        private ArrayList <String> favouriteNames;
        private List<ParkingFields> favouriteList;
        private boolean sortFlag;

		public MyRemoteViewsFactory(Context context, Intent intent) {
			myContext = context;
		}
		@Override
		public int getCount() {
            // Zero until a fetch succeeds with at least one favourite title in it.
            return favouriteList.size();
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as IDs, which matches hasStableIds returning false, since sorting
			// and filtering can move an entry between refreshes.
			return position;
		}

		@Override
		public RemoteViews getLoadingView() {
			// Returning null lets the widget host show its default loading view.
			return null;
		}
		@Override
		public RemoteViews getViewAt(int position) {
            RemoteViews rv = new RemoteViews(myContext.getPackageName(),R.layout.listitemwidget);
            rv.setTextViewText(R.id.textView1,favouriteList.get(position).title);
            rv.setTextViewText(R.id.textView2, favouriteList.get(position).free.toString());
            // The bar's maximum is total and its progress is free, so 30 free of 120 draws a
            // quarter-full bar.
            rv.setProgressBar(R.id.progressBar1, favouriteList.get(position).total, favouriteList.get(position).free, false);
            return rv;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public void onCreate() {
            // Creating the lists here means getCount has a list to measure before the first fetch
            // finishes.
            favouriteNames = new ArrayList<>();
            favouriteList = new ArrayList<>();
        }

		@Override
		public void onDataSetChanged() {
            // Read first, so both the favourite filter and the sort use the current preferences.
            readSettings();
            Log.d("MYWIDGETSERVICE", "ONDATASETCHANGED");
            final RequestFuture<JSONArray> future = RequestFuture.newFuture();
            // The future serves as both success and error listener, so get() either returns the
            // array or throws ExecutionException that wraps the Volley error.
            JsonArrayRequest req = new JsonArrayRequest("https://data-service.example/b1/parkings",future,future);
            AppDataController.getInstance().addToRequestQueue(req);
            final long time1 = System.currentTimeMillis();
            try {
                // Blocks the calling thread for at most 20 seconds. On timeout, interruption or
                // request failure processAndDisplayData is skipped and favouriteList keeps its
                // previous rows.
                JSONArray response = future.get(20, TimeUnit.SECONDS);
                processAndDisplayData(response);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
            // The timing hit is also sent after a failure, so a timeout reports about 20000 ms.
            long time2 = System.currentTimeMillis();
            Tracker t = ((AppDataController) getApplication()).getTracker(
                    AppDataController.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.TimingBuilder()
                    .setCategory("widget")
                    .setValue(time2 - time1)
                    .setVariable("data")
                    .setLabel("loaded")
                    .build());
		}

		@Override
		public void onDestroy() {
		}
        private void readSettings(){
            favouriteNames.clear();
            // If FAVOURITES was never saved, the list stays empty and every row is filtered out.
            // SORT_FLAG defaults to false.
            SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            sortFlag = prefs.getBoolean("SORT_FLAG", false);
            Set<String> set = prefs.getStringSet("FAVOURITES", null);
            if (set != null){
                // Copying matters because Android forbids modifying the set that getStringSet
                // returns.
                favouriteNames = new ArrayList<>(set);
            }else
            {favouriteNames = new ArrayList<>();}
        }
        private void processAndDisplayData (JSONArray response){
            try {
                favouriteList.clear();
                for (int i = 0 ; i < response.length(); i++) {
                    // A missing key or wrong type throws JSONException and ends the loop. The rows
                    // added before that entry stay in the list, and an error event is sent.
                    JSONObject data = response.getJSONObject(i);
                    String title = data.getString("title");
                    Integer free_p = data.getInt("free");
                    Integer total = data.getInt("total");
                    // Latitude and longitude are set to 0 because the widget rows show only the
                    // title and counts.
                    ParkingFields parking = new ParkingFields(title, free_p, total, 0.0d, 0.0d, false);
                    if (favouriteNames.contains(title)) {
                        parking.setFavourite(true);
                        favouriteList.add(parking);
                    }
                }
                // Sorts by free spaces, most first; otherwise rows keep the server's order.
                if (sortFlag) Collections.sort(favouriteList, new ParkingFields.CompareFreeSpots());
                Tracker t = ((AppDataController) getApplication()).getTracker(
                        AppDataController.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("widget")
                        .setAction("data")
                        .setLabel("loaded")
                        .build());
            } catch (JSONException e) {
                e.printStackTrace();
                Tracker t = ((AppDataController) getApplication()).getTracker(
                        AppDataController.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("widget")
                        .setAction("data")
                        .setLabel("error")
                        .build());
            }
        }
    }
}
