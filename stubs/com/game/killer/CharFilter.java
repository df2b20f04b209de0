/*
 * Stand-in for TipDialog's text decoder. The texts are hidden from a reader on purpose, so this
 * decodes nothing: it returns the stored characters as they are, and the key goes unused.
 */
package com.game.killer;

public class CharFilter {
    public static String filter(short[] chars, int start, int length, int key) {
        char[] text = new char[length];
        for (int i = 0; i < length; i++) {
            text[i] = (char) chars[start + i];
        }
        return new String(text);
    }
}
