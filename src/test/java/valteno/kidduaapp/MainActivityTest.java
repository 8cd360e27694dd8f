/*
 * Finds the activity that the manifest declares as launcher and builds it. It then clicks each of
 * the three buttons held in the content view's first child, checking each label and that the click
 * starts ChooseActivity with Type 1, 2 and 3 in turn.
 */
package valteno.kidduaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherButtonsOpenEachListWithItsType() {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager builds the launch intent from the manifest, so this also checks that
        // MainActivity is the declared entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Assumes the layout root holds the buttons directly as its only children, in the order
        // Namaz, Duas, Kalmas.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] labels = {"Namaz", "Duas", "Kalmas"};
        assertEquals(labels.length, buttons.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            Button button = (Button) buttons.getChildAt(i);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChooseActivity.class.getName(), started.getComponent().getClassName());
            // Button index i must send Type i + 1; 0 would mean the extra is missing.
            assertEquals(i + 1, started.getIntExtra("Type", 0));
        }
    }
}
