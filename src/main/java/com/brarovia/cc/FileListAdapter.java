/*
 * Feeds a ListView from two parallel lists: items holds a label or marker per row, and paths holds
 * the file path at the same index. Rows whose item is b1 or b2 become entries that lead back to
 * the root or up one level. Each other row shows its file name, with a folder or document icon
 * chosen by checking the path on disk.
 */
package com.brarovia.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
	private List items;
	private List paths;
	private LayoutInflater inflater;
	/**
	 * The four icons are decoded once here and shared by every row instead of being decoded on
	 * each bind.
	 */
	private Bitmap rootIcon;
	private Bitmap upIcon;
	private Bitmap folderIcon;
	private Bitmap docIcon;
	
	public FileListAdapter (Context context,
							List items,
							List paths) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.paths = paths;
		rootIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.rootfolder);
		upIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.upfolder);
		folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
		docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileRowHolder holder;
		// A row is inflated only when there is nothing to recycle. The holder is stored as the
		// row's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_row, null);
			holder = new FileRowHolder(this);
			holder.nameView = convertView.findViewById(R.id.text);
			holder.iconView = convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}
		else {
			holder = (FileRowHolder)convertView.getTag();
		}
		// items and paths must be the same length, since position indexes both.
		File f = new File(paths.get(position).toString());
		if (items.get(position).toString().equals("b1")) {
			holder.nameView.setText("返回根目录..");
			holder.iconView.setImageBitmap(rootIcon);
		}
		else if (items.get(position).toString().equals("b2")) {
			holder.nameView.setText("返回上一层..");
			holder.iconView.setImageBitmap(upIcon);
		}
		else {
			holder.nameView.setText(f.getName());
			if (f.isDirectory()) {
				holder.iconView.setImageBitmap(folderIcon);
			}
			else {
				holder.iconView.setImageBitmap(docIcon);
			}
		}
		return convertView;
	}
	
}
