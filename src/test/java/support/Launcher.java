/*
 * Drives the app's screens by hand over Robolectric, keeping one ActivityController per open
 * screen in a stack whose head is the screen on top. start pushes SplashActivity, then calls
 * follow once at the beginning and once after each step. follow waits for replies, moves the stack
 * forward until nothing more was started or finished, and prints the top screen. act only changes
 * the top screen or its dialog, so every step must be followed by follow before the next one sees
 * its effects. Timing relies on AppTest.await, which idles the main looper while wall-clock time
 * passes.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.SplashActivity;
import com.mymenu.R;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: run by name, not by the default test run. Robolectric creates AppController,
 * then SplashActivity; each activity that the one on top starts is started in turn, a finished one
 * hands its result back to the one below, a link for another app is printed, and each screen's
 * class and visible texts are printed. The steps in -Dsteps ("type view_id text; click view_id;
 * row list_id position; back; restart", ';'-separated) act as a person would on the screen or
 * dialog on top; restart closes every screen and opens the app again with what it saved.
 */
public class Launcher extends AppTest {
    /**
     * Every controller here has been set up and not yet destroyed; follow and act always work on
     * the head, and the screens below it are paused and stopped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Compared by reference in print, so the same latest toast is printed once across many follow
     * calls rather than on every screen print.
     */
    private CharSequence lastToast;

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + System.getProperty("mymenu.base_url"));
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        follow();
        // With no -Dsteps the default "" splits into one blank entry, which is skipped, so only
        // the start screen is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                System.out.println("> " + step.trim());
                // The limit of 3 keeps spaces in typed text, e.g. "type et_register_full_name Ann
                // Lee" gives ["type", "et_register_full_name", "Ann Lee"].
                act(step.trim().split(" ", 3));
                follow();
            }
        }
    }

    private void act(String[] step) {
        if (step[0].equals("restart")) {
            // Closes from the top down; the new SplashActivity is then moved forward by the follow
            // call that start makes after this step.
            while (!stack.isEmpty()) {
                close(stack.pop());
            }
            stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
            return;
        }
        // The latest dialog counts only while it is showing, so a dismissed one no longer takes
        // the steps.
        Dialog dialog = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null;
        if (step[0].equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                stack.peek().get().onBackPressed();
            }
            return;
        }
        // The view is searched in the showing dialog's window if there is one, otherwise in the
        // activity's window; the id name is always resolved with the activity's resources in
        // package com.mymenu.
        View root = (dialog != null ? dialog.getWindow() : stack.peek().get().getWindow()).getDecorView();
        View view = root.findViewById(stack.peek().get().getResources().getIdentifier(step[1], "id", "com.mymenu"));
        if (view == null) {
            throw new IllegalArgumentException("no view " + step[1] + " on this screen");
        }
        switch (step[0]) {
            // "type et_x" with no text has length 2 and clears the field.
            case "type": ((TextView) view).setText(step.length > 2 ? step[2] : ""); break;
            case "click": view.performClick(); break;
            case "row":
                RecyclerView list = (RecyclerView) view;
                // Measuring and laying out at 1080 by 1920 makes the list create view holders; a
                // position whose row falls outside that area has no holder, and the click then
                // throws.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(Integer.parseInt(step[2])).itemView.performClick();
                break;
            default: throw new IllegalArgumentException("unknown step " + step[0]);
        }
    }

    /** The system's part: lets replies arrive, starts what was started, returns results, prints the screen. */
    private void follow() {
        // For 1.5 seconds the main looper is idled every 10 ms, so replies from the network
        // threads are posted to the main thread and run before anything is looked at.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        boolean changed = true;
        while (changed) {
            changed = false;
            ActivityController<? extends Activity> top = stack.peek();
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // handled by exactly one pass of this loop.
            Intent next = shadowOf(top.get()).getNextStartedActivity();
            // An intent with no component names no class here, such as a link; it is printed and
            // no screen is pushed.
            if (next != null && next.getComponent() == null) {
                System.out.println("(opens " + next.getAction() + " " + next.getData() + " in another app)");
                changed = true;
            } else if (next != null) {
                // Pauses the old top before the new one is created, started and resumed, then
                // either destroys it if it called finish or stops it, in the order Android uses.
                top.pause();
                stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
                if (top.get().isFinishing()) {
                    stack.remove(top);
                    close(top);
                } else {
                    top.stop();
                }
                changed = true;
            } else if (top.get().isFinishing() && stack.size() > 1) {
                stack.pop();
                ActivityController<? extends Activity> back = stack.peek();
                back.restart();
                shadowOf(back.get()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(),
                        shadowOf(top.get()).getResultIntent());
                back.resume();
                close(top);
                changed = true;
            } else if (top.get().isFinishing()) {
                System.out.println("(the app has closed)");
                return;
            }
            // Gives each change a second for the new screen's requests to be answered before the
            // loop checks again.
            long settle = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > settle);
        }
        print();
    }

    /** Takes a screen that is going away through the rest of its lifecycle. */
    private static void close(ActivityController<? extends Activity> screen) {
        // Runs the three callbacks in lifecycle order.
        screen.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A component whose class is not on the test classpath ends the run with
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() {
        Activity top = stack.peek().get();
        // Each print starts with a header such as "== <activity class>: <title>", followed by the
        // texts indented by two spaces.
        StringBuilder out = new StringBuilder("== " + top.getClass().getName() + ": " + top.getTitle() + "\n");
        texts(top.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("  [message] ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its children is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so empty inputs still appear in the output; a
            // view with neither text nor hint is left out.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                String id = "";
                try {
                    // Only positive ids are named, and the action bar title's id is left off.
                    id = view.getId() > 0 && view.getId() != R.id.action_bar_title
                            ? view.getResources().getResourceEntryName(view.getId()) : "";
                } catch (RuntimeException unnamed) {
                    // an id made at run time has no name
                }
                // A line is the shown text, then two spaces and the id name in brackets when there
                // is one, then two spaces, "!" and the error when the field shows one.
                out.append("  ").append(shown).append(id.isEmpty() ? "" : "  (" + id + ")")
                        .append(text.getError() != null ? "  ! " + text.getError() : "").append('\n');
            }
        }
        // Children are visited depth first in child order, so the printed order follows the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
