/* Stand-in for Google Play services' DataTypeCreateRequest, written for this project: a custom data
   type's name and fields. getDataType() is for the stand-in store. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;
import java.util.List;

public final class DataTypeCreateRequest {

    private final DataType dataType;

    private DataTypeCreateRequest(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private String name;
        private final List<Field> fields = new ArrayList<Field>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addField(String name, int format) {
            fields.add(new Field(name, format));
            return this;
        }

        /**
         * Google Fit's build() also throws when no field was added; this stub builds a type with
         * no fields.
         */
        public DataTypeCreateRequest build() {
            if (name == null) {
                throw new IllegalStateException("Must set the name");
            }
            return new DataTypeCreateRequest(new DataType(name, fields.toArray(new Field[0])));
        }
    }
}
