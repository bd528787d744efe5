/*
 * Keeps a static map from names to Activity instances, so any code can register an activity and
 * later finish it by name or finish all of them at once.
 */
package com.braderex.common.view;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class ActivityManagerApplication extends Application {
	/**
	 * Keys are names, so registering a second activity under an existing name replaces the first
	 * entry.
	 */
	private static Map<String, Activity> activities = new HashMap<String, Activity>();

	private ActivityManagerApplication() {

	}

	public static void addActivity(Activity activity, String activityName) {
		activities.put(activityName, activity);
	}

	/**
	 * Finishes every registered activity whatever name is passed, and leaves all of them in the
	 * map.
	 */
	public static void finishActivities(String indexActivityName) {
		for (String key : activities.keySet()) {
			activities.get(key).finish();
		}
	}

	/**
	 * Finishes the activity registered under activityName, if any, and drops it from the map.
	 */
	public static void finishActivity(String activityName) {
		Activity activity = activities.remove(activityName);
		if (activity != null) {
			activity.finish();
		}
	}
}
