/*
 * Groups nutrition data for one item into inner classes for nutrient amounts, a description and a
 * calorie value.
 */
package com.ixrimex.mysilhouette.model.POJO;

public class Nutrition {
    /**
     * Created eagerly, so nutrients and description are non-null on a new Nutrition; Calorie has
     * no matching field.
     */
    public Nutrients nutrients = new Nutrients();
    public Description description = new Description();

    /**
     * Inner, non-static classes, so each instance is tied to an enclosing Nutrition and must be
     * created through one, as in nutrition.new Calorie().
     */
    public class Nutrients {
        float Sugar, Fat, Protein;


        public float getSugar() {
            return Sugar;
        }

        public void setSugar(float sugar) {
            this.Sugar = sugar;
        }

        public float getFat() {
            return Fat;
        }

        public void setFat(float fat) {
            this.Fat = fat;
        }

        public float getProtein() {
            return Protein;
        }

        public void setProtein(float protein) {
            this.Protein = protein;
        }
    }

    public class Description {
        String Description;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    public class Calorie {
        float Calorie;

        public float getCalorie() {
            return Calorie;
        }

        public void setCalorie(float calorie) {
            this.Calorie = calorie;
        }
    }
}
