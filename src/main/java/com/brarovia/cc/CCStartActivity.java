/*
 * Splash screen: it shows the start layout, then after delayMillis hands over to
 * StartDelayRunnable, which opens the main timetable and closes this screen.
 */
package com.brarovia.cc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动画面，在程序启动的时候显示，短暂停留后跳转到主界面
 */
public class CCStartActivity extends Activity {
	// 启动页面延迟的时间
	private final long delayMillis = 1200;// 1200毫秒

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ccstart);

		// 延迟跳转到主界面
		new Handler().postDelayed(new StartDelayRunnable(this), delayMillis);

	}

}
