// Part of the LitePal stand-in: the SQLite tables behind the models. One table per model class:
// its plain fields as columns, "id" as the key, and a field of another model type as the column
// <that class's simple name, lower case>_id; a list field is an association, not a column.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Tables {

    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void open(Context context) {
        if (database != null) {
            database.close();
        }
        // The database file name is fixed here, while LitePal takes the database name, version and
        // model list from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        created.clear();
    }

    public static <T> List<T> query(Class<T> modelClass, String selection, String... args) {
        List<T> models = new ArrayList<>();
        List<Field> columns = columns(modelClass);
        try (Cursor cursor = db(modelClass).query(modelClass.getSimpleName(), null, selection, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    /** Inserts the model when its id is 0 and sets the new id; updates its row otherwise. */
    static boolean save(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                put(values, field.getName(), field.get(model));
            }
            for (Field field : associations(model.getClass())) {
                Object other = field.get(model);
                if (other != null) {
                    values.put(associationColumn(field.getType()), idOf(other));
                }
            }
            String table = model.getClass().getSimpleName();
            long id = idOf(model);
            if (id == 0) {
                values.remove("id");
                id = db(model.getClass()).insert(table, null, values);
                idField(model.getClass()).setLong(model, id);
                return id > 0;
            }
            return db(model.getClass()).update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the model's row and the rows of other tables that point at it. */
    static int delete(LitePalSupport model) {
        String[] id = {String.valueOf(idOf(model))};
        String column = associationColumn(model.getClass());
        SQLiteDatabase db = db(model.getClass());
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    if (column.equals(cursor.getString(1))) {
                        db.delete(table, column + " = ?", id);
                    }
                }
            }
        }
        return db.delete(model.getClass().getSimpleName(), "id = ?", id);
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        if (!created.add(modelClass)) {
            return database;
        }
        // CREATE TABLE IF NOT EXISTS leaves a table that already exists as it was, so a field
        // added to a model later gets no column in this stub, unlike LitePal, which adds and drops
        // columns when the version in litepal.xml goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(sqlType(field.getType()));
            }
        }
        for (Field field : associations(modelClass)) {
            sql.append(", ").append(associationColumn(field.getType())).append(" INTEGER");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            if (!Collection.class.isAssignableFrom(type) && !LitePalSupport.class.isAssignableFrom(type)) {
                columns.add(field);
            }
        }
        return columns;
    }

    private static List<Field> associations(Class<?> modelClass) {
        List<Field> associations = new ArrayList<>();
        for (Field field : fields(modelClass)) {
            if (LitePalSupport.class.isAssignableFrom(field.getType())) {
                associations.add(field);
            }
        }
        return associations;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String associationColumn(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase() + "_id";
    }

    private static Field idField(Class<?> modelClass) {
        for (Field field : fields(modelClass)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new IllegalStateException(modelClass.getName() + " has no id field");
    }

    private static long idOf(Object model) {
        try {
            return idField(model.getClass()).getLong(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return " TEXT";
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) return " REAL";
        return " INTEGER";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Date) values.put(column, ((Date) value).getTime());
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else values.put(column, value.toString());
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        throw new IllegalArgumentException("Unsupported column type " + type);
    }
}
