/*
 * Lists the courses held in the ImportCourse courses field. Each row shows a course name, a select
 * button and a toggle that shows or hides details.
 */
package com.brarovia.ccinday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brarovia.cc.R;

import java.util.HashMap;

class CourseListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	final ImportCourse activity;
	
	CourseListAdapter(ImportCourse owner, Context context) {
		this.activity = owner;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Reads the activity's list live, so the adapter must be replaced whenever courses is
		// swapped.
		return activity.courses.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CourseRowHolder holder;
		if (convertView == null) {
			holder = new CourseRowHolder(activity);
			convertView = inflater.inflate(R.layout.import_course_list, null);
			holder.courseText = convertView.findViewById(R.id.show_course_item);
			holder.selectButton = convertView.findViewById(R.id.add_delete_course);
			holder.detailText = convertView.findViewById(R.id.detailed_text);
			holder.toggleButton = convertView.findViewById(R.id.show_or_hide);
			convertView.setTag(holder);
		} else {
			holder = (CourseRowHolder)convertView.getTag();
			
		}
		// courseName must be present in the map, or toString throws.
		holder.courseText.setText(((HashMap)(activity.courses.get(position))).get("courseName").toString());
		// A recycled row may still show another course's details. Text, button labels and both
		// listeners are therefore reset on every bind, each listener tied to this position.
		holder.detailText.setText("");
		holder.selectButton.setText(R.string.select_course);
		holder.selectButton.setOnClickListener(new SelectCourseListener(this, position));
		holder.toggleButton.setText(R.string.show_detailed);
		holder.toggleButton.setOnClickListener(new DetailToggleListener(this, holder, position));
		return convertView;
	}
}
