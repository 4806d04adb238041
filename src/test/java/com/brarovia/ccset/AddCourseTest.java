/*
 * Robolectric tests of the manual add-course form, opened from a free timetable cell. A valid save
 * stores a selected course, closes the form and rebuilds the timetable. An empty name, or an end
 * section before the start section, is refused with a toast, and nothing is stored.
 */
package com.brarovia.ccset;

import static com.brarovia.cc.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarovia.cc.CCMainActivity;
import com.brarovia.cc.CourseDatabase;
import com.brarovia.cc.CrouseShowD;
import com.brarovia.cc.R;
import com.brarovia.cc.Screens;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCourseTest {

	/**
	 * No courses are inserted, so Wednesday's section 3 is free, and tapping it opens AddCourse.
	 */
	private static AddCourse openFromEmptyCell() {
		CCMainActivity main = Screens.main();
		cell(main, 3, 2).performClick();
		return Screens.next(main, AddCourse.class);
	}

	/**
	 * Spinner positions are one less than section numbers, matching the +1 in AddCourse; weekday
	 * position 2 is Wednesday, timetable column 3.
	 */
	private static void fill(AddCourse form, String name, int sCourse, int eCourse) {
		((EditText) form.findViewById(R.id.courseName)).setText(name);
		((EditText) form.findViewById(R.id.courseTeacher)).setText("王老师");
		((EditText) form.findViewById(R.id.address)).setText("教一101");
		((Spinner) form.findViewById(R.id.weekday)).setSelection(2);
		((Spinner) form.findViewById(R.id.sCourse)).setSelection(sCourse - 1);
		((Spinner) form.findViewById(R.id.eCourse)).setSelection(eCourse - 1);
		((EditText) form.findViewById(R.id.startWeek)).setText("1");
		((EditText) form.findViewById(R.id.endWeek)).setText("16");
		form.findViewById(R.id.save_course).performClick();
		// Idling lets anything the save posted run before the caller's checks.
		Screens.idle();
	}

	@Test
	public void savedCourseAppearsOnTheRebuiltTimetableAndOpens() {
		AddCourse form = openFromEmptyCell();
		fill(form, "高等数学", 3, 4);
		assertTrue(form.isFinishing());

		// CCMainActivity.instance is read here because saving recreates the main screen.
		CCMainActivity main = CCMainActivity.instance;
		assertEquals("高等数...", cell(main, 3, 2).getText().toString());
		// Section 4 of the new course shows no name but still opens the course's details.
		assertEquals("", cell(main, 4, 2).getText().toString());
		cell(main, 4, 2).performClick();
		CrouseShowD detail = Screens.next(main, CrouseShowD.class);
		assertEquals("高等数学", ((TextView) detail.findViewById(R.id.show_courseName2)).getText().toString());
		HashMap line = (HashMap) ((ListView) detail.findViewById(R.id.show_courselist))
				.getAdapter().getItem(1);
		assertEquals("每周周三从3到4节", line.get("show_Str"));
	}

	@Test
	public void emptyNameOrEndBeforeStartIsRefused() {
		AddCourse form = openFromEmptyCell();
		// A blank name trims to empty and is refused before the sections are checked. The second
		// fill, 4 to 3, then fails the end-before-start check.
		fill(form, "  ", 3, 4);
		assertEquals(form.getString(R.string.empty_course_name), ShadowToast.getTextOfLatestToast());
		fill(form, "高等数学", 4, 3);
		assertEquals(form.getString(R.string.wrong_sections), ShadowToast.getTextOfLatestToast());
		// Both refusals return before anything is saved, so the form stays open and no course is
		// selected.
		assertFalse(form.isFinishing());
		assertEquals(0, new CourseDatabase(form).getSelectedCourses().size());
	}
}
