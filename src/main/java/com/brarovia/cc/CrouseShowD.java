/*
 * Shows one course's details and its slide files. onCreate reads the courseInfo array that
 * OpenCourseListener builds, fills a three-row detail list, and loads the course's slide paths
 * into slides, which SlideListAdapter and the slide listeners read and replace. A footer button
 * starts the file picker, and the picked path comes back through onActivityResult, where it is
 * stored and the screen rebuilt. Deletion goes through a confirm dialog opened from either the
 * menu or deleteCourse.
 */
package com.brarovia.cc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CrouseShowD extends Activity{
	 private TextView courseNameView, teacherNameView;
	 private Button addSlideButton, startButton;
	 ListView detailList, slideList;
	 HashMap row;
	 SimpleAdapter detailAdapter;
	 private ArrayList rows;
	 CourseDatabase courseStore;
	 /**
	  * The order is set by OpenCourseListener: name, teacher, weekly, start section, end section,
	  * weekday, address, start week, end week, and the course id last.
	  */
	 String[] courseInfo;
	 String courseName;
	 int slideCount = 0;
	 /**
	  * Shared with SlideListAdapter and the slide listeners, which read it live and replace it
	  * after each change.
	  */
	 ArrayList slides = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.courseshowd);
		String[] weekDays = getResources().getStringArray(R.array.week_day);
		this.courseNameView=findViewById(R.id.show_courseName2);
		this.teacherNameView = findViewById(R.id.show_teacherName2);
		this.startButton = findViewById(R.id.start_cs);
		this.detailList = findViewById(R.id.show_courselist);
		this.slideList = findViewById(R.id.slide_list);
		this.courseStore = new CourseDatabase(this);
		this.rows = new ArrayList();
		Intent intent=getIntent();
   	 	this.courseInfo = intent.getStringArrayExtra("courseInfo");
   	 	this.courseNameView.setText(courseInfo[0]);
   	 	courseName = courseInfo[0];
   	 	this.teacherNameView.setText(courseInfo[1]);
   	 	this.slides = courseStore.getSlidePaths(this.courseName);
   	 	startButton.setOnClickListener(new LaunchCsListener(this));
   	 	LayoutInflater inflater = getLayoutInflater(); 
        // The add-slide button comes from its own layout so it can serve as the slide list's
        // footer.
        View view = inflater.inflate(R.layout.button_layout, null);
        addSlideButton = view.findViewById(R.id.setting_slide_path);
        addSlideButton.setText(R.string.add_slide);
        addSlideButton.setOnClickListener(new BrowseFilesListener(this));
   	 //获取课程信息
   	 	String weekStr =getString(R.string.from)+courseInfo[7]+getString(R.string.to)+courseInfo[8]+getString(R.string.week);
		this.row = new HashMap();
   	 	this.row.put("show_Str", weekStr);
   	 	rows.add(this.row);
        // Reads as the weekly text, then the weekday name picked by the numeric weekday, then the
        // section range.
        String classTime =courseInfo[2]+weekDays[Integer.parseInt(courseInfo[5])]+
        			  getString(R.string.from)+courseInfo[3]+getString(R.string.to)+courseInfo[4]
        			  +getString(R.string.classes);
        this.row = new HashMap();
   	 	this.row.put("show_Str", classTime);
   	 	rows.add(this.row);
   	 	String classPlace =getString(R.string.place)+
    			  courseInfo[6];
   	 	this.row = new HashMap();
   	 	this.row.put("show_Str", classPlace);
   	 	rows.add(this.row);
   	 	detailAdapter = new SimpleAdapter(this,rows,R.layout.show_courselist,
		     		 new String[]{"show_Str"}, 
		     		 new int[]{R.id.show_Str});
   	 	detailList.setAdapter(detailAdapter);
   	 	// The footer is added before setAdapter, the order older Android versions require.
   	 	slideList.addFooterView(addSlideButton);
   	 	slideList.setAdapter(new SlideListAdapter(this, this));
	}
	 	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 deletes and id 1 is help; only id 0 has a case below, so help goes straight to
		// super.
		menu.add(0, 0, 0, R.string.delete_course);	
		menu.add(0, 1, 1, R.string.app_help);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 0: 
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.delete_warning); 
			builder.setPositiveButton(R.string.ok, new DeleteCourseMenuListener(this));
			builder.setNegativeButton(R.string.cancel, new CancelMenuDeleteListener(this));
			builder.create().show();
			break;		
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Returns the text between the last slash and the last dot, so "/sdcard/slides/week1.pdf"
	 * gives "week1"; null gives null.
	 */
	public String getFileBaseName(String path) {
		 if (path != null) {
		  return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		 }		 
		 return null;
		}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Only the first back press finishes this screen; repeats from a held key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
		&& event.getRepeatCount() == 0) {
		  finish();
		  result = true;
		} else {		 
		  result = super.onKeyDown(keyCode, event);
		}
		return result;
		}
	/**
	 * Opens the same confirm dialog as menu item 0, but with the non-menu listeners.
	 */
	public void deleteCourse(View v) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(R.string.delete_warning); 
		 builder.setPositiveButton(R.string.ok, new DeleteCourseListener(this));
		 builder.setNegativeButton(R.string.cancel, new CancelDeleteListener(this));
		 builder.create().show();
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is BrowseFilesListener's; the result code is not checked, so the picker's
		// code 2 is accepted, while a back press from the picker gives null data and returns here.
		if (1 == requestCode) {
		 if (null == data) {
		 return;
		 }
		 Bundle bundle = data.getExtras();
		 if(null != bundle) {
			 String filePath = bundle.getString("file");
			 // The course id is the last entry of courseInfo.
			 this.courseStore.addSlide(Integer.parseInt(this.courseInfo[this.courseInfo.length-1]), this.courseName, filePath);
			 this.slides = this.courseStore.getSlidePaths(this.courseName);
			 this.slideList.invalidate();
			 // recreate reruns onCreate, which reloads slides from the store and rebuilds both
			 // lists.
			 this.recreate();
		}
		}	
		
			}

}
