/*
 * Lets the user choose list or map layout and title or free-spots sorting, and offers buttons to
 * rate and share the app. onCreate reads the current choices from the launching intent's "layout",
 * "sort" and "parkingRawFormat" extras and checks the matching radio buttons. onClick then either
 * hands a result back to the caller and finishes, opens MapCollection, or starts a share chooser.
 * Screen views and sort changes are reported to the application's analytics tracker.
 */
package lu.lanririo.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SettingsCollection extends Activity implements View.OnClickListener{
    private Button buttonRateApp;
    private Button buttonShareApp;
	private RadioButton radioButtonList;
	private RadioButton radioButtonMap;
	private RadioButton radioButtonTitle;
	private RadioButton radioButtonFreeSpots;
	/**
	 * Filled from the launching intent's extras; sortFlag true means sorting by free spots,
	 * layoutFlag true means map layout.
	 */
	private Boolean layoutFlag=false;
	private Boolean sortFlag=false;
	/**
	 * Not read here; only passed on to MapCollection when the map option is clicked.
	 */
	private String parkingRawFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.settings_collection);
        setTitle(R.string.action_settings);
        
        radioButtonList=this.findViewById(R.id.radioButton1);
        radioButtonMap=this.findViewById(R.id.radioButton2);
        radioButtonTitle=this.findViewById(R.id.radioButton3);
        radioButtonFreeSpots=this.findViewById(R.id.radioButton4);
        buttonRateApp = findViewById ( R.id.rateButton );
        buttonShareApp = findViewById ( R.id.shareButton );
        
        radioButtonList.setOnClickListener(this);
        radioButtonMap.setOnClickListener(this);
        radioButtonTitle.setOnClickListener(this);
        radioButtonFreeSpots.setOnClickListener(this);
        buttonRateApp.setOnClickListener(this);
        buttonShareApp.setOnClickListener(this);
        
        Intent i= getIntent();
        Bundle b=i.getExtras();
        // getBoolean returns false for a missing key, so without extras the title sort and list
        // layout end up checked.
        layoutFlag=b.getBoolean("layout");
        sortFlag=b.getBoolean("sort");
        parkingRawFormat=b.getString("parkingRawFormat");
        
    	//check radio buttons
    	if(sortFlag)
    		radioButtonFreeSpots.setChecked(true);
    	else
    		radioButtonTitle.setChecked(true);
    	// The layout pair is checked independently of the sort pair above, so one button from each
    	// pair is always checked.
    	if(layoutFlag)
    		radioButtonMap.setChecked(true);
    	else
    		radioButtonList.setChecked(true);
    	
    	//refresh tracker
    	Tracker t = ((AppDataController) getApplication()).getTracker(
                AppDataController.TrackerName.APP_TRACKER);
    	t.setScreenName("AppSettingsScreenView");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    	

    }
    
    @Override
    public void onClick(View view) {
    	// This empty intent carries the "sort" or "RATINGCOUNTER" extra back to the caller; the
    	// map branch replaces it.
    	Intent i = new Intent();
    	if (view==radioButtonList){
    		// Finishes without calling setResult, so the caller gets the default RESULT_CANCELED
    		// and no extras.
    		layoutFlag=false;
    		finish();
    	} else if (view==radioButtonMap){
    		layoutFlag=true;
    		// Settings is not finished here, so pressing back from the map returns to this screen.
    		i=new Intent(this,MapCollection.class);
    		i.putExtra("parkingRawFormat", parkingRawFormat);
    		startActivity(i);
    	} else if (view==radioButtonTitle){
    		// The caller reads "sort": false means sort by title, true (below) means sort by free
    		// spots.
    		i.putExtra("sort", false);
    		setResult(RESULT_OK, i);
    		//tracker
            Tracker t = ((AppDataController) getApplication()).getTracker(
                    AppDataController.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.EventBuilder()
            .setCategory("UX")
            .setAction("switchSort")
            .setLabel("Title")
            .build());
    		finish();
    	} else if (view==radioButtonFreeSpots){
    		i.putExtra("sort", true);
    		setResult(RESULT_OK, i);
    		//tracker
            Tracker t = ((AppDataController) getApplication()).getTracker(
                    AppDataController.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.EventBuilder()
            .setCategory("UX")
            .setAction("switchSort")
            .setLabel("Free")
            .build());
    		finish();
    	} else if ( view == buttonRateApp ) {
    		//hand a rating counter of 5 back to the caller
    		i.putExtra("RATINGCOUNTER", 5);
    		// Only the rating counter is returned, with no "sort" extra, so the caller's sort
    		// setting is left as it was.
    		setResult(RESULT_OK, i);
    		finish();
    	} else if ( view == buttonShareApp ) {
            Intent sendIntent=	new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
			// The shared text is this app's store listing address, built from the running package
			// name.
			sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
			// If no app can handle the send intent, a short toast is shown instead of crashing.
			try{
				startActivity(Intent.createChooser(sendIntent, getString(R.string.button_share)));
			} catch (ActivityNotFoundException ex){
				Toast.makeText(getApplicationContext(), getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
			}
    	}
	}
}
