/*
 * Activity for choosing courses to add: three spinners filter by school, college and major, and a
 * list shows the matching rows not yet selected. The selections, the courses list and the list
 * view are package fields that the spinner listeners, the adapter and the row listeners read and
 * overwrite. Selecting a course sets courseChanged, and on pause that flag makes the main activity
 * rebuild.
 */
package com.brarovia.ccinday;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.brarovia.cc.CCMainActivity;
import com.brarovia.cc.CourseDatabase;
import com.brarovia.cc.R;

import java.util.ArrayList;

public class ImportCourse extends Activity {

	CourseDatabase database;
	Spinner schoolSpinner;
	Spinner collegeSpinner;
	Spinner majorSpinner;
	String[] weekDayNames;
	String selectedSchool;
	String selectedCollege;
	String selectedMajor;
	String allSchoolLabel;
	String allCollegeLabel;
	String allMajorLabel;
	ArrayList courses;
	ListView courseList;
	boolean courseChanged = false;
	
	
	public ArrayAdapter createAdapter(ArrayList target) {
		return new ArrayAdapter(this, R.layout.show_courselist, target);
	}

	/**
	 * Builds the where clause from the three selections, where an all label means no filter at
	 * that level. School A with all colleges and major M gives where isSelected=0 and
	 * schoolName='A' and majorName='M'. College and major are ignored while the school is the all
	 * label.
	 */
	public ArrayList queryUnselectedCourses() {
		String condition = "";
		if (!selectedSchool.equals(allSchoolLabel)) {
			condition = "where isSelected=0 and schoolName="+DatabaseUtils.sqlEscapeString(selectedSchool);
			if (!selectedCollege.equals(allCollegeLabel)) {
				condition = "where isSelected=0 "
							+"and schoolName=" + DatabaseUtils.sqlEscapeString(selectedSchool) 
							+ " and collegeName=" + DatabaseUtils.sqlEscapeString(selectedCollege);
				if (!selectedMajor.equals(allMajorLabel)) {
					condition = "where isSelected=0 "
								+ "and schoolName=" + DatabaseUtils.sqlEscapeString(selectedSchool) 
								+ " and collegeName=" + DatabaseUtils.sqlEscapeString(selectedCollege)
								+ " and majorName=" + DatabaseUtils.sqlEscapeString(selectedMajor);						
				}
			} else {
				if (!selectedMajor.equals(allMajorLabel)) {
					condition = "where isSelected=0 "
								+ "and schoolName=" + DatabaseUtils.sqlEscapeString(selectedSchool)
								+ " and majorName=" + DatabaseUtils.sqlEscapeString(selectedMajor);
				}
			}
		} else {
			condition = " where isSelected=0";
		}
		return database.queryCourses(condition);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.import_course);
		
		database = new CourseDatabase(this);
		schoolSpinner = findViewById(R.id.school);
		collegeSpinner = findViewById(R.id.college);
		majorSpinner = findViewById(R.id.major);
		weekDayNames = getResources().getStringArray(R.array.week_day);
		courseList = findViewById(R.id.unselected_course);
		courses = new ArrayList();
		
		allSchoolLabel = getResources().getString(R.string.all_school);
		allCollegeLabel = getResources().getString(R.string.all_college);
		allMajorLabel = getResources().getString(R.string.all_major);

		// The labels are read first because each selection starts as its all label, and
		// queryUnselectedCourses compares against them.
		selectedSchool = allSchoolLabel;
		selectedCollege = allCollegeLabel;
		selectedMajor = allMajorLabel;
		
		schoolSpinner.setAdapter(createAdapter(database.getSchoolNames()));
		schoolSpinner.setOnItemSelectedListener(new SchoolSelectListener(this));
		
		collegeSpinner.setAdapter(createAdapter(database.getCollegeNames(" where schoolName="+DatabaseUtils.sqlEscapeString(selectedSchool))));
		collegeSpinner.setOnItemSelectedListener(new CollegeSelectListener(this));
		
		majorSpinner.setAdapter(createAdapter(database.getMajorNames(" where schoolName="+DatabaseUtils.sqlEscapeString(selectedSchool))));
		majorSpinner.setOnItemSelectedListener(new MajorSelectListener(this));
		
	}

	@Override
	protected void onPause() {
		// Rebuilds the main activity held in CCMainActivity.instance only when a course was
		// selected here.
		if (courseChanged) {
			CCMainActivity.instance.recreate();
		}
		super.onPause();
	}

	/**
	 * Finishing leads to onPause, where the courseChanged check runs.
	 */
	public void selectOver(View view) {
		finish();
	}
}
