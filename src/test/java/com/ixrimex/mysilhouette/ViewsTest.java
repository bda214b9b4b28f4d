/*
 * Robolectric tests that bind the three list adapters and draw the segmented bar view. bind builds
 * and binds a single card without any RecyclerView, and text reads one view's text. segments draws
 * the bar on a recording canvas and returns the left edges of its filled and outlined segments, in
 * that order. Each test compares those sets with the expected edges.
 */
package com.ixrimex.mysilhouette;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrimex.mysilhouette.adapter.CategoryFoodAdapter;
import com.ixrimex.mysilhouette.adapter.FoodAdapter;
import com.ixrimex.mysilhouette.adapter.FoodNameAdapter;
import com.ixrimex.mysilhouette.model.ContactInfo;
import com.ixrimex.mysilhouette.model.NutritionInfo;
import com.ixrimex.mysilhouette.ui.CustomView.FillInRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private static View bind(RecyclerView.Adapter adapter) {
        // View type 0 and position 0 fit because each adapter here holds exactly one item; the
        // FrameLayout only serves as a parent for inflation.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app()), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void adaptersBindTheirCards() {
        NutritionInfo food = new NutritionInfo();
        food.name = "Apple";
        food.calorie = "52";
        food.fat = "0.2";
        food.sugar = "10.4";
        food.protein = "0.3";
        // Three different unit strings make sure each unit view shows its own field, not a
        // neighbour's.
        food.fat_unit = "g1";
        food.sugar_unit = "g2";
        food.protein_unit = "g3";
        food.qte_ref = "100";
        food.qte_ref_unit = "oz";
        ContactInfo category = new ContactInfo();
        category.name = "Fruits";

        assertEquals("Apple", text(bind(new FoodNameAdapter(Collections.singletonList(food), app())), R.id.title));
        assertEquals("Fruits", text(bind(new CategoryFoodAdapter(Collections.singletonList(category))), R.id.title));
        View card = bind(new FoodAdapter(Collections.singletonList(food), app()));
        int[] ids = {R.id.title, R.id.calorie_value, R.id.fat_value, R.id.sugar_value, R.id.protein_value,
                R.id.unit_fat, R.id.unit_sugar, R.id.unit_protein, R.id.qte_unit_value, R.id.unit_qte};
        String[] expected = {"Apple", "52", "0.2", "10.4", "0.3", "g1", "g2", "g3", "100", "oz"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(card, ids[i]));
        }
    }

    /** Draws the bar at 210 x 40 and gives the left edges of its filled and of its outlined segments. */
    private static List<Set<Float>> segments(FillInRectangle bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(210, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 210, 40);
        final Set<Float> filled = new HashSet<Float>();
        final Set<Float> outlined = new HashSet<Float>();
        // Only drawRect calls are recorded. Filled segments are told apart by fill style and their
        // colour, outlined ones by stroke style and theirs, and other drawing is ignored.
        bar.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL && paint.getColor() == Color.parseColor("#FF9800")) {
                    // A set ignores duplicates and order, so a segment drawn twice or in another
                    // order still matches.
                    filled.add(rect.left);
                } else if (paint.getStyle() == Paint.Style.STROKE
                        && paint.getColor() == Color.parseColor("#B2DFDB")) {
                    outlined.add(rect.left);
                }
            }
        });
        return Arrays.asList(filled, outlined);
    }

    private static Set<Float> lefts(Float... lefts) {
        return new HashSet<Float>(Arrays.asList(lefts));
    }

    @Test
    public void fillInRectangleFillsItsShareOfTenSegments() {
        FillInRectangle bar = new FillInRectangle(app());
        // By default 8 of the 10 segments are filled. At 210 px wide, the segments start at 10 px
        // and every 20 px after that.
        assertEquals(Arrays.asList(lefts(10f, 30f, 50f, 70f, 90f, 110f, 130f, 150f), lefts(170f, 190f)), segments(bar));

        // A value of 10000 fills all ten segments and leaves none outlined.
        bar.setValue(10000);
        assertEquals(Arrays.asList(lefts(10f, 30f, 50f, 70f, 90f, 110f, 130f, 150f, 170f, 190f), lefts()),
                segments(bar));

        // 10000 out of 40000 is a quarter of ten segments, 2.5, and three are filled.
        bar.setValueMax(40000);
        assertEquals(Arrays.asList(lefts(10f, 30f, 50f), lefts(70f, 90f, 110f, 130f, 150f, 170f, 190f)), segments(bar));
    }
}
