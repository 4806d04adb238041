/*
 * Marks one listed course as selected in the database by its id, then requeries so it drops out of
 * the unselected list.
 */
package com.brarovia.ccinday;

import android.view.View;
import android.widget.Toast;

import com.brarovia.cc.R;

import java.util.HashMap;

class SelectCourseListener implements View.OnClickListener {
	final CourseListAdapter adapter;
	private final int position;

	SelectCourseListener(CourseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The id comes from the map as text and is parsed to an int, so it must be numeric.
		adapter.activity.database.selectCourse
			(Integer.parseInt((((HashMap)adapter.activity.courses.get(this.position)).get("id")).toString()));
		adapter.activity.courses = adapter.activity.queryUnselectedCourses();
		adapter.activity.courseList.setAdapter(new CourseListAdapter(adapter.activity, adapter.activity));
		adapter.activity.courseList.invalidate();
		// The flag makes ImportCourse rebuild the main activity when it pauses.
		adapter.activity.courseChanged = true;
		Toast.makeText(adapter.context, R.string.select_success, Toast.LENGTH_SHORT).show();
	}
	
}
