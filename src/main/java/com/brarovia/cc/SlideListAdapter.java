/*
 * Feeds the slide list of CrouseShowD and reads detailActivity.slides on every call, so replacing
 * that list and resetting the adapter shows the change. Rows are inflated once, and their views
 * are cached in a SlideViewHolder kept as the row's tag.
 */
package com.brarovia.cc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

class SlideListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	final CrouseShowD detailActivity;
    Context context;
    SlideListAdapter(CrouseShowD detailActivity,Context context){
    	this.detailActivity = detailActivity;
    	this.context = context;
    	inflater = LayoutInflater.from(context);
    	
    }
	public int getCount() {
		return this.detailActivity.slides.size();
	}

	public Object getItem(int position) {	
		return this.detailActivity.slides.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SlideViewHolder viewHolder = null;
		if(null == convertView) {
			viewHolder = new SlideViewHolder(this.detailActivity);			 
			convertView = inflater.inflate(R.layout.show_slidelist, null);
			viewHolder.nameView = convertView.findViewById(R.id.slide_name);
			viewHolder.browseButton  = convertView.findViewById(R.id.slide_browse);
			viewHolder.deleteButton  = convertView.findViewById(R.id.slide_delete);
			convertView.setTag(viewHolder);
		}
		else {
			// A recycled row reuses its cached views without a new lookup.
			viewHolder = (SlideViewHolder) convertView.getTag();
		}
			// The name and both listeners are set on every bind, since a recycled row may have
			// shown another position; the row shows the base name, such as "week1" for
			// ".../week1.pdf".
			viewHolder.nameView.setText(this.detailActivity.getFileBaseName((String)this.detailActivity.slides.get(position)));
			viewHolder.browseButton.setOnClickListener(new SlideBrowseListener(this, position));	
			viewHolder.deleteButton.setOnClickListener(new SlideDeleteListener(this, position));
		return convertView;
	}

}
