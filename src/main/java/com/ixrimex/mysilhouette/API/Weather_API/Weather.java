package com.ixrimex.mysilhouette.API.Weather_API;

/**
 * Current weather at one place, as read by jsonWeatherParser, plus the bytes of its icon image.
 */
public class Weather {

    public CurrentCondition currentCondition = new CurrentCondition();
    /** PNG bytes of the condition's icon, or null when it could not be fetched. */
    public byte[] iconData;

    public static class CurrentCondition {
        /** Icon code such as "01d". */
        public String icon;
        /** Text such as "clear sky". */
        public String description;
        /** Temperature in kelvin, as the service sends it. */
        public float temperature;

        public String getIcon() {
            return icon;
        }
    }
}
