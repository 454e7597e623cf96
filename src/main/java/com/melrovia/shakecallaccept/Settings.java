package com.melrovia.shakecallaccept;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

@SuppressWarnings("deprecation")
public class Settings extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	/**
	 * Same ID as MainActivity, so the notification from either screen replaces the other's.
	 */
	private final int NOTIFICATION_ID=999;
	CheckBoxPreference isOn;
	NotificationManager nm;
	Notification noti;
	SharedPreferences preferences;

	/* This class onCreate method loads the settings and listens for changes of the isOn checkBox preference.
	 * If the state saved in SharedPreferences is on then it shows notification.
	*/
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The key must match the "isOn" preference read by MyReceiver and SensorActiveService.
		isOn=(CheckBoxPreference)findPreference("isOn");
		isOn.setOnPreferenceChangeListener(this);
		nm=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		buildNotification();
		if(preferences.getBoolean("isOn", true))
		{
			nm.notify(NOTIFICATION_ID, noti);

		}
	}
	/* buildNotification builds the notification for the status bar*/

	@SuppressWarnings("deprecation")
	private void buildNotification()
	{
		Intent intent=new Intent(this,Settings.class);
		PendingIntent pIntent=PendingIntent.getActivity(this, 0, intent, 0);
		NotificationCompat.Builder b=new NotificationCompat.Builder(getApplicationContext());
		b.setTicker("Air Call : On");
		b.setContentTitle("Air Call");
		b.setContentText("Air Calling is On.");
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setContentIntent(pIntent);
		noti=b.getNotification();
		noti.flags=Notification.FLAG_AUTO_CANCEL;

	}
	/* onPreferenceChange is called when the checkBox is clicked or unclicked.
	 * So I use this method to show or cancel the notification
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) 
	{

		// newValue is the checkbox's new state, so the cast holds only for a CheckBoxPreference.
		if(!(Boolean)newValue)//if unchecked
		{
			nm.cancel(NOTIFICATION_ID);
		}
		else
		{
			nm.notify(NOTIFICATION_ID, noti);
		}
		// Returning true lets the preference store newValue.
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen closes it, so it is rebuilt each time it opens, and the notification
		// is posted again when the setting is on.
		finish();
	}
}
