/*
 * Drives MainActivity under Robolectric. start() sets the device qualifiers and builds the
 * activity. The tap helpers then click a list row and idle the list's looper, so the message the
 * adapter's click handler sends is handled before any assertion. tapAndComeBack also pauses and
 * resumes the activity and idles again, which redraws the list before the colour checks. The tests
 * cover which language's lessons are listed, the intent InfoActivity gets, the stored listid, how
 * often the interstitial log line appears, the grey colour of opened rows and the toast for a lost
 * network.
 */
package com.music.singinglessons;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept after start() so the helpers can pause and resume the activity and tests can reach it.
     */
    private ActivityController<MainActivity> controller;

    private ListView start(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get().findViewById(R.id.listid);
    }

    private TextView row(ListView list, int index) {
        return (TextView) list.getChildAt(index);
    }

    private void tap(ListView list, int index) {
        row(list, index).performClick();
        // performClick only queues a handler message, so without this idle MainActivity would not
        // yet have acted on the tap.
        shadowOf(list.getHandler().getLooper()).idle();
    }

    private void tapAndComeBack(ListView list, int index) {
        tap(list, index);
        controller.pause().resume();
        shadowOf(list.getHandler().getLooper()).idle();
    }

    private long interstitialsShown() {
        // Counts every matching log line under tag "tag" so far in the test, so assertions compare
        // running totals.
        return ShadowLog.getLogsForTag("tag").stream().filter(log -> log.msg.equals("插屏显示")).count();
    }

    @Test
    public void listsTheLessonsOfTheDeviceLanguage() {
        // Each pair is a qualifier and the first title expected for it.
        String[][] cases = {{"en", "Breathing from the diaphragm"}, {"zh", "腹式呼吸"}, {"zh-rTW", "橫膈膜呼吸"}};
        for (String[] c : cases) {
            ListView list = start(c[0]);
            // Each language has five lessons.
            assertEquals(5, list.getCount());
            assertEquals(c[1], row(list, 0).getText().toString());
        }
    }

    @Test
    public void tapOnANewLessonShowsItInInfoActivityAndStoresItsListid() {
        ListView list = start("en");
        tap(list, 1);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertEquals("Posture for singing", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.descriptor)).getText().toString().startsWith("Keep your feet"));
        // Row 1, "Posture for singing", has listid "1", and the tap stores "1" under that key,
        // which is the value the adapter checks to grey a row.
        assertEquals("1", controller.get().getSharedPreferences("zzz", 0).getString("1", null));
    }

    @Test
    public void interstitialShowsOnNewLessonsAndOnOpenedOnesOfEvenRowsOnly() {
        ListView list = start("en");
        tapAndComeBack(list, 1);
        // Row 1 is odd. The first tap finds a new lesson and shows an interstitial, and the second
        // finds it opened and shows none, so the total is 1.
        tapAndComeBack(list, 1);
        assertEquals(1, interstitialsShown());
        tapAndComeBack(list, 2);
        // Row 2 is even, so both taps show one and the total rises by 2 to 3.
        tapAndComeBack(list, 2);
        assertEquals(3, interstitialsShown());
    }

    @Test
    public void anOpenedLessonIsDrawnApartBackOnTheList() {
        ListView list = start("en");
        tapAndComeBack(list, 0);
        // Only the tapped row turns grey after the round trip.
        assertEquals(Color.GRAY, row(list, 0).getCurrentTextColor());
        assertEquals(Color.BLACK, row(list, 1).getCurrentTextColor());
    }

    @Test
    public void aLostNetworkShowsAToastAndAConnectedOneNone() {
        start("en");
        ConnectivityManager manager = controller.get().getSystemService(ConnectivityManager.class);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The network starts connected, so this first broadcast must show no toast.
        controller.get().sendBroadcast(change);
        shadowOf(controller.get().getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(manager).setActiveNetworkInfo(null);
        controller.get().sendBroadcast(change);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        controller.get().sendBroadcast(change);
        shadowOf(controller.get().getMainLooper()).idle();
        // The two broadcasts sent after the connection went away, one with no info and one with a
        // disconnected info, make 2 toasts, and the net_lost text is shown.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }
}
