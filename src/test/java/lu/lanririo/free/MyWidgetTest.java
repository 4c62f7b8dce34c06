package lu.lanririo.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static lu.lanririo.free.TestDataService.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyWidgetTest.RecordingAppWidgetManager.class)
public class MyWidgetTest {
    /** Records the reload that Robolectric's own shadow leaves out. */
    @Implements(AppWidgetManager.class)
    public static class RecordingAppWidgetManager extends ShadowAppWidgetManager {
        int[] reloadedIds;
        int reloadedView;

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
            reloadedIds = appWidgetIds;
            reloadedView = viewId;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private RemoteViewsFactory factory;

    @Before
    public void setUp() throws Exception {
        server = TestDataService.serve("[{\"title\":\"Aldringen\",\"free\":5,\"total\":100},"
                + "{\"title\":\"Bouillon\",\"free\":90,\"total\":100},{\"title\":\"Gare\",\"free\":50,\"total\":200}]");
        app.getSharedPreferences("main", 0).edit()
                .putStringSet("FAVOURITES", new HashSet<>(Arrays.asList("Aldringen", "Gare"))).commit();
        factory = Robolectric.buildService(MyWidgetService.class).create().get().onGetViewFactory(new Intent());
        factory.onCreate();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Android calls onDataSetChanged on a binder thread, where it blocks on the request. */
    private void reload() throws InterruptedException {
        Thread binder = new Thread(factory::onDataSetChanged);
        binder.start();
        idleUntil(() -> !binder.isAlive());
    }

    private String row(int position) {
        View row = factory.getViewAt(position).apply(app, new FrameLayout(app));
        ProgressBar bar = row.findViewById(R.id.progressBar1);
        return ((TextView) row.findViewById(R.id.textView1)).getText() + " "
                + ((TextView) row.findViewById(R.id.textView2)).getText() + " " + bar.getProgress() + "/" + bar.getMax();
    }

    @Test
    public void listsFavouritesInTheServiceOrder() throws Exception {
        reload();
        assertEquals(2, factory.getCount());
        assertEquals("Aldringen 5 5/100", row(0));
        assertEquals("Gare 50 50/200", row(1));
    }

    @Test
    public void sortFlagPutsMostFreeFirst() throws Exception {
        app.getSharedPreferences("main", 0).edit().putBoolean("SORT_FLAG", true).commit();
        reload();
        assertEquals("Gare 50 50/200", row(0));
        assertEquals("Aldringen 5 5/100", row(1));
    }

    @Test
    public void rowsStayWhenTheServiceCannotBeReached() throws Exception {
        reload();
        server.stop(0);
        reload();
        assertEquals(2, factory.getCount());
        assertEquals("Aldringen 5 5/100", row(0));
    }

    @Test
    public void alarmMakesTheWidgetsReloadTheirList() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(widgets).createWidget(MyWidgetProvider.class, R.layout.widgetlayout);
        WidgetSettingsTest.configure(0);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        RecordingAppWidgetManager recorder = Shadow.extract(widgets);
        idleUntil(() -> recorder.reloadedIds != null);
        assertArrayEquals(new int[] {widgetId}, recorder.reloadedIds);
        assertEquals(R.id.listView1, recorder.reloadedView);
    }
}
