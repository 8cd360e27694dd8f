/*
 * Lets the user pick one entry from one of three sections and passes that choice to PlayActivity.
 * onCreate reads the int extra "Type" and calls namaz, dua or kalama. Each of those inflates its
 * own layout, loads a banner ad and sets a custom header font. Each public handler taking a View
 * starts PlayActivity with a single int extra: the key ("Dua", "Namaz" or "Kalma") names the
 * section and the value names the item. All ads, the banners and the interstitial shown on back
 * press, are skipped while KidsDuaAppUtils.isWatchedAd is true. A one-time hint dialog is driven
 * by a "helped" flag in shared preferences.
 */
package valteno.kidduaapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChooseActivity extends AppCompatActivity {

    /**
     * Created and loaded only when ads are enabled in onCreate; otherwise it stays null, which
     * onBackPressed checks for.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Name of the private preferences file holding the "helped" flag; the read and the write use
     * the same name, so both see one store.
     */
    private static final String MY_PREFS_NAME = "Prefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the scrolling hint only the first time
        boolean helped=getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getBoolean("helped",false);
        // The flag defaults to false when absent, so a fresh install shows the dialog.
        if(!helped) {
            ViewDialog alert = new ViewDialog();
            alert.showDialog(this, "Scroll Horizontally, 'LEFT' and 'RIGHT' to choose between options", "Options Selection");
        }
        // Written on every launch, not only after the dialog shows, so the hint appears at most
        // once unless app data is cleared. apply writes asynchronously, which is enough because
        // the value is only read on later launches.
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean("helped", true);
        editor.apply();

        // The flag is checked once here; if it changes while this screen is open, the interstitial
        // is neither created nor dropped to match.
        if(KidsDuaAppUtils.isWatchedAd==false) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            requestNewInterstitial();
        }

        // Type defaults to 0 when the extra is missing. For example, 1 picks the prayer layout, 2
        // the dua layout and 3 the kalma layout. Any other value calls none of them, so no layout
        // is set.
        int Type = getIntent().getIntExtra("Type",0);
        if(Type==1)namaz();
        else if(Type==2)dua();
        else if(Type==3)kalama();
    }

    /**
     * Loading is asynchronous, and the ad can only be shown once isLoaded reports true, so a back
     * press before then skips it. The extras bundle is empty.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void onBackPressed() {
        // The null check covers the case where ads were off at onCreate and the field was never
        // assigned.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // Runs whether or not the ad was shown, so back navigation proceeds in either case.
        super.onBackPressed();
    }

    /**
     * Same steps as dua and namaz; only the inflated layout differs. Each layout needs a view with
     * id header, or findViewById returns null and setTypeface throws. The adView id is only looked
     * up when ads are on.
     */
    private void kalama() {

        setContentView(R.layout.activity_choose_kalma1);
        if(KidsDuaAppUtils.isWatchedAd==false) {
            AdView mAdView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }
        // The font is loaded from assets on each call; if the asset path does not exist,
        // createFromAsset throws.
        Typeface myfonts = Typeface.createFromAsset(this.getAssets(),"fonts/myFont.ttf");
        TextView header = findViewById(R.id.header);
        header.setTypeface(myfonts);
    }

    private void dua() {

        setContentView(R.layout.activity_choose_dua);
        if(KidsDuaAppUtils.isWatchedAd==false) {
            AdView mAdView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }
        Typeface myfonts = Typeface.createFromAsset(this.getAssets(),"fonts/myFont.ttf");
        TextView header = findViewById(R.id.header);
        header.setTypeface(myfonts);

    }

    /**
     * Public with one View parameter, the signature Android requires for a method named in a
     * layout's onClick attribute, so renaming a handler breaks any layout that refers to it. The
     * Dua handlers send values 1 to 21, and seeingNewMoon sends 22.
     */
    public void afterEating(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",1);
        startActivity(intent);
    }

    public void afterWaking(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",2);
        startActivity(intent);
    }

    public void beforeEating(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",3);
        startActivity(intent);
    }

    public void beforeSleeping(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",4);
        startActivity(intent);
    }

    public void drinkingMilk(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",5);
        startActivity(intent);
    }

    public void duaForParents(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",6);
        startActivity(intent);
    }

    public void enteringHome(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",7);
        startActivity(intent);
    }

    public void enteringMosque(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",8);
        startActivity(intent);
    }

    public void enteringWashroom(View view) { Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",9);
        startActivity(intent);
    }

    /**
     * Sends 22 although it sits between the handlers sending 9 and 10; PlayActivity receives the
     * number, and the order of the methods has no effect.
     */
    public void seeingNewMoon(View view) { Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",22);
        startActivity(intent);
    }

    public void forKnowledge(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",10);
        startActivity(intent);
    }

    public void leavingHome(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",11);
        startActivity(intent);
    }

    public void leavingMosque(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",12);
        startActivity(intent);
    }

    public void leavingWashroom(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",13);
        startActivity(intent);
    }

    public void lunarEclipse(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",14);
        startActivity(intent);
    }

    public void Taoz(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",15);
        startActivity(intent);
    }

    public void Tasmia(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",16);
        startActivity(intent);
    }

    public void Travelling(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",17);
        startActivity(intent);
    }

    public void visitingSICK(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",18);
        startActivity(intent);
    }

    public void wearingClothes(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",19);
        startActivity(intent);
    }

    public void whenItsRaining(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",20);
        startActivity(intent);
    }

    public void duaAfterAzan(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Dua",21);
        startActivity(intent);
    }

    private void namaz() {
        setContentView(R.layout.activity_choose_namaz);
        if(KidsDuaAppUtils.isWatchedAd==false) {
            AdView mAdView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
        }
        Typeface myfonts = Typeface.createFromAsset(this.getAssets(),"fonts/myFont.ttf");
        TextView header = findViewById(R.id.header);
        header.setTypeface(myfonts);
    }

    /**
     * The Namaz handlers send 1 to 6 in order, and salam sends 14; values 7 to 13 are not sent
     * from this screen.
     */
    public void takbeer(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",1);
        startActivity(intent);
    }

    public void alQyam(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",2);
        startActivity(intent);
    }

    public void Qayam(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",3);
        startActivity(intent);
    }

    public void Rukku(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",4);
        startActivity(intent);
    }

    public void sajjada(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",5);
        startActivity(intent);
    }

    public void tashhood(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",6);
        startActivity(intent);
    }

    public void salam(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Namaz",14);
        startActivity(intent);
    }

    /**
     * The Kalma handlers send 1 to 6, matching the digit in each method name.
     */
    public void functionKalma1(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",1);
        startActivity(intent);
    }

    public void functionKalma2(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",2);
        startActivity(intent);
    }

    public void functionKalma3(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",3);
        startActivity(intent);
    }

    public void functionKalma4(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",4);
        startActivity(intent);
    }

    public void functionKalma5(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",5);
        startActivity(intent);
    }

    public void functionKalma6(View view) {
        Intent intent = new Intent(this,PlayActivity.class);
        intent.putExtra("Kalma",6);
        startActivity(intent);
    }

}
