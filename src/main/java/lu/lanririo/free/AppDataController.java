package lu.lanririo.free;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: one Volley queue for every screen and one analytics tracker per name.
 */
public class AppDataController extends Application {
    // Where the data service is written in the screens, and the system property that points it elsewhere.
    private static final String DATA_SERVICE = "https://data-service.example";
    private static final String DATA_SERVICE_PROPERTY = "free.dataService";
    private static AppDataController mInstance;
    private RequestQueue mRequestQueue;
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    public enum TrackerName {
        APP_TRACKER
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppDataController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            final String base = System.getProperty(DATA_SERVICE_PROPERTY);
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(base == null ? null
                    : new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String url) {
                            return url.startsWith(DATA_SERVICE) ? base + url.substring(DATA_SERVICE.length()) : url;
                        }
                    }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
        }
        return mTrackers.get(trackerId);
    }
}
