/*
 * Fills the two text views of activity_info from the extras of the intent that started it; a
 * missing extra comes back null and TextView shows it as empty text.
 */
package com.music.singinglessons;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the lesson handed over in the extras "title" and "descriptor".
 */
public class InfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or both findViewById calls below return null.
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.descriptor)).setText(getIntent().getStringExtra("descriptor"));
    }
}
