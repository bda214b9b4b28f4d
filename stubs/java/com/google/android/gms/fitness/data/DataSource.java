/* Stand-in for Google Play services' DataSource, written for this project: who produced data of
   which type. */
package com.google.android.gms.fitness.data;

/**
 * No equals is defined, so two sources are equal only when they are the same object; Google Play
 * services' DataSource compares their stream identifiers.
 */
public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final String appPackageName;
    private final int type;
    private final DataType dataType;

    private DataSource(String appPackageName, int type, DataType dataType) {
        this.appPackageName = appPackageName;
        this.type = type;
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "DataSource{" + (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName()
                + ":" + appPackageName + "}";
    }

    public static final class Builder {
        private String appPackageName;
        private int type = TYPE_RAW;
        private DataType dataType;

        public Builder setAppPackageName(String packageName) {
            appPackageName = packageName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(appPackageName, type, dataType);
        }
    }
}
