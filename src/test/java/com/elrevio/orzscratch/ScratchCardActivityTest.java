/*
 * Opens the app as its launcher icon does and checks that a card is dealt. Every bonus text must
 * be one of the listed prizes, and every icon view must hold one of the icon drawables. Setup runs
 * before each test, so each test starts with a freshly launched activity.
 */
package com.elrevio.orzscratch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardActivityTest {
    private static final List<String> PRIZES = Arrays.asList("1,000,000", "800,000", "500,000", "300,000",
            "200,000", "100,000", "50,000", "20,000", "10,000", "8,000", "5,000", "3,000", "2,000", "1,000",
            "500", "100", "50", "20", "10", "5");
    private static final int[] BONUS_IDS = {R.id.txt_bonus1, R.id.txt_bonus2, R.id.txt_bonus3};
    private static final int[] ICON_IDS = {R.id.icon1_1, R.id.icon1_2, R.id.icon1_3, R.id.icon2_1,
            R.id.icon2_2, R.id.icon2_3, R.id.icon3_1, R.id.icon3_2, R.id.icon3_3};

    private Activity activity;

    @Before
    public void openApp() throws Exception {
        // The expected prize texts use comma grouping, so the default locale is fixed before
        // launch to keep those texts independent of the machine's locale.
        Locale.setDefault(Locale.ENGLISH);
        activity = AppLauncher.start(AppLauncher.launchIntent(null));
    }

    @Test
    public void openingTheAppDealsACard() {
        assertTrue(activity instanceof ScratchCardActivity);
        assertCardDealt();
        LinearLayout banner = activity.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void againButtonDealsANewCard() {
        List<String> first = amounts();
        boolean changed = false;
        // Deals are random, so a single press could repeat the first amounts; the test only needs
        // one of ten new cards to differ.
        for (int press = 0; press < 10; press++) {
            activity.findViewById(R.id.button1).performClick();
            assertCardDealt();
            changed |= !amounts().equals(first);
        }
        assertTrue(changed);
    }

    private List<String> amounts() {
        List<String> amounts = new ArrayList<>();
        for (int id : BONUS_IDS) {
            amounts.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return amounts;
    }

    private void assertCardDealt() {
        for (String amount : amounts()) {
            assertTrue(amount, PRIZES.contains(amount));
        }
        for (int id : ICON_IDS) {
            // getCreatedFromResId gives the resource id the drawable was loaded from.
            int icon = shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
            // The range check relies on icon01 through icon19 taking one ascending run of ids in
            // R.
            assertTrue(id + " shows " + icon, icon >= R.drawable.icon01 && icon <= R.drawable.icon19);
        }
    }
}
