/*
 * Saves and loads objects as JSON files in the app's private internal storage through Gson. File
 * names come from the class's simple name, optionally followed by "_meta_" and a prefix, or are
 * given outright; overloads without a Gson create a default one per call. A load finds what a
 * store wrote only when both compute the same name, e.g. storeObject(ctx, user, "a") and
 * getCachedObject(ctx, User.class, "a") both use "User_meta_a". Stores in MODE_PRIVATE replace any
 * earlier content.
 */
package com.ixvadex.jarvis.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Gson helper methods
 */
public class JsonUtils {

	public static <T> T getObject(Gson gson, String jsonData, Type typeOfT) throws JsonParseException {

		return gson.fromJson(jsonData, typeOfT);
	}

	public static <T> T getObject(String jsonData, Type typeOfT) throws JsonParseException {

		return getObject(new Gson(), jsonData, typeOfT);
	}

	public static <T> T getObject(Gson gson, String jsonData, Class<T> clazz) throws JsonParseException {

		return gson.fromJson(jsonData, clazz);
	}

	public static <T> T getObject(String jsonData, Class<T> clazz) throws JsonParseException {

		return getObject(new Gson(), jsonData, clazz);
	}

	public static <T> T getCachedObject(Context context, Gson gson, Class<T> clazzOfT) throws JsonParseException, IOException {

		// A missing file makes openFileInput throw FileNotFoundException, an IOException; classes
		// with the same simple name in different packages share one file.
		try (FileInputStream fis = context.openFileInput(clazzOfT.getSimpleName())) {
			// The reader uses the platform default charset, matching the getBytes call used when
			// storing.
			return gson.fromJson(new InputStreamReader(fis), clazzOfT);
		}
	}

	public static <T> T getCachedObject(Context context, Class<T> clazzOfT) throws JsonParseException, IOException {

		return getCachedObject(context, new Gson(), clazzOfT);
	}

	public static <T> T getCachedObject(Context context, Gson gson, Class<T> clazzOfT, String metaPrefix) throws JsonParseException, IOException {

		try (FileInputStream fis = context.openFileInput(clazzOfT.getSimpleName() + "_meta_" + metaPrefix)) {
			return gson.fromJson(new InputStreamReader(fis), clazzOfT);
		}
	}

	public static <T> T getCachedObject(Context context, Class<T> clazzOfT, String metaPrefix) throws JsonParseException, IOException {

		return getCachedObject(context, new Gson(), clazzOfT, metaPrefix);
	}

	public static void storeObject(Context context, Gson gson, Object data) throws JsonParseException, IOException {

		// The name comes from the runtime class, so a subclass instance is stored under its own
		// name and a load with the base class won't find it; null data throws at getClass.
		try (FileOutputStream fos = context.openFileOutput(data.getClass().getSimpleName(), Context.MODE_PRIVATE)) {
			// Serializing with the runtime class includes the subclass's fields.
			String jsonData = gson.toJson(data, data.getClass());
			fos.write(jsonData.getBytes());
			fos.flush();
		}
	}

	public static void storeObject(Context context, Object data) throws JsonParseException, IOException {

		storeObject(context, new Gson(), data);
	}

	public static void storeObject(Context context, Gson gson, Object data, String metaPrefix) throws JsonParseException, IOException {

		try (FileOutputStream fos = context.openFileOutput(data.getClass().getSimpleName() + "_meta_" + metaPrefix, Context.MODE_PRIVATE)) {
			String jsonData = gson.toJson(data, data.getClass());
			fos.write(jsonData.getBytes());
			fos.flush();
		}
	}

	public static void storeObject(Context context, Object data, String metaPrefix) throws JsonParseException, IOException {

		storeObject(context, new Gson(), data, metaPrefix);
	}

	public static boolean deleteObject(Context context, Class<?> clazz) {

		// Returns false when no such file exists.
		return context.deleteFile(clazz.getSimpleName());
	}

	public static boolean deleteObject(Context context, Class<?> clazz, String metaPrefix) {

		return context.deleteFile(clazz.getSimpleName() + "_meta_" + metaPrefix);
	}

	/**
	 * Explicit file name; pairs with the getCachedObject overloads that take a file name.
	 */
	public static void storeObject(Context context, Gson gson, String fileName, Object data) throws JsonParseException, IOException {

		try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			String jsonData = gson.toJson(data, data.getClass());
			fos.write(jsonData.getBytes());
			fos.flush();
		}
	}

	public static void storeObject(Context context, String fileName, Object data) throws JsonParseException, IOException {

		storeObject(context, new Gson(), fileName, data);
	}

	/**
	 * Takes a Type so generic containers such as lists keep their element type, which a Class
	 * cannot carry.
	 */
	public static <T> T getCachedObject(Context context, Gson gson, String fileName, Type typeOfT) throws JsonParseException,
			IOException {

		try (FileInputStream fis = context.openFileInput(fileName)) {
			return gson.fromJson(new InputStreamReader(fis), typeOfT);
		}
	}

	public static <T> T getCachedObject(Context context, String fileName, Type typeOfT) throws JsonParseException, IOException {

		return getCachedObject(context, new Gson(), fileName, typeOfT);
	}

	public static <T> T getCachedObject(Context context, String fileName, Class<T> clazzOfT) throws JsonParseException, IOException {

		try (FileInputStream fis = context.openFileInput(fileName)) {
			// Always uses a new default Gson, since no overload takes both a Gson and a class with
			// a file name.
			return (new Gson()).fromJson(new InputStreamReader(fis), clazzOfT);
		}
	}
}
