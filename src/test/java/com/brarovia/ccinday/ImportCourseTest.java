/*
 * Robolectric test of the course import screen, opened from the timetable's import button. It
 * filters unselected catalogue courses through the school, college and major spinners, expands one
 * course's details, and selects that course. Once the screen closes, the timetable shows the
 * selected course.
 */
package com.brarovia.ccinday;

import static com.brarovia.cc.Screens.cell;
import static com.brarovia.cc.Screens.course;
import static com.brarovia.cc.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarovia.cc.CCMainActivity;
import com.brarovia.cc.R;
import com.brarovia.cc.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImportCourseTest {

	/**
	 * Every item with matching text is selected, so the last match wins, and a name that is absent
	 * leaves the spinner as it was.
	 */
	private static void choose(ImportCourse screen, int spinnerId, String name) {
		Spinner spinner = screen.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (name.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
			}
		}
		// Idling lets the list update to the new filter before the caller reads it.
		idle();
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.show_course_item)).getText()).append(' ');
		}
		// Rows are joined by spaces and trimmed, so an empty list gives "".
		return names.toString().trim();
	}

	@Test
	public void filteredCatalogueCourseIsSelectedAndShownOnTheTimetable() {
		course("数学分析", "张老师", 0, 1, 2, "北大", "数学学院", "数学");
		course("数据结构", "李老师", 3, 5, 6, "北大", "信息学院", "软件工程");
		course("操作系统", "周老师", 1, 1, 2, "北大", "信息学院", "计算机");
		course("普通物理", "钱老师", 4, 1, 2, "清华", "物理学院", "物理");
		CCMainActivity main = Screens.main();
		main.findViewById(R.id.import_course).performClick();
		ActivityController<ImportCourse> controller = Screens.started(main, ImportCourse.class);
		ImportCourse screen = controller.get();
		idle();
		ListView list = screen.findViewById(R.id.unselected_course);
		assertEquals("数学分析 数据结构 操作系统 普通物理", names(list));

		choose(screen, R.id.school, "北大");
		assertEquals("数学分析 数据结构 操作系统", names(list));
		choose(screen, R.id.major, "计算机");
		assertEquals("操作系统", names(list));
		// Choosing a college after a major lists both 信息学院 courses, so the college choice drops
		// the earlier major filter.
		choose(screen, R.id.college, "信息学院");
		assertEquals("数据结构 操作系统", names(list));
		choose(screen, R.id.major, "软件工程");
		assertEquals("数据结构", names(list));

		View row = list.getAdapter().getView(0, null, list);
		Button toggle = row.findViewById(R.id.show_or_hide);
		TextView details = row.findViewById(R.id.detailed_text);
		toggle.performClick();
		// Weekday 3 reads as 周四 and sections 5-6 as 从5到6节; the week range and address are the
		// fixed values Screens.course inserts.
		assertEquals("    任课教师: 李老师\n    上课信息:\n        从1到16周    每周周四从5到6节\n        地点：教一101",
				details.getText().toString());
		assertEquals("隐藏详情", toggle.getText().toString());
		toggle.performClick();
		assertEquals("", details.getText().toString());

		// The selected course leaves the unselected list at once.
		row.findViewById(R.id.add_delete_course).performClick();
		assertEquals("选课成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", names(list));

		screen.findViewById(R.id.select_over).performClick();
		assertTrue(screen.isFinishing());
		// Pausing the finishing import screen and then idling let the timetable pick up the new
		// course before Thursday's section 5 is read.
		controller.pause();
		idle();
		assertEquals("数据结...", cell(CCMainActivity.instance, 5, 3).getText().toString());
	}
}
