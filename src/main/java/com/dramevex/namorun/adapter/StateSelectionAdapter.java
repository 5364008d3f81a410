/*
 * Feeds the zone selection pager with one page per entry of the state list. Each page shows the
 * zone image found at the same position in the app's image array, plus a lock mark when that entry
 * is locked. Clicking an unlocked page stores its position as the current zone and starts
 * GameActivity; clicking a locked page only shows a toast. The adapter adds and removes its own
 * pages, and each page view is also the key the pager keeps.
 */
package com.dramevex.namorun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dramevex.namorun.GameActivity;
import com.dramevex.namorun.NamoRunApp;
import com.dramevex.namorun.R;
import com.dramevex.namorun.beans.State;

import java.util.List;

/**
 * One page per zone, with the zone's image and a lock mark on locked zones. Tapping an unlocked
 * zone starts the game in it.
 */
public class StateSelectionAdapter extends PagerAdapter {

	private final Activity activity;
	private final List<State> stateList;
	private final NamoRunApp app;

	public StateSelectionAdapter(Activity activity, List<State> stateList) {
		this.activity = activity;
		this.stateList = stateList;
		this.app = (NamoRunApp) activity.getApplication();
	}

	@Override
	public int getCount() {
		return stateList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// attachToRoot is false, so the page joins the container only once, through addView below.
		View page = activity.getLayoutInflater().inflate(
				R.layout.layout_carousel_item, container, false);
		((ImageView) page.findViewById(R.id.imgState)).setImageResource(app
				.getStateImages()[position]);
		// Read once, when the page is made; a later change to the lock shows only on a newly
		// instantiated page.
		final boolean isLocked = stateList.get(position).getIsLevelLocked();
		page.findViewById(R.id.imgLock).setVisibility(
				isLocked ? View.VISIBLE : View.GONE);

		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLocked) {
					Toast.makeText(activity, R.string.str_unlock_level,
							Toast.LENGTH_LONG).show();
				} else {
					// A 0-based index; FinalScoreLayer adds 1 to it to find the zone's database
					// row.
					app.setCurrentState(position);
					activity.startActivity(new Intent(activity, GameActivity.class));
				}
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == object;
	}
}
