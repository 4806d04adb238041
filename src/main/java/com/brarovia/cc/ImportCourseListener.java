/*
 * Click handler for the main screen's import button; it opens the ImportCourse screen from the
 * main activity.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;

import com.brarovia.ccinday.ImportCourse;

class ImportCourseListener implements View.OnClickListener {
	final CCMainActivity activity;
	ImportCourseListener(CCMainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		// 导入课程
		 Intent intent=new Intent(this.activity,ImportCourse.class);
		 activity.startActivity(intent);
		}

}
