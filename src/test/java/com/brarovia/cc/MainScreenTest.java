/*
 * Robolectric tests of the launch path and the timetable screen: the splash delay, how selected
 * courses are drawn in their day column and section rows, the date title, the weekday names, and
 * opening a course's details. Courses are inserted through Screens.course before CCMainActivity is
 * built, and cells are read through Screens.cell. A free cell holds three spaces, while the cells
 * of a course that carry no name hold an empty string.
 */
package com.brarovia.cc;

import static com.brarovia.cc.Screens.cell;
import static com.brarovia.cc.Screens.course;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void splashOpensTheTimetableAfter1200msAndFinishes() {
		ActivityController<CCStartActivity> splash = Robolectric.buildActivity(CCStartActivity.class).setup();
		// 1100 ms is short of the splash delay, so nothing has started yet. The next 100 ms reach
		// 1200 ms, after which the main screen has been started and the splash is finishing.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
		assertFalse(splash.get().isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Screens.next(splash.get(), CCMainActivity.class);
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void timetableDrawsSelectedCoursesInTheirColumnsWithShortenedNames() {
		course("高等数学", "王老师", 2, 3, 4);
		course("Programming", "Li", 0, 1, 3);
		course("Linux", "Zhao", 4, 5, 5);
		// With a school, college and major given, this row is an unselected catalogue course, so
		// Saturday's sections 1-2 stay free.
		course("物理", "Qian", 5, 1, 2, "北大", "物理学院", "物理");
		CCMainActivity main = Screens.main();

		String[] days = main.getResources().getStringArray(R.array.week_days);
		Calendar now = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d+5)%7 maps Monday 2 to index 0 and
		// Sunday 1 to index 6, the last entry of week_days.
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"
				+ now.get(Calendar.DAY_OF_MONTH) + "日  " + days[(now.get(Calendar.DAY_OF_WEEK) + 5) % 7],
				((TextView) main.findViewById(R.id.title)).getText().toString());
		// Column 0 of the header row is the section-label column, so Monday is child 1 and Sunday
		// is child 7.
		TableRow header = (TableRow) ((TableLayout) main.findViewById(R.id.TableTile)).getChildAt(0);
		assertEquals("周一", ((TextView) header.getChildAt(1)).getText().toString());
		assertEquals("周日", ((TextView) header.getChildAt(7)).getText().toString());
		// Fifteen sections give 30 rows, with each section's cells in row 2*section-1.
		assertEquals(30, ((TableLayout) main.findViewById(R.id.TableLayout)).getChildCount());
		// Weekday -1 reaches column 0, which holds the section labels.
		assertEquals("15节", cell(main, 15, -1).getText().toString());

		// Names are cut to a few characters plus an ellipsis: 高等数学 keeps three, Programming keeps
		// five, and the five-letter Linux fits whole.
		assertEquals("高等数...", cell(main, 3, 2).getText().toString());
		assertEquals("Progr...", cell(main, 2, 0).getText().toString());
		assertEquals("Linux", cell(main, 5, 4).getText().toString());
		// sections 1-3 on Monday: red (75*4)%200+50, green 50, blue (84*3)%200+50
		int colour = Color.argb(255, 150, 50, 102);
		for (int section = 1; section <= 3; section++) {
			assertEquals(colour, ((ColorDrawable) cell(main, section, 0).getBackground()).getColor());
		}
		// The three-section Monday course shows its name, in its own text colour, in section 2.
		// Section 1 belongs to the course, so it holds an empty string rather than the three
		// spaces of a free cell.
		assertEquals(Color.argb(255, 105, 205, 153), cell(main, 2, 0).getCurrentTextColor());
		assertEquals("", cell(main, 1, 0).getText().toString());
		// the unselected catalogue course and free cells stay empty
		assertEquals("   ", cell(main, 1, 5).getText().toString());
		assertEquals("   ", cell(main, 4, 0).getText().toString());
	}

	@Test
	public void thirtySelectedCoursesAllShow() {
		for (int i = 0; i < 30; i++) {
			// Course i gets weekday i%7 and sections 1+2(i/7) to 2+2(i/7), so no two courses
			// overlap; course 29 lands on Tuesday, sections 9-10.
			course("课" + i, "T", i % 7, 1 + i / 7 * 2, 2 + i / 7 * 2);
		}
		CCMainActivity main = Screens.main();
		assertEquals("课0", cell(main, 1, 0).getText().toString());
		assertEquals("课29", cell(main, 9, 1).getText().toString());
	}

	@Test
	public void aNewDatabaseFileGetsItsTablesAfterTheFirstOneWasMade() {
		course("高等数学", "王老师", 2, 3, 4);
		// Mounting external storage between the inserts makes the later insert and the timetable
		// use another database file. The insert succeeds there, so that file has its tables, and
		// the earlier course is not seen in it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		course("Linux", "Zhao", 4, 5, 5);
		CCMainActivity main = Screens.main();
		assertEquals("Linux", cell(main, 5, 4).getText().toString());
		assertEquals("   ", cell(main, 3, 2).getText().toString());
	}

	@Test
	public void weekdayNamesStartWithMondayAndSundayIsLast() {
		CCMainActivity main = Screens.main();
		assertEquals("星期一", main.getWeekdayName(Calendar.MONDAY));
		assertEquals("星期六", main.getWeekdayName(Calendar.SATURDAY));
		assertEquals("星期日", main.getWeekdayName(Calendar.SUNDAY));
		// Calendar day numbers start at Sunday 1, so 0 is no day and gives an empty string.
		assertEquals("", main.getWeekdayName(0));
	}

	@Test
	public void tappingACourseOpensItsDetailsAndSlides() {
		course("高等数学", "王老师", 2, 3, 4);
		new CourseDatabase(RuntimeEnvironment.getApplication()).addSlide(1, "高等数学", "/课件/第一章.pdf");
		CCMainActivity main = Screens.main();
		// Section 4 is the course's second section; it shows no name but still opens the details.
		cell(main, 4, 2).performClick();
		CrouseShowD detail = Screens.next(main, CrouseShowD.class);

		assertEquals("高等数学", ((TextView) detail.findViewById(R.id.show_courseName2)).getText().toString());
		assertEquals("王老师", ((TextView) detail.findViewById(R.id.show_teacherName2)).getText().toString());
		ListView lines = detail.findViewById(R.id.show_courselist);
		// The three detail lines come from the fixed values Screens.course inserts: weeks 1 to 16,
		// 每周 and address 教一101. Weekday 2 reads as 周三.
		assertEquals("从1到16周", ((HashMap) lines.getAdapter().getItem(0)).get("show_Str"));
		assertEquals("每周周三从3到4节", ((HashMap) lines.getAdapter().getItem(1)).get("show_Str"));
		assertEquals("地点：教一101", ((HashMap) lines.getAdapter().getItem(2)).get("show_Str"));
		ListView slides = detail.findViewById(R.id.slide_list);
		assertEquals("第一章", ((TextView) slides.getAdapter().getView(0, null, slides)
				.findViewById(R.id.slide_name)).getText().toString());
		assertFalse(detail.isFinishing());
	}
}
