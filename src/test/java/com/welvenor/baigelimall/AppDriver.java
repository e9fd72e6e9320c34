/*
 * Drives the app under Robolectric and stands in for the system's activity handling. server()
 * starts one MallServer per JVM and sets the API base URL, and launch() resets its data, clears
 * the caches and starts the launcher activity. Activities live in a stack of controllers with a
 * request-code list of the same length and order. settle() is the loop that moves things on: it
 * runs the main looper, starts requested activities, removes finished ones while passing results
 * down, and waits while RxJava io threads work. tap, type and back each end with settle(). find,
 * tap, type, back, texts and describe need launch() first, because with an empty stack current()
 * is null.
 */
package com.welvenor.baigelimall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;

import standin.server.MallServer;

/**
 * Plays the host's part for the app under Robolectric: starts the backend stand-in once per JVM,
 * launches the launcher activity, starts every activity the app asks for (delivering results back),
 * and lets a person or a test read the screen, tap, type and go back.
 */
public class AppDriver {
    /**
     * Static, so all drivers in the JVM share one server.
     */
    private static MallServer server;
    /**
     * Works in step with requestCodes: index i of both lists describes the same activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 means the activity was not started for a result.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * Toast count at the last newToast call, used to tell whether a newer toast appeared.
     */
    private int toastsSeen;

    /** Starts the stand-in (once) and points the app at it; call before any app class loads. */
    public static synchronized MallServer server() {
        // Together with synchronized, the null check starts the server only once.
        if (server == null) {
            try {
                // Port 0 lets the OS pick a free port, which is read back below.
                server = MallServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("baselib.api", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Launches the app the way its users start it, the launcher activity of the manifest, on the
     * stand-in's seed data with nobody logged in.
     */
    public AppDriver launch() {
        try {
            // Resets the server data, so each launch starts from the seed data.
            server().reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Clearing both caches means the app starts with nobody logged in.
        AccessTokenCache.clear();
        UserInfoCache.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the app starts on the same screen its
        // users see.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -1, because the launcher activity returns no result.
        start(intent, -1);
        return this;
    }

    /** Launches and logs in through the login screen (the seeded user unless told otherwise). */
    public AppDriver launchLoggedIn(String phone, String password) {
        launch();
        settle();
        tap("rb_shop");
        // Credentials are typed only if the shop tab led to the login screen.
        if (current().getClass().getSimpleName().equals("LoginActivity")) {
            type("et_mobile", phone);
            type("et_password", password);
            tap("tv_login");
        }
        return this;
    }

    public AppDriver launchLoggedIn() {
        return launchLoggedIn("13800000000", "123456");
    }

    public Activity current() {
        // Null when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until the app's requests and posted work have settled. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        // Gives up after ten seconds even if the app never goes quiet.
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            // Counts as busy if the looper had work queued before it was drained.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= followStarts();
            busy |= finishDone();
            busy |= requestsRunning();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                return;
            }
            try {
                // The 20 ms pause gives background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** An app request is running while one of RxJava's io threads is not parked. */
    private static boolean requestsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A runnable io thread counts as a request in flight; parked or waiting ones are idle.
            if (thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private boolean followStarts() {
        // Activities started from any context, the application's included, are queued together.
        ShadowActivity.IntentForResult next = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
        if (next == null) {
            return false;
        }
        // Starts one queued activity per call; the settle loop repeats until the queue is empty.
        start(next.intent, next.requestCode);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An intent without a component is resolved through the package manager, and one that
        // resolves to nothing is dropped.
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // Copies the intent with the resolved component, leaving the caller's intent
            // unchanged.
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            // The old top is paused and stopped before the new activity is set up, in the same
            // order as a real activity switch.
            stack.get(stack.size() - 1).pause().stop();
        }
        // setup() takes the new activity through create, start and resume until it is visible.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        // Added at the same index as its controller so finishDone can pair them.
        requestCodes.add(requestCode);
    }

    private boolean finishDone() {
        boolean changed = false;
        // Walks from the top down so removing index i leaves the indices still to visit unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) {
                continue;
            }
            boolean top = i == stack.size() - 1;
            // Only the top activity is resumed; those below were stopped when something started
            // over them.
            if (top) {
                controller.pause().stop();
            }
            controller.destroy();
            stack.remove(i);
            int requestCode = requestCodes.remove(i);
            // Only a finishing top hands control to the activity below. One finishing lower down
            // is removed without resuming anything.
            if (top && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                // Results go back only to activities that used a request code, which is 0 or more.
                if (requestCode >= 0) {
                    Activity done = controller.get();
                    // Delivers the finished activity's result code and data to the activity below.
                    shadowOf(below.get()).receiveResult(new Intent().setComponent(done.getComponentName()),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                // Brings the activity below back through restart, start and resume.
                below.restart().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** The dialogs on screen, newest last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        // The shown-dialogs list can include dismissed dialogs, so only those still showing are
        // kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The views a tap or a read looks in: the newest dialog if one shows, else the screen. */
    public View root() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            return dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** A shown view by id name (e.g. "tv_login") or by its exact text. */
    public View find(String idOrText) {
        View view = find(root(), idOrText);
        // If a dialog is open but lacks the view, the activity's own views are searched too.
        if (view == null && !dialogs().isEmpty()) {
            view = find(current().getWindow().getDecorView(), idOrText);
        }
        if (view == null) {
            throw new AssertionError("no view " + idOrText + " on " + describe());
        }
        return view;
    }

    private View find(View view, String idOrText) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) {
            return null;
        }
        // Depth-first, and the first view whose id name or full text matches is returned.
        if (idOrText.equals(idName(view))
                || view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppDriver tap(String idOrText) {
        View view = find(idOrText);
        // A view inside an AdapterView row is clicked through the list, so its item-click listener
        // fires.
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                // a row of a list (e.g. a dialog's choices) is picked through its list
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return this;
            }
        }
        // Climbs to the nearest clickable ancestor, so tapping a label inside a clickable row
        // clicks the row.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        return this;
    }

    public AppDriver type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
        return this;
    }

    public AppDriver back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // The newest dialog gets the back press first, like on a device.
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
        return this;
    }

    /** The texts of the shown views, "id: text" where the view has an id. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint, so an empty phone field is listed with its hint text.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add((id == null ? "" : id + ": ") + shown);
            } else if (id != null && view.isClickable()) {
                // A clickable view with an id but no text is listed as "[id]", so it can still be
                // found and tapped.
                texts.add("[" + id + "]");
            }
        } else if (id != null && view.isClickable()) {
            texts.add("[" + id + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The newest toast, if one was shown since the last call. */
    public String newToast() {
        // Returns null when the toast count is unchanged. If several toasts appeared since the
        // last call, only the latest is returned.
        if (ShadowToast.shownToastCount() == toastsSeen) {
            return null;
        }
        toastsSeen = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    public String describe() {
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName());
        if (!dialogs().isEmpty()) {
            out.append(" + dialog");
        }
        for (String text : texts()) {
            out.append("\n  ").append(text);
        }
        // Calling describe also marks the current toast as seen.
        String toast = newToast();
        if (toast != null) {
            out.append("\n  toast: ").append(toast);
        }
        return out.toString();
    }

    private static String idName(View view) {
        // Only ids whose top byte is 0x7f get a name; a framework id such as 0x01020002 gives
        // null.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            // Lookup errors give null, so such views are listed without an id.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
