/*
 * Robolectric test of the Settings preference screen. Clicking the first list row toggles the isOn
 * CheckBoxPreference, which writes the shared preference and posts or cancels notification 999,
 * here titled Air Call. Pausing the screen finishes it.
 */
package com.melrovia.shakecallaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	@SuppressWarnings("deprecation")
	public void clickSwitchesIsOnAndTheNotificationAndPauseFinishes() {
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		ShadowNotificationManager nm = shadowOf(settings.getSystemService(NotificationManager.class));
		CheckBoxPreference isOn = (CheckBoxPreference) settings.findPreference("isOn");
		assertTrue(isOn.isChecked());
		assertEquals("Air Call", shadowOf(nm.getNotification(999)).getContentTitle());

		ListView list = settings.getListView();
		// Position 0 reaches the isOn preference because it is the first row, and a null view is
		// enough for the list's click handling.
		list.performItemClick(null, 0, 0);
		assertFalse(prefs.getBoolean("isOn", true));
		assertNull(nm.getNotification(999));

		list.performItemClick(null, 0, 0);
		assertTrue(prefs.getBoolean("isOn", false));
		assertEquals("Air Call", shadowOf(nm.getNotification(999)).getContentTitle());

		// Pause alone, with no stop or destroy, must already mark the activity as finishing.
		controller.pause();
		assertTrue(settings.isFinishing());
	}
}
