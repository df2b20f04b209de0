/*
 * Stand-in for the game engine runner's native bridge, which can't be had here. It keeps each
 * map under its index, and hands each async event, with its map, on to the runner's side
 * (the example, a test) through RunnerJNILib.events, in the order the events were created.
 */
package com.yoyogames.runner;

import android.util.Log;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RunnerJNILib {
    /** The async events that reached the runner: each is the event number and its map. */
    public static final Queue<Map.Entry<Integer, Map<String, Object>>> events = new ConcurrentLinkedQueue<>();

    private static final Map<Integer, Map<String, Object>> maps = new HashMap<>();

    private static int nextIndex;

    /** Makes a new empty map and returns its index; the extension passes no initial entries. */
    public static synchronized int jCreateDsMap(String[] keys, String[] stringValues, double[] doubleValues) {
        // All three arrays are ignored here, so the map starts empty even when entries are passed,
        // unlike the runner's own bridge, which fills the new map from them.
        int index = nextIndex++;
        maps.put(index, new LinkedHashMap<String, Object>());
        return index;
    }

    public static synchronized void DsMapAddString(int map, String key, String value) {
        maps.get(map).put(key, value);
    }

    public static synchronized void DsMapAddDouble(int map, String key, double value) {
        maps.get(map).put(key, value);
    }

    /** Hands the map on with the event number; the map leaves the runner's store. */
    public static synchronized void CreateAsynEventWithDSMap(int map, int event) {
        Map<String, Object> values = maps.remove(map);
        Log.i("RunnerJNILib", "async event " + event + " " + values);
        events.add(new AbstractMap.SimpleImmutableEntry<>(event, values));
    }
}
