/*
 * Runs after the splash delay: it opens the main timetable, then finishes the splash so the back
 * button does not return to it.
 */
package com.brarovia.cc;

import android.content.Intent;

class StartDelayRunnable implements Runnable {
	final CCStartActivity activity;
	
	StartDelayRunnable(CCStartActivity activity) {
		this.activity = activity;
	}
	
	public void run(){
		Intent intent = new Intent(this.activity, CCMainActivity.class);
		activity.startActivity(intent);
		// 销毁启动界面
		activity.finish();
	}

}
