package com.brarovia.ccset;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.brarovia.cc.CCMainActivity;
import com.brarovia.cc.CourseDatabase;
import com.brarovia.cc.R;

import java.util.HashMap;

/**
 * Form for adding one course by hand; the course is stored already selected by
 * CourseDatabase.addCourse.
 */
public class AddCourse extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_course);
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	private Spinner spinner(int id) {
		return findViewById(id);
	}

	public void saveCourse(View view) {
		String courseName = text(R.id.courseName);
		// sCourse and eCourse are positions in the sections array 1 to 15.
		int sCourse = spinner(R.id.sCourse).getSelectedItemPosition() + 1;
		int eCourse = spinner(R.id.eCourse).getSelectedItemPosition() + 1;
		if (courseName.length() == 0) {
			Toast.makeText(this, R.string.empty_course_name, Toast.LENGTH_SHORT).show();
			return;
		}
		if (eCourse < sCourse) {
			Toast.makeText(this, R.string.wrong_sections, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap course = new HashMap();
		course.put("courseName", courseName);
		course.put("courseTeacher", text(R.id.courseTeacher));
		course.put("address", text(R.id.address));
		course.put("weekly", spinner(R.id.weekly).getSelectedItem().toString());
		// weekday is the index into week_day; the timetable draws it in column weekday+1.
		course.put("weekday", String.valueOf(spinner(R.id.weekday).getSelectedItemPosition()));
		course.put("sCourse", String.valueOf(sCourse));
		course.put("eCourse", String.valueOf(eCourse));
		course.put("startWeek", text(R.id.startWeek));
		course.put("endWeek", text(R.id.endWeek));
		new CourseDatabase(this).addCourse(course);
		CCMainActivity.instance.recreate();
		finish();
	}
}
