/*
 * Shows six seek bars that set the alarm, music, notification, ring, system and voice-call stream
 * volumes through AudioManager, and places banner, interstitial and slider ads on the screen.
 * onCreate reads each stream's current volume and sets its bar to it, then attaches listeners.
 * Starting a drag plays a default sound, each progress change writes the bar's value to its
 * stream, and lifting the finger schedules that sound to stop 5000 ms later. All six bars share
 * one field for the playing tone, and onBackPressed and onDestroy also stop it. The two icons show
 * an ad, open a store page and then show the interstitial if it has loaded.
 */
package com.vellenia.soundbooster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {
	/**
	 * Both the banner and the interstitial use this unit id.
	 */
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	AudioManager audioManager = null;
	/**
	 * These hold the stream volumes read once in onCreate and are not refreshed after the bars
	 * change the streams.
	 */
	int currentAlarmVolume, musicvolume, notificationvolume, ringervolume, system_alert_volume, voice_call_volume;
	SeekBar seekbar1,seekbar2,seekbar3,seekbar4,seekbar5,seekbar6;
	CountDownTimer countDownTimer;
	/**
	 * This is the one tone playing at a time for all six bars; each drag start stops and replaces
	 * it, and a delayed stop clears it only if it is still the same object.
	 */
	Ringtone r;
	Uri notification;
	MediaPlayer mediaPlayer;
	private AdView adView;
	MediaPlayer mp;
	public ImageView rate_icon,more_icon;
	
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID"; 
	
	private InterstitialAd interstitial;
	private StartAppAd startAppAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before the slider and the StartAppAd object are created further
		// down in this method.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_main);
		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		// The banner is added to this layout at runtime, so activity_main must contain a
		// LinearLayout with this id.
		LinearLayout layout = findViewById(R.id.linearLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
	      
	    .build();
		 adView.loadAd(adRequest);
		 
		// Create an ad.
	    interstitial = new InterstitialAd(this);
		 interstitial.setAdUnitId(MY_AD_UNIT_ID);

	    // Create ad request.
	    AdRequest adRequest1 = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
		 interstitial.loadAd(adRequest1);
		 StartAppAd.showSlider(this);
		 // This one ad object is shared by both icon click handlers.
		 startAppAd = new StartAppAd(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 currentAlarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		 musicvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 notificationvolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		 ringervolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		 system_alert_volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		 voice_call_volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		seekbar1= findViewById(R.id.seekBar1); 
		seekbar2= findViewById(R.id.seekBar2);
		seekbar3= findViewById(R.id.seekBar3);
		seekbar4= findViewById(R.id.seekBar4);
		seekbar5= findViewById(R.id.seekBar5);
		seekbar6= findViewById(R.id.seekBar6);
		rate_icon = findViewById(R.id.rate);
		more_icon = findViewById(R.id.more);
		
		
			
		// The bars are set before any listener is attached, so these calls do not trigger
		// onProgressChanged and write nothing back to the streams.
		try { 			
			seekbar1.setProgress(currentAlarmVolume); 
			seekbar2.setProgress(musicvolume); 
			seekbar3.setProgress(notificationvolume); 
			seekbar4.setProgress(ringervolume); 
			seekbar5.setProgress(system_alert_volume); 
			seekbar6.setProgress(voice_call_volume); 
			// This logs the alarm stream's maximum volume, while the lines below log current
			// values.
			Log.d("currentalramvolume", ""+audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
			Log.d("musicvolume", ""+musicvolume);
			Log.d("notificationvolume", ""+notificationvolume);
			Log.d("ringervolume", ""+ringervolume);
			Log.d("systemalertvolume", ""+system_alert_volume);
			Log.d("voicecallvolume", ""+voice_call_volume);
		}catch(Exception e){
			e.printStackTrace();
		} 
		
		
		// This bar drives STREAM_ALARM and plays the default alarm sound while it is dragged.
		seekbar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) { 
				 final Ringtone tone = r;
				 // A Handler made here is bound to the main looper, so the delayed run executes on
				 // the same thread as the listeners and reads r without locking.
				 Handler handler = new Handler();
				 // The stop fires 5000 ms after the finger lifts and acts only on the tone playing
				 // then; a tone started by a later drag is left to that drag's own stop.
				 handler.postDelayed(new Runnable() {
					public void run() {
					// For example, a lift at t=0 schedules a check for t=5000; if a new drag at
					// t=2000 replaced r, then at t=5000 r differs from tone and nothing is
					// stopped.
					if (r != tone) {
						return;
					}
					// tone can be null when the last drag failed to create a sound; then r equals
					// tone (both null) and this guard skips the stop.
					if (r != null) {
						r.stop();
					}
					r=null;					
					}
				 }, 5000);   
			}
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) { 
				
				
				// r is set to null before the new lookup, so if getRingtone returns null the
				// NullPointerException from play() is caught and r stays null instead of pointing
				// to the stopped tone.
				try{
					if(r!=null)
					{
						r.stop();
					}
					r=null;
					notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
					r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play(); 
				 
					 
			}catch(Exception e){
					e.printStackTrace();
			}
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
				
				 // The bar's progress is used directly as the volume index, and the flags are 0,
				 // so no system volume panel or sound appears. This also fires for programmatic
				 // changes, so the reset in the catch writes the real volume back once more.
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_ALARM, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 // The system refused the change, so the bar goes back to the stream's real volume.
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
				 }
			} 
		}); 
		
		// This bar drives STREAM_MUSIC; it previews the default ringtone, not the alarm.
		seekbar2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) { 
				 final Ringtone tone = r;
				 Handler handler = new Handler();
				 // This is the same identity-checked delayed stop as on the alarm bar.
				 handler.postDelayed(new Runnable() {
					public void run() {
					if (r != tone) {
						return;
					}
					if (r != null) {
						r.stop();
					}
					r=null;					
					}
				 }, 5000);
				
			} 
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) {	
		try{
			if(r!=null)
			{
				r.stop();
			}
			r=null;
			notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
			r.play();	 
				}catch(Exception e){
					e.printStackTrace();
				}
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				 }
			} 
		});
		
		// This bar drives STREAM_NOTIFICATION and previews the default notification sound.
		seekbar3.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) { 
				 final Ringtone tone = r;
				 Handler handler = new Handler();
				 handler.postDelayed(new Runnable() {
					public void run() {
					if (r != tone) {
						return;
					}
					if (r != null) {
						r.stop();
					}
					r=null;					
					}
				 }, 5000);
				
			} 
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) { 	
				try{
					if(r!=null)
					{
						r.stop();
					}
					r=null;
					notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play();	 
				 
					 
			}catch(Exception e){
					e.printStackTrace();
			}
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
				 }
			} 
		});
		
		
		// This bar drives STREAM_RING and previews the default ringtone.
		seekbar4.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) {  
				 final Ringtone tone = r;
				 Handler handler = new Handler();
				 handler.postDelayed(new Runnable() {
					public void run() {
					if (r != tone) {
						return;
					}
					if (r != null) {
						r.stop();
					}
					r=null; 					
					}
				 }, 5000);
				
			} 
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) { 
				try{
					if(r!=null)
					{
						r.stop();
					}
					r=null;
					notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
					r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play();	 
				 
					 
			}catch(Exception e){
					e.printStackTrace();
			}
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_RING, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
				 }
			} 
		}); 
		
		
		// This bar drives STREAM_SYSTEM and previews the default ringtone.
		seekbar5.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) { 
				 final Ringtone tone = r;
				 Handler handler = new Handler();
				 handler.postDelayed(new Runnable() {
					public void run() {
					if (r != tone) {
						return;
					}
					if (r != null) {
						r.stop();
					}
					r=null;					
					}
				 }, 5000);
				
			} 
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) {  
				try{
					if(r!=null)
					{
						r.stop();
					}
					r=null;
					notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
					r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play();	 
				 
					 
			}catch(Exception e){
					e.printStackTrace();
			}			
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_SYSTEM, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
				 }
			} 
		}); 
		
		
		// This bar drives STREAM_VOICE_CALL and previews the default ringtone.
		seekbar6.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			
			@Override 
			public void onStopTrackingTouch(SeekBar seekBar) {  
				 final Ringtone tone = r;
				 Handler handler = new Handler();
				 handler.postDelayed(new Runnable() {
					public void run() {
					if (r != tone) {
						return;
					}
					if (r != null) {
						r.stop();
					}
					r=null;					
					}
				 }, 5000);
				
			} 
			@Override 
			public void onStartTrackingTouch(SeekBar seekBar) { 
				
				try{
					if(r!=null)
					{
						r.stop();
					}
					r=null;
					notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
					r = RingtoneManager.getRingtone(getApplicationContext(), notification); 
					r.play();	 
				 
					 
			}catch(Exception e){
					e.printStackTrace();
			}	
			} 
			@Override 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
				 try{
					 audioManager
					 .setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress,0);				 
				 }catch(Exception e){
					 e.printStackTrace();
					 seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
				 }
			} 
		}); 
		// Clicking shows a StartApp ad, requests the next one, opens the app's store page with
		// ACTION_VIEW, then tries the interstitial.
		rate_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
					
				startAppAd.showAd();
		        // A new ad is loaded right after showing one, so a later click has one ready.
		        startAppAd.loadAd();
				String url = "https://play.google.com/store/apps/details?id=com.vellenia.soundbooster";
				  Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse(url));
				  startActivity(i);
				  // The interstitial was requested only in onCreate, so it appears only once that
				  // load has finished.
				  displayInterstitial();
			}
		});
		
		// This runs the same ad-then-browse sequence as the rate icon, but opens the developer
		// page.
		more_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
		        startAppAd.loadAd();
				String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
				  Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse(url));
				  startActivity(i);
				 displayInterstitial();
			}
		});
		
		
	}
	@Override
	protected void onResume() { 
		// The banner's refresh resumes while the activity is in the foreground.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() { 
		// Pausing the banner here stops its refresh while the activity is hidden.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() { 
		// The banner is destroyed before super.onDestroy, and then any tone still playing is
		// stopped so sound does not outlive the screen.
		if (adView != null) { 
			adView.destroy();
		}
		super.onDestroy(); 
if(r!=null)
{
	r.stop();
}
	}
	
	
	/**
	 * This does nothing when the interstitial has not finished loading, so a click never waits for
	 * it.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	@Override
	public void onBackPressed() {
			// Nulling r here also cancels any pending delayed stop: its check finds r (null)
			// differs from its captured tone and it returns.
			if(r!=null)
	{
		r.stop();
		r=null;
	}
		// The exit dialog is built with the activity as context, and its title, message and button
		// labels come from string resources.
		AlertDialog alertDialog = new AlertDialog.Builder(
				MainActivity.this).create();
		alertDialog.setTitle(getResources().getString(R.string.exit_alert));
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setMessage(getResources().getString(R.string.exit_msg));
		alertDialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
				finish();
			}
		});
		alertDialog.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; the activity stays open, and the tone stopped
				// above stays stopped.
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
	
	
}
