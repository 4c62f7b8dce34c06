package lu.lanririo.free;

import static lu.lanririo.free.TestDataService.idleUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launcher activity under Robolectric against the data stand-in with the sample
 * car parks, and prints what the main screen lists. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        TestDataService.serve(Files.readString(Path.of("stubs/server/parkings.json")));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ListView list = Robolectric.buildActivity(launcher, launch).setup().get().findViewById(R.id.mainListView);
        idleUntil(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            ParkingFields parking = (ParkingFields) list.getItemAtPosition(i);
            System.out.println((parking.favourite ? "* " : "  ") + parking.title + ": " + parking.free + " of " + parking.total + " free");
        }
    }
}
