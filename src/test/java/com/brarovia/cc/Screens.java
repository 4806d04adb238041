package com.brarovia.cc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: course rows in the app's database, and moving between screens. */
public class Screens {

	/** Inserts a course; catalogue holds school, college, major or is null for a selected one. */
	public static void course(String name, String teacher, int weekday, int sCourse, int eCourse,
			String... catalogue) {
		SQLiteDatabase db = new CourseDatabase(RuntimeEnvironment.getApplication()).openDatabase();
		String[] c = catalogue.length == 3 ? catalogue : new String[3];
		db.execSQL("insert into courseSubInfo (courseName,courseTeacher,weekly,sCourse,eCourse,weekday,"
				+ "address,startWeek,endWeek,schoolName,collegeName,majorName,isSelected)"
				+ " values (?,?,'每周',?,?,?,'教一101',1,16,?,?,?,?)", new Object[] {name, teacher,
				sCourse, eCourse, weekday, c[0], c[1], c[2], catalogue.length == 3 ? 0 : 1});
		db.close();
	}

	public static CCMainActivity main() {
		return Robolectric.buildActivity(CCMainActivity.class).setup().get();
	}

	/** The timetable cell of a section (1 to 15) and a weekday index (0 is Monday). */
	public static TextView cell(CCMainActivity main, int section, int weekday) {
		TableRow row = (TableRow) ((TableLayout) main.findViewById(R.id.TableLayout))
				.getChildAt(2 * section - 1);
		return (TextView) row.getChildAt(weekday + 1);
	}

	/** Starts the activity that from has just started, checking its class. */
	public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return started(from, type).get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
