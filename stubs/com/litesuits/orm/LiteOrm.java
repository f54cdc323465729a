// Stand-in for LiteOrm (com.litesuits.orm): stores annotated entities in one table per class on Android SQLite.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    private final Map<Class<?>, Mapping> mappings = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** Inserts the entity, or replaces the row with the same primary key; returns the row id, -1 on failure. */
    public long save(Object entity) {
        Mapping m = mapping(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field f : m.fields) {
            Object value = get(f, entity);
            put(values, m.columns.get(f), f, value);
        }
        long rowId = db().insertWithOnConflict(m.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return rowId;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        Mapping m = mapping(claxx);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(m.table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                T item = newInstance(claxx);
                for (Field f : m.fields) {
                    int index = cursor.getColumnIndex(m.columns.get(f));
                    if (index < 0 || cursor.isNull(index)) continue;
                    set(f, item, read(cursor, index, f));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** Deletes the row with the entity's primary key; returns the number of rows deleted. */
    public int delete(Object entity) {
        Mapping m = mapping(entity.getClass());
        if (m.key == null) return 0;
        Object key = get(m.key, entity);
        if (key == null) return 0;
        return db().delete(m.table, quote(m.columns.get(m.key)) + " = ?", new String[]{String.valueOf(key)});
    }

    public long queryCount(Class<?> claxx) {
        Mapping m = mapping(claxx);
        return DatabaseUtils.queryNumEntries(db(), m.table);
    }

    // ---- mapping ----

    private static class Mapping {
        String table;
        final List<Field> fields = new ArrayList<>();
        final Map<Field, String> columns = new HashMap<>();
        Field key;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** The class's table layout; the table is created the first time the class is used. */
    private synchronized Mapping mapping(Class<?> claxx) {
        Mapping m = mappings.get(claxx);
        if (m != null) return m;
        m = new Mapping();
        Table table = claxx.getAnnotation(Table.class);
        m.table = table != null ? table.value() : claxx.getName().replace('.', '_');
        // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so a field added to a
        // class later gets no column and saving it fails; LiteOrm checks the table and adds
        // missing columns.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(m.table)).append(" (");
        for (Field f : claxx.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
            if (f.isAnnotationPresent(Ignore.class)) continue;
            f.setAccessible(true);
            Column column = f.getAnnotation(Column.class);
            String name = column != null ? column.value() : f.getName();
            if (!m.fields.isEmpty()) sql.append(", ");
            sql.append(quote(name)).append(' ');
            PrimaryKey key = f.getAnnotation(PrimaryKey.class);
            if (key != null) {
                m.key = f;
                // The annotation's AssignType is never read, so the key is always whatever the
                // entity holds, whereas LiteOrm also offers auto-increment keys.
                sql.append(sqlType(f.getType())).append(" PRIMARY KEY");
            } else {
                sql.append(sqlType(f.getType()));
            }
            m.fields.add(f);
            m.columns.put(f, name);
        }
        sql.append(')');
        db().execSQL(sql.toString());
        mappings.put(claxx, m);
        return m;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) return "INTEGER";
        if (type == double.class || type == float.class) return "REAL";
        return "TEXT";
    }

    // ---- values ----

    private void put(ContentValues values, String column, Field f, Object value) {
        Class<?> type = f.getType();
        if (value == null) {
            values.putNull(column);
        } else if (type == int.class) {
            values.put(column, (Integer) value);
        } else if (type == long.class) {
            values.put(column, (Long) value);
        } else if (type == boolean.class) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (type == double.class) {
            values.put(column, (Double) value);
        } else if (type == float.class) {
            values.put(column, (Float) value);
        } else if (type == String.class) {
            values.put(column, (String) value);
        } else {
            // Every other type, boxed numbers included, is stored as Gson JSON text, whereas
            // LiteOrm keeps boxed numbers in numeric columns.
            values.put(column, gson.toJson(value, f.getGenericType()));
        }
    }

    private Object read(Cursor cursor, int index, Field f) {
        Class<?> type = f.getType();
        if (type == int.class) return cursor.getInt(index);
        if (type == long.class) return cursor.getLong(index);
        if (type == boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class) return cursor.getDouble(index);
        if (type == float.class) return cursor.getFloat(index);
        if (type == String.class) return cursor.getString(index);
        return gson.fromJson(cursor.getString(index), f.getGenericType());
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + claxx.getName(), e);
        }
    }
}
