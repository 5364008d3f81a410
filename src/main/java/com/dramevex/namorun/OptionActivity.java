/*
 * Runs the options menu. Three image buttons slide in from the right each time the screen resumes.
 * A click on any of them slides all three out to the left, and only then opens the screen tied to
 * the clicked button. The sound toggle starts from the application-wide setting and writes its
 * state back when the activity stops. A banner view opens a web page, and pressing back asks for
 * confirmation before finishing.
 */
package com.dramevex.namorun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ToggleButton;

public class OptionActivity extends Activity implements View.OnClickListener {

	// Animation
	private Animation enterFromRightAnimation, exitToLeftAnimationPlay,
			exitToLeftAnimationAbout, exitToLeftAnimationHelp;

	// UI references.
	private ImageButton iBtnPlay, iBtnAboutUs, iBtnHelp;
	private ToggleButton toggleBtnSound;

	// Global application object
	private NamoRunApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		initComponents();
		setListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The exit animations leave the buttons INVISIBLE, so the enter animation must replay on
		// every resume, including a return from a screen opened here.
		playScreenEnterAnimation();
	}

	/**
	 * 
	 * This method is used to 1. initialize the UI components, set their
	 * fonts and load the animations.
	 */
	private void initComponents() {
		// get the app instance
		app = (NamoRunApp) getApplicationContext();

		iBtnPlay = (ImageButton) findViewById(R.id.iBtnPlay);
		iBtnAboutUs = (ImageButton) findViewById(R.id.iBtnAboutUs);

		toggleBtnSound = (ToggleButton) findViewById(R.id.togglebtnSound);
		Typeface actionIsFace = Typeface.createFromAsset(getAssets(),
				Constants.FONT_PATH);
		toggleBtnSound.setTypeface(actionIsFace);
		// The sound setting lives in the application object; the toggle only mirrors it until
		// onStop writes it back.
		toggleBtnSound.setChecked(app.getIsSoundOn());

		// Load the appropriate animation
		enterFromRightAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.right_to_middle_anim);
		exitToLeftAnimationPlay = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.middle_to_left_out_anim_play);
		exitToLeftAnimationAbout = AnimationUtils
				.loadAnimation(getApplicationContext(),
						R.anim.middle_to_left_out_anim_about);
		exitToLeftAnimationHelp = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.middle_to_left_out_anim_help);

		iBtnHelp = (ImageButton) findViewById(R.id.iBtnHelp);

	}

	/**
	 * 
	 * This method is used to 1. set the listeners to the UI components.
	 */
	private void setListeners() {
		iBtnPlay.setOnClickListener(this);
		iBtnAboutUs.setOnClickListener(this);
		iBtnHelp.setOnClickListener(this);

		// Tapping the banner opens a fixed web address through whatever app handles ACTION_VIEW.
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

	@Override
	protected void onStop() {
		super.onStop();
		// The setting is saved on stop rather than on each tap, so changes reach the app object
		// only when this screen leaves view.
		app.setSound(toggleBtnSound.isChecked());
	}

	/*
	 * Animation used to enter the screen's view.
	 */
	private void playScreenEnterAnimation() {

		// Visibility must be restored first, or buttons hidden by an earlier exit would stay
		// invisible while animating in.
		iBtnPlay.setVisibility(View.VISIBLE);
		iBtnAboutUs.setVisibility(View.VISIBLE);
		iBtnHelp.setVisibility(View.VISIBLE);

		// One Animation instance is shared by all three buttons, so they slide in together.
		iBtnPlay.startAnimation(enterFromRightAnimation);
		iBtnAboutUs.startAnimation(enterFromRightAnimation);
		iBtnHelp.startAnimation(enterFromRightAnimation);
	}

	/*
	 * Animation used to exit the screen's view.
	 */
	private void playScreenExitAnimation(final View v) {

		// Each button has its own exit animation resource, so the three can leave with different
		// timing.
		iBtnPlay.startAnimation(exitToLeftAnimationPlay);
		iBtnAboutUs.startAnimation(exitToLeftAnimationAbout);
		iBtnHelp.startAnimation(exitToLeftAnimationHelp);

		// The listeners are set again on each click; each one hides its own button once that
		// button has slid off.
		exitToLeftAnimationPlay.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				iBtnPlay.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		exitToLeftAnimationAbout.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				iBtnAboutUs.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		exitToLeftAnimationHelp.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the help button's animation end launches the next screen, whether or not
				// the other two exit animations have finished.
				iBtnHelp.setVisibility(View.INVISIBLE);
				// the last exit animation opens the screen of the clicked button
				startRelatedActivity(v);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	private void startRelatedActivity(final View v) {
		// The clicked view is carried through the animation listener to here; an id matching none
		// of the cases starts nothing.
		switch (v.getId()) {

		case R.id.iBtnPlay:

			startActivity(new Intent(OptionActivity.this,
					StateSelectionActivity.class));
			// Passing zero for both transition resources turns off the system's switch animation,
			// since the buttons have already animated out.
			overridePendingTransition(0, 0);

			break;

		case R.id.iBtnAboutUs:

			startActivity(new Intent(OptionActivity.this, AboutUsActivity.class));
			overridePendingTransition(0, 0);

			break;

		case R.id.iBtnHelp:

			startActivity(new Intent(OptionActivity.this, HelpActivity.class));
			overridePendingTransition(0, 0);

			break;
		}
	}

	@Override
	public void onClick(View v) {
		// All three buttons share this handler, and nothing opens until the exit animation
		// completes.
		playScreenExitAnimation(v);
	}

	@Override
	public void onBackPressed() {
		
		// Replaces the default back behaviour, which would finish the activity at once, with a
		// confirmation dialog.
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		exitDialog.setTitle(getString(R.string.app_name));
		exitDialog.setMessage(getString(R.string.str_exit_msg));
		// YES closes the activity, NO only dismisses the dialog
		exitDialog.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}

				});
		exitDialog.setNegativeButton(android.R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		exitDialog.create();
		exitDialog.show();
	}
}
