/*
 * Holds a context and offers run and onBackPress, both with empty bodies.
 */
package com.melrovia.shakecallaccept;

import android.content.Context;

public class RunAdd implements Runnable{
	Context context;
	public RunAdd(Context c) {
		 
		this.context=c;
	}
	public void onBackPress()
	{
		
	}
	/**
	 * MainActivity and SensorActiveService call this from onCreate, so those calls currently have
	 * no effect.
	 */
	@Override
	public void run() {
		  
	}
	
}
