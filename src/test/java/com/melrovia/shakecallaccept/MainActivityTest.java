/*
 * Robolectric tests for MainActivity. They check that its checkbox stores the isOn preference and
 * posts or cancels notification 999, that its button opens a Play Store developer page built from
 * the accountName string, and that back finishes the screen. Each test builds the activity, clicks
 * real views and reads shadows of the notification manager and the activity.
 */
package com.melrovia.shakecallaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void checkBoxSavesIsOnAndPostsOrCancelsTheNotification() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ShadowNotificationManager nm = shadowOf(activity.getSystemService(NotificationManager.class));
		CheckBox on = activity.findViewById(R.id.checkBox1);
		// With no saved preference the box starts checked, and setup has already posted
		// notification 999.
		assertTrue(on.isChecked());
		assertEquals("Shaking Call Receive", shadowOf(nm.getNotification(999)).getContentTitle());

		on.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isOn", true));
		assertNull(nm.getNotification(999));
		controller.pause().stop().destroy();

		// A second activity reads the saved false value, so its box comes up unchecked and nothing
		// is posted. nm still belongs to the first activity, so the assertions below rely on both
		// activities reaching the same notification manager.
		activity = Robolectric.setupActivity(MainActivity.class);
		on = activity.findViewById(R.id.checkBox1);
		assertFalse(on.isChecked());
		assertEquals(0, nm.size());
		on.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isOn", false));
		assertEquals("Shaking Call Receive", shadowOf(nm.getNotification(999)).getContentTitle());
	}

	@Test
	public void buttonOpensTheDeveloperPage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.shake).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.accountName),
				intent.getDataString());
	}

	@Test
	public void backFinishesTheScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
