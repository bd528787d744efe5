/*
 * Tracks open activities in one static list so that any code can query them or finish them.
 * addActivity creates the list on first use and ignores an activity that is already present, and
 * removeActivity takes one out. The finish methods call finish() and drop the finished activities
 * from the list.
 */
package com.braderex.common.manager;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
    protected static List<Activity> activities;

    /**
     * 是否存在指定Activity
     */
    public static boolean hasActivity(Class<?extends Activity> activityClass){
        if(activities==null){
            return false;
        }
        for(Activity activity : activities){
            if(activityClass.isInstance(activity)){
                return true;
            }
        }
        return false;
    }

    public static void finishAbove(Class<? extends Activity> activityClass){
        if(activities==null){
            return;
        }
        boolean isFind=false;
        // Example: with [A, B, C, D], finishAbove(B's class) keeps A and B and finishes C and then
        // D; only activities after the first match are finished.
        for(int i=0;i<activities.size();i++){
            Activity activity=activities.get(i);
            if(isFind){
                activity.finish();
                activities.remove(i);
                // Steps the index back because the finished activity has just left the list.
                i--;
            }else if(activityClass.isInstance(activity)){
                isFind=true;
            }
        }
    }

    public static void finishAll(){
        if(activities==null){
            return;
        }
        for(Activity activity : activities){
            activity.finish();
        }
        activities.clear();
    }

    public static void addActivity(Activity activity) {
        if(activities == null){
            // A CopyOnWriteArrayList lets the for-each loops walk a snapshot, so removing entries
            // during iteration does not throw.
            activities = new CopyOnWriteArrayList<>();
        }else{
            if(activities.contains(activity)){
                return;
            }
        }
        activities.add(activity);
    }

    public static void removeActivity(Activity activity){
        if(activities == null){
            return;
        }
        activities.remove(activity);
    }
}
