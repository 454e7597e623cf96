package com.melrovia.shakecallaccept;

import android.telephony.PhoneStateListener;

/**
 * Only forwards to PhoneStateListener, so registering it adds no behavior of its own.
 */
public class MyPhoneStateListener extends PhoneStateListener {

	/* This class overrides onCallStateChanged method of PhoneStateListener
	 * onCallStateChanged gets callState value changes whether phone is ringing or call is received or call is kept down.
	 * */
	@Override
	public void onCallStateChanged(int callState, String incomingNumber) {

		super.onCallStateChanged(callState, incomingNumber);

	}
}
