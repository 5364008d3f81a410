package com.dramevex.namorun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dramevex.namorun.adapter.StateSelectionAdapter;
import com.dramevex.namorun.beans.State;

import java.util.List;

/**
 * Activity to select the zone for the game.
 */
public class StateSelectionActivity extends Activity {

	// class tag
	private static final String TAG = StateSelectionActivity.class
			.getSimpleName();

	// component's reference
	private TextView txtScore, txtZone, txtSelectZoneLabel;
	private ViewPager pager;

	// is used to store the current position of the pager.
	private int currentPosition = 0;

	// State is used here to fetch the State name
	private List<State> stateList;

	// global application object
	private NamoRunApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state_selection);
		setComponents();
		setListeners();
	}

	/**
	 * This method is used
	 * 
	 * 1. initialize components 2. set the fonts to components.
	 */
	private void setComponents() {
		// unlockLevels runs before the adapter gets stateList, so the pages are built with the
		// updated lock flags.
		app = (NamoRunApp) getApplication();

		// get the State list
		stateList = app.getDB().fetchAllStates();

		// unlock the levels based on the State's score
		unlockLevels();

		txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setTypeface(Typeface.createFromAsset(getAssets(),
				Constants.FONT_PATH));

		txtZone = (TextView) findViewById(R.id.txtZone);
		txtZone.setTypeface(Typeface.createFromAsset(getAssets(),
				Constants.FONT_PATH));

		txtSelectZoneLabel = (TextView) findViewById(R.id.txtSelectZoneLabel);
		txtSelectZoneLabel.setTypeface(Typeface.createFromAsset(getAssets(),
				Constants.FONT_PATH));

		pager = (ViewPager) findViewById(R.id.activity_stateselection_pager);
		pager.setAdapter(new StateSelectionAdapter(this, stateList));
		pager.setClipToPadding(false);
		// The margin is in pixels. With clipToPadding off, neighbouring pages can draw into the
		// pager's padding.
		pager.setPageMargin(12);

		// The pager opens on position 0, so the labels show the first state until a page is
		// selected. An empty stateList throws IndexOutOfBoundsException here.
		txtScore.setText("Score : "
				+ String.valueOf(stateList.get(0).getScore()));
		txtZone.setText(stateList.get(0).getStateName());

		findViewById(R.id.adFlipper).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://store.example"));
						startActivity(browserIntent);
					}
				});
	}

	/**
	 * This method is used to set listener to components.
	 */
	private void setListeners() {

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Indexes stateList directly, so the pager's pages must follow the order of
				// stateList.
				currentPosition = position;

				// update the score and zone name
				txtScore.setText("Score : "
						+ String.valueOf(stateList.get(currentPosition)
								.getScore()));
				txtZone.setText(stateList.get(currentPosition).getStateName());

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * This method unlocks the levels using state score.
	 * 
	 */
	private void unlockLevels() {
		int size = stateList.size();
		// Stops one before the end because the last state has no next level to unlock. A score
		// strictly above 800 unlocks the next entry: 801 in state 0 unlocks state 1, while 800
		// does not. Nothing here ever locks a level again.
		for (int i = 0; i < size - 1; i++) {
			if (stateList.get(i).getScore() > Constants.MIN_SCORE_TO_UNLOCK_LEVEL) {

				// update the state lock status to database
				app.getDB().updateStateLockStatus(stateList.get(i + 1).getId(), false);

				// update the state object
				stateList.get(i + 1).setIsLevelLocked(false);
			}
		}
	}

}
