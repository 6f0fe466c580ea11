// Stand-in for Realm Java (io.realm), which no registry serves for this build: an object store kept as JSON in one file of the app's files dir.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * One instance per caller; all instances of a file share its objects. Each class is a table of
 * objects (as JSON) under their primary key. A write transaction works on a copy of the tables and
 * makes it the store's, and the file's, on commit; one write transaction runs at a time.
 */
public class Realm {

    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    private static final Type TABLES = new TypeToken<HashMap<String, LinkedHashMap<String, String>>>() {
    }.getType();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();
    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private final Store mStore;
    private Map<String, LinkedHashMap<String, String>> mWriting;

    private Realm(Store store) {
        mStore = store;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    /** Opens the default file, reading it the first time. */
    public static Realm getDefaultInstance() {
        File file = new File(sContext.getFilesDir(), sDefaultConfiguration.getName());
        synchronized (STORES) {
            Store store = STORES.get(file.getPath());
            if (store == null) {
                store = new Store(file);
                STORES.put(file.getPath(), store);
            }
            return new Realm(store);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        LinkedHashMap<String, String> table = tables().get(clazz.getName());
        if (table != null) {
            for (String json : table.values()) {
                // Each query gives fresh copies, so changing a found object stores nothing until
                // copyToRealmOrUpdate, unlike Realm's live objects.
                E object = GSON.fromJson(json, clazz);
                object.realm = this;
                objects.add(object);
            }
        }
        return new RealmQuery<>(clazz, objects);
    }

    /** The objects as plain copies, no longer tied to this store. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(GSON.fromJson(GSON.toJson(object), (Class<E>) object.getClass()));
        }
        return copies;
    }

    /** Stores the object under its primary key, replacing what was there. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        table(object.getClass()).put(primaryKey(object), GSON.toJson(object));
        // Returns the argument itself, still unmanaged, so deleteFromRealm on it fails; Realm
        // returns a managed copy.
        return object;
    }

    void delete(RealmObject object) {
        table(object.getClass()).remove(primaryKey(object));
    }

    /** Done with this instance; it holds nothing of its own, the objects stay with the file's store. */
    public void close() {
    }

    public boolean isInTransaction() {
        return mWriting != null;
    }

    public void beginTransaction() {
        // The lock is reentrant, so a second begin on the same thread goes on here, where Realm
        // throws.
        mStore.lock.lock();
        mWriting = new HashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, String>> table : mStore.tables.entrySet()) {
            mWriting.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
        }
    }

    public void commitTransaction() {
        try (Writer writer = Files.newBufferedWriter(mStore.file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(mWriting, writer);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + mStore.file, e);
        } finally {
            mStore.tables = mWriting;
            mWriting = null;
            mStore.lock.unlock();
        }
    }

    /** Runs the transaction and commits it; when it throws, nothing of it is kept. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            mWriting = null;
            mStore.lock.unlock();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on a background thread; the callbacks come on the calling thread. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler caller = new Handler(Looper.myLooper());
        ASYNC.execute(() -> {
            try {
                new Realm(mStore).executeTransaction(transaction);
                caller.post(onSuccess::onSuccess);
            } catch (RuntimeException e) {
                caller.post(() -> onError.onError(e));
            }
        });
    }

    private Map<String, LinkedHashMap<String, String>> tables() {
        return mWriting != null ? mWriting : mStore.tables;
    }

    private LinkedHashMap<String, String> table(Class<?> clazz) {
        if (mWriting == null) {
            throw new IllegalStateException("Changing the store is only possible in a write transaction");
        }
        return mWriting.computeIfAbsent(clazz.getName(), name -> new LinkedHashMap<>());
    }

    private static String primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return String.valueOf(RealmQuery.value(field, object));
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one file, shared by its instances. */
    private static final class Store {

        final File file;
        final ReentrantLock lock = new ReentrantLock();
        volatile Map<String, LinkedHashMap<String, String>> tables = new HashMap<>();

        Store(File file) {
            this.file = file;
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    tables = GSON.fromJson(reader, TABLES);
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
        }
    }
}
