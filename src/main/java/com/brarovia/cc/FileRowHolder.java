/*
 * Caches the name and icon views of one file row, kept as its tag.
 */
package com.brarovia.cc;

import android.widget.ImageView;
import android.widget.TextView;

class FileRowHolder {
	final FileListAdapter owner;
	TextView nameView;
	ImageView iconView;
	
	FileRowHolder (FileListAdapter owner) {
		this.owner = owner;
	}
}
