/*
 * Robolectric tests of the player screen. The intent's extra name (Dua, Kalma or Namaz) picks the
 * kind of item and its value picks the item; run then moves the main looper's clock to follow the
 * clip and the word highlighting. Highlighting is read back from the red ForegroundColorSpan on
 * the Arabic text. stepsShown samples it every 100 ms to record which namaz steps follow one
 * another. The tests read the activity's mp, currentNamaz and finishedFlag fields directly.
 */
package valteno.kidduaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Every clip reports a length of 3000 ms, so in the 10000 ms runs the clip ends long before
     * the test stops looking.
     */
    private static final int CLIP_MS = 3000;

    @Before
    public void everyClipDecodes() {
        // ShadowMediaPlayer needs media info for a source before it can prepare it; this gives
        // every source a CLIP_MS duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
    }

    private static ActivityController<PlayActivity> controller(String extra, int number) {
        // setup runs create, start and resume, so the clip has already started when a test gets
        // the activity.
        return Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra(extra, number)).setup();
    }

    private static PlayActivity start(String extra, int number) {
        return controller(extra, number).get();
    }

    private static void run(long ms) {
        // idleFor advances the shadowed clock and runs every posted runnable that falls due. The
        // player's position follows the same clock, which is why tests subtract getCurrentPosition
        // to time from the clip's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How many words of the Arabic text are lit red: all up to the current one. */
    private static int lit(PlayActivity activity) {
        CharSequence text = ((TextView) activity.findViewById(R.id.arabicText)).getText();
        if (!(text instanceof Spanned)) {
            return 0;
        }
        Spanned spanned = (Spanned) text;
        // Only the first red span is used, and the words it covers are counted. A span from the
        // text's start up to the current word gives that word's number. Example: a span over the
        // first three words gives 3.
        ForegroundColorSpan[] red = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        return red.length == 0 ? 0 : words(spanned.subSequence(spanned.getSpanStart(red[0]), spanned.getSpanEnd(red[0])));
    }

    private static int words(CharSequence text) {
        // Counts runs of non-space text after trimming, e.g. " a  b " gives 2.
        return text.toString().trim().split("\\s+").length;
    }

    private static void assertPlays(PlayActivity activity, String name, int clip) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.duaName)).getText().toString());
        // getSourceResId is the raw resource the player was given, tying the shown name to the
        // right clip.
        assertEquals(clip, shadowOf(activity.mp).getSourceResId());
        assertTrue(activity.mp.isPlaying());
    }

    /** The words light on the clip's clock: the first one 1200 ms after the clip starts. */
    private static void assertLightsFirstWordThenAll(PlayActivity activity, long ms) {
        // Timing is made relative to the clip's start. If setup left the clip at 0 ms, run(1199)
        // reaches 1199 ms with nothing lit, and one more millisecond lights the first word.
        run(1199 - activity.mp.getCurrentPosition());
        assertEquals(0, lit(activity));
        run(1);
        assertEquals(1, lit(activity));
        // After ms more milliseconds the red span must cover the whole text, i.e. every word is
        // lit.
        run(ms);
        assertEquals(words(((TextView) activity.findViewById(R.id.arabicText)).getText()), lit(activity));
    }

    /** Runs the clock in 100 ms steps and lists the namaz step shown each time a first word lights. */
    private static List<Integer> stepsShown(PlayActivity activity, long ms) {
        List<Integer> steps = new ArrayList<>();
        int before = lit(activity);
        // Any state that lasts less than 100 ms can fall between samples. A step is recorded
        // whenever the lit count turns to 1 from another value, which marks a new item beginning
        // its words.
        for (long t = 0; t < ms; t += 100) {
            run(100);
            int now = lit(activity);
            if (now == 1 && before != 1) {
                // currentNamaz is read at the sample where the first word lights, so it is the
                // step now showing.
                steps.add(activity.currentNamaz);
            }
            before = now;
        }
        return steps;
    }

    private static void choose(PlayActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    private static void clickFab(PlayActivity activity) {
        activity.findViewById(R.id.fab).performClick();
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    private static MenuItem translationAction(PlayActivity activity) {
        // run(0) lets queued work, such as building the toolbar's options menu, finish before the
        // menu is read.
        run(0);
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_translation);
    }

    @Test
    public void duaShowsItsPictureNameAndClipAndLightsItsWords() {
        PlayActivity activity = start("Dua", 3);
        ImageView image = activity.findViewById(R.id.image);
        // getCreatedFromResId gives the resource the picture was loaded from.
        assertEquals(R.drawable.beforeeating, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertPlays(activity, "Before Eating", R.raw.beforeeating);
        assertLightsFirstWordThenAll(activity, 10000);
    }

    @Test
    public void kalmaShowsItsNameAndClipAndLightsItsWords() {
        PlayActivity activity = start("Kalma", 1);
        assertPlays(activity, "Kalama  Tayyab", R.raw.first);
        assertLightsFirstWordThenAll(activity, 10000);
    }

    @Test
    public void namazStepsRunOnThroughTheirChains() {
        PlayActivity activity = start("Namaz", 2);
        assertEquals("AL-Qiyam", activity.getSupportActionBar().getTitle());
        assertEquals(R.drawable.alqyam,
                shadowOf(activity.findViewById(R.id.mainActivityLayout).getBackground()).getCreatedFromResId());
        assertEquals(R.raw.sana, shadowOf(activity.mp).getSourceResId());
        // Each starting step runs its own chain. From step 2 the screen goes through 2, 7, 8, 9,
        // 10; step 4 repeats 11 three times and step 5 repeats 13 twice.
        assertEquals(Arrays.asList(2, 7, 8, 9, 10), stepsShown(activity, 120000));

        assertEquals(Arrays.asList(1), stepsShown(start("Namaz", 1), 20000));
        assertEquals(Arrays.asList(3, 12), stepsShown(start("Namaz", 3), 30000));
        assertEquals(Arrays.asList(4, 11, 11, 11), stepsShown(start("Namaz", 4), 30000));
        assertEquals(Arrays.asList(5, 13, 13), stepsShown(start("Namaz", 5), 30000));
        assertEquals(Arrays.asList(6, 16, 17), stepsShown(start("Namaz", 6), 150000));
        assertEquals(Arrays.asList(14, 15), stepsShown(start("Namaz", 14), 30000));
    }

    @Test
    public void translationIsTheButtonForDuaAndKalmaAndTheActionOnlyForNamaz() {
        PlayActivity dua = start("Dua", 22);
        // For duas and kalmas the toolbar translation action is hidden and the on-screen temp
        // button opens the translation dialog. Namaz is the reverse.
        assertFalse(translationAction(dua).isVisible());
        dua.findViewById(R.id.temp).performClick();
        assertTrue(latestDialogMessage().startsWith("O Allah, let this moon rise"));

        PlayActivity kalma = start("Kalma", 6);
        assertFalse(translationAction(kalma).isVisible());
        kalma.findViewById(R.id.temp).performClick();
        assertTrue(latestDialogMessage().startsWith("O Allah, I seek refuge in You from associating"));

        PlayActivity namaz = start("Namaz", 6);
        assertFalse(namaz.findViewById(R.id.temp).isShown());
        assertTrue(translationAction(namaz).isVisible());
        ((Toolbar) namaz.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_translation, 0);
        assertTrue(latestDialogMessage().startsWith("All greetings, prayers and good words are for Allah."));
    }

    @Test
    public void fabPausesResumesAndReplaysAfterTheEnd() {
        PlayActivity activity = start("Dua", 3);
        // Brings the clip to 1900 ms, where two words are lit.
        run(1900 - activity.mp.getCurrentPosition());
        assertEquals(2, lit(activity));
        clickFab(activity);
        assertFalse(activity.mp.isPlaying());
        // While paused, 2000 ms of clock lights nothing new, so highlighting waits on the player.
        run(2000);
        assertEquals(2, lit(activity));

        clickFab(activity);
        assertTrue(activity.mp.isPlaying());
        run(0);
        // After resuming, the position is still the 1900 ms pause point. 300 ms later three words
        // are lit, so the third word lights between 1900 and 2200 ms.
        assertEquals(1900, activity.mp.getCurrentPosition());
        run(300);
        assertEquals(3, lit(activity));

        run(10000);
        // With 3000 ms clips, the clip finished long before this point and finishedFlag is set.
        assertTrue(activity.finishedFlag);
        // Once finished, the fab replays from the start rather than resuming: nothing is lit, and
        // the first word lights again after 1200 ms.
        clickFab(activity);
        assertTrue(activity.mp.isPlaying());
        assertEquals(0, lit(activity));
        run(1200);
        assertEquals(1, lit(activity));
    }

    @Test
    public void drawerItemsPlayShareAndRate() throws Exception {
        PlayActivity activity = start("Dua", 1);
        // A drawer item switches the item on the same activity, restarting the clip and the
        // highlighting.
        choose(activity, R.id.nav_newMoon);
        assertPlays(activity, "When Seeing New Moon", R.raw.newmoon);
        run(1200);
        assertEquals(1, lit(activity));

        choose(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Share goes through a system chooser wrapping a plain-text intent whose text ends with
        // the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=valteno.kidduaapp"));

        choose(activity, R.id.nav_send);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store page for the package and writes "1" to rateCheck.txt in the app's
        // files directory.
        assertEquals("market://details?id=valteno.kidduaapp", rate.getDataString());
        File rated = new File(activity.getFilesDir(), "rateCheck.txt");
        assertEquals("1", new String(Files.readAllBytes(rated.toPath())));
    }

    @Test
    public void backClosesAnOpenDrawerFirstAndLeavingStopsTheClip() {
        PlayActivity activity = start("Kalma", 2);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open after one looper turn.
        drawer.openDrawer(GravityCompat.START, false);
        run(0);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only starts closing the drawer and leaves the activity running.
        activity.onBackPressed();
        run(1000);
        drawer.computeScroll(); // what the next drawn frame does once the slide has run its time
        run(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back finishes the activity and puts the player in the END state.
        // The lit count then stays the same over 10000 ms, so no highlighting runnable is still
        // firing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
        int words = lit(activity);
        run(10000);
        assertEquals(words, lit(activity));

        ActivityController<PlayActivity> left = controller("Dua", 5);
        // Pausing alone is enough to finish this screen and release its player.
        left.pause();
        assertTrue(left.get().isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.get().mp).getState());
    }

    @Test
    public void rukuPlaysAgainWhenChosenAfterARukuOrSajdaRun() {
        PlayActivity activity = start("Namaz", 4);
        assertEquals(Arrays.asList(4, 11, 11, 11), stepsShown(activity, 30000));
        // Choosing Ruku restarts the ruku sequence, whether the last run was a ruku run or a sajda
        // run.
        choose(activity, R.id.nav_ruku);
        assertEquals(R.raw.ruku, shadowOf(activity.mp).getSourceResId());
        assertTrue(activity.mp.isPlaying());
        assertEquals(Arrays.asList(4, 11, 11, 11), stepsShown(activity, 30000));

        choose(activity, R.id.nav_sajjadh);
        assertEquals(Arrays.asList(5, 13, 13), stepsShown(activity, 30000));
        choose(activity, R.id.nav_ruku);
        assertTrue(activity.mp.isPlaying());
        assertEquals(Arrays.asList(4, 11, 11, 11), stepsShown(activity, 30000));
    }

    @Test
    public void fabPausesAnItemThatStartsAfterAClipHasFinished() {
        // Step 2's clip ends before its words do; the chain then starts step 7 with its own clip.
        PlayActivity namaz = start("Namaz", 2);
        // At 3100 ms the 3000 ms clip has ended and finishedFlag is set, while step 2's words are
        // still lighting.
        run(CLIP_MS + 100);
        assertTrue(namaz.finishedFlag);
        assertEquals(Arrays.asList(7), stepsShown(namaz, 10500));
        // The fab pauses step 7 rather than replaying from the start: the lit count and
        // currentNamaz stay as they were.
        clickFab(namaz);
        assertFalse(namaz.mp.isPlaying());
        int words = lit(namaz);
        run(3000);
        assertEquals(words, lit(namaz));
        assertEquals(7, namaz.currentNamaz);

        PlayActivity dua = start("Dua", 3);
        run(10000);
        assertTrue(dua.finishedFlag);
        // The same holds for a drawer item chosen after a dua clip has finished: the fab pauses
        // it, and only the first word stays lit.
        choose(dua, R.id.nav_afterEating);
        run(1200);
        clickFab(dua);
        assertFalse(dua.mp.isPlaying());
        run(3000);
        assertEquals(1, lit(dua));
    }

    @Test
    public void anItemWhoseClipCannotBePreparedIsStillShownAndCanBeLeft() {
        // With no media info, no source can be prepared. The screen must still show names and
        // titles, and back must still finish it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        PlayActivity dua = start("Dua", 3);
        assertEquals("Before Eating", ((TextView) dua.findViewById(R.id.duaName)).getText().toString());
        dua.onBackPressed();
        assertTrue(dua.isFinishing());
        assertEquals("Kalama  Tayyab", ((TextView) start("Kalma", 1).findViewById(R.id.duaName)).getText().toString());
        assertEquals("AL-Qiyam", start("Namaz", 2).getSupportActionBar().getTitle());
        assertEquals("Ruku", start("Namaz", 4).getSupportActionBar().getTitle());
    }
}
