/*
 * Robolectric tests of shake-to-answer. MyReceiver starts SensorActiveService while ringing and
 * stops it off hook. The service reads the accelerometer and answers by broadcasting a
 * media-button intent with KEYCODE_HEADSETHOOK. A false isOn preference turns the whole path off.
 */
package com.melrovia.shakecallaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShakeAnswerTest {
	private Application app;
	private ShadowSensorManager sensors;
	/**
	 * One sensor instance is registered in setUp and named in every event, so listeners registered
	 * for it get the shaken values.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the host's parts: an accelerometer, and the media info of the play sound
		sensors = shadowOf(app.getSystemService(SensorManager.class));
		sensors.addSensor(accelerometer);
		// The URI must match the one the service plays, since ShadowMediaPlayer looks up media
		// info by data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://" + app.getPackageName() + "/" + R.raw.play), new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * The shadow call state is set before the broadcast so the receiver reads the new state.
	 * Idling the main looper runs the queued onReceive before the caller asserts.
	 */
	private void ring(int state) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void shake(float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0f, 0f}).build());
	}

	/**
	 * Counts every media-button broadcast sent so far, not only new ones, so callers compare
	 * against running totals. Each must carry the headset-hook key code.
	 */
	private int answers() {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
				KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
				count++;
			}
		}
		return count;
	}

	@Test
	public void ringingStartsTheServiceAndOffHookStopsIt() {
		ring(TelephonyManager.CALL_STATE_RINGING);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SensorActiveService.class.getName(), started.getComponent().getClassName());
		assertEquals(TelephonyManager.CALL_STATE_RINGING, started.getIntExtra("state", -1));

		ring(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(SensorActiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void receiversShareOneCallStateListenerThatOffReleases() {
		// the system makes a new receiver for each broadcast
		Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		new MyReceiver().onReceive(app, broadcast);
		new MyReceiver().onReceive(app, broadcast);
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Taking the one expected start and then finding none shows the two receivers registered a
		// single shared listener, which setCallState alone triggered.
		shadowOf(app).getNextStartedService();
		assertNull(shadowOf(app).getNextStartedService());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isOn", false).commit();
		// With isOn false, a receiver call releases the shared listener, so a later
		// idle-to-ringing change starts nothing.
		new MyReceiver().onReceive(app, broadcast);
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void shakeOnXAnswersOncePerRing() {
		ServiceController<SensorActiveService> service = Robolectric.buildService(SensorActiveService.class).create().startCommand(0, 1);
		// The x readings form one sequence: 9 and 2.5 do not answer and 10 does. Later shakes in
		// that ring are ignored until the next startCommand, after which 7 brings the running
		// total to 2.
		shake(9f);
		shake(2.5f);
		assertEquals(0, answers());
		shake(10f);
		assertEquals(1, answers());
		shake(0f);
		assertEquals(1, answers());

		service.startCommand(0, 2);
		shake(7f);
		assertEquals(2, answers());
	}

	@Test
	public void ringingAndShakeDoNothingWhileOff() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isOn", false).commit();
		ring(TelephonyManager.CALL_STATE_RINGING);
		assertNull(shadowOf(app).getNextStartedService());

		// Even a started service ignores shakes while isOn is false, including a swing from 0 to
		// 10.
		Robolectric.buildService(SensorActiveService.class).create().startCommand(0, 1);
		shake(0f);
		shake(10f);
		assertEquals(0, answers());
	}

	@Test
	public void destroyedServiceStopsListening() {
		ServiceController<SensorActiveService> service = Robolectric.buildService(SensorActiveService.class).create().startCommand(0, 1);
		service.destroy();
		assertFalse(sensors.hasListener(service.get()));
	}
}
