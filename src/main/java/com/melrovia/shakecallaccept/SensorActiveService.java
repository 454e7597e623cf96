package com.melrovia.shakecallaccept;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

@SuppressWarnings("deprecation")
public class SensorActiveService extends Service implements SensorEventListener
{
	// sensor and sensormanager for register its event
	public static SensorManager mySensorManager;
	private static Sensor myAccelerometer;
	/**
	 * This is the threshold on the change between two consecutive X readings. For example, 1.5
	 * then 9.0 differs by 7.5, which counts as a shake.
	 */
	private final float NOISE = 7.0f;
	private float mLastX, mLastY, mLastZ;
	private boolean mInitialized,isShake=false;
	/**
	 * Static, so there is at most one simulated answer per ring. It is set after the key event is
	 * sent and reset in onStart.
	 */
	public static boolean isCallReceive=false;
	public static int i=0;
	RunAdd add;

	/* This class overrides onSensorChanged method of Sensor Event Listener which is registered in onStart method.
	 * onSensorchanged method is activated whenever phone senses shake or bumps.
	 * It then checks is the state saved in SharedPreferences is true or false.
	 * If it is true then it plays the play audio and simulates the headset button to receive call.
	 * If it is false then  it does not do anything. 
	 */
	public void onSensorChanged(SensorEvent event) {
		// getting sensors values of x, y and z axis uses the accelerometer
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The first reading only seeds the baseline, because there is no earlier value to compare.
		if (!mInitialized) {
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			mInitialized = true;
		} else {
			float deltaX = Math.abs(mLastX - x);
			float deltaY = Math.abs(mLastY - y);
			float deltaZ = Math.abs(mLastZ - z);
			// Only the X axis change is tested against NOISE.
			if (deltaX < NOISE) {
					//movement below the noise level is ignored
			}
			else {
					isShake=true;
			}

			if(isShake)
			{
				isShake=false;
				// Any failure here is dropped. isCallReceive then stays false, so the next shake
				// tries again.
				try
				{
					SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
					if(prefs.getBoolean("isOn", true)&& !isCallReceive)
					{
						MediaPlayer mp = MediaPlayer.create(this, R.raw.play);
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer player) {
								player.release();
							}
						});
						mp.start();															 
						Intent i = new Intent( 
								Intent.ACTION_MEDIA_BUTTON ); 
						i.putExtra( Intent.EXTRA_KEY_EVENT, 
								  new KeyEvent(KeyEvent.ACTION_UP, 
										  KeyEvent.KEYCODE_HEADSETHOOK)); 
						// Sends only the key-up event for the headset hook key, with no permission
						// required of receivers.
						sendOrderedBroadcast( i, null ); 
						isCallReceive=true;
					}
				}
				catch(Exception e)
				{

				}
			}
			// The baseline moves on every reading, so slow tilts never add up to a shake.
			mLastX = x;
			mLastY = y;
			mLastZ = z;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		mySensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
		myAccelerometer = mySensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		add = new RunAdd(getApplicationContext());
		add.run();
	}
	@Override
	public void onDestroy() {
		// stop listening for shakes once the service is gone
		if(mySensorManager!=null)
		{
			mySensorManager.unregisterListener(this);
		}
		mySensorManager=null;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// Runs on each startService and relies on onCreate having set the static manager and
		// sensor.
		mySensorManager.registerListener(this,myAccelerometer,SensorManager.SENSOR_DELAY_NORMAL);
		isCallReceive=false;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	@Override
	public boolean stopService(Intent name) {
		super.stopService(name);
		mySensorManager=null;
		return true;
	}
}
