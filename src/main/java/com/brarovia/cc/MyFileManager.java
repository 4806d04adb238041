/*
 * A file picker limited to folders and .pdf or .ppt files. loadDirectory fills two parallel lists,
 * shown names and full paths, so one list position indexes both. Tapping a folder reloads both
 * lists for that folder, and tapping a file returns its path to the caller under "file" and
 * finishes.
 */
package com.brarovia.cc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFileManager extends ListActivity {
	 private TextView pathView;
	 private List displayNames = null;
	 private List filePaths = null;
	 /**
	  * The start folder and the target of the first navigation entry; it ends with a slash so it
	  * equals the path first passed to loadDirectory.
	  */
	 private String rootPath = Environment.getExternalStorageDirectory().getPath() + "/";
	 private String currentPath = "/";
	 private void loadDirectory(String path){
		 pathView.setText(path);		 
		 this.displayNames = new ArrayList();
		 this.filePaths = new ArrayList();		
		 File f = new File(path);
		 File[] files = f.listFiles();
		 // Outside the root, two entries labelled "b1" and "b2" lead to the root and the parent
		 // folder.
		 if(!path.equals(rootPath)){
			 this.displayNames.add("b1");
			 this.filePaths.add(rootPath);
			 this.displayNames.add("b2"); 
			 this.filePaths.add(f.getParent());
		 }
		 // listFiles gives null for an unreadable folder, which leaves only those entries.
		 if(files!=null){
			 for(int i=0;i<files.length;i++){
				 File file = files[i];
				 // Extensions are matched case-insensitively, so "Notes.PDF" is listed; all other
				 // files are hidden.
				 if(file.isDirectory()){
					 this.displayNames.add(file.getName());
					 this.filePaths.add(file.getPath());
					 
				 }
				 else if(file.getName().toLowerCase().endsWith(".pdf") 
						 || file.getName().toLowerCase().endsWith(".ppt")
						 )
				 {
					 this.displayNames.add(file.getName());
					 this.filePaths.add(file.getPath());				 
				 }
			 }
		 }
		  FileListAdapter	mAdapter = new FileListAdapter(this,this.displayNames,this.filePaths);		
		 setListAdapter(mAdapter);
	 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fileselect);	
		this.pathView = this.findViewById(R.id.mPath);		
		this.loadDirectory(this.rootPath);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {		
		File f = new File((String)filePaths.get(position));
		if(f.isDirectory()){			
			this.currentPath = (String)this.filePaths.get(position);
			this.loadDirectory((String)this.filePaths.get(position));
		}else{			
			 this.currentPath = (String)this.filePaths.get(position);
			 Intent intent = new Intent(this, CrouseShowD.class);
		 	 Bundle bundle = new Bundle();
		 	 bundle.putString("file", this.currentPath);
		 	 intent.putExtras(bundle);
		 	 // Returns result code 2; the caller reads the path from the "file" extra.
		 	 setResult(2, intent);
		 	 finish();
			 
		}
	}
}
