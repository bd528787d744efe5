/*
 * Declares a key-value preference store. It has typed getters, some of which take a fallback
 * default, and typed setters. It can also store arbitrary objects, remove single keys and clear
 * all entries. Implementations decide the storage format and what a missing key returns.
 */
package com.braderex.common.util.preference;

import java.util.List;
import java.util.Map;

public interface Preferences {

	Map<String, ?> getAll();

	Boolean getBooleanProperty(String key);

	Boolean getBooleanProperty(String key, boolean defaultValue);

	Integer getIntProperty(String key, int defaultValue);

	Long getLongProperty(String key);

	Long getLongProperty(String key, long defaultValue);

	List<String> getStringList(String key);
	
	Object getObjectProperty(String key);

	String getStringProperty(String key);
	
	String getStringProperty(String key, String defaultValue);

    void setProperty(String key, Boolean value);

	void setProperty(String key, Integer value);

	void setProperty(String key, Long value);

	void setProperty(String key, String value);

	void setProperty(String key, List<String> value);
	
	void setObject(String key, Object value);
	
	void removeForKey(String key);
	
	void clearAll();
}
