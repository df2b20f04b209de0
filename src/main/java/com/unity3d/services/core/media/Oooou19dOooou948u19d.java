/*
 * Static helpers that fill in Android shortcut and input-content objects. One creates a
 * ShortcutInfo.Builder for a given id, and seven setters write rank, activity, extras, icon, long
 * label, categories or disabled message into such a builder. Others cast to InputContentInfo or
 * set accepted MIME types on an EditorInfo. Building the shortcut is left to the caller.
 */
package com.unity3d.services.core.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

import java.util.Set;

public abstract class Oooou19dOooou948u19d {
    public static InputContentInfo O0o00ŬO0o00̹Ŭ(Object obj) {
        // The cast is unchecked here: a null argument comes back as null, and an object of any
        // other type throws ClassCastException.
        return (InputContentInfo) obj;
    }

    public static void O0oOOŲO0oOOࢲŲ() {
    }

    public static void O0oOoųO0oOoৈų(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    public static void O0oo0ŴO0oo0ဉŴ(ShortcutInfo.Builder builder, ComponentName componentName) {
        builder.setActivity(componentName);
    }

    public static void O0oooŷO0oooـŷ(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }

    public static void O0ooŵO0ooॷŵ(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void OOOoźOOOoօź(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    public static void OOo0ŻOOo0૭Ż(ShortcutInfo.Builder builder, Set set) {
        builder.setCategories(set);
    }

    public static void OOoOŽOOoOࣗŽ(EditorInfo editorInfo, String[] strArr) {
        // The array reference itself is stored, so later changes to the caller's array show
        // through in the EditorInfo.
        editorInfo.contentMimeTypes = strArr;
    }

    public static void OoO0ƊOoO0јƊ(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }

    public static ShortcutInfo.Builder oOOooşoOOooವş(Context context, String str) {
        // The string is the shortcut id, and the setters in this class change the returned builder
        // in place.
        return new ShortcutInfo.Builder(context, str);
    }
}
