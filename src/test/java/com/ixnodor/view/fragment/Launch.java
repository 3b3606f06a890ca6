/*
 * Starts an EditProfileTest, prints the text its activity shows by walking depth-first from the
 * window's decor view, then stops it.
 */
package com.ixnodor.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app against the server stand-in and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        EditProfileTest app = new EditProfileTest();
        app.start();
        print(app.activity.getWindow().getDecorView());
        app.stop();
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group is skipped
        // along with its whole subtree.
        if (view instanceof TextView && view.isShown()) {
            // Text of the type_text view ends with a space instead of a newline, so it shares a
            // line with the next text printed.
            System.out.print(((TextView) view).getText() + (view.getId() == com.ixnodor.R.id.type_text ? " " : "\n"));
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
