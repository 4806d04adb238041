/*
 * Click handler for empty cells of the main timetable grid: it opens the AddCourse screen from the
 * main activity so a course can be added.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;

import com.brarovia.ccset.AddCourse;

class AddCourseListener implements View.OnClickListener {
	final CCMainActivity activity;
	
	AddCourseListener(CCMainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		//添加课程
		 Intent intent=new Intent(this.activity,AddCourse.class);
		 activity.startActivity(intent);
		}

}
