/*
 * Shows one dua, kalama or namaz step at a time. It sets a picture or background, plays the item's
 * raw audio clip through MediaPlayer, and turns the Arabic text red word by word on Handler
 * callbacks timed to the recitation. onCreate picks the kind from the Dua, Kalma or Namaz intent
 * extra, loads that kind's translation lines and drawer menu, then calls startDua, startKalama or
 * startNamaz. Each start method replaces the player and hands the text to a ParseAndPrintColor
 * method that reposts itself once per word, and namaz steps chain to later steps through
 * chainHandler. The fab, drawer and back key cancel both handlers and share mp, wordsLeft,
 * pauseFlag, finishedFlag and times with the start methods.
 */
package valteno.kidduaapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * The activity keeps one item on screen. Each start method writes its own index field and sets the
 * other two to -1, so after any start only one of currentDua, currentKalama and currentNamaz
 * differs from -1. Code that replays or translates therefore tests all three in turn and acts on
 * the one that is set.
 */
@SuppressWarnings("ALL")
public class PlayActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Looked up again by each start method. The highlighter first writes the plain text into it
     * and then writes the red HTML markup on every tick.
     */
    TextView arabicText;
    /**
     * Written only in the fab's pause branch, and read only when pauseFlag is true, by the seekTo
     * call in a start method.
     */
    int mediaPosition = 0; //global variable to store media position for resume/pause functionality
    /**
     * Delay before the first tick of a highlighter run. Each ParseAndPrintColor method sets it to
     * 1200 ms on a fresh start or 300 ms on a resume just before posting, so the value left over
     * from an earlier run has no effect on the next one.
     */
    private int customDelay = 1200;
    /**
     * One-based number of the dua on screen, or -1. The number picks the branch in startDua and
     * DuaParseAndPrintColor and, minus one, the translation line; for example, dua 5 reads
     * translations.get(4).
     */
    int currentDua = -1;
    int currentNamaz = -1;
    int currentKalama = -1;
    FloatingActionButton playPauseFab;
    /**
     * Holds one entry per line of the raw text file for the current kind, filled by readFromFile
     * in onCreate. The translation dialog reads the entry at the current item's number minus one.
     */
    ArrayList<String> translations = new ArrayList<String>();
    private int type = 0;
    /**
     * Starts as an unprepared player. Each start method, except for namaz steps 11, 12, 13 and 15,
     * releases it and assigns the result of MediaPlayer.create. That result is null when the clip
     * cannot be prepared, so the code tests for null before calling start.
     */
    MediaPlayer mp = new MediaPlayer();
    /**
     * Carries the word-by-word Runnable of the active highlighter.
     * removeCallbacksAndMessages(null) drops every pending tick at once; this is how pause, back,
     * a drawer choice and each dua or kalama start stop the red text where it is.
     */
    final Handler handler = new Handler();
    /**
     * Counts the words the highlighter has not yet reached. It is set to the word count on a fresh
     * start, lowered by one on each tick, and left unchanged on a resume. Because it is static,
     * there is one value for the class rather than one per instance.
     */
    public static int wordsLeft;
    /**
     * Set by the back key. After that, startNamaz skips starting audio and its highlighter for
     * every step that starts a clip, and step 11 stops mp.
     */
    public boolean backPressed = false;
    /**
     * True after a clip finishes and its completion listener releases the player. The next fab
     * press then replays the item from its start instead of toggling pause.
     */
    boolean finishedFlag = false;
    /**
     * The repeat counter used by the namaz steps 4, 11 and 13. It starts at 3, choosing an item
     * sets it back to 3, and step 4 plays only while it is still 3.
     */
    int times = 3;
    /**
     * Holds the delayed startNamaz calls that link one namaz step to the next. It is cleared
     * together with handler, so a pause, a back press or a new choice also cancels a step that is
     * waiting to start.
     */
    final Handler chainHandler = new Handler();
    /**
     * Read by onCreateOptionsMenu. startNamaz sets it true and startDua and startKalama set it
     * false, each followed by invalidateOptionsMenu.
     */
    boolean namazShown = false;
    /**
     * True from a pause press until the next highlighter starts. A start method that sees it seeks
     * the new player to mediaPosition, and the ParseAndPrintColor method resets it while keeping
     * wordsLeft. A drawer choice also resets it, so the new item starts at zero.
     */
    boolean pauseFlag = false;
    int classX = -1;
    int publicDuaNumber = -1;

    /**
     * onCreate loads the banner ad, wires up the fab and the drawer, then starts whichever item
     * the intent names. The three extras are tested in the order Dua, Kalma, Namaz. A missing
     * extra reads as 0, which no item number uses because all numbers start at 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // The ad request is built and loaded only when KidsDuaAppUtils.isWatchedAd is false. The
        // empty extras bundle is attached for AdMobAdapter but adds no settings.
        if (!KidsDuaAppUtils.isWatchedAd) {
            AdView mAdView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }
        pauseFlag = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // fab and playPauseFab are the same view. The listener uses the local final copy, while
        // the start methods and completion listeners set the icon through the field.
        final FloatingActionButton fab = findViewById(R.id.fab);
        playPauseFab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip has ended and its listener has released the player, so there is nothing
                // to resume. Both handlers are cleared so that a leftover tick or chained step
                // cannot run alongside the replay, and the current item starts again from its
                // first word.
                if (finishedFlag) {
                    fab.setImageResource(android.R.drawable.ic_media_pause);
                    finishedFlag = false;
                    try {

                        handler.removeCallbacksAndMessages(null);
                        chainHandler.removeCallbacksAndMessages(null);
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                    // Only the index set by the last start method differs from -1, so at most one
                    // of these three calls runs. If the intent named no item, none of them runs.
                    if (currentDua != -1) {
                        startDua(currentDua);

                    }
                    if (currentKalama != -1) {
                        startKalama(currentKalama);

                    }
                    if (currentNamaz != -1) {
                        startNamaz(currentNamaz);
                    }


                } else {


                    // The first press pauses and saves the audio position; the next press resumes.
                    // On resume, the start methods see pauseFlag, seek to mediaPosition, and have
                    // the highlighter keep its word position with a short 300 ms first delay.
                    if (!pauseFlag) {
                        pauseFlag = true;
                        fab.setImageResource(android.R.drawable.ic_media_play);

                        try {

                            // Clearing handler freezes wordsLeft at the word reached, and clearing
                            // chainHandler drops any pending next step. A resume therefore
                            // restarts the current namaz step, not the step that was about to
                            // follow it.
                            handler.removeCallbacksAndMessages(null);
                            chainHandler.removeCallbacksAndMessages(null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // mp is null when the last create failed. A player already released by
                            // a completion listener throws IllegalStateException from isPlaying;
                            // the catch takes it and mediaPosition keeps its earlier value.
                            if (mp != null) {
                                if (mp.isPlaying()) {
                                    // The position is saved only while the clip is playing, so a
                                    // pause during a silent step keeps the earlier mediaPosition.
                                    mediaPosition = mp.getCurrentPosition();
                                    mp.pause();
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();

                        }

                    } else {
                        // Resuming does not call start on the paused player. For a dua, a kalama
                        // or a namaz step that plays its own clip (step 4 only while times is 3),
                        // the start method releases the player, creates a new one, seeks it to
                        // mediaPosition and restarts the highlighter with the kept wordsLeft.
                        // Steps 11, 12, 13 and 15 only restart the highlighter.
                        fab.setImageResource(android.R.drawable.ic_media_pause);

                        if (currentDua != -1) {
                            startDua(currentDua);

                        }
                        if (currentKalama != -1) {
                            startKalama(currentKalama);
                        }
                        if (currentNamaz != -1) {
                            startNamaz(currentNamaz);
                        }
                    }

                }
            }
        });

        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match whether the drawer is currently open or closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        Intent intent = getIntent();

        // getIntExtra returns the default 0 when the extra is absent, so each of these blocks runs
        // only for the kind that was sent.
        int duaValue = intent.getIntExtra("Dua", 0);

        if (duaValue != 0) {

            try {
                // readFromFile catches every exception itself and returns what it read, so a
                // missing or unreadable resource does not reach this catch. The assignment
                // replaces the list that readFromFile has just cleared.
                translations = readFromFile(1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            NavigationView navigationView = findViewById(R.id.nav_view);
            // Each kind inflates its own drawer menu into the same NavigationView, and the
            // listener routes its clicks to onNavigationItemSelected.
            navigationView.inflateMenu(R.menu.dua_chosen);
            navigationView.setNavigationItemSelectedListener(this);
            startDua(duaValue);


        }

        int kalmaValue = intent.getIntExtra("Kalma", 0);
        if (kalmaValue != 0) {
            try {
                translations = readFromFile(2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.inflateMenu(R.menu.kalama_choosen);
            navigationView.setNavigationItemSelectedListener(this);
            startKalama(kalmaValue);


        }

        int namazValue = intent.getIntExtra("Namaz", 0);
        if (namazValue != 0) {
            try {
                translations = readFromFile(3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.inflateMenu(R.menu.namaz_choosen);
            navigationView.setNavigationItemSelectedListener(this);

            startNamaz(namazValue);


        }


    }

    //////Stops media player and handler////////
    @Override
    public void onPause() {
        // Leaving the foreground ends the item: pending chained steps and word ticks are dropped,
        // the player is stopped and released, and finish closes the activity. The share chooser
        // and the store page opened from the drawer also pause this activity, so it closes when
        // either of them opens.
        try {
            chainHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        try {

            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // finish is called before super.onPause, so the activity is already finishing when the
        // base class handles the pause.
        finish();
        super.onPause();
    }



    /**
     * A back press first closes an open drawer and does nothing else. Otherwise playback is torn
     * down before super.onBackPressed finishes the activity. backPressed stays true, so any later
     * startNamaz call in this instance starts no audio.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            backPressed = true;
            try {
                chainHandler.removeCallbacksAndMessages(null);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            try {

                handler.removeCallbacksAndMessages(null);
            } catch (Exception ex) {
                ex.printStackTrace();

            }

            // mp can hold a player that the completion listener has already released. isPlaying or
            // stop on such a player throws IllegalStateException, which the catch takes so that
            // super.onBackPressed still runs.
            try {
                Log.d("Try to stop", "Get mp to stop out of try");
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                        Log.d("Try to stop", "Get mp to stop");

                        mp.release();
                    } else {
                        Log.d("Try to stop", "Get mp here");

                        mp.stop();
                        mp.release();
                    }
                } else {
                    // This branch runs only when mp is null, as when its clip could not be
                    // prepared; the NullPointerException it throws is caught below.
                    mp.pause();
                    mp.stop();
                    mp.reset();
                    mp.release();

                }
            } catch (IllegalStateException | NullPointerException ex) {
                ex.printStackTrace();
            }

            // Runs even when stopping the player failed, because both exception types are caught
            // above.
            super.onBackPressed();
        }
    }

    ///////////////////Used to read file///////////////////////////
    public ArrayList<String> readFromFile(int i) throws IOException

    {
        // Opens the raw text for kind i (1 is dua, 2 is kalama, 3 is namaz) and returns its lines
        // in order. Any other i leaves inputStream null, so the InputStreamReader constructor
        // throws NullPointerException, the catch takes it, and an empty list is returned.
        ArrayList<String> data = new ArrayList<String>();
        // This clears the shared list while the new lines go into a separate list, and the caller
        // then replaces translations with that list.
        translations.clear();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String receiveString = "";
        try {
            if (i == 2) {

                inputStream = getResources().openRawResource(R.raw.kalama);
            }
            if (i == 1) {
                inputStream = getResources().openRawResource(R.raw.dua);
            }
            if (i == 3) {
                inputStream = getResources().openRawResource(R.raw.namaz);

            }

            inputStreamReader =
                    new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);


            // readLine strips the line ending and returns null at the end of the stream. Each
            // line, including empty ones, becomes one entry, so the n-th line is the entry that
            // item n reads back at index n - 1.
            while ((receiveString = bufferedReader.readLine()) != null) {
                data.add(receiveString);
            }


        } catch (Exception e) {
            // The message is fetched and discarded, so a read error ends the loop without notice
            // and the method returns the lines gathered before it.
            e.getMessage();
        } finally {
            // Each reader or stream that was opened is closed behind a null test, and an error
            // while closing is discarded in the same way.
            try {
                if (inputStreamReader != null)
                    inputStreamReader.close();
                if (inputStream != null)
                    inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();

            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        return data;


    }

//////////////////////////////Sets the menu////////////////////////////////////


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.play, menu);

        // invalidateOptionsMenu in the start methods makes the system call this method again, so
        // the translation action appears only while a namaz step is on screen. The item is found
        // by comparing ids across the whole menu rather than by its position.
        if (!namazShown) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_translation) {
                    menu.getItem(i).setVisible(false);
                }
            }
        } else {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_translation) {
                    menu.getItem(i).setVisible(true);
                }

            }
        }
        return true;
    }


   /**
    * Settings is consumed with no action. The translation action opens a ViewDialog with the
    * current item's line from translations; for example, with currentKalama 3 it passes
    * translations.get(2). Only one index differs from -1, so one showDialog call runs.
    */
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        final int id = item.getItemId();



                //noinspection SimplifiableIfStatement
                if (id == R.id.action_settings) {
                    return true;
                }else if(id == R.id.action_translation) {
                    ViewDialog alert = new ViewDialog();

                    if (currentKalama != -1) {


                        alert.showDialog(this, translations.get(currentKalama - 1));

                    }
                    if (currentDua != -1) {

                        alert.showDialog(this, translations.get(currentDua - 1));

                    }
                    if (currentNamaz != -1) {

                        alert.showDialog(this, translations.get(currentNamaz - 1));

                    }




                    return true;
                }



                return super.onOptionsItemSelected(item);







    }

    /**
     * A drawer choice first undoes any pause, cancels both handlers, resets times and releases the
     * player, so the item chosen next starts from its first word with a new clip. It then maps the
     * item id to a start call and closes the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Without this reset, the start method would see pauseFlag, seek the new clip to the
        // previous item's saved position, and skip resetting wordsLeft.
        if (pauseFlag) {
            pauseFlag = false;
            final FloatingActionButton fab = findViewById(R.id.fab);
            fab.setImageResource(android.R.drawable.ic_media_pause);
        }
        try {
            handler.removeCallbacksAndMessages(null);
            chainHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The chains above are cancelled, so their repeat counter starts over.
        times = 3;
        // The player is released here and again inside the start method. On the second attempt,
        // isPlaying on the released player throws IllegalStateException, which that method
        // catches.
        try {
            if (mp != null) {
                if (mp.isPlaying()) {

                    mp.stop();
                }
                mp.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=valteno.kidduaapp");
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share App Using:"));
        } else if (id == R.id.nav_send) {
            // Opens the store page with a market view intent, then writes the text 1 into the
            // app-private file rateCheck.txt. MODE_PRIVATE replaces any earlier content, and an
            // IOException while writing is ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=valteno.kidduaapp"));
            startActivity(intent);
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("rateCheck.txt", Context.MODE_PRIVATE));
                outputStreamWriter.write("1");
                outputStreamWriter.close();
            } catch (
                    IOException e
                    )

            {

            }
        }



        ///////code to play the selected menu item//////////////////////////
        else if (id == R.id.nav_afterEating) {
            // Each drawer id maps to a fixed dua number. That number selects the picture, text,
            // clip and timing branch in startDua and DuaParseAndPrintColor, and, minus one, the
            // translation line. The numbers do not follow the order of these tests: the new moon
            // item, tested between 9 and 10, uses 22.
            startDua(1);
        } else if (id == R.id.nav_wakingup) {
            startDua(2);
        } else if (id == R.id.nav_beforeEating) {
            startDua(3);
        } else if (id == R.id.nav_beforeSleeping) {
            startDua(4);
        } else if (id == R.id.nav_drinkingMilk) {
            startDua(5);
        } else if (id == R.id.nav_parents) {
            startDua(6);
        } else if (id == R.id.nav_enteringHome) {
            startDua(7);
        } else if (id == R.id.nav_enteringMosque) {
            startDua(8);
        }    else if (id == R.id.nav_enteringToilet) {
            startDua(9);
        }
        else if(id==R.id.nav_newMoon){
            startDua(22);
        }
        else if (id == R.id.nav_knowledgen) {
            startDua(10);
        } else if (id == R.id.nav_leavingHome) {
            startDua(11);
        } else if (id == R.id.nav_leavingMosque) {
            startDua(12);
        } else if (id == R.id.nav_leavingToilet) {
            startDua(13);
        } else if (id == R.id.nav_lunarEclipse) {
            startDua(14);
        } else if (id == R.id.nav_tauz) {
            startDua(15);
        } else if (id == R.id.nav_tasmiyah) {
            startDua(16);
        } else if (id == R.id.nav_travelling) {
            startDua(17);
        } else if (id == R.id.nav_visitingSick) {
            startDua(18);
        } else if (id == R.id.nav_newClothes) {
            startDua(19);
        } else if (id == R.id.nav_raining) {
            startDua(20);
        } else if (id == R.id.nav_afterazaan) {
            startDua(21);
        }

        else if (id == R.id.nav_takbeer) {
            // The drawer starts only namaz steps 1 to 6 and 14. The other step numbers are reached
            // through the chains that NamazParseAndPrintColor posts on chainHandler, for example
            // step 2 leading on to steps 7, 8, 9 and 10.
            startNamaz(1);
        } else if (id == R.id.nav_alqiyam) {
            startNamaz(2);
        } else if (id == R.id.nav_qiyam) {
            startNamaz(3);
        } else if (id == R.id.nav_ruku) {
            startNamaz(4);
        } else if (id == R.id.nav_sajjadh) {
            startNamaz(5);
        } else if (id == R.id.nav_tashahhud) {
            startNamaz(6);
        } else if (id == R.id.nav_salam) {
            startNamaz(14);
        } else if (id == R.id.nav_fstKalama) {
            startKalama(1);
        } else if (id == R.id.nav_sndKalama) {
            startKalama(2);
        } else if (id == R.id.nav_trdKalama) {
            startKalama(3);
        } else if (id == R.id.nav_fourthKalama) {
            startKalama(4);
        } else if (id == R.id.nav_ffthKalama) {
            startKalama(5);
        } else if (id == R.id.nav_sxthKalama) {
            startKalama(6);
        }
        // The drawer closes after every choice, including share and rate, and returning true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Namaz steps differ in visuals, audio and chaining. Steps 1 to 6 and 14 set a background and
     * a title. Steps 7 to 10, 16 and 17 bring their own clip but keep the previous picture. Steps
     * 11, 12, 13 and 15 have no clip and show only text, with 11 and 15 also changing the
     * background. For example, step 6 plays, its last word posts step 16 after 1500 ms, and step
     * 16 posts step 17 after 1500 ms, where that chain ends.
     */
    private void startNamaz(final int namazNumber) {


        // The fab's replay and the translation lookup read these three fields later. Chained steps
        // overwrite currentNamaz, so a replay or a translation refers to the latest step reached
        // in the chain.
        currentNamaz = namazNumber;
        currentDua = -1;
        currentKalama = -1;
        // Steps 11, 12, 13 and 15 carry on under the clip of the step before them. Every other step
        // makes a new player, so the old one is released first, as in startDua and startKalama.
        if (namazNumber != 11 && namazNumber != 12 && namazNumber != 13 && namazNumber != 15) {
            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    mp.release();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The layout and text views are found again on each call. arabicText must be set before
        // NamazParseAndPrintColor writes to it.
        final RelativeLayout relativeLayout = findViewById(R.id.mainActivityLayout);
        arabicText = findViewById(R.id.arabicText);
        TextView duaName = findViewById(R.id.duaName);
        // For namaz, the dua title is hidden and the temp button is removed from the layout.
        // startDua and startKalama make the button visible again but leave the title's visibility
        // unchanged.
        duaName.setVisibility(View.INVISIBLE);
        final Button btn = findViewById(R.id.temp);
        btn.setVisibility(View.GONE);
        // namazShown true makes onCreateOptionsMenu show the translation action, which exists only
        // for namaz steps. invalidateOptionsMenu forces the menu to be rebuilt with the new state.
        namazShown = true;
        invalidateOptionsMenu();
        String str = "";


        // Steps 1 to 3 move the text block to the centre: addRule with 0 removes the
        // ALIGN_PARENT_TOP rule, CENTER_IN_PARENT is added, and setLayoutParams applies the
        // change. Steps 4, 5, 6 and 14 add ALIGN_PARENT_TOP to the same params object without
        // removing CENTER_IN_PARENT or calling setLayoutParams.
        if (namazNumber == 1) {
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            myRelativ.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(myRelativ);

            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.takbeer));
            getSupportActionBar().setTitle("Takbeerat");


            str = "\u0627\u064e\u0644\u0644\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u0652";
            // MediaPlayer.create returns a player that is already prepared, so start can be called
            // on it directly, or null when the resource cannot be opened.
            mp = MediaPlayer.create(this, R.raw.takbeer);
        } else if (namazNumber == 2) {
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            myRelativ.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(myRelativ);

            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.alqyam));
            getSupportActionBar().setTitle("AL-Qiyam");

            str = "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0652\u0646\u064e\u0643\u064e \u0627\u064e\u0644\u0652\u0644\u0651\u0670\u06be\u064f\u0645\u064e\u0651 \u0648\u064e \u0628\u0650\u062d\u064e\u0645\u062f\u0650\u06a9\u064e \u0648\u064e \u062a\u064e\u0628\u064e\u0627\u0631\u064e\u06a9\u064e \u0627\u0633\u0652\u0645\u064f\u06a9\u064e \u0648\u064e \u062a\u064e\u0639\u064e\u0627\u0652\u0644\u0670\u06cc \u062c\u064e\u062f\u064f\u0651\u06a9\u064e \u0648\u064e \u0644\u064e\u0627 \u0627\u0650\u0644\u0670\u06c1\u064e \u063a\u064e\u06cc\u0652\u0631\u064f\u0643\u064e";
            mp = MediaPlayer.create(this, R.raw.sana);
        } else if (namazNumber == 3) {
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            myRelativ.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(myRelativ);

            getSupportActionBar().setTitle("Qiyam");
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.qiyam));
            str = "\u0633\u0645\u0639 \u0627\u0644\u0644\u0647 \u0644\u0645\u0646 \u062d\u0645\u062f\u0647 \u0631\u0628\u0646\u0627 \u0648\u0644\u0643 \u0627\u0644\u062d\u0645\u062f";
            mp = MediaPlayer.create(this, R.raw.afterruku);
        } else if (namazNumber == 12) {


            // Step 12 sets only the text. It follows step 3 after 1500 ms and leaves the
            // background, title and player as step 3 left them.
            str = "\u0627\u064e\u0644\u0644\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u0652";


        } else if (namazNumber == 4) {
            // Step 4 is the only step whose audio depends on times; see the branch below that
            // tests namazNumber 4.
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.ruku));
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            getSupportActionBar().setTitle("Ruku");

            str = "\u0627\u064e\u0644\u0644\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u0652";
            mp = MediaPlayer.create(this, R.raw.ruku);
        } else if (namazNumber == 11) {
            // Step 11 reuses step 4's background with its own text and no clip. The chain from
            // step 4 shows it three times in a row.
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.ruku));

            str = "\u0633\u0628\u062d\u0627\u0646 \u0631\u0628\u0649 \u0627\u0644\u0639\u0638\u064a\u0645";


        } else if (namazNumber == 5) {
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.sajjadh));
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            getSupportActionBar().setTitle("Sajjadh");

            str = "\u0633\u0628\u062d\u0627\u0646 \u0631\u0628\u0649 \u0627\u0644\u0623\u0639\u0644\u0649";
            mp = MediaPlayer.create(this, R.raw.sajda);
        } else if (namazNumber == 13) {


            // Step 13 changes only the text. The chain from step 5 shows it twice.
            str = "\u0633\u0628\u062d\u0627\u0646 \u0631\u0628\u0649 \u0627\u0644\u0623\u0639\u0644\u0649";


        } else if (namazNumber == 6) {
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.tashood));
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            getSupportActionBar().setTitle("Tashahhud");

            str = "\u0627\u0644\u062a\u064e\u0651\u062d\u0650\u064a\u064e\u0651\u0627\u062a\u064f \u0644\u0644\u0647 \u0648\u064e \u0627\u0644\u0635\u064e\u0651\u0644\u064e\u0648\u064e\u0627\u062a\u064f \u0648\u064e \u0627\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0627\u062a\u064f \u0627\u0644\u0633\u064e\u0651\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0623\u064e\u064a\u064f\u0651\u0647\u064e\u0627 \u0627\u0644\u0646\u064e\u0651\u0628\u064a\u064f\u0651 \u0648\u064e \u0631\u064e\u062d\u0652\u0645\u064e\u0629\u064f \u0627\u0644\u0644\u0647\u0650 \u0648\u064e \u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a\u064f\u0647\u064f \u0627\u0644\u0633\u064e\u0651\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u0650\u0628\u064e\u0627\u062f\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0635\u064e\u0651\u0627\u0644\u0650\u062d\u0650\u064a\u0646\u064e \u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u0652 \u0644\u0627 \u0625\u0644\u0647\u064e \u0625\u0644\u0627 \u0627\u0644\u0644\u0647\u064f \u0648\u064e \u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u064e\u0651 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u0627\u064b \u0639\u064e\u0628\u0652\u062f\u064f\u0647\u064f \u0648\u0631\u064e\u0633\u064f\u0648\u0644\u064f\u0647\u064f";
            mp = MediaPlayer.create(this, R.raw.atehyat);
        } else if (namazNumber == 7) {


            // Steps 7 to 10, 16 and 17 set no background or title. When a chain from step 2 or
            // step 6 reaches them, that step's picture stays on screen under their text and clip.
            str = "\u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u064e\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0645\u0650";
            mp = MediaPlayer.create(this, R.raw.taoz);
        } else if (namazNumber == 16) {

            str = "\u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d \u0643\u064e\u0645\u064e\u0627 \u0635\u064e\u0644\u064e\u0651\u064a\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u0649 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0625\u0650\u0646\u064e\u0651\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u062f\u064c \u0645\u064e\u062c\u0650\u064a\u062f\u064c \u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0628\u064e\u0627\u0631\u0650\u0643\u0652 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d\u060c \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d \u0643\u064e\u0645\u064e\u0627 \u0628\u064e\u0627\u0631\u064e\u0643\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u0649 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650 \u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645\u064e \u0625\u0650\u0646\u064e\u0651\u0643\u064e \u062d\u064e\u0645\u0650\u064a\u062f\u064c \u0645\u064e\u062c\u0650\u064a\u062f\u064c";
            mp = MediaPlayer.create(this, R.raw.darood);
        } else if (namazNumber == 17) {


            str = "\u0631\u064e\u0628\u0651\u0650 \u0627\u062c\u0652\u0639\u064e\u0644\u0652\u0646\u0650\u064a \u0645\u064f\u0642\u0650\u064a\u0645\u064e \u0627\u0644\u0635\u0651\u064e\u0644\u064e\u0627\u0629\u0650 \u0648\u064e\u0645\u0650\u0646 \u0630\u064f\u0631\u0651\u0650\u064a\u0651\u064e\u062a\u0650\u064a \u06da \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u062a\u064e\u0642\u064e\u0628\u0651\u064e\u0644\u0652 \u062f\u064f\u0639\u064e\u0627\u0621\u0650 o \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u0650\u064a \u0648\u064e\u0644\u0650\u0648\u064e\u0627\u0644\u0650\u062f\u064e\u064a\u0651\u064e \u0648\u064e\u0644\u0650\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u0650\u064a\u0646\u064e \u064a\u064e\u0648\u0652\u0645\u064e \u064a\u064e\u0642\u064f\u0648\u0645\u064f \u0627\u0644\u0652\u062d\u0650\u0633\u064e\u0627\u0628\u064f";
            mp = MediaPlayer.create(this, R.raw.rabijalni);
        } else if (namazNumber == 8) {


            str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650";
            mp = MediaPlayer.create(this, R.raw.tasmiah);
        } else if (namazNumber == 10) {


            str = "\u0625\u0650\u0646\u0651\u064e\u0627 \u0623\u064e\u0639\u0652\u0637\u064e\u064a\u0652\u0646\u064e\u0627\u0643\u064e \u0627\u0644\u0652\u0643\u064e\u0648\u0652\u062b\u064e\u0631\u064eo \u0641\u064e\u0635\u064e\u0644\u0650\u0651 \u0644\u0650\u0631\u064e\u0628\u0650\u0651\u0643\u064e \u0648\u064e\u0627\u0646\u0652\u062d\u064e\u0631\u0652o \u0625\u0650\u0646\u0651\u064e \u0634\u064e\u0627\u0646\u0650\u0626\u064e\u0643\u064e \u0647\u064f\u0648\u064e \u0627\u0644\u0652\u0623\u064e\u0628\u0652\u062a\u064e\u0631\u064fo";
            mp = MediaPlayer.create(this, R.raw.kusar);
        } else if (namazNumber == 9) {

            str = "\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u064e\u0640\u0647\u0650 \u0631\u064e\u0628\u0650\u0651 \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064eo \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650o \u0645\u064e\u0627\u0644\u0650\u0643\u0650 \u064a\u064e\u0648\u0652\u0645\u0650 \u0627\u0644\u062f\u0650\u0651\u064a\u0646\u0650o \u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064fo \u0627\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0650\u0651\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0645\u064eo \u0635\u0650\u0631\u064e\u0627\u0637\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u0623\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e\u0644\u064e\u0627 \u0627\u0644\u0636\u0651\u064e\u0627\u0644\u0650\u0651\u064a\u0646\u064eo";
            mp = MediaPlayer.create(this, R.raw.fatiha);
        } else if (namazNumber == 14) {
            // Step 14 plays its own clip, and its last word posts step 15 after 700 ms. Step 15
            // then swaps only the background and the text.
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.salam));
            getSupportActionBar().setTitle("Salam");
            @SuppressLint("CutPasteId") View linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP);


            str = "\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645 \u0648\u0631\u062d\u0645\u0629 \u0627\u0644\u0644\u0647";
            mp = MediaPlayer.create(this, R.raw.salam);
        } else if (namazNumber == 15) {
            changeBackground(relativeLayout, ContextCompat.getDrawable(this, R.drawable.salam1));


            str = "\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645 \u0648\u0631\u062d\u0645\u0629 \u0627\u0644\u0644\u0647";
        }


        // A worked run of the times counter: a drawer choice of step 4 with times 3 starts the
        // clip and the highlighter. The chain then sets times to 2 and runs step 11, which reposts
        // itself while times is not 0, taking it to 1 and then to 0, so step 11's text shows three
        // times. Steps 11, 12, 13 and 15 skip this block's player code and start their highlighter
        // below.
        if (namazNumber == 4 || namazNumber == 15 || namazNumber == 11 || namazNumber == 12 || namazNumber == 13) {
            // times starts at 3 and is lowered by the step 11 and 13 repeats; choosing an item
            // from the drawer sets it back to 3.
            if (namazNumber == 4 && times == 3) {
                try {

                    // The null test covers a clip that could not be created, and backPressed keeps
                    // a late call from making sound after the back key. Both cases also leave the
                    // text unhighlighted, because the highlighter call sits inside the same test.
                    if (mp != null && !backPressed) {
                        finishedFlag = false;
                        if (!pauseFlag) {
                            playPauseFab.setImageResource(android.R.drawable.ic_media_pause);


                            mp.start();
                        } else {
                            mp.seekTo(mediaPosition);
                            playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                            mp.start();
                        }
                        NamazParseAndPrintColor(str, namazNumber);
                    }


                    // On completion the item is marked finished, the play icon is shown and the
                    // player is released. mp still points at the released object, and calls such
                    // as isPlaying on it afterwards throw IllegalStateException, which the try
                    // blocks around them catch.
                    if (mp != null) mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            finishedFlag = true;

                            playPauseFab.setImageResource(android.R.drawable.ic_media_play);

                            mediaPlayer.release();
                        }
                    });
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        } else {

            try {

                // Every other step creates its own clip and plays it, provided create succeeded
                // and back has not been pressed. On a resume it seeks to the saved position first.
                if (mp != null && !backPressed) {
                    finishedFlag = false;
                    if (!pauseFlag) {
                        playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                        mp.start();
                    } else {
                        mp.seekTo(mediaPosition);
                        playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                        mp.start();
                    }
                    NamazParseAndPrintColor(str, namazNumber);
                }
                if (mp != null) mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        finishedFlag = true;
                        playPauseFab.setImageResource(android.R.drawable.ic_media_play);

                        mediaPlayer.release();
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }


        }

        // These steps start only the highlighter and leave mp alone, so whatever clip was already
        // playing continues under the new text.
        if (namazNumber == 11) {
            NamazParseAndPrintColor(str, namazNumber);
        }

        // When the back key has already been pressed, step 11 also stops mp; it is the only step
        // that does so here.
        if (namazNumber == 11 && backPressed) {
            mp.stop();
        }
        if (namazNumber == 12) {
            NamazParseAndPrintColor(str, namazNumber);
        }
        if (namazNumber == 13) {
            NamazParseAndPrintColor(str, namazNumber);
        }
        if (namazNumber == 15) {
            NamazParseAndPrintColor(str, namazNumber);
        }


    }


    ////Highlights the current word of the namaz text and chains the next step////////////////////////////////
    private void NamazParseAndPrintColor(final String str, final int type) {
        // str is split on single spaces, so each space-separated token counts as one word and one
        // tick; two spaces in a row would give an empty token with a tick of its own. The type
        // argument is the namaz step number and chooses both the per-word delays and the next
        // chained step.
        final String[] string = str.split(" ");

        // On a fresh start the plain text is shown and wordsLeft is set to the word count. On a
        // resume, wordsLeft keeps its value so the highlight carries on from the word where it
        // paused.
        if (!pauseFlag) {
            customDelay = 1200;
            arabicText.setText(str);
            wordsLeft = string.length;
        } else {
            pauseFlag = false;
            // A resume waits only 300 ms before the first tick so the text catches up with the
            // audio, which seekTo has already put back at mediaPosition.
            customDelay = 300;

        }
        // The Runnable schedules its own next run on handler, so the whole run is one posted
        // object, and removing handler's callbacks ends it at any tick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The opening red tag comes before the first word and is closed just after the
                // word at position, so every word up to and including the current one is red and
                // the rest are plain. For example, with 4 words at position 1, the markup turns
                // words 0 and 1 red.
                String text = " <font color='red'>";
                // wordsLeft counts down from the word count, so position is the zero-based index of
                // the current word. For example, with 4 words, wordsLeft 4 gives position 0 and
                // wordsLeft 1 gives position 3.
                int position = string.length - wordsLeft;

                for (int i = 0; i < string.length; i++) {

                    if (position == i) {
                        text += " " + string[i] + "</font>" + " ";
                    } else
                        text += " " + string[i];

                }
                // Html.fromHtml turns the font tag into colored spans. The delays that follow are
                // the gaps in milliseconds before the next word, picked by step and by position;
                // for example, step 2 waits 800 ms after positions 0 to 3, 300 ms after position
                // 4, and 700 ms after later positions.
                arabicText.setText(Html.fromHtml(text));

                // From wordsLeft 1 down the last word is lit and nothing is reposted, so the loop
                // stops on its own, also on a resume after the last word. A type/position pair
                // that matches no branch also stops it early.
                if (wordsLeft > 1)


                    if (type == 1) {
                        handler.postDelayed(this, 800);
                    } else if (type == 2 && position < 4) {
                        handler.postDelayed(this, 800);
                    } else if (type == 2 && position == 4) {
                        handler.postDelayed(this, 300);
                    } else if (type == 2 && position > 4) {
                        handler.postDelayed(this, 700);
                    } else if (type == 3 && position < 3) {
                        handler.postDelayed(this, 600);
                    } else if (type == 3 && position == 3) {
                        handler.postDelayed(this, 2300);
                    } else if (type == 3 && position > 3) {
                        handler.postDelayed(this, 800);
                    } else if (type == 4) {
                        handler.postDelayed(this, 800);
                    } else if (type == 5) {
                        handler.postDelayed(this, 600);
                    } else if (type == 6 && position < 21) {
                        handler.postDelayed(this, 800);
                    } else if (type == 6 && position == 21) {
                        handler.postDelayed(this, 2100);
                    } else if (type == 6 && position > 21) {
                        handler.postDelayed(this, 850);
                    } else if (type == 7) {
                        handler.postDelayed(this, 630);
                    } else if (type == 8) {
                        handler.postDelayed(this, 700);
                    } else if (type == 9 && position == 0) {
                        // Step 9 has its own table: 1000, 1200 and 800 ms after positions 0 to 2,
                        // 2700 after position 3, 2200 after positions 4 and 5, then 1300 for
                        // positions 6 to 10, 1750 for 11 to 14, and 1350 from 15 on.
                        handler.postDelayed(this, 1000);
                    } else if (type == 9 && position == 1) {
                        handler.postDelayed(this, 1200);
                    } else if (type == 9 && position == 2) {
                        handler.postDelayed(this, 800);
                    } else if (type == 9 && position == 3) {
                        handler.postDelayed(this, 2700);
                    } else if (type == 9 && position == 4) {
                        handler.postDelayed(this, 2200);
                    } else if (type == 9 && position == 5) {
                        handler.postDelayed(this, 2200);
                    } else if (type == 9 && position > 5 && position <= 10) {
                        handler.postDelayed(this, 1300);
                    } else if (type == 9 && position > 10 && position < 15) {
                        handler.postDelayed(this, 1750);
                    } else if (type == 9 && position >= 15) {
                        handler.postDelayed(this, 1350);
                    } else if (type == 10 && position == 0) {
                        handler.postDelayed(this, 900);
                    } else if (type == 10 && position == 1) {
                        handler.postDelayed(this, 1500);
                    } else if (type == 10 && (position > 1 && position < 6)) {
                        handler.postDelayed(this, 1250);
                    } else if (type == 10 && position == 6) {
                        handler.postDelayed(this, 2100);
                    } else if (type == 10 && position > 6) {
                        handler.postDelayed(this, 1250);
                    } else if (type == 11) {
                        handler.postDelayed(this, 700);
                    } else if (type == 12) {
                        handler.postDelayed(this, 700);
                    } else if (type == 13) {
                        handler.postDelayed(this, 700);
                    } else if (type == 14) {
                        handler.postDelayed(this, 800);
                    } else if (type == 15) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 16 && position < 23) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 16 && position == 23) {
                        handler.postDelayed(this, 3000);
                    } else if (type == 16 && position > 23) {
                        handler.postDelayed(this, 1200);
                    } else if (type == 17 && position < 5) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 17 && position == 5) {
                        handler.postDelayed(this, 200);
                    } else if (type == 17 && position > 5) {
                        handler.postDelayed(this, 1000);
                    }


                // The decrement follows the repost, so the next run computes a position one
                // higher. When wordsLeft was 1, nothing is reposted and it drops to 0, the value
                // the chain tests below wait for.
                wordsLeft--;


                // The chained step starts only after the last tick, once wordsLeft has reached 0.
                // Every chain is posted on chainHandler, so clearing both handlers cancels both the
                // highlight and any pending next step.
                if (type == 2) {
                    // Step 2 hands on to step 7 after 1500 ms. The other chain delays are 700 ms
                    // from 14 to 15, 600 ms into steps 11 and 13 and between step 11 repeats, 700
                    // ms between step 13 repeats, 6600 ms from 9 to 10, and 1500 ms elsewhere.
                    // Steps 1, 10, 12, 15 and 17 post no next step.
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(7);
                            }
                        }, 1500);
                    }
                }

                if (type == 14) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(15);
                            }
                        }, 700);
                    }
                }

                if (type == 6) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(16);
                            }
                        }, 1500);
                    }
                }

                if (type == 16) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(17);
                            }
                        }, 1500);
                    }
                }
                if (type == 3) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(12);
                            }
                        }, 1500);
                    }
                }
                if (type == 5) {


                    if (wordsLeft == 0) {

                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // times is set inside the posted Runnable. If a drawer choice
                                // clears chainHandler before this Runnable fires, times keeps the
                                // 3 that the choice set.
                                times = 2;

                                startNamaz(13);
                            }
                        }, 600);

                    }
                }
                if (type == 13) {


                    if (wordsLeft == 0) {
                        // times is lowered when the repeat is posted, not when it runs. Starting
                        // from times 2, the first step 13 ending posts a repeat and leaves times
                        // at 1; the second ending finds 1 and posts nothing, so step 13 shows
                        // twice.
                        if (times != 1) {
                            chainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startNamaz(13);
                                }
                            }, 700);
                            times--;
                        }
                    }
                }
                if (type == 7) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(8);
                            }
                        }, 1500);
                    }
                }
                if (type == 4) {


                    if (wordsLeft == 0) {

                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                times = 2;

                                startNamaz(11);
                            }
                        }, 600);

                    }
                }
                // times is left at 0 after this chain, and step 4 plays its audio only while times
                // is 3, so choosing an item sets it back.
                if (type == 11) {


                    if (wordsLeft == 0) {
                        // Same pattern with a stop value of 0: starting from times 2, the repeats
                        // leave 1 and then 0, so step 11 shows three times in all.
                        if (times != 0) {
                            chainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startNamaz(11);
                                }
                            }, 600);
                            times--;
                        }
                    }
                }

                if (type == 8) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(9);
                            }
                        }, 1500);
                    }
                }

                // The 6600 ms wait before step 10 is the longest gap in the namaz chains.
                if (type == 9) {
                    if (wordsLeft == 0) {
                        chainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startNamaz(10);
                            }
                        }, 6600);
                    }
                }

            }

        }, customDelay);
    }


    ////////////////////Changes background image with specific resources////////

    public void changeBackground(View view, Drawable newBackground) {
        // An ImageView gets the drawable as its image, and every view, ImageView or not, also gets
        // it as its background. startDua passes the image view and so sets the same Drawable in
        // both places, while startNamaz passes the RelativeLayout and sets only its background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(newBackground);
        }
        // setBackground exists from API 16 (JELLY_BEAN); older versions fall back to
        // setBackgroundDrawable, which sets the background in the same way.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(newBackground);
        } else {
            view.setBackgroundDrawable(newBackground);
        }
    }

    //////////////Plays the selected kalama//////////////////

    private void startKalama(final int j) {
        // Unlike startNamaz, a kalama start always clears both handlers itself, so a pending namaz
        // chain cannot fire after the switch. It has no backPressed test.
        try {

            handler.removeCallbacksAndMessages(null);
            chainHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (mp != null) {
                if (mp.isPlaying()) {

                    mp.stop();
                }
                mp.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // The fab replay and the translation lookup read these fields; kalama j reads translation
        // entry j - 1.
        currentKalama = j;
        currentDua = -1;
        currentNamaz = -1;


        arabicText = findViewById(R.id.arabicText);
        TextView duaName = findViewById(R.id.duaName);

        // Hides the translation action, since onCreateOptionsMenu shows it only while namazShown
        // is true, and makes the temp button visible again.
        namazShown = false;
        invalidateOptionsMenu();
        final Button btn = findViewById(R.id.temp);
        btn.setVisibility(View.VISIBLE);

        String str = "";
        if (j == 1) {
            str = "\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064c \u0631\u064e\u0651\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650\u0615";
            duaName.setText("Kalama  Tayyab");
            mp = MediaPlayer.create(this, R.raw.first);

        } else if (j == 2) {
            str = "\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0627\u064e\u0646\u0652 \u0644\u064e\u0651\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u06c1\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657 \u0648\u064e \u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0627\u064e\u0646\u064e\u0651 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657";
            duaName.setText("Kalama  Shahadat");
            mp = MediaPlayer.create(this, R.raw.second);
        } else if (j == 3) {
            str = "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646 \u0627\u0644\u0644\u0647\u0650 \u0648\u064e \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u0647\u0650 \u0648\u064e \u0644\u0622 \u0627\u0650\u0644\u0647\u064e \u0627\u0650\u0644\u0651\u0627 \u0627\u0644\u0644\u0651\u0647\u064f \u0648\u064e \u0627\u0644\u0644\u0651\u0647\u064f \u0627\u064e\u0643\u0652\u0628\u064e\u0631\u064f \u0648\u064e\u0644\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u0627\u064e \u0642\u064f\u0648\u064e\u0651\u0629 \u0650 \u0627\u0644\u064e\u0651\u0627 \u0628\u0650\u0627\u0644\u0644\u0651\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u0649\u0651 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0652\u0645";
            duaName.setText("Kalama  Tamjeed");
            mp = MediaPlayer.create(this, R.raw.third);
        } else if (j == 4) {
            str = "\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657 \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f \u0648\u064e \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u064a\u064f\u062d\u0652\u0649\u0656 \u0648\u064e \u064a\u064f\u0645\u0650\u064a\u0652\u062a\u064f \u0648\u064e \u0647\u064f\u0648\u064e\u062d\u064e\u06cc\u064c\u0651 \u0644\u064e\u0651\u0627 \u064a\u064e\u0645\u064f\u0648\u0652\u062a\u064f \u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627\u0615 \u0630\u064f\u0648 \u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650\u0615 \u0628\u0650\u064a\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u064f\u0615 \u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u0649 \u0643\u064f\u0644\u0650\u0651 \u0634\u06cc\u0652 \u064d\u0654 \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c\u0615";
            duaName.setText("Kalama  Tauheed");
            mp = MediaPlayer.create(this, R.raw.fourth);
        } else if (j == 5) {
            str = "\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0627\u0644\u0644\u0647\u064e \u0631\u064e\u0628\u0650\u0651\u0649\u0652 \u0645\u0650\u0646\u0652 \u0643\u064f\u0644\u0650\u0651 \u0630\u064e\u0646\u0652\u06e2\u0628\u064d \u0627\u064e\u0630\u0652\u0646\u064e\u0628\u0652\u062a\u064f\u0647\u0657 \u0639\u064e\u0645\u064e\u062f\u064b\u0627 \u0627\u064e\u0648\u0652 \u062e\u064e\u0637\u064e\u0627 \u064b\u0654 \u0633\u0650\u0631\u064b\u0651\u0627 \u0627\u064e\u0648\u0652 \u0639\u064e\u0644\u064e\u0627\u0646\u0650\u064a\u064e\u0629\u064b \u0648\u064e\u0651\u0627\u064e\u062a\u064f\u0648\u0652\u0628\u064f \u0627\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0630\u064e\u0651\u0646\u0652\u06e2\u0628\u0650 \u0627\u0644\u064e\u0651\u0630\u0650\u06cc\u0652\u0653 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0648\u064e \u0645\u0650\u0646\u064e \u0627\u0644\u0630\u064e\u0651\u0646\u0652\u06e2\u0628\u0650 \u0627\u0644\u064e\u0651\u0630\u0650\u0649\u0652 \u0644\u064e\u0622 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0627\u0650\u0646\u064e\u0651\u0643\u064e \u0627\u064e\u0646\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u0651\u0627\u0645\u064f \u0627\u0644\u0652\u063a\u064f\u064a\u064f\u0648\u0652\u0628\u0650 \u0648\u064e \u0633\u064e\u062a\u064e\u0651\u0627\u0631\u064f \u0627\u0644\u0652\u0639\u064f\u064a\u064f\u0648\u0652\u0628\u0650 \u0648 \u064e\u063a\u064e\u0641\u064e\u0651\u0627\u0631\u064f \u0627\u0644\u0630\u064f\u0651\u0646\u064f\u0648\u0652\u0628\u0650 \u0648\u064e \u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u064e\u0651\u0629\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u0649\u0650\u0651 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0652\u0645\u0650\u0615";
            duaName.setText("Kalama  Astaghfar");
            mp = MediaPlayer.create(this, R.raw.fifth);


        } else if (j == 6) {
            str = "\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u064e\u0651 \u0627\u0650\u0646\u0650\u0651\u06cc\u0652\u0653 \u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0643\u064e \u0645\u0650\u0646\u0652 \u0627\u064e\u0646\u0652 \u0627\u064f\u0634\u0652\u0631\u0650\u0643\u064e \u0628\u0650\u0643\u064e \u0634\u064e\u064a\u0652\u0626\u064b\u0627 \u0648\u064e\u0651\u0627\u064e\u0646\u064e\u0622 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0628\u0650\u0647\u0656 \u0648\u064e \u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0643\u064e \u0644\u0650\u0645\u064e\u0627 \u0644\u064e\u0622 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0628\u0650\u0647\u0656 \u062a\u064f\u0628\u0652\u062a\u064f \u0639\u064e\u0646\u0652\u0647\u064f \u0648\u064e \u062a\u064e\u0628\u064e\u0631\u064e\u0651\u0623\u0652\u062a\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0650 \u0648\u064e \u0627\u0644\u0634\u0650\u0651\u0631\u0652\u0643\u0650 \u0648\u064e \u0627\u0644\u0652\u0643\u0650\u0630\u0652\u0628\u0650 \u0648\u064e \u0627\u0644\u0652\u063a\u0650\u064a\u0652\u0628\u064e\u0629\u0650 \u0648\u064e \u0627\u0644\u0652\u0628\u0650\u062f\u0652\u0639\u064e\u0629\u0650 \u0648\u064e \u0627\u0644\u0646\u064e\u0651\u0645\u0650\u064a\u0652\u0645\u064e\u0629\u0650 \u0648\u064e \u0627\u0644\u0652\u0641\u064e\u0648\u064e\u0627\u062d\u0650\u0634\u0650 \u0648\u064e \u0627\u0644\u0652\u0628\u064f\u0647\u0652\u062a\u064e\u0627\u0646\u0650 \u0648\u064e \u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u0649\u0652 \u0643\u064f\u0644\u0650\u0651\u0647\u064e\u0627 \u0648\u064e \u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f \u0648\u064e \u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064c \u0631\u064e\u0651\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647\u0650\u0615";
            duaName.setText("Kalama  radde kufr");

            mp = MediaPlayer.create(this, R.raw.sixth);
        }
        // This is the same playback block as in startDua: start, or seek and then start, followed
        // by the highlighter with the kalama number as its type. No chained step follows a kalama.
        try {
            if (mp != null) {
                finishedFlag = false;
                if (!pauseFlag) {
                    playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                    mp.start();
                } else {
                    mp.seekTo(mediaPosition);
                    playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                    mp.start();
                }
                kalamaParseAndPrintColor(str, j);
            }

            if (mp != null) mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    finishedFlag = true;

                    playPauseFab.setImageResource(android.R.drawable.ic_media_play);

                    mediaPlayer.release();
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs the same word loop as NamazParseAndPrintColor, with the kalama number as type, but
     * posts no chained step. The run ends once the last word is red or when no delay branch
     * matches.
     */
    public void kalamaParseAndPrintColor(final String str, final int type) {
        final String[] string = str.split(" ");

        if (!pauseFlag) {
            customDelay = 1200;
            arabicText.setText(str);
            wordsLeft = string.length;
        } else {
            pauseFlag = false;
            customDelay = 300;

        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String text = " <font color='red'>";
                int position = string.length - wordsLeft;

                for (int i = 0; i < string.length; i++) {

                    if (position == i) {
                        text += " " + string[i] + "</font>" + " ";
                    } else
                        text += " " + string[i];

                }
                arabicText.setText(Html.fromHtml(text));
                // In the first test, && binds tighter than ||, so it reads as (type 1 and position
                // up to 3) or (type 2 and more than 3 words left). Type 1 then waits 1500 ms on
                // later positions except when wordsLeft is 2, where it waits 1200 ms. Type 2 waits
                // 1000 ms at wordsLeft 3 and 1100 ms at wordsLeft 2.
                if (wordsLeft > 1)
                    if (type == 1 && position <= 3 || type == 2 && wordsLeft > 3) {
                        handler.postDelayed(this, 635);
                    } else if (type == 1 && position > 3 && wordsLeft != 2) {
                        handler.postDelayed(this, 1500);
                    } else if (type == 1 && wordsLeft == 2) {
                        handler.postDelayed(this, 1200);
                    } else if (type == 2 && wordsLeft == 3) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 2) {
                        handler.postDelayed(this, 1100);
                    } else if (type == 3 && position <= 1) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 3 && position < 5) {
                        handler.postDelayed(this, 635);
                    } else if (type == 3 && position >= 5 && position < 12) {
                        handler.postDelayed(this, 500);
                    } else if (type == 3 && position == 12) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 3 && wordsLeft != 2) {
                        handler.postDelayed(this, 635);
                    } else if (type == 3) {
                        handler.postDelayed(this, 1300);
                    } else if (type == 4 && position != 13 && position != 21 && position != 24 && position < 26) {
                        // For type 4, the first branch excludes positions 13, 21 and 24 and
                        // everything from 26 up, and the next branches take those: 1800 ms at 13
                        // and 26, 2000 at 21, 2500 at 24, and 900 ms for 27 and above. Position 25
                        // still falls in the first branch.
                        handler.postDelayed(this, 635);
                    } else if (type == 4 && (position == 13 || position == 26)) {
                        handler.postDelayed(this, 1800);
                    } else if (type == 4 && position == 21) {
                        handler.postDelayed(this, 2000);
                    } else if (type == 4 && position == 24) {
                        handler.postDelayed(this, 2500);
                    } else if (type == 4) {
                        handler.postDelayed(this, 900);
                    } else if (type == 5 && position < 13 && position != 6 && position != 8) {
                        // Type 5 relies on branch order. The test position < 18 catches only 14 to
                        // 17 because earlier branches took 0 to 13. Likewise, position < 24
                        // catches 22 and 23, position <= 28 catches 27 and 28, and position > 35
                        // catches 41 and up, since 36 to 40 have their own branches.
                        handler.postDelayed(this, 850);
                    } else if (type == 5 && position == 6) {
                        handler.postDelayed(this, 1700);
                    } else if (type == 5 && position == 8) {
                        handler.postDelayed(this, 500);
                    } else if (type == 5 && position == 13) {
                        handler.postDelayed(this, 2000);
                    } else if (type == 5 && position < 18) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 5 && position == 18) {
                        handler.postDelayed(this, 1250);
                    } else if (type == 5 && position <= 21 && position > 18) {
                        handler.postDelayed(this, 500);
                    } else if (type == 5 && position < 24) {
                        handler.postDelayed(this, 700);
                    } else if (type == 5 && position == 24) {
                        handler.postDelayed(this, 1250);
                    } else if (type == 5 && position == 25) {
                        handler.postDelayed(this, 1800);
                    } else if (type == 5 && position == 26) {
                        handler.postDelayed(this, 1700);
                    } else if (type == 5 && position <= 28) {
                        handler.postDelayed(this, 1200);
                    } else if (type == 5 && position == 29) {
                        handler.postDelayed(this, 700);
                    } else if (type == 5 && position == 30) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 5 && position > 30 && position < 35) {
                        handler.postDelayed(this, 900);
                    } else if (type == 5 && position == 35) {
                        handler.postDelayed(this, 1450);
                    } else if (type == 5 && position == 36) {
                        handler.postDelayed(this, 600);
                    } else if (type == 5 && position == 37) {
                        handler.postDelayed(this, 870);
                    } else if (type == 5 && position == 38) {
                        handler.postDelayed(this, 900);
                    } else if (type == 5 && position == 39) {
                        handler.postDelayed(this, 700);
                    } else if (type == 5 && position == 40) {
                        handler.postDelayed(this, 900);
                    } else if (type == 5 && position > 35) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 6 && position < 1) {
                        // Type 6 has a branch for every position from 0 to 50; position 38 falls
                        // in the more-than-37-and-less-than-39 test. Any position above 50 matches
                        // no branch, which ends the run early.
                        handler.postDelayed(this, 700);
                    } else if (type == 6 && position == 1) {
                        handler.postDelayed(this, 1200);
                    } else if (type == 6 && position == 2) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 6 && (position == 3 || position == 4 || position == 5 || position == 9)) {
                        handler.postDelayed(this, 400);
                    } else if (type == 6 &&( position == 10 || position == 6)) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && position == 7) {
                        handler.postDelayed(this, 700);
                    } else if (type == 6 && position == 8) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 6 && position == 11) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 6 && position == 12) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && (position == 13 || position == 14)) {
                        handler.postDelayed(this, 1000);
                    } else if (type == 6 && position == 15) {
                        handler.postDelayed(this, 700);
                    } else if (type == 6 && position == 16) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && position == 17) {
                        handler.postDelayed(this, 700);
                    } else if (type == 6 && position > 17 && position < 21) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && position == 21) {
                        handler.postDelayed(this, 850);
                    } else if (type == 6 && position > 21 && position < 29) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && position == 29) {
                        handler.postDelayed(this, 1350);
                    } else if (type == 6 && position >= 30 && position < 33) {
                        handler.postDelayed(this, 500);
                    } else if (type == 6 && position == 33) {
                        handler.postDelayed(this, 1250);
                    } else if (type == 6 && position > 33 && position < 37) {
                        handler.postDelayed(this, 600);
                    } else if (type == 6 && position == 37) {
                        handler.postDelayed(this, 850);
                    } else if (type == 6 && position > 37 && position < 39) {
                        handler.postDelayed(this, 600);
                    } else if (type == 6 && position == 39) {
                        handler.postDelayed(this, 1150);
                    } else if (type == 6 && position == 40) {
                        handler.postDelayed(this, 1800);
                    } else if (type == 6 && position > 40 && position < 45) {
                        handler.postDelayed(this, 600);
                    } else if (type == 6 && position == 45) {
                        handler.postDelayed(this, 850);
                    } else if (type == 6 && position == 46) {
                        handler.postDelayed(this, 700);
                    } else if (type == 6 && position == 47) {
                        handler.postDelayed(this, 760);
                    } else if (type == 6 && position == 48) {
                        handler.postDelayed(this, 600);
                    } else if (type == 6 && position == 49) {
                        handler.postDelayed(this, 1300);
                    } else if (type == 6 && position == 50) {
                        handler.postDelayed(this, 900);
                    }
                // As in the namaz loop, the decrement follows the repost; kalama runs have no
                // chain waiting for wordsLeft to reach 0.
                wordsLeft--;

            }
        }, customDelay);

    }


    ////////////////startDua(int j)/////////
    ////This is responsible for playing whatever dua is selected///////////

    private void startDua(final int j) {
        // Cancels any word ticks and any pending namaz chain, then releases the old player before
        // building the new item, so the old clip stops before the new one starts.
        try {

            handler.removeCallbacksAndMessages(null);
            chainHandler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        currentDua = j;
        currentKalama = -1;
        currentNamaz = -1;

        arabicText = findViewById(R.id.arabicText);
        // Duas place their picture on this image view through changeBackground, which sets it as
        // both the image and the background of this view.
        ImageView image = findViewById(R.id.image);
        TextView duaName = findViewById(R.id.duaName);
        namazShown = false;
        invalidateOptionsMenu();
        final Button btn = findViewById(R.id.temp);
        btn.setVisibility(View.VISIBLE);
        String str = "";
        // These are separate if tests rather than an else-if chain, but each compares j with a
        // different constant, so at most one body runs.
        if (j == 1) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.aftereating));
            duaName.setText("After Eating");
            str = "\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0623\u064e\u0637\u0652\u0639\u064e\u0645\u064e\u0646\u064e\u0627 \u0648\u064e\u0633\u064e\u0642\u064e\u0627\u0646\u064e\u0627 \u0648\u064e\u062c\u064e\u0639\u064e\u0644\u064e\u0646\u064e\u0627 \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u0650\u064a\u0646\u064e";
            mp = MediaPlayer.create(this, R.raw.aftereating);
        }
        if (j == 2) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.wakingup));
            str = "\u0627\u0644\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0647\u0650 \u0627\u0644\u064e\u0651\u0630\u0650\u064a \u0623\u064e\u062d\u0652\u064a\u064e\u0627\u0646\u064e\u0627 \u0628\u064e\u0639\u0652\u062f\u064e \u0645\u064e\u0627 \u0623\u064e\u0645\u064e\u0627\u062a\u064e\u0646\u064e\u0627 \u0648\u064e\u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0627\u0644\u0646\u064f\u0651\u0634\u064f\u0648\u0631\u064f";

            duaName.setText("After Waking up");
            mp = MediaPlayer.create(this, R.raw.afterwaking);
        }
        if (j == 3) {

            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.beforeeating));
            str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0628\u064e\u0631\u064e\u0643\u064e\u0629\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650";

            duaName.setText("Before Eating");
            mp = MediaPlayer.create(this, R.raw.beforeeating);
        }
        if (j == 4) {

            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.beforesleeping));
            str = "\u0627\u064e\u0644\u0644\u0651\u0647\u064f\u0645\u0651\u064e \u0628\u0650\u0633\u0652\u0645\u0650\u0643\u064e \u0623\u064e\u0645\u064f\u0648\u0652\u062a\u064f \u0648\u064e \u0623\u064e\u062d\u0652\u064a\u064e";

            duaName.setText("Before Sleeping");
            mp = MediaPlayer.create(this, R.raw.beforesleeping);
        }
        if (j == 5) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.drinkingmilk));
            str = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0628\u064e\u0627\u0631\u0650\u0643\u0652 \u0644\u064e\u0646\u064e\u0627 \u0641\u0650\u064a\u0647\u0650 \u0648\u064e\u0632\u0650\u062f\u0652\u0646\u064e\u0627 \u0645\u0650\u0646\u0652\u0647\u064f";
            duaName.setText("When Drinking Milk");
            mp = MediaPlayer.create(this, R.raw.drinkingmilk);
        }
        if (j == 6) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.parents));
            str = "\u0631\u064e\u0628\u0651\u0650 \u0627\u0631\u062d\u064e\u0645\u0647\u064f\u0645\u0627 \u0643\u064e\u0645\u0627 \u0631\u064e\u0628\u0651\u064e\u064a\u0627\u0646\u0649 \u0635\u064e\u063a\u064a\u0631\u064b\u0627";
            duaName.setText("Dua for Parents");
            mp = MediaPlayer.create(this, R.raw.parents);

        }
        if (j == 7) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.enteringhome));
            str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0644\u064e\u062c\u0652\u0646\u064e\u0627\u060c \u0648\u064e \u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u062e\u064e\u0631\u064e\u062c\u0652\u0646\u064e\u0627\u060c \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0631\u064e\u0628\u0651\u0650\u0646\u064e\u0627 \u062a\u064e\u0648\u064e\u0643\u0651\u064e\u0644\u0652\u0646\u064e\u0627";
            duaName.setText("When Entering Home");
            mp = MediaPlayer.create(this, R.raw.enteringhome);

        }
        if (j == 8) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.enteringmosque));
            str = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0641\u0652\u062a\u064e\u062d\u0652 \u0644\u0650\u064a \u0623\u064e\u0628\u0652\u0648\u064e\u0627\u0628\u064e \u0631\u064e\u062d\u0652\u0645\u064e\u062a\u0650\u0643\u064e";
            duaName.setText("When Entering Mosque");
            mp = MediaPlayer.create(this, R.raw.enteringmosque);

        }
        if (j == 9) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.goingintobathroom));
            str = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0625\u0650\u0646\u0651\u0650\u064a \u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0643\u064e \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u062e\u064f\u0628\u0652\u062b\u0650 \u0648\u064e\u0627\u0644\u0652\u062e\u064e\u0628\u064e\u0627\u0626\u0650\u062b\u0650";
            duaName.setText("Entering Toilet ");
            mp = MediaPlayer.create(this, R.raw.enteringwashroom);

        }
        if (j == 10) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.forknowledge));
            str = "\u0631\u0651\u064e\u0628\u0651\u0650 \u0632\u0650\u062f\u0652\u0646\u0650\u064a \u0639\u0650\u0644\u0652\u0645\u064b\u0627";
            duaName.setText("For Increasing Knowledge");
            mp = MediaPlayer.create(this, R.raw.forknowledge);

        }
        if (j == 11) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.leavinghome));
            str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650\u060c \u062a\u064e\u0648\u064e\u0643\u0651\u064e\u0644\u0652\u062a\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0644\u0647\u0650\u060c \u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627\u0644\u0644\u0647\u0650";
            duaName.setText("When Leaving Home");
            mp = MediaPlayer.create(this, R.raw.leavinghome);

        }
        if (j == 12) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.leavingmosque));
            str = "\u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0625\u0650\u0646\u0650\u0651\u064a \u0623\u064e\u0633\u0652\u0623\u064e\u0644\u064f\u0643\u064e \u0645\u0650\u0646\u0652 \u0641\u064e\u0636\u0652\u0644\u0650\u0643\u064e";
            duaName.setText("When Leaving Mosque");
            mp = MediaPlayer.create(this, R.raw.leavingmosque);

        }
        if (j == 13) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.goingoutofbathroom));
            str = "\u063a\u064f\u0641\u0652\u0631\u064e\u0627\u0646\u064e\u0643\u064e";
            duaName.setText("Leaving Toilet");
            mp = MediaPlayer.create(this, R.raw.leavingwashroom);

        }
        if (j == 14) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.lunareclipse));
            str = "\u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0647\u064e\u0630\u064e\u0627 \u0627\u0644\u063a\u064e\u0627\u0633\u0650\u0642\u064f";
            duaName.setText("When Lunar Eclipse");
            mp = MediaPlayer.create(this, R.raw.lunareclipse);
        }
        if (j == 15) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.tauz));
            str = "\u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0637\u064e\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u0650\u064a\u0645\u0650";
            duaName.setText("Tauooz");
            mp = MediaPlayer.create(this, R.raw.taoz);
        }
        if (j == 16) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.tasmiyah));
            str = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650";
            duaName.setText("Tasmiyah");
            mp = MediaPlayer.create(this, R.raw.tasmiah);
        }
        if (j == 17) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.traveling));
            str = "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0633\u064e\u062e\u0651\u064e\u0631\u064e \u0644\u064e\u0646\u064e\u0627 \u0647\u064e\u0630\u064e\u0627 \u0648\u064e\u0645\u064e\u0627 \u0643\u064f\u0646\u0651\u064e\u0627 \u0644\u064e\u0647\u064f \u0645\u064f\u0642\u0652\u0631\u0650\u0646\u0650\u064a\u0646\u064e \u0648\u064e\u0625\u0650\u0646\u0651\u064e\u0627 \u0625\u0650\u0644\u064e\u0649 \u0631\u064e\u0628\u0651\u0650\u0646\u064e\u0627 \u0644\u064e\u0645\u064f\u0646\u0652\u0642\u064e\u0644\u0650\u0628\u064f\u0648\u0646\u064e";
            duaName.setText("When Travelling");

            mp = MediaPlayer.create(this, R.raw.travelling);
        }
        if (j == 18) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.visitingsick));
            str = "\u0644\u064e\u0627 \u0628\u064e\u0623\u0652\u0633\u064e \u0637\u064e\u0647\u064f\u0648\u0631\u064c \u0625\u0650\u0646\u0652 \u0634\u064e\u0627\u0621\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f";
            duaName.setText("When Visiting Sick");
            mp = MediaPlayer.create(this, R.raw.visitinsick);
        }
        if (j == 19) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.wearingnewclothes));
            str = "\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0643\u064e\u0633\u064e\u0627\u0646\u0650\u064a \u0647\u064e\u0630\u064e\u0627 \u0627\u0644\u062b\u064e\u0648\u0652\u0628\u064e \u0648\u064e \u0631\u064e\u0632\u064e\u0642\u064e\u0646\u0650\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u0652 \u063a\u064e\u064a\u0652\u0631\u0650 \u062d\u064e\u0648\u0652\u0644\u0650 \u0645\u0650\u0646\u0650\u0651\u064a\u0652 \u0648\u064e\u0644\u0627\u064e \u0642\u064f\u0648\u064e\u0651\u0629\u0650";
            duaName.setText("When Wearing New Clocthes");
            mp = MediaPlayer.create(this, R.raw.wearingnewclothes);
        }

        if (j == 20) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.raining));
            str = "\u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u064a\u0650\u0651\u0628\u064b\u0627 \u0646\u064e\u0627\u0641\u0650\u0639\u064b\u0627";
            duaName.setText("When its Raining");
            mp = MediaPlayer.create(this, R.raw.whenraining);
        }
        if (j == 21) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.azaan));
            duaName.setText("After Listening Azaan");
            str = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0631\u064e\u0628\u0651\u064e \u0647\u064e\u0630\u0650\u0647\u0650 \u0627\u0644\u062f\u0651\u064e\u0639\u0652\u0648\u064e\u0629\u0650 \u0627\u0644\u062a\u0651\u064e\u0627\u0645\u0651\u064e\u0629\u0650 \u0648\u064e\u0627\u0644\u0635\u0651\u064e\u0644\u064e\u0627\u0629\u0650 \u0627\u0644\u0652\u0642\u064e\u0627\u0626\u0650\u0645\u064e\u0629\u0650 \u0622\u062a\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064e\u0627\u064b \u0627\u0644\u0652\u0648\u064e\u0633\u0650\u064a\u0644\u064e\u0629\u064e \u0648\u064e\u0627\u0644\u0652\u0641\u064e\u0636\u0650\u064a\u0644\u064e\u0629\u064e \u0648\u064e\u0627\u0628\u0652\u0639\u064e\u062b\u0652\u0647\u064f \u0645\u064e\u0642\u064e\u0627\u0645\u064e\u0627\u064b \u0645\u064e\u062d\u0652\u0645\u064f\u0648\u062f\u064e\u0627\u064b \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0648\u064e\u0639\u064e\u062f\u0652\u062a\u064e\u0647\u064f \u0625\u0650\u0646\u0651\u064e\u0643\u064e \u0644\u064e\u0627 \u062a\u064f\u062e\u0652\u0644\u0650\u0641\u064f \u0627\u0644\u0652\u0645\u0650\u064a\u0639\u064e\u0627\u062f\u064e";
            mp = MediaPlayer.create(this, R.raw.azaan);
            // No other dua removes this rule, so it stays in place for later duas in the same
            // activity; namaz steps 1 to 3 clear it with addRule(ALIGN_PARENT_TOP, 0).
            LinearLayout linear = findViewById(R.id.mainLinear);
            RelativeLayout.LayoutParams myRelativ = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            // This pins the text block to the top for the long after-azaan dua.
            myRelativ.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            linear.setLayoutParams(myRelativ);
        }
        if (j == 22) {
            changeBackground(image, ContextCompat.getDrawable(this, R.drawable.newmoon));
            duaName.setText("When Seeing New Moon");
            str = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0623\u064e\u0647\u0650\u0644\u0651\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627 \u0628\u0650\u0627\u0644\u0652\u064a\u064f\u0645\u0652\u0646\u0650 \u0648\u064e\u0627\u0644\u0652\u0625\u0650\u064a\u0645\u064e\u0627\u0646\u0650 \u0648\u064e\u0627\u0644\u0633\u0651\u064e\u0644\u064e\u0627\u0645\u064e\u0629\u0650 \u0648\u064e\u0627\u0644\u0652\u0625\u0650\u0633\u0652\u0644\u064e\u0627\u0645\u0650 \u0631\u064e\u0628\u0651\u0650\u064a \u0648\u064e\u0631\u064e\u0628\u0651\u064f\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f";
            mp = MediaPlayer.create(this, R.raw.newmoon);

        }
        try {
            // MediaPlayer.create returns null when it cannot prepare the clip, and in that case
            // the highlight is not started and no completion listener is set either.
            if (mp != null) {
                finishedFlag = false;
                if (!pauseFlag) {
                    playPauseFab.setImageResource(android.R.drawable.ic_media_pause);
                    mp.start();
                } else {
                    mp.seekTo(mediaPosition);
                    playPauseFab.setImageResource(android.R.drawable.ic_media_pause);

                    mp.start();
                }
                DuaParseAndPrintColor(str, j);
            }

            // Completion releases the player and sets finishedFlag, so the next fab press restarts
            // this dua through startDua(currentDua).
            if (mp != null) mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    finishedFlag = true;

                    playPauseFab.setImageResource(android.R.drawable.ic_media_play);

                    mediaPlayer.release();
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same translation entry as the menu action; for example, currentDua 7 gives
     * translations.get(6). Only one index is set, so one dialog is shown.
     */
    public void showTranslation(View v) {
        ViewDialog alert=new ViewDialog();
        if(currentKalama!=-1){
            alert.showDialog(this,translations.get(currentKalama-1));

        }
        if(currentDua!=-1){
            alert.showDialog(this,translations.get(currentDua-1));

        }
        if(currentNamaz!=-1){
            alert.showDialog(this,translations.get(currentNamaz-1));

        }
    }

    //Highlights the current word of the selected dua in step with the audio
    private void DuaParseAndPrintColor(final String str, final int duaNumber) {
        // Runs the same word loop as the other two highlighters, keyed by the dua number, with no
        // chained step. A dua whose every position has a branch runs until its last word is red.
        final String[] string = str.split(" ");

        if (!pauseFlag) {
            customDelay = 1200;
            arabicText.setText(str);
            wordsLeft = string.length;
        } else {
            pauseFlag = false;
            customDelay = 300;

        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String text = " <font color='red'>";
                int position = string.length - wordsLeft;


                for (int i = 0; i < string.length; i++) {

                    if (position == i) {
                        text += " " + string[i] + "</font>" + " ";
                    } else
                        text += " " + string[i];

                }
                arabicText.setText(Html.fromHtml(text));

                // Each dua lists delays only for the positions its text has; for example, dua 20
                // waits 700 ms after word 0 and 1900 ms after word 1, and any position without a
                // branch ends the run. Dua 7 tests position 2 before position 1, which changes
                // nothing because the tests do not overlap.
                if (wordsLeft > 1)
                    if (duaNumber == 1 && position == 1) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 1 && position == 0) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 1 && position == 2) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 1 && position >= 3 && position < 5) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 1 && position == 5) {
                        handler.postDelayed(this, 1500);
                    } else if (duaNumber == 1 && position == 6) {
                        handler.postDelayed(this, 650);
                    } else if (duaNumber == 2 && position == 0) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 2 && (position >= 1 && position <= 2)) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 2 && position == 3) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 2 && (position > 3 && position < 7)) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 2 && position == 7) {
                        handler.postDelayed(this, 1500);
                    } else if (duaNumber == 3) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 4 && (position >= 0 && position < 3)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 4 && position == 3) {
                        handler.postDelayed(this, 500);
                    } else if (duaNumber == 5 && position == 0) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 5 && position == 1) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 5 && position == 2) {
                        handler.postDelayed(this, 650);
                    } else if (duaNumber == 5 && position == 3) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 5 && position == 4) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 6 && position == 0) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 6 && position >= 1) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 7 && position == 0) {
                        handler.postDelayed(this, 550);
                    } else if (duaNumber == 7 && position == 2) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 7 && position == 1) {
                        handler.postDelayed(this, 550);
                    } else if (duaNumber == 7 && position == 3) {
                        handler.postDelayed(this, 300);
                    } else if (duaNumber == 7 && position == 4) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 7 && position == 5) {
                        handler.postDelayed(this, 550);
                    } else if (duaNumber == 7 && position > 5) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 8) {
                        handler.postDelayed(this, 750);
                    } else if (duaNumber == 9 && (position >= 0 && position < 3)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 9 && position == 3) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 9 && position > 3) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 10) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 11 && (position >= 0 && position <= 1)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 11 && position == 2) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 11 && position == 3) {
                        handler.postDelayed(this, 400);
                    } else if (duaNumber == 11 && position > 3) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 12) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 13) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 14) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 15) {
                        handler.postDelayed(this, 635);
                    } else if (duaNumber == 16) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 17 && position == 0) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 17 && position == 1) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 17 && position == 2) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 17 && position == 3) {
                        handler.postDelayed(this, 500);
                    } else if (duaNumber == 17 && position == 4) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 17 && position == 5) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 17 && (position > 5 && position < 8)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 17 && position == 8) {
                        handler.postDelayed(this, 1350);
                    } else if (duaNumber == 17 && position > 8) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 18 && (position >= 0 && position <= 3)) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 18 && position == 4) {
                        handler.postDelayed(this, 1800);
                    } else if (duaNumber == 19 && position == 0) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 19 && position == 1) {
                        handler.postDelayed(this, 600);
                    } else if (duaNumber == 19 && position == 2) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 19 && position == 3) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 19 && position == 4) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 19 && (position > 4 && position < 6)) {
                        handler.postDelayed(this, 850);
                    } else if (duaNumber == 19 && position == 6) {
                        handler.postDelayed(this, 500);
                    } else if (duaNumber == 19 && (position > 6 && position < 8)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 19 && position >= 8) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 20 && position == 0) {
                        handler.postDelayed(this, 700);
                    } else if (duaNumber == 20 && position == 1) {
                        handler.postDelayed(this, 1900);
                    } else if (duaNumber == 21 && position == 0) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 21 && position == 1) {
                        handler.postDelayed(this, 900);
                    } else if (duaNumber == 21 && position == 2) {
                        handler.postDelayed(this, 800);
                    } else if (duaNumber == 21 && (position >= 3 && position <= 4)) {
                        handler.postDelayed(this, 1000);
                    } else if (duaNumber == 21 && position == 5) {
                        handler.postDelayed(this, 2000);
                    } else if (duaNumber == 21 && (position > 5 && position < 10)) {
                        handler.postDelayed(this, 1500);
                    } else if (duaNumber == 21 && position == 10) {
                        handler.postDelayed(this, 2000);
                    } else if (duaNumber == 21 && position > 10) {
                        handler.postDelayed(this, 1200);
                    } else if (duaNumber == 22) {
                        handler.postDelayed(this, 1000);
                    }

                // As in the other two highlighters, the decrement follows the repost, so the next
                // run sees position one higher.
                wordsLeft--;
            }

        }, customDelay);

    }
}
