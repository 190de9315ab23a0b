/*
 * Shows the image for the tile picked in the grid and lets the user play or stop its sound or
 * install it as the phone ringtone. The zero-based position extra selects one of ten images in
 * onCreate and one of ten raw audio resources in share and sound. Playback keeps one MediaPlayer
 * in mplayer, and isplaying records whether it is live so that sound and onDestroy know when stop
 * and release may be called.
 */
package cool.appss.canary;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Listen extends Activity {
  
	public  boolean pub=true  ;
	/**
	 * True only while mplayer holds a started, unreleased player; sound and onDestroy read it
	 * before calling stop or release.
	 */
	Boolean isplaying=false;
	MediaPlayer mplayer;
	ImageView imageView;
	/**
	 * Zero-based tile index from the launching Intent; 0 to 9 select the image, the audio resource
	 * and the copied file name.
	 */
	int position;
	String file;
	Button bt ;
	

	 @Override
     public void onCreate(Bundle savedInstanceState)
     {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.listen);
         pub=true;
         MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
 		MobileCore.showInterstitial(this, null);
         // Requires the Intent to carry extras, as Act supplies; getInt returns 0 if the
         // "position" key is absent from the bundle.
         position = getIntent().getExtras().getInt("position");
         bt = findViewById(R.id.bt);
 		imageView = findViewById(R.id.full_image_view);
    	  
         if (position==0) {

			imageView.setImageResource(R.drawable.c1);

        	
        }
 		
        else if (position==1) {

        	imageView.setImageResource(R.drawable.c2);

	    }
 		else if (position==2) {

 			imageView.setImageResource(R.drawable.c3);

     	
     }
 		else if (position==3) {

 			imageView.setImageResource(R.drawable.c4);

     	
     }
 		else if (position==4) {

 			imageView.setImageResource(R.drawable.c5);

     	
     }
 		else if (position==5) {

 			imageView.setImageResource(R.drawable.c6);

     	
     }
 		else if (position==6) {

 			imageView.setImageResource(R.drawable.c7);

     	
     }else if (position==7) {

			imageView.setImageResource(R.drawable.c8);


		}else if (position==8) {

			imageView.setImageResource(R.drawable.c9);


		}else if (position==9) {

			imageView.setImageResource(R.drawable.c10);

		}
     }
    
	
	public void share (View v){
		String name ="";
		if (position==0) {

      	    name="canary1";	
      	  
    }

  if (position==1) {

	     name="canary2";	
	  
	}
  if (position==2) {

	     name="canary3";	
	  
	}
  if (position==3) {

		     name="canary4";	
	}
   if (position==4) {

		     name="canary5";	
	  
	} 
   if (position==5) {

		     name="canary6";	
	  
	}
   if (position==6) {

	     // Position 6 uses the resource named canary11, the same one sound plays for that tile.
	     name="canary11";	
	  
   }
  
   if (position==7) {

	     name="canary8";	
	  
   }  if (position==8) {

	     name="canary9";	
	  
   } if (position==9) {

	     name="canary10";	
	  
    }
 // Creates the target folder and any missing parents first so the FileOutputStream below can open
 // a file inside it.
 File dst = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");

	 if (!dst.exists())
	 {
	  dst.mkdirs();
	 }
	 String DestinationPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/myRingtonFolder/Audio/";
	 // The copy is named after the resource plus .mp3, so position 2 gives canary3.mp3 in that
	 // folder; an existing file of that name is overwritten.
	 File f = new File(DestinationPath+"/", name+".mp3");

// save the mp3 file
	 int size;
	 byte[] readData = new byte[1024];
	 AssetFileDescriptor soundFile = null;
	 // Addresses the raw resource by name through the android.resource scheme, so the name string
	 // must match a file in res/raw exactly.
	 Uri mUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/" + name);
	 ContentResolver mCr = getApplicationContext().getContentResolver();


	 try {
	  soundFile = mCr.openAssetFileDescriptor(mUri, "r");
	 } catch (FileNotFoundException e) {
	 }
	 // If opening the descriptor failed, soundFile is still null here and the next line throws
	 // NullPointerException, which the IOException handler does not catch. Closing fis also
	 // closes the descriptor.
	 try (FileInputStream fis = soundFile.createInputStream();
	      FileOutputStream fos = new FileOutputStream(f)) {


	  // Copies in 1024-byte chunks until read returns -1 at end of stream; each write uses size,
	  // so a short final chunk of, say, 300 bytes writes only those 300.
	  size = fis.read(readData);
	  while (size != -1) {
	    fos.write(readData, 0, size);
	    size = fis.read(readData);
	  }
	 } catch (IOException e1) {
	  Toast.makeText(getApplicationContext(), "تعذر تفعيل الرنة", Toast.LENGTH_LONG).show();
	  return;
	 }



	 // Describes the copied file for the media store; the size is read from the finished file, so
	 // this must come after the copy loop.
	 ContentValues values = new ContentValues();
	 values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
	 values.put(MediaStore.MediaColumns.TITLE,name);
	 values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
	 values.put(MediaStore.MediaColumns.SIZE, f.length());
	 values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));

	 values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	 values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	 values.put(MediaStore.Audio.Media.IS_ALARM, true);
	 values.put(MediaStore.Audio.Media.IS_MUSIC, true);


	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());

	 // newUri can be null if the insert fails; the Throwable handler below then shows a failure
	 // toast.
	 Uri newUri = mCr.insert(uri, values);

	          // Both writes change system settings and need the app to hold that permission; if
	          // either throws, the catch shows the failure toast instead of the success one.
	          try {
	           RingtoneManager.setActualDefaultRingtoneUri(Listen.this,
	             RingtoneManager.TYPE_RINGTONE,

	             newUri);
	           Settings.System.putString(mCr, Settings.System.RINGTONE,
	             newUri.toString());
	           Toast.makeText(getApplicationContext(), "تم تفعيل الرنة للهاتف بنجاح", Toast.LENGTH_LONG).show();
	          }catch (Throwable e) {
	           Toast.makeText(getApplicationContext(), "تعذر تفعيل الرنة", Toast.LENGTH_LONG).show();
	          }	
  
	} 
	/**
	 * Toggles playback from the button: a tap while playing stops and releases the player,
	 * otherwise a new player is created for the current position and started.
	 */
	public void sound(View v){
		if (isplaying) {
   		 mplayer.stop();
		   mplayer.release();
		   isplaying=false;
		   bt.setText("الإستماع");


			} else {
				if (position==0) { 

           	 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary1);}
	     
	   else if (position==1) { 

       	 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary2); } 
	   else if (position==2) { 

		    mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary3); } 
	   else if (position==3) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary4); }
	   else if (position==4) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary5); }
	   else if (position==5) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary6); }
	   else if (position==6) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary11); }
	   else if (position==7) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary8); } 
	   else if (position==8) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary9); }
	   else if (position==9) { 

			 mplayer =  MediaPlayer.create(getApplicationContext(),R.raw.canary10); }
			
		

		
			// Raises the device music stream to its maximum and the player's own volume to full
			// before starting, so the sound plays at full loudness.
			AudioManager audiomgr = (AudioManager)getSystemService(AUDIO_SERVICE);
			audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC,
			audiomgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		    mplayer.setVolume(1.0f, 1.0f);
		   
    	  	mplayer.start();
    	  	// Set only after start returns, so the next tap while this is true goes to the stop
    	  	// branch.
    	  	isplaying=true;
  			bt.setText("التوقيف");

    		      // On natural completion the player is released and the flag and label reset;
    		      // the next tap creates a new player.
    		      mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    		            @Override
    		            public void onCompletion(MediaPlayer mp) {
    		            	mp.release();
    		            	isplaying=false;
    	    		   		bt.setText("الإستماع");

   
    		            }
    		        });
			}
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
	// Stops and releases only a live player; after completion the listener has already released it
	// and cleared the flag, so no second release happens here.
	if (isplaying) {
		mplayer.stop();
		mplayer.release();
	}

	super.onDestroy();

}
@Override
public void onBackPressed(){
	 super.onBackPressed();

	
 }
}
