package lu.lanririo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static lu.lanririo.free.TestDataService.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainCollectionTest {
    private static final String PARKINGS = "[{\"title\":\"Monterey\",\"free\":90,\"total\":100,\"lat\":49.6,\"lon\":6.1},"
            + "{\"title\":\"Aldringen\",\"free\":80,\"total\":100,\"lat\":49.6,\"lon\":6.1},"
            + "{\"title\":\"Glacis\",\"free\":40,\"total\":100,\"lat\":49.6,\"lon\":6.1}]";
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private MainCollection main;
    private Intent settingsRequest;

    @Before
    public void setUp() throws Exception {
        server = TestDataService.serve(PARKINGS);
        app.getSharedPreferences("main", 0).edit().putStringSet("FAVOURITES", Collections.singleton("Glacis")).commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ListAdapter list() {
        return ((ListView) main.findViewById(R.id.mainListView)).getAdapter();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            titles.add(((ParkingFields) list().getItem(i)).title);
        }
        return titles;
    }

    private void open() throws InterruptedException {
        main = Robolectric.buildActivity(MainCollection.class).setup().get();
        idleUntil(() -> list().getCount() == 3);
    }

    /** Opens settings from the main menu as the main screen starts it. */
    private SettingsCollection openSettings() throws InterruptedException {
        open();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        settingsRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingsCollection.class, settingsRequest).setup().get();
    }

    private void handBack(SettingsCollection settings) {
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(settingsRequest, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    @Test
    public void listsTheServiceCarParksFavouritesFirst() throws Exception {
        open();
        assertEquals(Arrays.asList("Glacis", "Aldringen", "Monterey"), titles());
    }

    @Test
    public void favouriteToggleIsSavedAndReordersTheList() throws Exception {
        open();
        ListView listView = main.findViewById(R.id.mainListView);
        list().getView(2, null, listView).findViewById(R.id.imageButton1).performClick();
        assertEquals(new HashSet<>(Arrays.asList("Glacis", "Monterey")),
                app.getSharedPreferences("main", 0).getStringSet("FAVOURITES", null));
        assertEquals(Arrays.asList("Glacis", "Monterey", "Aldringen"), titles());
    }

    @Test
    public void toastWhenTheServiceCannotBeReached() throws Exception {
        server.stop(0);
        main = Robolectric.buildActivity(MainCollection.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.server_not_reachable)));
    }

    @Test
    public void freePlacesChosenInSettingsReordersAndSavesTheFlag() throws Exception {
        SettingsCollection settings = openSettings();
        settings.findViewById(R.id.radioButton4).performClick();
        handBack(settings);
        assertEquals(Arrays.asList("Glacis", "Monterey", "Aldringen"), titles());
        assertTrue(app.getSharedPreferences("main", 0).getBoolean("SORT_FLAG", false));
    }

    @Test
    public void mapLayoutOpensTheMapWithTheRawData() throws Exception {
        openSettings().findViewById(R.id.radioButton2).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapCollection.class.getName(), map.getComponent().getClassName());
        assertEquals(new JSONArray(PARKINGS).toString(), map.getStringExtra("parkingRawFormat"));
    }

    @Test
    public void rateBringsUpTheRatingDialog() throws Exception {
        SettingsCollection settings = openSettings();
        settings.findViewById(R.id.rateButton).performClick();
        handBack(settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=lu.lanririo.free", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareStartsAChooserOrToastsWhenNoAppCanShare() throws Exception {
        SettingsCollection settings = openSettings();
        settings.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=lu.lanririo.free", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.shareButton).performClick();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.app_not_found)));
    }
}
