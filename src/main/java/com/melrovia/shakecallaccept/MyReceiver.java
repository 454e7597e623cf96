package com.melrovia.shakecallaccept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
	private static Context mContext;

	/* This class overrides onReceive method of Broadcast Receiver
	 * It checks is the state saved in SharedPreferences is true or false.
	 * If it is true then it registers the phone state listener for call state changes.
	 * If it is false then it stops that listening.
	 * The listener is static, one for every receiver, as the system makes a new receiver for each broadcast.
	 */
	private static final PhoneStateListener phoneStateListener =new PhoneStateListener()
	{

		/* onCallStateChanged starts SensorActiveService while the phone is ringing
		 * and stops it when the phone is idle or the call is off hook.
		 * */


		public void onCallStateChanged(int callState, String incomingNumber) 
		{			
			Intent intent = new Intent(mContext,SensorActiveService.class);
			// Only RINGING starts SensorActiveService. IDLE and OFFHOOK both stop it, so shake
			// detection runs only while a call rings.
			switch (callState) 
			{
			case TelephonyManager.CALL_STATE_IDLE:
				//When Phone is Idle.
			{
				 intent.putExtra("state", callState);
				 mContext.stopService(intent);
				break;
			}

			case TelephonyManager.CALL_STATE_RINGING:
				//When Phone is Ringing.
			{
				intent.putExtra("state", callState);
				mContext.startService(intent);
			}

			break;
			case TelephonyManager.CALL_STATE_OFFHOOK: 
				//When Phone is Off Hook.
			{
				intent.putExtra("state", callState);
				mContext.stopService(intent);
			}

			break;
			}

			super.onCallStateChanged(callState, incomingNumber);
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// This is stored before listen, because the listener's callback needs a Context to start
		// or stop the service.
		mContext=context;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try
		{
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
				// A missing "isOn" counts as on, matching the default used in MainActivity.
				if(prefs.getBoolean("isOn", true))
				{
					tm.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

				}
				else
				{
					tm.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
				}
		}
		catch(Exception e)
		{

			Toast.makeText(context,e.getMessage(), Toast.LENGTH_LONG).show();
			Log.e("ec", e.getMessage());
		}

	}
}
