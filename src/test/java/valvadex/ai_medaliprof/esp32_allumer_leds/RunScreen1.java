/*
 * Launches Screen1 with both Bluetooth permissions granted and prints its view tree, one line per
 * view and two spaces of indent per level. Nothing is asserted: the run fails only if the launch,
 * a cast or an adapter lookup throws.
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import android.Manifest;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches Screen1 under Robolectric, Bluetooth permissions granted, and prints each
 * view of the screen with its text, colours and visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class RunScreen1 {
  @Test
  public void run() {
    Screen1 screen = Screens.launch(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    System.out.println("Screen1, title \"" + screen.getTitle() + "\"");
    // android.R.id.content is the frame that holds the form's column, so the printout starts one
    // level above the LinearLayout that Screens.column reads.
    print(screen.findViewById(android.R.id.content), "");
  }

  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      line.append(" \"").append(text.getText()).append('"')
          .append(String.format(" text #%08X, size %.0fpx", text.getCurrentTextColor(), text.getTextSize()))
          .append(text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0 ? ", bold" : "");
    }
    if (view.getBackground() instanceof ColorDrawable) {
      line.append(String.format(", background #%08X", ((ColorDrawable) view.getBackground()).getColor()));
    }
    if (view instanceof ListView) {
      // Every ListView is assumed to have an adapter; one without an adapter would throw
      // NullPointerException here.
      line.append(", rows ").append(((ListView) view).getAdapter().getCount());
    }
    line.append(view.getVisibility() == View.VISIBLE ? ", visible" : ", hidden");
    System.out.println(line);
    // A list's children are only the rows laid out at that moment, so the row count is printed
    // above and the rows themselves are not walked.
    if (view instanceof ViewGroup && !(view instanceof ListView)) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
