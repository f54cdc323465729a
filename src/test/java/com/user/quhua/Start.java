/*
 * Runs the app from its launcher entry and walks the chain of screens it starts, printing what
 * each one shows and saving a picture of the last. start finds the launcher activity through the
 * package manager. It then settles up to five times, each time taking the next started intent and
 * building that activity with it. show prints the class, the selected bottom tab, the visible
 * texts and any open dialog. Native graphics and the fixed screen size let the decor view be drawn
 * into a bitmap that is written as a PNG.
 */
package com.user.quhua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the device's part under Robolectric. With the server stand-in running and the
 * app pointed at it, it launches the manifest's LAUNCHER activity, follows each activity the app
 * starts, prints what each screen shows and writes target/start.png of the last one.
 * Run alone: mvn -B test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Start extends AppCase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.user.quhua");
        // The first resolved launcher activity is used; if none resolves, get(0) throws.
        String first = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        System.out.println("server stand-in: " + server.url());
        Activity activity = show(Robolectric.buildActivity(Class.forName(first).asSubclass(Activity.class)).setup().get());
        // At most five hops, so a chain of screens that keeps starting others still ends.
        for (int step = 0; step < 5; step++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The intent is passed to the new activity so that its extras reach it.
            activity = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
        // Extra rounds of waiting and settling give pending replies time to land before the final
        // print and drawing.
        await(() -> true);
        settle();
        settle();
        show(activity);
        View root = activity.getWindow().getDecorView();
        // Width and height are kept at least 1, because a bitmap cannot have a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    private static Activity show(Activity activity) {
        settle();
        System.out.println("== " + activity.getClass().getName());
        RadioGroup tabs = find(activity.getWindow().getDecorView(), RadioGroup.class);
        // NO_ID means no tab is checked, in which case no tab line is printed.
        if (tabs != null && tabs.getCheckedRadioButtonId() != View.NO_ID) {
            System.out.println("   selected tab: " + ((RadioButton) tabs.findViewById(tabs.getCheckedRadioButtonId())).getText());
        }
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    /** The texts on screen: shown and not scrolled out of sight (pager pages beside the current). */
    private static void print(View view) {
        // getGlobalVisibleRect is false for views wholly off screen, so whole subtrees such as
        // side pager pages are skipped early.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).length() > 0) {
            // Newlines are replaced so that each text takes one output line.
            System.out.println("   " + ((android.widget.TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
