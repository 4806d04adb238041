/*
 * Keeps courses and course slides in a SQLite file. The file sits under a CC folder on external
 * storage when that is mounted, and in app-private storage otherwise. Each public query or update
 * calls openDatabase, which makes sure the two tables exist, then runs its SQL and closes the
 * connection before returning; the readers also close their cursor. The connection is kept in the
 * shared database field, so each method closes the one its own openDatabase call stored there.
 */
package com.brarovia.cc;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CourseDatabase {
	/**
	 * Column names used as map keys. The row readers copy only the first ten, id through endWeek,
	 * so the major, college, school and selection columns never reach the maps.
	 */
	public static String[] courseColumns = {"id", "courseName", "courseTeacher",
											"weekly", "sCourse", "eCourse",
											"weekday", "address", "startWeek", 
											"endWeek", "majorName",
											"collegeName", "schoolName",
											"isSelected"};
	private SQLiteDatabase database;
	Context context;
	private SharedPreferences prefs;
	public CourseDatabase(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("database", Context.MODE_PRIVATE);
	}
	/**
	 * Returns every row whose isSelected is 1, each as a map of its first ten columns read as
	 * strings.
	 */
	public ArrayList getSelectedCourses() {
		database = openDatabase();
		String sql = "select * from courseSubInfo where isSelected=1";
		Cursor cursor = database.rawQuery(sql, null);
		ArrayList courses = new ArrayList();
		while (cursor.moveToNext()) {
			HashMap<String, String> onecourse = new HashMap<String, String>();
			for (int i = 0; i < 10; i++) {
				String key = courseColumns[i];
				String value = cursor.getString(cursor.getColumnIndex(courseColumns[i]));
				onecourse.put(key, value);
			}
			courses.add(onecourse);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return courses;
	}
	
	/**
	 * Collects the slidePath of each courseSlideInfo row for the given course name, bound as a
	 * parameter; an unknown name yields an empty list.
	 */
	public ArrayList getSlidePaths(String courseName) {
		database = openDatabase();
		String sql = "select slidePath from courseSlideInfo where courseName=?";
		Cursor cursor = database.rawQuery(sql, new String[] {String.valueOf(courseName)});
		ArrayList paths = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex("slidePath"));
			paths.add(path);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return paths;
	}
//	创建数据表
	public void createTable(SQLiteDatabase database, String sql) {
	try {
            database.execSQL(sql);
        } catch( SQLException e ) {
            // A failure is reported only by a long toast, so callers carry on and openDatabase
            // still records the tables as created.
            Toast.makeText(context, "数据表创建失败", Toast.LENGTH_LONG).show();
        }

	}
	
//	选择课程
	public boolean selectCourse(int id) {
		database = openDatabase();
		// Only the isSelected flag changes; the row itself stays, so deselectCourse can later
		// clear it.
		String sql = "update courseSubInfo set isSelected=1 where id="+id;
		database.execSQL(sql);
		if (database.isOpen()) {
			database.close();
		}
		return true;
	}

//	取消选择课程
	public boolean deselectCourse(int id, String courseName) {
		database = openDatabase();
		String sql = "update courseSubInfo set isSelected=0 where id="+id;
		database.execSQL(sql);
		if (database.isOpen()) {
			database.close();
		}
		// Slides are keyed by course name, so they are deleted only when no selected row with that
		// name is left. With two selected Math rows, the first deselect leaves a count of 1 and
		// keeps the slides; the second gives 0 and deletes them.
		database = openDatabase();
		String selectSql = "select id from courseSubInfo where courseName=? and isSelected=1";
		Cursor cursor = database.rawQuery(selectSql, new String[] {String.valueOf(courseName)});
		if (cursor.getCount() == 0) {
			String deleteSql = "delete from courseSlideInfo where courseName=?";
			database.execSQL(deleteSql, new Object[] {String.valueOf(courseName)});
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return true;
	}
	
//	在数据库中添加幻灯片信息，要添加的属性通过参数传入
	public boolean addSlide(int courseId, String courseName,String slidePath) {
		String sql = "insert into courseSlideInfo (courseId,courseName,slidePath)"
						+" values (?,?,?)";
		database = openDatabase();
		database.execSQL(sql, new Object[] {courseId, courseName, slidePath});
		if (database.isOpen()) {
			database.close();
		}
		return true;
	}
//	在数据库中删除幻灯片信息
	public boolean removeSlide(String courseName,String slidePath) {
		// Deletes only rows matching both path and course name, so the same file attached to
		// another course stays.
		String sql = "delete from courseSlideInfo"
						+" where " 
						+" slidePath=?"
						+" and courseName=?";
		database = openDatabase();
		database.execSQL(sql, new Object[] {slidePath, courseName});
		if (database.isOpen()) {
			database.close();
		}
		return true;
	}
//	向数据库中添加课程信息
	public boolean addCourse(HashMap course) {
		// isSelected is written as the literal 1, so an added course shows up in
		// getSelectedCourses at once. Map values are bound in the listed column order.
		String sql = "insert into courseSubInfo (courseName,weekly,sCourse,eCourse,weekday,startWeek,endWeek,courseTeacher,address,isSelected)"
					+" values (?,?,?,?,?,?,?,?,?,"
								+"1"+");";
		database = openDatabase();
		database.execSQL(sql, new Object[] {
								course.get("courseName"),
								course.get("weekly"),
								course.get("sCourse"),
								course.get("eCourse"),
								course.get("weekday"),
								course.get("startWeek"),
								course.get("endWeek"),
								course.get("courseTeacher"),
								course.get("address")});
		if (database.isOpen()) {
			database.close();
		}
		return true;
	}
	public ArrayList getSchoolNames() {
		ArrayList schoolNames = new ArrayList();
		Cursor cursor = openDatabase().rawQuery("select distinct schoolName from courseSubInfo", null);
		// The localized all-schools label always comes first, ahead of the distinct non-null
		// names.
		schoolNames.add(context.getString(R.string.all_school));
		while (cursor.moveToNext()) {
			String schoolName = cursor.getString(cursor.getColumnIndex("schoolName"));
			if (schoolName != null) {
				schoolNames.add(schoolName);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return schoolNames;
	}
	public ArrayList getCollegeNames(String condition) {
		ArrayList collegeNames = new ArrayList();
		// The condition is appended verbatim after the table name, so it must be a complete clause
		// such as where schoolName='A' with its values already quoted, as callers do with
		// DatabaseUtils.sqlEscapeString.
		Cursor cursor = openDatabase().rawQuery("select distinct collegeName from courseSubInfo "+condition, null);
		collegeNames.add(context.getString(R.string.all_college));
		while (cursor.moveToNext()) {
			String collegeName = cursor.getString(cursor.getColumnIndex("collegeName"));
			if (collegeName != null) {
				collegeNames.add(collegeName);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return collegeNames;
	}
	public SQLiteDatabase openDatabase() {
		File CCHome = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/CC");
		File dbPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/CC/course.db");
		String sqlCourseSlideInfo = context.getString(R.string.sql_courseSlideInfo);
		String sqlCourseSubInfo = context.getString(R.string.sql_courseSubInfo);
		// The file is created explicitly only when the folder was just made; if the folder already
		// existed, openOrCreateDatabase below creates a missing file itself.
		if (isSdCardMounted()) {
			if (CCHome.exists()) {
				//do nothing
			} else {
				if (CCHome.mkdir()) {
					if (dbPath.exists()) {
						//do nothing
					} else {
						try {
							dbPath.createNewFile();
						} catch (IOException e) {
		            		Toast.makeText(context, "外存文件创建失败", Toast.LENGTH_LONG).show();
		        		} 
					}
				} else {
					Toast.makeText(context, "外存文件夹创建失败", Toast.LENGTH_LONG).show();	
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		} else {
			// Without mounted external storage, falls back to a course.db in the app's private
			// database directory.
			database = context.openOrCreateDatabase("course.db",
													SQLiteDatabase.CREATE_IF_NECESSARY,
													null);
		}
		//如果数据库尚未创建，首先创建表；标记已存在时，新建的数据库文件（版本为0）也要建表
		if (!prefs.contains("created") || database.getVersion() == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("created", true);
			//创建两个表，分别用来保存课程信息和幻灯片信息
			createTable(database, sqlCourseSlideInfo);
			createTable(database, sqlCourseSubInfo);
			// Version 1 marks this file as built. The created flag is shared by the external and
			// private files, so only the version tells a fresh file apart.
			database.setVersion(1);
			editor.commit();
		}
		return database;
	}
	
	/**
	 * Same shape as getCollegeNames: the all-majors label first, then distinct non-null major
	 * names under the given condition.
	 */
	public ArrayList getMajorNames(String condition) {
		ArrayList majorNames = new ArrayList();
		Cursor cursor = openDatabase().rawQuery("select distinct majorName from courseSubInfo "+condition, null);
		majorNames.add(context.getString(R.string.all_major));
		while (cursor.moveToNext()) {
			String majorName = cursor.getString(cursor.getColumnIndex("majorName"));
			if (majorName != null) {
				majorNames.add(majorName);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return majorNames;
	}
	/**
	 * Runs select * with the caller's condition appended and maps each row like
	 * getSelectedCourses, first ten columns only.
	 */
	public ArrayList queryCourses(String condition) {
		ArrayList courses = new ArrayList();
		Cursor cursor = openDatabase().rawQuery("select * from courseSubInfo "+condition, null);

		while (cursor.moveToNext()) {
			HashMap<String, String> onecourse = new HashMap<String, String>();
			for (int i = 0; i < 10; i++) {
				String key = courseColumns[i];
				String value = cursor.getString(cursor.getColumnIndex(courseColumns[i]));
				onecourse.put(key, value);
			}
			courses.add(onecourse);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (database.isOpen()) {
			database.close();
		}
		return courses;
	}
	
	/**
	 * Only MEDIA_MOUNTED counts; a read-only mount returns false and sends openDatabase to private
	 * storage.
	 */
	public boolean isSdCardMounted() {
		boolean flag = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;
	}
}
