/*
 * Walks the launch one activity at a time. After the splash, each intent left on Robolectric's
 * queue of started activities is built into its activity, idled, printed and drawn, and the loop
 * ends when no intent is left. The only input is a tap on Accept on the policy page, which queues
 * the next intent. collect supplies both the printed texts and the search that finds the Accept
 * view.
 */
package com.prirorio.worldmagazines;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would, under Robolectric: the launcher activity, the splash delay,
 * each activity that the app starts, a tap on Accept. Prints each screen's visible texts and
 * writes its screenshot to target/screens/. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The splash is drawn at once, before its delay runs.
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        screen(activity.getLocalClassName(), activity.getWindow().getDecorView());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Built with the queued intent, so the activity's getIntent() returns what the
            // previous activity sent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(getMainLooper()).idle();
            screen(activity.getLocalClassName(), activity.getWindow().getDecorView());
            if (activity instanceof MainActivity) {
                ViewPager pager = activity.findViewById(R.id.pager);
                for (int i = 0; i < pager.getAdapter().getCount(); i++)
                    System.out.println("  tab: " + pager.getAdapter().getPageTitle(i));
                // The latest dialog may be an earlier one, so only a dialog that is showing is
                // drawn.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing())
                    screen("BuiltInAd", dialog.getWindow().getDecorView());
            }
            if (activity instanceof PolicyActivity) {
                System.out.println("  tap: Accept");
                find(activity.getWindow().getDecorView(), "Accept").performClick();
                shadowOf(getMainLooper()).idle();
            }
        }
    }

    private static void screen(String name, View root) throws Exception {
        // Runs pending layout and posted work before sizes and texts are read.
        shadowOf(getMainLooper()).idle();
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(name + ":");
        for (TextView text : texts)
            System.out.println("  " + text.getText());
        new File("target/screens").mkdirs();
        // createBitmap needs a width and height above zero, so the root must already have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<TextView> texts) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown())
            return;
        // Keeps only texts that are not empty and have some part on screen, in depth-first order
        // of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect()))
            texts.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static View find(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView view : texts)
            if (view.getText().toString().equals(text))
                return view;
        // Fails the run when no kept text equals the one sought exactly.
        throw new AssertionError("no view shows " + text);
    }
}
