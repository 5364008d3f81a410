/*
 * Tests the zone selection screen and its pager adapter against the real database file under
 * Robolectric. page() asks the pager's adapter for a new page inside a throwaway FrameLayout, so a
 * page's views and click listener can be checked without going through the pager's own layout. The
 * tests cover the first-run database copy, the five pages' images and lock marks, the zone name
 * and score texts of the current page, and the rule that a zone opens only after the zone before
 * it scores more than 800.
 */
package com.dramevex.namorun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevex.namorun.beans.State;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZoneSelectionTest {

    /**
     * In zone order, the same order as the app's image array.
     */
    private static final String[] ZONES = { "West", "South", "East", "North", "Middle" };

    private NamoRunApp app;

    @Before
    public void setUp() {
        app = (NamoRunApp) RuntimeEnvironment.getApplication();
    }

    private View page(Activity zones, int position) {
        ViewPager pager = zones.findViewById(R.id.activity_stateselection_pager);
        // Each call inflates a new page; the returned object is the page view itself.
        return (View) pager.getAdapter().instantiateItem(new FrameLayout(zones), position);
    }

    @Test
    public void firstRunCopiesTheDatabaseAndShowsTheFiveZones() {
        Activity zones = Robolectric.buildActivity(StateSelectionActivity.class).setup().get();
        // Opening the screen made the app's first getDB() call, which copies the database to this
        // path.
        assertTrue(app.getDatabasePath("NamoRunDB.db").exists());

        ViewPager pager = zones.findViewById(R.id.activity_stateselection_pager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(ZONES.length, adapter.getCount());
        for (int i = 0; i < ZONES.length; i++) {
            View page = page(zones, i);
            ImageView image = page.findViewById(R.id.imgState);
            assertEquals(app.getStateImages()[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            // On fresh data only the first zone, index 0, is unlocked.
            assertEquals(i == 0, page.findViewById(R.id.imgLock).getVisibility() != View.VISIBLE);
        }
        TextView zone = zones.findViewById(R.id.txtZone);
        TextView score = zones.findViewById(R.id.txtScore);
        assertEquals("West", zone.getText().toString());
        assertEquals("Score : 0", score.getText().toString());

        // Row 4 is zone index 3, North. The texts follow the page the pager is showing, so moving
        // to page 3 shows its 321.
        app.getDB().updateStateScore(4, 321);
        zones = Robolectric.buildActivity(StateSelectionActivity.class).setup().get();
        ((ViewPager) zones.findViewById(R.id.activity_stateselection_pager)).setCurrentItem(3);
        assertEquals("North", ((TextView) zones.findViewById(R.id.txtZone)).getText().toString());
        assertEquals("Score : 321", ((TextView) zones.findViewById(R.id.txtScore)).getText().toString());
    }

    @Test
    public void aZoneOpensOnlyWhenItsPredecessorScoredOver800() {
        app.getDB().fetchAllStates();
        app.getDB().updateStateScore(1, 801);
        // 801 in zone 0 opens zone 1, but exactly 800 in zone 1 keeps zone 2 locked: the limit is
        // strictly more than 800.
        app.getDB().updateStateScore(2, 800);

        Activity zones = Robolectric.buildActivity(StateSelectionActivity.class).setup().get();
        assertEquals(View.GONE, page(zones, 1).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, page(zones, 2).findViewById(R.id.imgLock).getVisibility());
        // The flags read back from the database agree with the lock marks on the pages.
        List<State> stored = app.getDB().fetchAllStates();
        assertFalse(stored.get(0).getIsLevelLocked());
        assertFalse(stored.get(1).getIsLevelLocked());
        assertTrue(stored.get(2).getIsLevelLocked());

        page(zones, 2).performClick();
        // A locked page starts nothing and shows only the unlock toast.
        assertNull(shadowOf(zones).getNextStartedActivity());
        assertEquals(zones.getString(R.string.str_unlock_level), ShadowToast.getTextOfLatestToast());

        page(zones, 1).performClick();
        Intent game = shadowOf(zones).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The stored current zone is the 0-based page position.
        assertEquals(1, app.getCurrentState());
    }
}
