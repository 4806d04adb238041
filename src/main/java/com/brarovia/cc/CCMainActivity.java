/*
 * Builds the weekly timetable: a date title, a header of weekday names, and a grid of 15 class
 * sections by 7 days filled from the courses the store returns. Each course map is parsed into
 * parallel arrays, and every grid cell checks each course to pick its color, text and click
 * handler. Covered cells open that course's details by its index in the static courseList, and
 * empty cells open the add-course screen. The static instance lets other screens rebuild this one.
 */
package com.brarovia.cc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarovia.ccset.AddCourse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CCMainActivity extends Activity {

	private TextView title;
	/**
	 * Read by the delete listeners, which call recreate on it so the grid is rebuilt without the
	 * removed course.
	 */
	public static CCMainActivity instance = null;
	private TextView cell;
	private CourseDatabase courseStore;
	String weekDays[] = null;
	/**
	 * Parallel arrays indexed like courseList, with room for 50 courses; weekday 0 lands in the
	 * first day column.
	 */
	private int startSections[] = new int[50], endSections[] = new int[50],
			weekdays[] = new int[50];
	int courseCount = 0;
	int startRows[] = new int[50];
	int endRows[] = new int[50];
	/**
	 * Each channel is a product mod 200 plus 50, so it always falls in 50 to 249.
	 */
	int red[] = new int[50];
	int green[] = new int[50];
	int blue[] = new int[50];
	/**
	 * Static so OpenCourseListener can read a course by the index its cell was built with.
	 */
	static ArrayList courseList;
	private Button importButton;

	public String getDateText() {
		Calendar now = Calendar.getInstance();
		String weekDay = getWeekdayName(now.get(Calendar.DAY_OF_WEEK));
		// Calendar.MONTH is zero-based
		return now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1)
				+ "月" + now.get(Calendar.DAY_OF_MONTH) + "日" + "  " + weekDay;
	}

	/**
	 * Calendar.DAY_OF_WEEK runs from SUNDAY to SATURDAY, while week_days starts with Monday:
	 * SUNDAY maps to index 6, MONDAY to index 0, and so on. Any other value gives "".
	 */
	public String getWeekdayName(int weekDay) {
		String weekName = "";
		String[] weekStr = getResources().getStringArray(R.array.week_days);
		switch (weekDay) {
		case Calendar.SUNDAY:
			weekName = weekStr[6];
			break;
		case Calendar.MONDAY:
			weekName = weekStr[0];
			break;
		case Calendar.TUESDAY:
			weekName = weekStr[1];
			break;
		case Calendar.WEDNESDAY:
			weekName = weekStr[2];
			break;
		case Calendar.THURSDAY:
			weekName = weekStr[3];
			break;
		case Calendar.FRIDAY:
			weekName = weekStr[4];
			break;
		case Calendar.SATURDAY:
			weekName = weekStr[5];
		}
		return weekName;
	}

	public void newCourse(View v) {
		Intent addCourse = new Intent(this, AddCourse.class);
		startActivity(addCourse);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ccmain);
		title = findViewById(R.id.title);
		title.setText(getDateText());
		instance = this;
		weekDays = getResources().getStringArray(R.array.week_day);
		courseStore = new CourseDatabase(this);
		courseList = courseStore.getSelectedCourses();
		// Each map must hold sCourse, eCourse and weekday as numeric strings, or parseInt throws.
		while (courseCount < courseList.size()) {

			startSections[courseCount] = Integer
					.parseInt(((HashMap) courseList.get(courseCount)).get(
							"sCourse").toString());
			endSections[courseCount] = Integer.parseInt(((HashMap) courseList
					.get(courseCount)).get("eCourse").toString());
			weekdays[courseCount] = Integer.parseInt(((HashMap) courseList
					.get(courseCount)).get("weekday").toString());

			courseCount++;
		}

		TableLayout tableLayout = findViewById(R.id.TableLayout);
		tableLayout.setStretchAllColumns(true);
		float density = getResources().getDisplayMetrics().density;
		// 40dp in pixels, rounded: density 2.0 gives 80.5, truncated to 80.
		int columnWidth = (int) (40 * density + 0.5f);

		TableLayout tiles = findViewById(R.id.TableTile);
		tiles.setStretchAllColumns(true);
		TableRow tr = new TableRow(this);
		for (int i = 0; i < 8; i++) {
			TextView tv = new TextView(this);
			tv.setHeight(55);
			tv.setWidth(columnWidth);
			if (i != 0) {
				tv.setTextSize(25);
				tv.setGravity(Gravity.CENTER);
				tv.setText(weekDays[i - 1]);
				tv.setTextColor(Color.WHITE);
				tr.addView(tv);
			} else {
				tv.setTextSize(22);
				tv.setGravity(Gravity.CENTER);
				tv.setText(R.string.calendar_title);
				tv.setTextColor(Color.WHITE);
				tr.addView(tv);
			}
		}
		tr.setBackgroundColor(Color.DKGRAY);
		tiles.addView(tr, new TableLayout.LayoutParams());

		// Odd rows are 3px gray separators; even row i is section i/2, so rows 2 to 30 hold
		// sections 1 to 15.
		for (int i = 1; i < 31; i++) {
			TableRow tr1 = new TableRow(this);

			for (int j = 0; j < 8; j++) {
				if (i % 2 == 0) {
					cell = new TextView(this);
					cell.setHeight(35);
					cell.setWidth(columnWidth);
				} else {
					cell = new TextView(this);
					cell.setHeight(3);
					cell.setBackgroundColor(Color.GRAY);
					tr1.addView(cell);
				}
				if (j == 0) {
					if (i != 0) {
						// Section rows label column 0 with i/2; separator rows have already added
						// their cell above.
						if (i % 2 == 0) {
							cell.setTextSize(20);
							cell.setGravity(Gravity.CENTER);
							cell.setText((i / 2) + "节");
							cell.setTextColor(Color.BLACK);
							tr1.addView(cell);
						}
					}
				} else {
					if (i % 2 == 0) {
						boolean coveredByCourse = false;
						for (int k = 0; k < courseCount; k++) {
							// For start 1, end 2, weekday 0 this gives red 75, green 50, blue 218.
							red[k] = (75 * (startSections[k] + endSections[k] + weekdays[k]))
									% 200 + 50;
							green[k] = (68
									* (endSections[k] - startSections[k])
									* (endSections[k] - startSections[k]) * weekdays[k])
									% 200 + 50;
							blue[k] = (84 * startSections[k] * endSections[k])
									% 200 + 50;
							startRows[k] = startSections[k];
							endRows[k] = endSections[k];

							// A course covers section rows 2*start through 2*end in column
							// weekday+1, so that course fills rows 2 and 4 of column 1.
							if ((i >= startSections[k] * 2)
									&& (i <= endSections[k] * 2)
									&& (j == (weekdays[k] + 1))) {

								// Only one covered row shows the name: whichever of start+end and
								// start+end-1 is even; for start 1, end 4 that is row 4, section
								// 2.
								if (i == (startSections[k] + endSections[k])
										|| i == (startSections[k]
												+ endSections[k] - 1)) {
									cell.setTextSize(25);
									cell.setGravity(Gravity.CENTER);
									cell.setBackgroundColor(Color.argb(255,
											red[k], green[k], blue[k]));
									String courseName = ((HashMap) courseList.get(k)).get(
											"courseName").toString();
									char[] t = courseName.toCharArray();
									// Counts ASCII letters and digits; together with the length,
									// this count picks how much of the name is kept.
									int asciiCount = 0;
									for (int k2 = 0; k2 < t.length; k2++) {
										if ((t[k2] >= 'a' && t[k2] <= 'z')
												|| (t[k2] >= 'A' && t[k2] <= 'Z')
												|| (t[k2] >= '0' && t[k2] <= '9')) {

											asciiCount = asciiCount + 1;
										}
									}
									// For example "Calculus" becomes "Calcu..."; a four-character
									// name with four such characters, like "Math", stays whole in
									// the next branch.
									if (courseName.length() > 6 && asciiCount >= 5) {
										courseName = courseName
												.substring(0, 5);
										courseName += "...";

									} else if ((asciiCount == 5 || (asciiCount == 4 && courseName
											.length() <= 5))
											&& courseName.length() <= 6) {

									} else {
										// Other names longer than three characters keep three, so
										// "高等数学" shows "高等数...".
										if (courseName.length() > 3) {
											courseName = courseName.substring(
													0, 3);
											courseName += "...";
										}
									}
									cell.setText(courseName);
									// Text uses each channel's complement, so background 75, 50,
									// 218 gives text 180, 205, 37.
									cell.setTextColor(Color.argb(
											255,
											255 - red[k],
											255 - green[k],
											255 - blue[k]));

								} else {
									cell.setTextSize(25);
									cell.setGravity(Gravity.CENTER);
									cell.setBackgroundColor(Color.argb(255,
											red[k], green[k], blue[k]));
								}
								cell.setOnClickListener(new OpenCourseListener(this, k));
								coveredByCourse = true;

							}
						}
						// Cells no course covers get blank text and open the add-course screen.
						if (!coveredByCourse) {
							cell.setText("   ");
							cell.setOnClickListener(new AddCourseListener(this));
						}
						tr1.addView(cell);
					}

					// Separators strictly inside a course's rows take its color so the block looks
					// unbroken; a one-section course colors none.
					if (i % 2 == 1) {

						for (int k = 0; k < courseCount; k++) {
							if ((i > startSections[k] * 2)
									&& (i < endSections[k] * 2)
									&& (j == (weekdays[k] + 1))) {
								cell.setBackgroundColor(Color.argb(255,
										red[k], green[k], blue[k]));
							}
						}
					}
				}
			}
			tableLayout.addView(tr1, new TableLayout.LayoutParams());

		}
		importButton = findViewById(R.id.import_course);
		importButton.setOnClickListener(new ImportCourseListener(this));

	}

}
