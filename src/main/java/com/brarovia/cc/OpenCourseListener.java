/*
 * Opens the details screen for one course of the main timetable. It keeps the course's index into
 * CCMainActivity.courseList. On a click it copies ten fields of that map, in the fixed order
 * CrouseShowD reads by position, into a string array passed as the "courseInfo" extra. Every key
 * must be present, since toString is called on each value.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class OpenCourseListener implements View.OnClickListener {
	final CCMainActivity activity;
	/**
	 * The index is fixed when the grid is built and is valid only while courseList is the list
	 * from that build.
	 */
	private final int courseIndex;
	
	OpenCourseListener(CCMainActivity activity, int courseIndex) {
		this.activity = activity;
		this.courseIndex = courseIndex;
	}
	public void onClick(View v) {
		 String[]  info = new String[]{
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("courseName").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("courseTeacher").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("weekly").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("sCourse").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("eCourse").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("weekday").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("address").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("startWeek").toString(),
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("endWeek").toString(),	
		    	    ((HashMap) CCMainActivity.courseList.get(this.courseIndex)).get("id").toString(),
		    	        	    };
		 //获取课程详情
		 Intent intent = new Intent();  
	     intent.setClass(this.activity, CrouseShowD.class);  
	     intent.putExtra("courseInfo", info);  
	     activity.startActivity(intent);
		 }

}
