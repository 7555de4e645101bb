package com.meldatro.apps.stamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part around the app under Robolectric: it starts the activities the app asks for,
 * hands results back to the one that asked, answers permission prompts as the user would. Intents no app component answers are kept in {@link #external}.
 */
public final class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Started activities, the one in front last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (share, mail, browser, camera ...), oldest first. */
    public final List<Intent> external = new ArrayList<>();
    /** Whether the user allows what a permission prompt asks. */
    public boolean allowPermissions = true;
    /** How many more prompts the user answers; later ones stay on screen. */
    public int promptsToAnswer = Integer.MAX_VALUE;

    private final List<Request> requests = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Any activity: Robolectric keeps the started intents in one list that each activity's shadow reads. */
    private Activity last;

    private static final class Request {
        final Intent intent;
        final Activity requester;

        Request(Intent intent, Activity requester) {
            this.intent = intent;
            this.requester = requester;
        }
    }

    /** Launches the manifest's launcher activity, as a tap on the app's icon does, and lets the app settle. */
    public Activity launch() {
        // the app's process starts afresh: no Glide left over from an earlier test's application
        Glide.tearDown();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, null);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets time pass until the app settles: runs the main looper (tasks due within 2 s included),
     * the device's reactions, and waits for work on background threads to come back.
     */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int round = 0, quiet = 0; round < 500 && quiet < 25; round++) {
            looper.idle();
            if (react()) {
                quiet = 0;
                continue;
            }
            long wait = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (looper.getNextScheduledTaskTime().toMillis() > 0 && wait <= 2000) {
                looper.idleFor(Duration.ofMillis(Math.max(wait, 0)));
                quiet = 0;
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            quiet = backgroundBusy() ? 0 : quiet + 1;
        }
    }

    /** Whether the app's background threads (Glide, RxJava, coroutines, executors) are running. */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE && (name.startsWith("glide-") || name.startsWith("Rx")
                    || name.startsWith("DefaultDispatcher") || name.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    /** Presses the back key on the activity in front. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Sends the result an external app gives to the intent it was started with. */
    public void answer(Intent intent, int resultCode, Intent data) {
        for (Request request : requests) {
            if (request.intent == intent) {
                requests.remove(request);
                external.remove(intent);
                shadowOf(request.requester).receiveResult(intent, resultCode, data);
                settle();
                return;
            }
        }
    }

    /** Writes a PNG of the screen in front to target/name. */
    public File screenshot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // drawing starts the images' cross-fades; the second drawing, a second later, shows their end
        decor.draw(new android.graphics.Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target", name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts the screen in front shows, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private boolean react() {
        boolean acted = false;
        // activities the app started
        Intent started;
        while (last != null && (started = shadowOf(last).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(last).peekNextStartedActivityForResult();
            boolean withResult = forResult != null && forResult.intent == started;
            if (withResult) {
                shadowOf(last).getNextStartedActivityForResult();
            }
            open(started, withResult && forResult.requestCode >= 0 ? requester() : null);
            acted = true;
        }
        // the user answers a permission prompt
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && !answered.contains(request) && promptsToAnswer > 0) {
                answered.add(request);
                promptsToAnswer--;
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (allowPermissions) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                external.removeIf(intent -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
                requests.removeIf(pending -> !external.contains(pending.intent) && pending.intent.getComponent() == null);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                acted = true;
            }
        }
        // finished activities go, handing their result to the one that asked for it
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (activity.isFinishing()) {
                stack.remove(i);
                controller.pause().stop().destroy();
                for (Request request : new ArrayList<>(requests)) {
                    if (request.intent.getComponent() != null && request.intent.getComponent().getClassName().equals(activity.getClass().getName())) {
                        requests.remove(request);
                        shadowOf(request.requester).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                }
                if (!stack.isEmpty() && i == stack.size()) {
                    stack.get(stack.size() - 1).resume();
                }
                acted = true;
            }
        }
        return acted;
    }

    /** The activity that just started one for a result: Activity marks itself so (mStartedActivity). */
    private Activity requester() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (ReflectionHelpers.<Boolean>getField(activity, "mStartedActivity")) {
                ReflectionHelpers.setField(activity, "mStartedActivity", false);
                return activity;
            }
        }
        return top();
    }

    private void open(Intent intent, Activity requester) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null ? info.activityInfo.name : null;
        if (requester != null) {
            requests.add(new Request(intent, requester));
        }
        if (name == null || (intent.getComponent() == null && !app.getPackageName().equals(info.activityInfo.packageName))) {
            external.add(intent);
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || !stack.isEmpty() && isSingleTop(type) && top().getClass() == type) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type) {
                        stack.get(i).newIntent(intent);
                        return;
                    }
                }
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            last = top();
        } catch (ClassNotFoundException e) {
            external.add(intent);
        }
    }

    private boolean isSingleTop(Class<? extends Activity> type) {
        try {
            return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, type), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
