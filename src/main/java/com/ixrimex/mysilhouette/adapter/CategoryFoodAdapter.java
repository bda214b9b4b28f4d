/*
 * Shows a list of ContactInfo entries as cards in a RecyclerView, putting only each entry's name
 * into the card's title view. The RecyclerView calls onCreateViewHolder to inflate a card and
 * cache its title view. It then calls onBindViewHolder to fill that cached view for a position,
 * and getItemCount bounds the positions.
 */
package com.ixrimex.mysilhouette.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrimex.mysilhouette.R;
import com.ixrimex.mysilhouette.model.ContactInfo;

import java.util.List;

public class CategoryFoodAdapter extends RecyclerView.Adapter<CategoryFoodAdapter.CategoryFoodViewHolder>{

    /**
     * The constructor stores the caller's list itself, so later changes to it show only after the
     * caller notifies the adapter.
     */
    private List<ContactInfo> contactList;


    public CategoryFoodAdapter(List<ContactInfo> contactList) {

        this.contactList = contactList;

    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public void onBindViewHolder(CategoryFoodViewHolder contactViewHolder, int i) {

        ContactInfo ci = contactList.get(i);
        contactViewHolder.vTitle.setText(ci.name);

    }

    @Override
    public CategoryFoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_food_card_layout, viewGroup, false);  // инфлейтим разметку
        return new CategoryFoodViewHolder(itemView); // создаем ViewHolder
    }

    public static class CategoryFoodViewHolder extends RecyclerView.ViewHolder {    // ViewHolder хранит разметку карточки
        protected TextView vTitle;


        public CategoryFoodViewHolder(View v) {
            super(v);
            vTitle =  (TextView) v.findViewById(R.id.title);

        }
    }
}
