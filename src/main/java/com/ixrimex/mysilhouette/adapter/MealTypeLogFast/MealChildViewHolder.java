/*
 * Holds the text view of one child row in an expandable meal list, found once from the row's
 * inflated layout so binding can set its text directly.
 */
package com.ixrimex.mysilhouette.adapter.MealTypeLogFast;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.ixrimex.mysilhouette.R;

public class MealChildViewHolder extends ChildViewHolder {
    public TextView mChildMealText;

    public MealChildViewHolder(View itemView) {
        super(itemView);
        mChildMealText = (TextView) itemView.findViewById(R.id.child_list_item_meal_date_text_view);
    }
}
