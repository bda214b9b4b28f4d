/*
 * Holds the title text view of one meal group header in an expandable meal list, found once from
 * the inflated header row so later binding writes to it directly.
 */
package com.ixrimex.mysilhouette.adapter.MealTypeLogFast;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.ixrimex.mysilhouette.R;

public class MealParentViewHolder extends ParentViewHolder {
    public TextView mMealTitleTextView;


    public MealParentViewHolder(View itemView) {
        super(itemView);
        mMealTitleTextView = (TextView) itemView.findViewById(R.id.parent_list_item_meal_title_text_view);
    }
}
