/*
 * Reacts to a college pick in ImportCourse by narrowing the major spinner to that school and
 * college. It then requeries the unselected courses with all three current selections.
 */
package com.brarovia.ccinday;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

class CollegeSelectListener implements AdapterView.OnItemSelectedListener {
	final ImportCourse owner;
	
	CollegeSelectListener(ImportCourse owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		owner.selectedCollege = (String)parent.getItemAtPosition(position);
		String condition = "";
		if (!owner.selectedSchool.equals(owner.allSchoolLabel)) {
			// Values go through sqlEscapeString, so school A gives where schoolName='A', and
			// college B adds and collegeName='B'.
			condition = " where schoolName="+DatabaseUtils.sqlEscapeString(owner.selectedSchool);
			if (!owner.selectedCollege.equals(owner.allCollegeLabel)) {
				condition = " where schoolName="+DatabaseUtils.sqlEscapeString(owner.selectedSchool)
							+" and collegeName="+DatabaseUtils.sqlEscapeString(owner.selectedCollege);
			}
		} else {
			condition = " where schoolName="+DatabaseUtils.sqlEscapeString(owner.selectedSchool);
		}
		owner.majorSpinner.setAdapter(owner.createAdapter(owner.database.getMajorNames(condition)));
		owner.majorSpinner.invalidate();
		owner.courses = owner.queryUnselectedCourses();
		// The new adapter reads owner.courses on each call, so courses is replaced before the
		// adapter is attached.
		owner.courseList.setAdapter(new CourseListAdapter(owner, owner));
		owner.courseList.invalidate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
