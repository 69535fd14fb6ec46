/*
 * Checks the launched screen's layout, text styles, colours and initial globals, then Screen1's
 * public routing calls. Recorder handlers are bound straight into the form environment under event
 * names, so a test can see whether the form's dispatch reached them and with which arguments.
 * symbolAppend is called statically, without a form.
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;

import edu.mit.appinventor.ble.BluetoothLE;

import gnu.mapping.ProcedureN;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1, the launch, and job 10, Screen1's public calls. */
@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
  /** A handler that records the arguments of each call. */
  static class Recorder extends ProcedureN {
    /**
     * Each argument array is kept as it was passed, without a copy, and applyN answers null as a
     * handler with no result would.
     */
    final List<Object[]> calls = new ArrayList<>();

    @Override
    public Object applyN(Object[] args) {
      calls.add(args);
      return null;
    }
  }

  private static SimpleSymbol symbol(String name) {
    return Symbol.valueOf(name);
  }

  private static void assertText(TextView view, String text, float size, boolean bold) {
    assertEquals(text, view.getText().toString());
    // Sizes are compared as pixels within 0.01, so 14 means a getTextSize() of 14.
    assertEquals(size, view.getTextSize(), 0.01f);
    assertEquals(bold, (view.getTypeface().getStyle() & Typeface.BOLD) != 0);
  }

  private static void assertCentredRow(LinearLayout row) {
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
    // The mask drops the vertical bits that LinearLayout keeps in its gravity, so only the
    // horizontal centring set through AlignHorizontal is compared.
    assertEquals(Gravity.CENTER_HORIZONTAL, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
  }

  @Test
  public void launchShowsEveryComponentInOrderWithItsPropertiesAndGlobals() {
    Screen1 screen = Screens.launch();
    assertEquals("Screen1", screen.getTitle().toString());
    LinearLayout column = Screens.column(screen);
    // The five children in the order listed on Screens.column, so indexes 3 and 4 are the title
    // row and the LED row.
    assertEquals(5, column.getChildCount());
    LinearLayout topRow = (LinearLayout) column.getChildAt(0);
    String[] top = {"Scanner", "Stop", "Connect", "Disconnect"};
    for (int i = 0; i < top.length; i++) {
      assertText((TextView) topRow.getChildAt(i), top[i], 14, true);
    }
    TextView status = Screens.status(screen);
    assertText(status, "", 16, true);
    // 0xFFFF0000 is opaque red, the status label's text colour.
    assertEquals(0xFFFF0000, status.getCurrentTextColor());
    assertEquals(0, Screens.list(screen).getAdapter().getCount());
    LinearLayout titleRow = (LinearLayout) column.getChildAt(3);
    assertCentredRow(titleRow);
    assertText((TextView) titleRow.getChildAt(0), "Connect with ESP32", 25, true);
    LinearLayout ledRow = (LinearLayout) column.getChildAt(4);
    assertCentredRow(ledRow);
    String[] leds = {"LED verte", "LED bleu", "LED jaune"};
    int[] colours = {0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};
    for (int i = 0; i < leds.length; i++) {
      TextView led = (TextView) ledRow.getChildAt(i);
      assertText(led, leds[i], 18, true);
      assertEquals(colours[i], ((ColorDrawable) led.getBackground()).getColor());
    }
    assertTrue(screen.BluetoothLE1 instanceof BluetoothLE);
    // A component is bound in the form environment under the symbol of its own name.
    assertSame(screen.BluetoothLE1, screen.lookupInFormEnvironment(symbol("BluetoothLE1")));
    String[][] globals = {
        {"g$ESP_ServiceUUID", "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"},
        {"g$ESP_Caracteristic_SerialPortUUID_TX", "6E400003-B5A3-F393-E0A9-E50E24DCCA9E"},
        {"g$ESP_Caracteristic_SerialPortUUID_RX", "6E400002-B5A3-F393-E0A9-E50E24DCCA9E"},
        {"g$allumer_verte", "0"}, {"g$allumer_bleu", "0"}, {"g$allumer_jaune", "0"}};
    for (String[] global : globals) {
      assertEquals(global[1], screen.global$Mnvar$Mnenvironment.get(symbol(global[0])));
    }
    // Only the binding is checked, not the value that *the-null-value* holds.
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound(symbol("*the-null-value*")));
    // A launch that hit an error would leave an alert behind, so none must exist.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void symbolAppendJoinsSymbolNamesInOrderAndRefusesOtherArguments() throws Throwable {
    // assertSame holds because Symbol.valueOf gives the same SimpleSymbol for the same name:
    // "any", "$" and "Button" join to "any$Button".
    assertSame(symbol("any$Button"),
        Screen1.symbolAppend(new Object[] {symbol("any"), symbol("$"), symbol("Button")}));
    // A plain String among the arguments cannot be cast to a symbol, so the join throws instead of
    // skipping it.
    assertThrows(ClassCastException.class, () -> Screen1.symbolAppend(new Object[] {symbol("any"), "$"}));
  }

  @Test
  public void dispatchEventIgnoresANameBoundToAnotherComponent() {
    Screen1 screen = Screens.launch();
    Recorder handler = new Recorder();
    screen.addToFormEnvironment(symbol("scanner$Click"), handler);
    // The event comes from stop under the name scanner; because the scanner binding is not stop,
    // the form answers false and runs nothing, while a real click on Scanner does reach the
    // handler.
    assertFalse(screen.dispatchEvent(screen.stop, "scanner", "Click", new Object[0]));
    assertTrue(handler.calls.isEmpty());
    Screens.click(screen, "Scanner");
    assertEquals(1, handler.calls.size());
  }

  @Test
  public void dispatchEventUnregistersAnUnboundName() {
    Screen1 screen = Screens.launch();
    Symbol ghost = symbol("ghost");
    EventDispatcher.registerEventForDelegation(screen, "ghost", "Click");
    // "ghost" is registered but unbound, so this dispatch returns false and drops the
    // registration.
    assertFalse(EventDispatcher.dispatchEvent(screen.status, "Click"));
    // bound now, but its delegation is gone: the handler is never offered the event
    Recorder handler = new Recorder();
    screen.addToFormEnvironment(ghost, screen.status);
    screen.addToFormEnvironment(symbol("ghost$Click"), handler);
    EventDispatcher.dispatchEvent(screen.status, "Click");
    assertTrue(handler.calls.isEmpty());
  }

  @Test
  public void aTapRunsTheBoundGenericHandlerWithTheComponentAndWhetherItWasHandled() {
    Screen1 screen = Screens.launch();
    Recorder anyClick = new Recorder();
    // The generic handler is bound as any$ plus the component's type plus $ plus the event, and it
    // is given the component and the not-yet-handled flag.
    screen.addToFormEnvironment(symbol("any$Button$Click"), anyClick);
    Recorder stopClick = new Recorder();
    screen.addToFormEnvironment(symbol("stop$Click"), stopClick);
    Screens.click(screen, "Stop");
    assertEquals(1, stopClick.calls.size());
    assertEquals(1, anyClick.calls.size());
    assertSame(screen.stop, anyClick.calls.get(0)[0]);
    // stop$Click ran to completion, which made handled true, so the generic handler receives its
    // negation, FALSE.
    assertEquals(Boolean.FALSE, anyClick.calls.get(0)[1]);
  }
}
