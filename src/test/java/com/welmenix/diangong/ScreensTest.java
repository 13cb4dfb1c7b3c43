/*
 * Robolectric test that opens MainActivity, checks that the home page fragment is showing, then
 * selects all sixteen pages in turn and asserts that each page's fragment has been added.
 */
package com.welmenix.diangong;

import android.support.v4.app.Fragment;

import com.welmenix.diangong.homepage.HomePageFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Every screen opens: the sixteen pages of MainActivity. */
public class ScreensTest extends AppTest {

    @Test
    public void mainShowsHomeAndOpensEachPage() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        assertTrue(main.mTab00 instanceof HomePageFragment);
        assertTrue(main.mTab00.isVisible());
        // Indexes 0 to 15 match the sixteen fields gathered below, so every page is selected once.
        for (int page = 0; page < 16; page++) {
            main.setSelect(page);
            // The condition is true at once, so this call adds only waitFor's own settling between
            // page switches.
            waitFor(() -> true);
        }
        // The array lists the fields in page order, mTab00 to mTab015, so a page that setSelect
        // never built fails here.
        Fragment[] tabs = {main.mTab00, main.mTab01, main.mTab02, main.mTab03, main.mTab04, main.mTab05, main.mTab06, main.mTab07,
                main.mTab08, main.mTab09, main.mTab010, main.mTab011, main.mTab012, main.mTab013, main.mTab014, main.mTab015};
        for (Fragment tab : tabs) {
            assertTrue(tab.isAdded());
        }
    }
}
