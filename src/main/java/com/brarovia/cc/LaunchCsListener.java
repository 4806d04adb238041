/*
 * Sends an implicit intent with a custom action and the course name as an extra; whichever
 * activity declares that action handles it.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;

class LaunchCsListener implements View.OnClickListener {
	final CrouseShowD detailActivity;
	
	LaunchCsListener(CrouseShowD detailActivity) {
		this.detailActivity = detailActivity;
	}
	public void onClick(View v) {
		   Intent intentCC = new Intent();
	        intentCC.setAction("com.android.activity.CC_TO_CS");
	        intentCC.putExtra("courseName", this.detailActivity.courseName);
	        this.detailActivity.startActivity(intentCC);
		}

}
