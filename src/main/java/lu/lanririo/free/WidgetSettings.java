/*
 * Configuration screen for a home-screen app widget that sets how often the widget is refreshed. A
 * spinner offers intervals from the widget_timer array, read as minutes. Each selection is
 * converted to milliseconds, kept in updateInterval and saved to the "widget" preferences. The
 * confirm button replaces any repeating alarm aimed at AlarmManagerBroadcastReceiver with one
 * using the chosen interval, or leaves none when the interval is zero. It then returns the widget
 * ID with RESULT_OK.
 */
package lu.lanririo.free;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class WidgetSettings extends Activity implements AdapterView.OnItemSelectedListener{
	/**
	 * Points to this activity so the anonymous click listener can reach it for system services and
	 * broadcasts.
	 */
	private WidgetSettings context;
	//this will be the widget ID
	private int myAppWidgetId;
	//hold the update interval
	private long updateInterval;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that leaving by back returns RESULT_CANCELED and the host discards the new
		// widget.
		setResult(RESULT_CANCELED);

		context=this;
		setContentView(R.layout.widgetsettings);
		setTitle(R.string.settings_widget);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras, myAppWidgetId keeps its field default of 0.
		if (extras != null) {
		    myAppWidgetId = extras.getInt(
		            AppWidgetManager.EXTRA_APPWIDGET_ID, 
		            AppWidgetManager.INVALID_APPWIDGET_ID);
		}

        //init spinner
         Spinner spinner = findViewById(R.id.spinner1);
         // Create an ArrayAdapter using the string array and a default spinner layout
         ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                 R.array.widget_timer, android.R.layout.simple_spinner_item);
         // Specify the layout to use when the list of choices appears
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         // Apply the adapter to the spinner
         spinner.setAdapter(adapter);
         // The first entry is preselected; updateInterval stays 0 until onItemSelected runs.
         spinner.setSelection(0);
         spinner.setOnItemSelectedListener(this);
         
         //init button                      
         Button button=findViewById(R.id.button1);
         button.setOnClickListener(new View.OnClickListener() {      
             @Override
             public void onClick(View v) {
    				//settings have been set
    		    	AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    		        Intent intentAlarm = new Intent(context, AlarmManagerBroadcastReceiver.class);
    		    	// The same receiver intent and request code 0 are used every time, so this
    		    	// PendingIntent matches one scheduled earlier and the cancel below removes the
    		    	// old schedule. A new RTC alarm, which does not wake the device, is set only
    		    	// when updateInterval > 0. Its first firing is one interval from now; for
    		    	// example, 15 minutes gives 900000 ms.
    		    	PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);
    		    	//delete old
    		    	alarm.cancel(pendingIntent);
    		    	//don't reset alarm if it was disabled

		            //reset alarm
		        	if(updateInterval>0)
		        		alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis()+updateInterval, updateInterval, pendingIntent);
    				//finish settings
    		        Intent resultValue = new Intent();
    		        // Returning the ID with RESULT_OK tells the host that configuration succeeded
    		        // and the widget can be placed.
    		        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, myAppWidgetId);
    		        setResult(RESULT_OK, resultValue);
    		        finish();
             }      	        
         });

         //refresh tracker
 		Tracker t = ((AppDataController) getApplication()).getTracker(
 				AppDataController.TrackerName.APP_TRACKER);
 		t.setScreenName("WidgetSettingsScreenView");
 		t.send(new HitBuilders.ScreenViewBuilder().build());
	}	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		try {
			// Spinner entries are read as minutes, and a non-numeric entry gives 0, which later
			// disables the alarm. Worked example: "30" becomes 30 * 60 * 1000 = 1800000 ms.
			updateInterval=Long.parseLong((String) parent.getItemAtPosition(pos));
		} catch (NumberFormatException e) {
			updateInterval=0;
		}
		//convert minutes to milliseconds
		updateInterval*=60*1000;

		//save preferences
		SharedPreferences prefs=context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		// The interval is stored in milliseconds under "widget_timer"; apply() writes it
		// asynchronously.
		SharedPreferences.Editor myEditor=prefs.edit();				
		//write states
		myEditor.putLong("widget_timer", updateInterval);
		myEditor.apply();
		
		//refresh tracker
		Tracker t = ((AppDataController) getApplication()).getTracker(
				AppDataController.TrackerName.APP_TRACKER);
		// The label is built from the raw spinner text, not the converted milliseconds.
		t.send(new HitBuilders.EventBuilder()
		.setCategory("widget")
		.setAction("updateinterval")
		.setLabel(parent.getItemAtPosition(pos) + " min")
		.build());
	}
	/**
	 * Keeps the previous interval.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {		
	}
}
