/*
 * Models one meal group for an expandable list: an integer meal type, a display title and the
 * NutritionInfo items shown as its children. The expandable-list adapter reads the children
 * through getChildItemList, and every group starts collapsed.
 */
package com.ixrimex.mysilhouette.adapter.MealTypeLogFast;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.ixrimex.mysilhouette.model.NutritionInfo;

import java.util.List;

public class MealType implements ParentListItem {

    private String mTitle;
    private int meal_type;
    /**
     * The constructor does not set this field, so it is null until setChildItemList is called and
     * should be set before the group is given to the list.
     */
    private List<NutritionInfo> mChildItemList;

    public MealType(int mealtype)  {
        meal_type = mealtype;
    }
    public int getMealType() {
        return meal_type;
    }
    public void setMealtype(int meal_type) {
        this.meal_type = meal_type;
    }
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public List<NutritionInfo> getChildItemList() {
        return mChildItemList;
    }

    public void setChildItemList(List<NutritionInfo> list) {
        mChildItemList = list;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
