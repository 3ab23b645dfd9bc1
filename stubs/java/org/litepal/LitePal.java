// Stand-in for LitePal's LitePal (not served by any registry): the called members only, storing for real in
// Android's SQLite, one table a model class, one TEXT column a String field.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The model's String fields, its table made on first use (LitePalSupport.save uses it too). */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + model.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : model.getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
                sql.append(", ").append(f.getName()).append(" TEXT");
            }
        }
        getDatabase().execSQL(sql.append(")").toString());
        return fields;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<Field> fields = columns(modelClass);
        List<T> found = new ArrayList<>();
        try (Cursor c = getDatabase().query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    f.set(model, c.getString(c.getColumnIndexOrThrow(f.getName())));
                }
                found.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return found;
    }

    /** conditions: a WHERE clause with ? placeholders, then its values. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        columns(modelClass);
        return getDatabase().delete(modelClass.getSimpleName(), conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }
}
