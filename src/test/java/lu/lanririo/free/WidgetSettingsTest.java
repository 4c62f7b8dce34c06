package lu.lanririo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** Opens the screen for widget 7 as the host does, picks an entry and presses Done. */
    static WidgetSettings configure(int position) {
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        WidgetSettings screen = Robolectric.buildActivity(WidgetSettings.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(7, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return screen;
    }

    @Test
    public void numericIntervalIsStoredAndSetsOneRepeatingAlarm() {
        configure(0);
        configure(1); // "30" minutes, replacing the first choice's alarm
        assertEquals(30 * 60 * 1000L, app.getSharedPreferences("widget", 0).getLong("widget_timer", -1));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmManagerBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void entryThatIsNotANumberStoresZeroAndSetsNoAlarm() {
        configure(4);
        assertEquals(0L, app.getSharedPreferences("widget", 0).getLong("widget_timer", -1));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
