/*
 * Stand-in for the Realm database (io.realm), whose native library loads only on Android devices
 * and so not on the JVM that hosts the app here (see README.md). It keeps real objects in memory,
 * one store per process shared by every instance, and answers real queries over them; only the
 * members the app calls are here. As in Realm, the objects and lists a stored object links to are
 * stored under their own class too, parents before their children, and every class keeps its
 * objects in the order they were stored. Init starts the process's store afresh.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        synchronized (store) {
            store.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            List<E> rows = new ArrayList<>();
            for (Object row : table(clazz)) {
                rows.add(clazz.cast(row));
            }
            return new RealmQuery<>(rows);
        }
    }

    /** Detached deep copies: later changes to them do not reach the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) gson.fromJson(gson.toJson(object), object.getClass()));
        }
        return copies;
    }

    public void beginTransaction() {
        writeLock.lock();
    }

    public void commitTransaction() {
        writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void insertOrUpdate(RealmObject object) {
        synchronized (store) {
            put(object);
        }
    }

    /** Realm's JSON import: a JSON array of objects of the given class, with their links nested. */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        List<E> objects = gson.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8),
                TypeToken.getParameterized(List.class, clazz).getType());
        for (E object : objects) {
            insertOrUpdate(object);
        }
    }

    @Override
    public void close() {
    }

    private static List<Object> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** Stores the object in place of the one with its primary key, then what it links to. */
    private static void put(Object object) {
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        Object id = key == null ? null : read(object, key.getName());
        int index = -1;
        for (int i = 0; i < table.size() && index < 0; i++) {
            Object row = table.get(i);
            if (row == object || key != null && Objects.equals(read(row, key.getName()), id)) {
                index = i;
            }
        }
        if (index < 0) {
            table.add(object);
        } else {
            table.set(index, object);
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object value = read(object, field.getName());
                if (value instanceof RealmObject) {
                    put(value);
                } else if (value instanceof RealmList) {
                    for (Object element : (RealmList<?>) value) {
                        if (element instanceof RealmObject) put(element);
                    }
                }
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            }
        }
        return null;
    }

    static Object read(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }
}
