/*
 * Launches Screen1 through Robolectric the way the app starts it and finds views by their place in
 * the form's column or by their text. Every action is followed by idling the main looper, so work
 * posted by a handler has finished before a test looks at the screen.
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launches Screen1 as the app does and finds its views. */
final class Screens {
  private Screens() {
  }

  static Screen1 launch(String... grantedPermissions) {
    // Permissions are granted before the activity is built, so checks made during onCreate already
    // see them; launch() with no arguments grants none.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grantedPermissions);
    // setup() takes the activity through create, start and resume and makes it visible.
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    idle();
    return screen;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The form's column: Arrangement_horizontal3, status, Vue_liste, Arrangement_horizontal2, Arrangement_horizontal4. */
  static LinearLayout column(Screen1 screen) {
    // Child 0 of the content frame is the vertical LinearLayout that Form.onCreate sets as the
    // content view.
    return (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  static TextView status(Screen1 screen) {
    return (TextView) column(screen).getChildAt(1);
  }

  static android.widget.ListView list(Screen1 screen) {
    return (android.widget.ListView) column(screen).getChildAt(2);
  }

  /** The view showing this text. */
  static TextView view(Screen1 screen, String text) {
    TextView found = find(column(screen), text);
    if (found == null) {
      // An AssertionError instead of null makes a missing label fail at the lookup rather than
      // later with a NullPointerException.
      throw new AssertionError("no view shows " + text);
    }
    return found;
  }

  private static TextView find(View view, String text) {
    // The search is depth-first and returns the first view whose text matches exactly, so
    // "Connect" never matches "Connect with ESP32".
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return (TextView) view;
    }
    // List rows are skipped, so a device row cannot be taken for a button with the same text.
    if (view instanceof ViewGroup && !(view instanceof android.widget.ListView)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static void click(Screen1 screen, String text) {
    view(screen, text).performClick();
    idle();
  }
}
