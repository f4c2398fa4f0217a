/*
 * A Robolectric harness that starts the activity the manifest marks as launcher and reports what
 * it does first. launch finds that activity by intent query and builds it through setup. It then
 * pumps the main looper until the activity finishes or a dialog shows. start prints the next
 * started activity's data URI, else that activity's class name, or the dialog message if nothing
 * started.
 */
package com.example.jifenproject.udate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The start: mvn test -Dtest=Launch -Dswitch.url=URL prints what the app shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent next = shadowOf(launch()).getNextStartedActivity();
        System.out.println(next == null ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()
                : next.getData() != null ? next.getData() : next.getComponent().getClassName());
    }

    // Opens the launcher's activity and waits until it finishes or shows the privacy notice.
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match and throws if no launcher activity is declared.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        // At most 1000 rounds of 10 ms, about ten seconds, so background work such as a network
        // call has time to post its result.
        for (int i = 0; i < 1000 && !activity.isFinishing() && !noticeShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static boolean noticeShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }
}
