/*
 * Shows the about screen. The home button closes the activity with no exit animation, and a tap on
 * the banner view opens a fixed web address in whichever app handles viewing it.
 */
package com.dramevex.namorun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class AboutUsActivity extends Activity {

    private ImageButton iBtnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        
        initComponents();
        setListeners();
    }

	private void initComponents() {
		iBtnHome = (ImageButton) findViewById(R.id.iBtnHome);
	}

	private void setListeners() {
		iBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero for both animation resources turns off the default transition, so the
                // return to the previous screen is instant.
                overridePendingTransition(0, 0);
            }
        });
		
		findViewById(R.id.adFlipper).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent adIntent = new Intent(Intent.ACTION_VIEW);
				adIntent.setData(Uri.parse("http://shop.example"));
				startActivity(adIntent);
			}
		});
	}
}
