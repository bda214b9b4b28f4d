package com.ixrimex.mysilhouette.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the food server's answer:
 * {"foods":[{"name":"..","calorie":..,"protein":..,"fat":..,"sugar":..,"qte_unit":..}, ...]}
 */
public class jsonFoodParser {

    /**
     * One map per food with the keys FOOD_NAME, CALORIE, PROTEIN, FAT, SUGAR and QTE_UNIT, all
     * values as text. A null, malformed or incomplete answer throws JSONException.
     */
    public static ArrayList<HashMap<String, String>> getNutrient(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("No food data");
        }
        JSONArray foods = new JSONObject(json).getJSONArray("foods");
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < foods.length(); i++) {
            JSONObject food = foods.getJSONObject(i);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("FOOD_NAME", food.getString("name"));
            map.put("CALORIE", food.getString("calorie"));
            map.put("PROTEIN", food.getString("protein"));
            map.put("FAT", food.getString("fat"));
            map.put("SUGAR", food.getString("sugar"));
            map.put("QTE_UNIT", food.getString("qte_unit"));
            result.add(map);
        }
        return result;
    }
}
