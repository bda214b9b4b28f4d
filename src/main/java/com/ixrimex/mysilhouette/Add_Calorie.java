/*
 * Lists the food categories from the category_food string array in a RecyclerView, one ContactInfo
 * per entry. A tap starts FoodList with the row's position as the "position" extra. The toolbar
 * subtitle is the "user_name" extra of the starting intent. The menu's fast-log item opens
 * FastFoodLog instead.
 */
package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixrimex.mysilhouette.adapter.CategoryFoodAdapter;
import com.ixrimex.mysilhouette.model.ContactInfo;
import com.ixrimex.mysilhouette.model.ItemClickSupport;
import com.ixrimex.mysilhouette.ui.FastFoodLog;
import com.ixrimex.mysilhouette.ui.FoodList;

import java.util.ArrayList;
import java.util.List;

/**
 * The food categories; a tap opens the category's food list.
 */
public class Add_Calorie extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_calorie);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("user_name"));

        // Each entry of the array becomes one ContactInfo with only its name set, in array order,
        // so a row's position is that entry's index.
        List<ContactInfo> categories = new ArrayList<ContactInfo>();
        for (String name : getResources().getStringArray(R.array.category_food)) {
            ContactInfo category = new ContactInfo();
            category.name = name;
            categories.add(category);
        }

        // The rows are laid out in a vertical linear list.
        RecyclerView recList = (RecyclerView) findViewById(R.id.cardList);
        recList.setLayoutManager(new LinearLayoutManager(this));
        recList.setAdapter(new CategoryFoodAdapter(categories));
        // The position is the category number that the food server takes.
        ItemClickSupport.addTo(recList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Every tap starts a new FoodList; this screen stays below it in the back stack.
                Intent foodList = new Intent(Add_Calorie.this, FoodList.class);
                foodList.putExtra("position", position);
                startActivity(foodList);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_calorie, menu);
        return true;
    }

    /**
     * Only the fast-log item is handled here, and any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_fast_log) {
            startActivity(new Intent(this, FastFoodLog.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
