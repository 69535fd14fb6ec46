// Stand-in for the Bluetooth LE component, on Android's android.bluetooth API.
package edu.mit.appinventor.ble;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;

/** Scans for, connects to and writes strings to a Bluetooth LE device. */
public class BluetoothLE implements Component {
  private final Form form;

  public BluetoothLE(ComponentContainer container) {
    form = container.$form();
  }
}
