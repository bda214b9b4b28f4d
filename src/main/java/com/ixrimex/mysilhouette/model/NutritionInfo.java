/*
 * Holds one food item's nutrition values as text, each unit kept in its own field beside its
 * amount, plus an integer meal type.
 */
package com.ixrimex.mysilhouette.model;

// Information about all nutrition factors.

public class NutritionInfo {
    public String name;
    public String calorie;
    public String fat;
    public String fat_unit;
    public String protein;
    public String protein_unit;
    public String sugar;
    public String sugar_unit;
    public String qte_ref;
    public String qte_ref_unit;
    public int meal_type;

}
