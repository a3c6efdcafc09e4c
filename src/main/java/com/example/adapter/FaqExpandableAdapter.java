/*
 * Feeds an ExpandableListView with question groups. Each group row shows its header title, the
 * answer at the same index in answers, and an arrow that flips between up and down with the
 * expanded state. Child rows come from childItems, a map keyed by the group object itself, so
 * getChild and getChildrenCount first fetch the group by position and then index or size its
 * mapped list. Rows are inflated only when no recycled view is offered, and ids are plain
 * positions with hasStableIds false.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams") public class FaqExpandableAdapter extends BaseExpandableListAdapter{

    private Context context;
	private List groups;
	/**
	 * Maps each group object to its list of child strings; a group with no entry makes get return
	 * null, so getChild and getChildrenCount throw NullPointerException for it.
	 */
	private HashMap childItems;
	
	/**
	 * Indexed in parallel with groups: answers.get(i) is shown on group row i, so it needs at
	 * least as many entries as groups.
	 */
	List answers;

	public FaqExpandableAdapter(Context context, List listDataHeader,
								HashMap listChildData,
								List answers) {
    	
		this.context = context;
		groups = listDataHeader;
		childItems = listChildData;
		this.answers = answers;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) childItems.get(groups.get(groupPosition)))
				.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The child is cast to String, so the mapped lists must hold strings or binding throws
		// ClassCastException.
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the row root gets no layout params from the list;
			// the class-level SuppressLint silences the lint warning for this call.
			convertView = inflater.inflate(R.layout.faq_category_view,
					null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItemHeader);
		txtListChild.setText(childText);
		
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) childItems.get(groups.get(groupPosition)))
				.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressWarnings("deprecation")
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.faq_view, null);
		}
		
		ImageView arrow = (ImageView) convertView
				.findViewById(R.id.ivArrow);
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		
		TextView textView = (TextView) convertView
				.findViewById(R.id.lblListHeaderItem);
		
		// The answer text lives on the group row itself, next to the title, not on a child row.
		textView.setText((CharSequence) answers.get(groupPosition));
		txtListChild.setText(headerTitle);

		// A recycled row keeps its previous arrow drawable, so the arrow is reset from isExpanded
		// on every bind.
		if (isExpanded) {
			arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
		} else {
			arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
		}
		
		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
