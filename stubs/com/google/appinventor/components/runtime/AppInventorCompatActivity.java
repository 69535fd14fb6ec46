// Stand-in for the component runtime's AppInventorCompatActivity.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** The activity that forms extend. */
public class AppInventorCompatActivity extends Activity {
  private static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
