package com.melrovia.shakecallaccept;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.startapp.android.publish.StartAppAd;

/**
 * Shows the on/off checkbox and the status bar notification. The checkbox state lives in the
 * "isOn" preference, which defaults to true.
 */
public class MainActivity extends Activity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {

	/* This class onCreate method sets checkBox to its state saved in SharedPreferences (on by default).
	 * If that state is on then it shows notification.
	 * Every later change of the checkBox is saved in SharedPreferences by the onCheckedChanged method.
	*/
	private final int NOTIFICATION_ID=999;
	private CheckBox on;
	NotificationManager nm;
	Notification noti;
	SharedPreferences preferences;
	Button shake;
	private RunAdd add;
	StartAppAd startAppAd; 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// This must be created before the checkbox listener is attached, because onCheckedChanged
		// calls startAppAd.
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		startAppAd.showAd();
				
		on=findViewById(R.id.checkBox1);
		on.setOnCheckedChangeListener(this);
		preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
		nm=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Builds noti before setChecked, because setChecked fires onCheckedChanged when the value
		// changes, and that posts noti.
		buildNotification();
		on.setChecked(preferences.getBoolean("isOn", true));
		shake=findViewById(R.id.shake);
		shake.setOnClickListener(this);
		// Posting again with the same NOTIFICATION_ID replaces any notification the listener
		// already posted, so only one shows.
		if(on.isChecked())
		{
			nm.notify(NOTIFICATION_ID, noti);

		}
			 add = new RunAdd(getApplicationContext());
				add.run();
	}
	/* onCheckedChanged is called when the checkBox is clicked or unclicked.
	 * So I use this method of OnCheckedChangeListener to save checkBoxState in SharedPreferences
	 * and to show or cancel the notification
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		startAppAd.loadAd();
		startAppAd.showAd();
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("isOn", isChecked);
		// commit writes synchronously, so MyReceiver and SensorActiveService see the new value on
		// their next read.
		editor.commit();
		if(!isChecked)//if unchecked
		{
			nm.cancel(NOTIFICATION_ID);
		}
		else//if checked
		{
			nm.notify(NOTIFICATION_ID, noti);
		}
	}
	/* buildNotification builds the notification for the status bar*/
	@SuppressWarnings("deprecation")
	private void buildNotification()
	{
		Intent intent=new Intent(this,MainActivity.class);
		PendingIntent pIntent=PendingIntent.getActivity(this, 0, intent, 0);
		NotificationCompat.Builder b=new NotificationCompat.Builder(getApplicationContext());
		b.setTicker("Shaking Call Receive: On");
		b.setContentTitle("Shaking Call Receive");
		b.setContentText("Shaking Call Receive is Active.");
		b.setSmallIcon(R.drawable.ic_launcher);
		b.setContentIntent(pIntent);
		noti=b.getNotification();
		// Assigning replaces all other flags. Tapping the notification opens MainActivity and
		// removes the notification.
		noti.flags=Notification.FLAG_AUTO_CANCEL;
	}
	/* onClick is performed when button is clicked*/
	@Override
	public void onClick(View v) 
	{
		startAppAd.loadAd();
		startAppAd.showAd();
		String accountName=getResources().getString(R.string.accountName);
		// If no app handles this URL, startActivity throws ActivityNotFoundException.
		String url="https://play.google.com/store/apps/developer?id="+accountName;
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		startActivity(intent);
	}
	@Override
	public void onBackPressed() 
	{
		// The ad SDK sees the press before super finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		startAppAd.onResume();
	}
}
