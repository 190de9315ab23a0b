/*
 * Shows a grid of ten labelled tiles and, when one is tapped, starts Listen with the tapped index
 * passed as the "position" extra. An interstitial ad from the MobileCore library is initialised
 * and shown each time the activity is created.
 */
package cool.appss.canary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ironsource.mobilcore.MobileCore;

public class Act extends Activity {
	GridView gridView;
	 static final String[] SOUND_LABELS = new String[] { "1 النغمة",
		    "2 النغمة", "3 النغمة", "4 النغمة", "5 النغمة","6 النغمة", "7 النغمة", "8 النغمة","9 النغمة", "10 النغمة" };
	 /**
	  * True from creation or resume until the next pause or destroy.
	  */
	 public boolean pub = true;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.act);
 		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
		pub=true;
		
			 gridView = findViewById(R.id.grid);
			
			gridView.setAdapter(new Adapter(this, SOUND_LABELS));

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Intent intent = new Intent(getApplicationContext(), Listen.class);
					// The index is zero-based and follows the label order, so Listen picks its
					// image and sound from the same 0 to 9 range.
					intent.putExtra("position", position);
					startActivity(intent);

				}
			});
		      
         }
	 @Override
	protected void onResume() {

		pub = true;
		super.onResume();

	}

	@Override
	public void onPause() {
		pub = false;

		super.onPause();
	}

	@Override
	public void onDestroy() {
		pub = false;

		super.onDestroy();

	}
     @Override
	public void onBackPressed(){
    	 super.onBackPressed();

    
    	 }
}
