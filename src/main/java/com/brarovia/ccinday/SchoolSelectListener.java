/*
 * Handles a school pick in ImportCourse: stores it, reloads the college spinner with that school's
 * colleges, and requeries the unselected courses.
 */
package com.brarovia.ccinday;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

class SchoolSelectListener implements AdapterView.OnItemSelectedListener {
	final ImportCourse owner;
	
	SchoolSelectListener (ImportCourse owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {
		owner.selectedSchool = (String)parent.getItemAtPosition(position);
		String condition = " where schoolName="+DatabaseUtils.sqlEscapeString(owner.selectedSchool);
		// selectedCollege is not reset here, so the course query below still uses the previously
		// chosen college.
		owner.collegeSpinner.setAdapter(owner.createAdapter(owner.database.getCollegeNames(condition)));
		owner.collegeSpinner.invalidate();
		owner.courses = owner.queryUnselectedCourses();
		owner.courseList.setAdapter(new CourseListAdapter(owner, owner));
		owner.courseList.invalidate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
