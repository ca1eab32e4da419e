package com.music.singinglessons;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and prints what the list shows; with -Drow=N
 * it taps that row, prints what InfoActivity shows, goes back and prints the list again (opened
 * lessons are grey); -Dlang=zh-rTW (or zh, en) picks the device language. Run by name only:
 * mvn -q test -Dtest=Launcher -Drow=0 -Dlang=zh-rTW
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        RuntimeEnvironment.setQualifiers(System.getProperty("lang", "en"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listid);
        print(list);
        String row = System.getProperty("row");
        if (row != null) {
            list.getChildAt(Integer.parseInt(row)).performClick();
            shadowOf(list.getHandler().getLooper()).idle();
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                    shadowOf(controller.get()).getNextStartedActivity()).setup().get();
            System.out.println("\n" + ((TextView) info.findViewById(R.id.title)).getText());
            System.out.println(((TextView) info.findViewById(R.id.descriptor)).getText() + "\n");
            controller.pause().resume();
            shadowOf(list.getHandler().getLooper()).idle();
            print(list);
        }
    }

    private static void print(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i);
            System.out.println(i + ": " + view.getText() + (view.getCurrentTextColor() == Color.GRAY ? " (opened, grey)" : ""));
        }
    }
}
