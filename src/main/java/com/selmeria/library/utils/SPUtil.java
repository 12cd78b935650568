/*
 * Wraps one app-private preferences file behind a lazily created singleton. It stores strings, and
 * also serializable objects, which become Java-serialized bytes and then Base64 text under a key.
 * getObjectFromShare reverses saveObjectToShare, and put and remove write asynchronously through
 * apply.
 */
package com.selmeria.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取
 */
public class SPUtil {

    private static SPUtil instance;
    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        // Using the application context keeps the long-lived singleton from holding on to an
        // activity passed in as context.
        preferences = context.getApplicationContext().getSharedPreferences("selmeria_config", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both see null and build separate instances; later calls
     * ignore their context argument.
     */
    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * 保存可序列化的对象（如 List&lt;String&gt;）
     */
    public void saveObjectToShare(String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        put(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    /**
     * 取出 saveObjectToShare 保存的对象，没有时为 null
     */
    public Object getObjectFromShare(String key) {
        String saved = preferences.getString(key, null);
        if (saved == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable or undecodable data is reported the same way as a missing key, as null.
            return null;
        }
    }
}
