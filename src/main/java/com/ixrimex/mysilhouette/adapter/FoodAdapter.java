/*
 * Binds a list of NutritionInfo entries to cards in a RecyclerView. Each card shows a food's name,
 * its calorie, fat, sugar and protein values, their units, and a reference quantity with its unit.
 * onCreateViewHolder inflates a card and looks up its ten text views once. onBindViewHolder copies
 * the fields of the entry at a position into those cached views each time a card is reused.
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

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder>{

    private List<NutritionInfo> nutritionList;
    Context _ctx;


    public FoodAdapter(List<NutritionInfo> nutritionList,Context ctx) {

        this.nutritionList = nutritionList;
        this._ctx=ctx;
    }

    @Override
    public int getItemCount() {
        return nutritionList.size();
    }

    @Override
    public void onBindViewHolder(FoodViewHolder foodViewHolder, int i) {

        // Each NutritionInfo field is written to one text view, so a recycled card is overwritten
        // in full and no value from its previous item stays visible.
        NutritionInfo ci = nutritionList.get(i);
        foodViewHolder.vName.setText(ci.name);
        foodViewHolder.vFat.setText(ci.fat);
        foodViewHolder.vSugar.setText(ci.sugar);
        foodViewHolder.vProtein.setText(ci.protein);
        foodViewHolder.vCalorie.setText(ci.calorie);
        foodViewHolder.vProteinUnit.setText(ci.protein_unit);
        foodViewHolder.vFatUnit.setText(ci.fat_unit);
        foodViewHolder.vSugarUnit.setText(ci.sugar_unit);
        // The reference quantity goes into the view with id qte_unit_value and its unit into the
        // view with id unit_qte, so these two holder fields must keep this pairing with the layout
        // ids.
        foodViewHolder.vQteUnit.setText(ci.qte_ref);
        foodViewHolder.vUnitQte.setText(ci.qte_ref_unit);
    }

    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_food_card_layout, viewGroup, false);  // инфлейтим разметку
        return new FoodViewHolder(itemView); // создаем ViewHolder
    }

    public static class FoodViewHolder extends RecyclerView.ViewHolder {    // ViewHolder хранит разметку карточки
        protected TextView vName;
        protected TextView vCalorie;
        protected TextView vFat;
        protected TextView vSugar;
        protected TextView vProtein;
        protected TextView vFatUnit;
        protected TextView vSugarUnit;
        protected TextView vProteinUnit;
        protected TextView vQteUnit;
        protected TextView vUnitQte;

        /**
         * Lookups run once per inflated card. Each id must exist in list_food_card_layout, or the
         * field is null and binding that field throws.
         */
        public FoodViewHolder(View v) {
            super(v);
            vName =  (TextView) v.findViewById(R.id.title);
            vCalorie = (TextView) v.findViewById(R.id.calorie_value);
            vFat = (TextView) v.findViewById(R.id.fat_value);
            vSugar = (TextView) v.findViewById(R.id.sugar_value);
            vProtein = (TextView) v.findViewById(R.id.protein_value);
            vFatUnit = (TextView) v.findViewById(R.id.unit_fat);
            vSugarUnit = (TextView) v.findViewById(R.id.unit_sugar);
            vProteinUnit = (TextView) v.findViewById(R.id.unit_protein);
            vQteUnit = (TextView) v.findViewById(R.id.qte_unit_value);
            vUnitQte = (TextView) v.findViewById(R.id.unit_qte);

        }
    }
}
