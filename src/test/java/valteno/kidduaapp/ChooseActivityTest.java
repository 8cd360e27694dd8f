/*
 * Robolectric tests of the list screen. Each test builds ChooseActivity from an intent carrying
 * "Type" 1, 2 or 3, then checks the header, the ad view, the buttons and the PlayActivity intent
 * each button starts. Other tests check the hint dialog that only the first list screen shows, and
 * the back key. The hint test relies on state that lasts from one built activity to the next
 * within one test.
 */
package valteno.kidduaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    private static ChooseActivity open(int type) {
        Intent intent = new Intent().putExtra("Type", type);
        // setup() runs the whole start-up lifecycle, so the layout and any dialog raised while
        // starting exist before the test looks.
        return Robolectric.buildActivity(ChooseActivity.class, intent).setup().get();
    }

    /**
     * Depth-first walk in child order, so buttons are gathered in screen order; the expected
     * numbers in each test depend on that order.
     */
    private static void collectButtons(View view, List<Button> buttons) {
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    /** Clicks every item of the list of this type and checks what each one sends to PlayActivity. */
    private static void assertItems(int type, String header, String extra, int... numbers) {
        ChooseActivity activity = open(type);
        TextView title = activity.findViewById(R.id.header);
        assertEquals(header, title.getText().toString());
        // isShown is true only if the view and all its parents are visible, so this checks that
        // the ad banner is not hidden.
        assertTrue(activity.findViewById(R.id.adView).isShown());

        List<Button> items = new ArrayList<>();
        collectButtons(activity.findViewById(android.R.id.content), items);
        // The count is checked first, so an extra or missing button fails here before any click.
        assertEquals(numbers.length, items.size());
        for (int i = 0; i < numbers.length; i++) {
            assertTrue(items.get(i).getText().length() > 0);
            items.get(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against the intent it started itself.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
            // The extra key differs per list ("Namaz", "Dua", "Kalma"), and 0 means the extra is
            // absent. The button label is the failure message. Example: the tenth dua button must
            // send Dua = 22.
            assertEquals(items.get(i).getText().toString(), numbers[i], started.getIntExtra(extra, 0));
        }
    }

    @Test
    public void namazListSendsItsStepsWithSalamAs14() {
        assertItems(1, "Namaz", "Namaz", 1, 2, 3, 4, 5, 6, 14);
    }

    @Test
    public void duaListSendsItsNumbersWithNewMoonAs22() {
        // Screen order differs from numbering here: the tenth button sends 22, and buttons eleven
        // onwards send 10 to 21.
        assertItems(2, "Duas", "Dua", 1, 2, 3, 4, 5, 6, 7, 8, 9, 22, 10, 11, 12, 13, 14, 15, 16, 17, 18,
                19, 20, 21);
    }

    @Test
    public void kalmaListSendsOneToSix() {
        assertItems(3, "Kalmas", "Kalma", 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void hintShowsOnlyOnTheFirstListScreenEver() {
        open(2);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals("Options Selection", shadowOf(hint).getTitle().toString());
        assertTrue(shadowOf(hint).getMessage().toString().startsWith("Scroll Horizontally"));

        // reset clears the recorded latest dialog, so the null that follows proves the second
        // screen showed none.
        ShadowAlertDialog.reset();
        open(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backClosesTheScreen() {
        ChooseActivity activity = open(3);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
