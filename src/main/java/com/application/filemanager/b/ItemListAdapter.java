/*
 * Renders a mixed list of ListItem entries, choosing a row layout from each item's view type: 0
 * gets a file row with title, details and icon, and 1 gets a one-line header. A row is inflated
 * only when no view is given to reuse, and its ViewHolder is cached in the view tag, so later
 * binds just look up the children and set their content.
 */
package com.application.filemanager.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.filemanager.BaseItemAdapter;
import com.application.utils.ViewHolder;
import com.mtool.filemanager.R;

import java.util.List;

public class ItemListAdapter extends BaseItemAdapter<ListItem>{

	/**
	 * Must cover every value getViewType can return, because the list reuses a view only for an
	 * item of the same type, so a file row is never rebound as a header.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType (int position) {
		return getItem(position).getViewType ();
	}
	
	public ItemListAdapter (Context context, List<ListItem> list) {
		super (context, 0, list);
	}
	
	@Override
	public View getView (int position, View view, ViewGroup container) {
		View rowView = view;
		ViewHolder viewHolder;
		
		// Only a fresh view is inflated and given a holder; a reused one already has the layout
		// for this position's type.
		if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext ().getSystemService (Context.LAYOUT_INFLATER_SERVICE);

            // 0 = file item, 1 = header item
            switch (getItemViewType (position)) {
			case 0:
				rowView = inflater.inflate (R.layout.draweritem, container, false);
				break;
			case 1:
				rowView = inflater.inflate (android.R.layout.simple_list_item_1, container, false);
				break;
			default:
				// Any type other than 0 or 1 fails at once here rather than binding an unknown
				// layout.
				throw new RuntimeException ("Nav drawer item does not conform to available view types");
			}
			
			viewHolder = new ViewHolder (rowView);
			rowView.setTag (viewHolder);
			setupRowView (rowView);
		} else {
            viewHolder = (ViewHolder) rowView.getTag ();
		}
		
		ListItem item = getItem (position);

        TextView headerTextView;
        TextView textViewTitle;
        TextView textViewDesc;
        ImageView imgView;
		
        switch (getItemViewType (position)) {
		case 0:
            // Each view type binds only the children its own layout has.
            textViewTitle = (TextView) viewHolder.findView(R.id.tvFileName);
            textViewDesc = (TextView) viewHolder.findView(R.id.tvFileDetails);
            imgView = (ImageView) viewHolder.findView(R.id.imgFileIcon);
			
			textViewTitle.setText (item.getTitle (getContext ()));
			textViewDesc.setText (item.getSubTitle (getContext ()));
			((FileItem) item).setImageToView (imgView);
			break;
		case 1:
            headerTextView = (TextView) viewHolder.findView(android.R.id.text1);
			headerTextView.setText (item.getTitle (getContext ()));
			break;
		}
		
		return rowView;
	}
}
