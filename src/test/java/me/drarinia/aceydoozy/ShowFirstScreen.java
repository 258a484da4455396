/*
 * Builds Ma with Robolectric and walks its view tree depth-first from the window's decor view. It
 * prints each shown button with its enabled state, each non-empty text, and each image with its
 * drawable's resource name.
 */
package me.drarinia.aceydoozy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's start command: launches Ma under Robolectric and prints what its first screen
 * shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFirstScreen {

    @Test
    public void show() {
        Ma ma = Robolectric.buildActivity(Ma.class).setup().get();
        System.out.println("Ma's first screen:");
        print(ma.getWindow().getDecorView(), ma);
    }

    private static void print(View view, Ma ma) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Button is tested first because Button extends TextView; otherwise buttons would print as
        // plain text.
        if (view instanceof Button) {
            System.out.println("  button " + ((Button) view).getText() + (view.isEnabled() ? " (enabled)" : " (disabled)"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text   " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // The resource id Robolectric recorded for the drawable; the name is printed as ? when
            // this is not positive.
            int res = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println("  image  " + (res > 0 ? ma.getResources().getResourceEntryName(res) : "?"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), ma);
            }
        }
    }
}
