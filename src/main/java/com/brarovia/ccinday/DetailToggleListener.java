/*
 * Toggles the detail text of one course row. The direction is chosen by comparing the button's
 * current label with the show-detailed string.
 */
package com.brarovia.ccinday;

import android.view.View;

import com.brarovia.cc.R;

import java.util.HashMap;

class DetailToggleListener implements View.OnClickListener {
	final CourseListAdapter adapter;
	private final CourseRowHolder holder; 
	private final int position;
	
	DetailToggleListener(CourseListAdapter adapter, CourseRowHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (holder.toggleButton.getText().equals(adapter.context.getString(R.string.show_detailed))) {
			holder.toggleButton.setText(R.string.hide_detailed);
			// Builds three indented lines: the instructor; a header; then week range, weekly
			// pattern, weekday name, class range and place. The weekday must parse to an index
			// inside weekDayNames ("2" picks weekDayNames[2]), and courseTeacher must be non-null
			// for toString.
			holder.detailText.setText(
							"    "+adapter.activity.getString(R.string.instructor)+": "
								+((HashMap)(adapter.activity.courses.get(position))).get("courseTeacher").toString()
								+'\n'
						+"    "+adapter.activity.getString(R.string.course_information)+":"
								+'\n'
								+"        "+adapter.activity.getString(R.string.from)
								+((HashMap)(adapter.activity.courses.get(position))).get("startWeek")
								+adapter.activity.getString(R.string.to)
								+((HashMap)(adapter.activity.courses.get(position))).get("endWeek")
								+adapter.activity.getString(R.string.week)
								+"    "+((HashMap)(adapter.activity.courses.get(position))).get("weekly")
								+adapter.activity.weekDayNames[Integer.parseInt
								                    ((((HashMap)(adapter.activity.courses.get(position))).get("weekday")).toString())]
								+adapter.activity.getString(R.string.from)
								+((HashMap)(adapter.activity.courses.get(position))).get("sCourse")
								+adapter.activity.getString(R.string.to)
								+((HashMap)(adapter.activity.courses.get(position))).get("eCourse")
								+adapter.activity.getString(R.string.classes)
								+'\n'
								+"        "+adapter.activity.getString(R.string.place)
								+((HashMap)(adapter.activity.courses.get(position))).get("address")
								);
		} else {
			// Hiding restores the show label, which sends the next click down the showing branch.
			holder.toggleButton.setText(R.string.show_detailed);
			holder.detailText.setText("");
		}
		// Asks the list to redraw with the changed row.
		adapter.activity.courseList.invalidate();
	}
	
}
