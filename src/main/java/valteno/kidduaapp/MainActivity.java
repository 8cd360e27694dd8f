/*
 * Launcher screen: each of the three public click handlers calls choose with a fixed number (namaz
 * 1, duas 2, kalmas 3), and choose starts ChooseActivity with that number as its "Type" extra.
 */
package valteno.kidduaapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: each button opens ChooseActivity with its list's "Type".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void namaz(View view) {
        choose(1);
    }

    public void duas(View view) {
        choose(2);
    }

    public void kalmas(View view) {
        choose(3);
    }

    private void choose(int type) {
        Intent intent = new Intent(this, ChooseActivity.class);
        // The key must match the one ChooseActivity reads; ChooseActivityTest sends the same
        // "Type" key straight to that screen.
        intent.putExtra("Type", type);
        startActivity(intent);
    }
}
