/*
 * Reads what Robolectric has on screen by walking the root views that WindowManagerGlobal keeps.
 * find does a depth-first search for the first shown view of a class, texts gathers the text of
 * shown TextViews one per line, and save draws every visible root into one PNG. All three start
 * from windows, so a view counts only when it sits in an added window.
 */
package com.quavitec.efun.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What is on screen: every window's views, their texts, and a picture of them. */
public class Screens {

    /** The root view of every window now shown, oldest first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<View>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    /** The first shown view of that class in any window, or null. */
    public static <T extends View> T find(Class<T> type) {
        for (View root : windows()) {
            T found = find(root, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A match must also be shown, meaning it and all its ancestors are visible and attached. A
        // hidden match is passed over, and its children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views, one a line. */
    public static String texts() {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) {
            texts(root, sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // A hidden view ends the walk for its whole subtree, since none of its descendants can be
        // shown.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews, buttons included, add no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws every window at its place into one PNG. */
    public static void save(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            // Roots that are hidden or not yet laid out, with width 0, are skipped so they draw
            // nothing.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            int x = 0;
            int y = 0;
            // Only a window narrower than the picture moves to its LayoutParams x and y; a
            // full-width window is drawn at 0, 0. For example, a root 200 pixels wide with x 40 in
            // a 1080-wide picture is drawn 40 pixels from the left.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && root.getWidth() < width) {
                x = ((WindowManager.LayoutParams) root.getLayoutParams()).x;
                y = ((WindowManager.LayoutParams) root.getLayoutParams()).y;
            }
            // save and restore undo the translate, so each window is placed from the picture's
            // origin and not from the last window's offset.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        // Creates the parent folders first so the stream can open the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // For PNG the quality value of 100 has no effect, since the format is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
