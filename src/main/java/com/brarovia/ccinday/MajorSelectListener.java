/*
 * Stores the chosen major in ImportCourse and refreshes the course list with the new filter;
 * unlike the other spinner listeners, it narrows no further spinner.
 */
package com.brarovia.ccinday;

import android.view.View;
import android.widget.AdapterView;

class MajorSelectListener implements AdapterView.OnItemSelectedListener {
	final ImportCourse owner;

	MajorSelectListener(ImportCourse owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		owner.selectedMajor = (String)parent.getItemAtPosition(position);
		owner.courses = owner.queryUnselectedCourses();
		owner.courseList.setAdapter(new CourseListAdapter(owner, owner));
		owner.courseList.invalidate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
