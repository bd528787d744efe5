/*
 * Implements Preferences on the application's default SharedPreferences, looking the store up from
 * the held Context on every call. Booleans, ints, longs and strings map directly to
 * SharedPreferences types. String lists are stored as a JSON array string through JsonUtils.
 * Arbitrary objects are Java-serialized and stored as Base64 text. Writes go through an Editor
 * with apply, which returns before the write reaches disk, except clearAll, which uses commit. The
 * getters that take no default return null for an absent key.
 */
package com.braderex.common.util.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.braderex.common.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

public class SharedPreferencesStore implements Preferences {

	private Context context;
	
	public SharedPreferencesStore(Context context) {
		this.context = context;
	} 
	
	@Override
	public Map<String, ?> getAll() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getAll();
	}
	
    @Override
    public Boolean getBooleanProperty(String key) {
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The contains check lets an absent key return null; otherwise getBoolean would report it
        // as false.
        if(!sharedPreferences.contains(key)) {
        	return null;
        }
        return sharedPreferences.getBoolean(key, false);
    }
    
	@Override
	public Boolean getBooleanProperty(String key, boolean defaultValue) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	@Override
	public Integer getIntProperty(String key, int defaultValue) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getInt(key, defaultValue);
    }
	
	@Override
	public Long getLongProperty(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		// -1 marks a missing value
		Long value = sharedPreferences.getLong(key, -1l);
		// A stored -1 cannot be told apart from an absent key, so both return null;
		// setProperty(key, (Long) null) deliberately writes -1 so that it reads back as null here.
		if (value == -1l) {
			return null;
		} else {
			return value;
		}
	}
	
	@Override
	public Long getLongProperty(String key, long defaultValue) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getLong(key, defaultValue);
	}
	
	@Override
	public List<String> getStringList(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		// An absent key falls back to the text "[]", so the parser receives empty JSON array text
		// instead of null.
		String value = sharedPreferences.getString(key, "[]");
		return JsonUtils.parseStringList(value);
	}
	
	@Override
	public String getStringProperty(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getString(key, null);
	}
	
	@Override
	public String getStringProperty(String key, String defaultValue) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		return sharedPreferences.getString(key, defaultValue);
	}
	
	@Override
	public Object getObjectProperty(String key) {
		String value = getStringProperty(key, null);//can be null
		if (value == null) {
			return null;
		}
		// Reverses setObject: the Base64 text is decoded back into the serialized bytes, and
		// ObjectInputStream then rebuilds the object from them.
		byte[] base64 = Base64.decode(value.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Any IOException or ClassNotFoundException is printed and falls through to here, so
		// callers see the same null for a failed read as for an absent key.
		return null;
	}

	@Override
	public void setProperty(String key, Boolean value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		// A null value removes the key rather than storing false, so getBooleanProperty(key)
		// returns null again afterwards.
		if(value == null)
		{
			editor.remove(key);
		}else
		{
			editor.putBoolean(key, value);
		}
		editor.apply();
	}

	@Override
	public void setProperty(String key, Integer value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		// The value must be non-null, because it is unboxed into the int that putInt takes.
		editor.putInt(key, value);
		editor.apply();
	}

	@Override
	public void setProperty(String key, Long value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		// The key must be non-null because of this equals call; an empty key skips the write
		// entirely.
		if (!key.equals("")) {
			if (value != null) {
				editor.putLong(key, value);
			} else {
				// Null is stored as the -1 sentinel, which getLongProperty(key) maps back to null.
				editor.putLong(key, -1l);
			}
			editor.apply();
		}
	}

	@Override
	public void setProperty(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	@Override
	public void setProperty(String key, List<String> value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		// The list is kept as one JSON array string, the form that getStringList parses back.
		editor.putString(key, JsonUtils.toJsonArray(value));
		editor.apply();
	}
	
	@Override
	public void setObject(String key, Object value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		final Editor editor = sharedPreferences.edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			// The value must be Serializable; otherwise writeObject throws an IOException, which
			// is printed, and nothing is stored under the key.
			oos.writeObject(value);
			editor.putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void removeForKey(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		Editor editor = sharedPreferences.edit();
		// An empty key is ignored, matching setProperty for Long; a null key throws on equals.
		if (!key.equals("")) {
			editor.remove(key);
			editor.apply();
		}
	}
	
	@Override
	public void clearAll() {
		// commit writes synchronously and blocks until the store is cleared, unlike the apply
		// calls used by every other write here.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit().clear().commit();
	}
}
