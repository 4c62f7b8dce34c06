package lu.lanririo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static lu.lanririo.free.TestDataService.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MapCollectionTest {
    private static final String GIVEN = "[{\"title\":\"Glacis\",\"free\":3,\"total\":9,\"lat\":49.6,\"lon\":6.1}]";

    /** Opens the map as SettingsCollection does. */
    static ActivityController<MapCollection> create(String parkingRawFormat) {
        Intent intent = new Intent().putExtra("parkingRawFormat", parkingRawFormat);
        return Robolectric.buildActivity(MapCollection.class, intent).create();
    }

    private static ShadowWebView page(MapCollection map) {
        return shadowOf((WebView) map.findViewById(R.id.webView1));
    }

    @Test
    public void pageGetsTheGivenDataThenEachPollsAnswer() throws Exception {
        String polled = "[{\"title\":\"Knuedler\",\"free\":40,\"total\":350,\"lat\":49.61,\"lon\":6.13}]";
        HttpServer server = TestDataService.serve(polled);
        ActivityController<MapCollection> controller = create(GIVEN);
        ShadowWebView page = page(controller.get());
        MapCollection.ScriptINTF android = (MapCollection.ScriptINTF) page.getJavascriptInterface("android");
        assertEquals("file:///android_asset/mapload.html", page.getLastLoadedUrl());
        assertEquals(GIVEN, android.getData());
        assertEquals(49.61002, android.getLatitude(), 0);
        assertEquals(6.12679, android.getLongitude(), 0);

        controller.start().resume();
        idleUntil(() -> "javascript:refreshData()".equals(page.getLastLoadedUrl()));
        assertEquals(new JSONArray(polled).toString(), android.getData());
        controller.pause();
        server.stop(0);
    }

    @Test
    public void settingsItemAndBackBlankThePageAndClose() {
        MapCollection map = create(GIVEN).start().resume().get();
        shadowOf(map).clickMenuItem(R.id.action_settings);
        assertEquals("about:blank", page(map).getLastLoadedUrl());
        assertTrue(map.isFinishing());

        map = create(GIVEN).start().resume().get();
        map.onBackPressed();
        assertEquals("about:blank", page(map).getLastLoadedUrl());
        assertTrue(map.isFinishing());
    }
}
