/*
 * Lists NutritionInfo entries by name only, as cards in a RecyclerView. It uses the same
 * create-then-bind cycle as FoodAdapter but inflates a different card layout that has a single
 * title view. This lets a nutrition list be shown in a compact form.
 */
package com.ixrimex.mysilhouette.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrimex.mysilhouette.R;
import com.ixrimex.mysilhouette.model.NutritionInfo;

import java.util.List;

public class FoodNameAdapter extends RecyclerView.Adapter<FoodNameAdapter.FoodNameViewHolder>{

    private List<NutritionInfo> nutritionList;
    Context _ctx;


    public FoodNameAdapter(List<NutritionInfo> nutritionList,Context ctx) {

        this.nutritionList = nutritionList;
        this._ctx=ctx;
    }

    @Override
    public int getItemCount() {
        return nutritionList.size();
    }

    @Override
    public void onBindViewHolder(FoodNameViewHolder foodNameViewHolder, int i) {

        NutritionInfo ci = nutritionList.get(i);
        // Only the name is read, and the entry's other nutrition fields are not shown in this
        // card.
        foodNameViewHolder.vName.setText(ci.name);
    }

    @Override
    public FoodNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_ffod_fast_log_card_layout, viewGroup, false);  // инфлейтим разметку
        return new FoodNameViewHolder(itemView); // создаем ViewHolder
    }

    public static class FoodNameViewHolder extends RecyclerView.ViewHolder {    // ViewHolder хранит разметку карточки
        protected TextView vName;

        /**
         * The title id must be present in the inflated layout, otherwise vName is null and
         * onBindViewHolder throws on it.
         */
        public FoodNameViewHolder(View v) {
            super(v);
            vName =  (TextView) v.findViewById(R.id.title);
        }
    }
}
