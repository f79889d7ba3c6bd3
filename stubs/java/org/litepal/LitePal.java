// Stand-in for the LitePal database library (served by no registry here), on Android's SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Tables;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Tables.open(context);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> found = Tables.query(modelClass, "id = ?", String.valueOf(id));
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.query(modelClass, null);
    }

    public static Query where(String conditions, String... values) {
        return new Query(conditions, values);
    }

    /** The conditions of a where call, applied by find. */
    public static class Query {
        private final String conditions;
        private final String[] values;

        Query(String conditions, String[] values) {
            this.conditions = conditions;
            this.values = values;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return Tables.query(modelClass, conditions, values);
        }
    }
}
