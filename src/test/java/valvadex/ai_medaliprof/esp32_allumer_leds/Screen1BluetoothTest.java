/*
 * Drives Screen1 only through its views, while Robolectric's scanner, device and gatt shadows
 * stand in for a phone and an ESP32. Each test starts from a fresh launch with both Bluetooth
 * permissions granted; scanBoth, tapRow and connectToEsp32 build on one another to reach a
 * connected state. What the app sends is read back through the gatt's latest written bytes, and
 * its answers through the status label, the device list, the alert dialog and the toast.
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import gnu.mapping.Symbol;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 9: Screen1 driven through its views, Robolectric's Bluetooth shadows playing the ESP32. */
@RunWith(RobolectricTestRunner.class)
public class Screen1BluetoothTest {
  /**
   * These must match the UUID globals that Screen1Test checks; RX is the writable characteristic
   * the app sends to, and TX is the notifying one it subscribes to.
   */
  private static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
  private static final UUID RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
  private static final UUID TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

  private Screen1 screen;
  private BluetoothAdapter adapter;
  /**
   * JUnit creates a new instance for each test, so every test gets fresh devices; the phone is
   * reported first, which puts it in row 0 and the ESP32 in row 1.
   */
  private final BluetoothDevice phone = device("11:22:33:44:55:66", "Phone");
  private final BluetoothDevice esp32 = device("24:0A:C4:00:00:01", "ESP32");

  private static BluetoothDevice device(String address, String name) {
    BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
    shadowOf(device).setName(name);
    return device;
  }

  @Before
  public void launch() {
    screen = Screens.launch(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    adapter = ((BluetoothManager) screen.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
  }

  private ShadowBluetoothLeScanner scanner() {
    return shadowOf(adapter.getBluetoothLeScanner());
  }

  /** Scanner pressed; the phone, then the ESP32, answer the scan, the ESP32 twice. */
  private void scanBoth() {
    Screens.click(screen, "Scanner");
    for (BluetoothDevice device : new BluetoothDevice[] {phone, esp32, esp32}) {
      // The callback set is copied, so the loop still works if a callback changes the scanner's
      // callbacks, for example by stopping the scan.
      for (ScanCallback callback : new ArrayList<>(scanner().getScanCallbacks())) {
        // This builds a result with no scan record, RSSI -60 and timestamp 0; because the ESP32 is
        // reported twice, the form must drop repeats to end with 2 rows rather than 3.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
      }
    }
    // Runs whatever the callbacks posted to the main looper, so the list is up to date before a
    // test reads it.
    Screens.idle();
  }

  private void tapRow(int position) {
    ListView list = Screens.list(screen);
    // performItemClick needs a row view; getView builds one from the adapter, and the position
    // also serves as the row id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  /** The ESP32's gatt, once Connect is pressed with its row selected. */
  private BluetoothGatt gatt() {
    List<BluetoothGatt> gatts = shadowOf(esp32).getBluetoothGatts();
    // Each connectGatt call adds a gatt, so the last one belongs to the most recent Connect press.
    return gatts.get(gatts.size() - 1);
  }

  /** The ESP32 serves the UART service, accepts notifications on TX and takes the connection. */
  private ShadowBluetoothGatt connectToEsp32() {
    scanBoth();
    tapRow(1);
    Screens.click(screen, "Connect");
    ShadowBluetoothGatt gatt = shadowOf(gatt());
    BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    service.addCharacteristic(rx);
    service.addCharacteristic(tx);
    // The service and the TX notification permission are set before notifyConnection, so the
    // Connected handler, which runs during the idle below, can find TX to subscribe to and RX to
    // write to.
    gatt.addDiscoverableService(service);
    gatt.allowCharacteristicNotification(tx);
    gatt.notifyConnection(esp32.getAddress());
    Screens.idle();
    return gatt;
  }

  private static String written(ShadowBluetoothGatt gatt) {
    // Only the last write is checked, so a test sees just the most recent string the app sent.
    return new String(gatt.getLatestWrittenBytes(), StandardCharsets.UTF_8);
  }

  private void touch(View view, int action) {
    long now = SystemClock.uptimeMillis();
    // Obtains an event with the same down time and event time at point (1, 1) and no meta state.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    Screens.idle();
  }

  private static void assertAlert(String title) {
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(alert.isShowing());
    assertEquals(title, shadowOf(alert).getTitle().toString());
    // The neutral button's label is checked as well, to tell this error alert apart from any other
    // dialog.
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
  }

  @Test
  public void scannerStartsAScanAndEachDeviceFoundGetsARow() {
    Screens.click(screen, "Scanner");
    // A single press of Scanner registers exactly one scan callback.
    assertEquals(1, scanner().getScanCallbacks().size());
    assertEquals("Recherche", Screens.status(screen).getText().toString());
    scanBoth();
    ListView list = Screens.list(screen);
    // Three results give two rows: the repeated ESP32 adds none, and each row reads as the
    // address, a space, then the name.
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("11:22:33:44:55:66 Phone", list.getAdapter().getItem(0));
    assertEquals("24:0A:C4:00:00:01 ESP32", list.getAdapter().getItem(1));
  }

  @Test
  public void stopEndsTheScanAndKeepsTheDevicesFound() {
    scanBoth();
    Screens.click(screen, "Stop");
    // Stopping a running scan must raise no error alert and keep the rows already found.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertTrue(scanner().getScanCallbacks().isEmpty());
    assertEquals(2, Screens.list(screen).getAdapter().getCount());
  }

  @Test
  public void connectReachesTheSelectedDeviceAndConnectedSubscribesThenGreetsIt() {
    ShadowBluetoothGatt gatt = connectToEsp32();
    assertTrue(shadowOf(phone).getBluetoothGatts().isEmpty());
    assertTrue(gatt.isConnected());
    assertEquals("Connected", Screens.status(screen).getText().toString());
    // Once connected the device list is GONE, so it takes no space in the layout.
    assertEquals(View.GONE, Screens.list(screen).getVisibility());
    assertEquals("Connect", written(gatt));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void eachLedSendsItsOnThenItsOffString() {
    ShadowBluetoothGatt gatt = connectToEsp32();
    String[][] leds = {{"LED verte", "v"}, {"LED bleu", "b"}, {"LED jaune", "j"}};
    for (String[] led : leds) {
      Screens.click(screen, led[0]);
      assertEquals(led[1] + "1", written(gatt));
      Screens.click(screen, led[0]);
      assertEquals(led[1] + "0", written(gatt));
    }
    // The flags are the strings "0" and "1", not numbers, and two presses bring verte back to "0".
    assertEquals("0", screen.global$Mnvar$Mnenvironment.get(Symbol.valueOf("g$allumer_verte")));
  }

  @Test
  public void disconnectPressWritesDisconnectThenDropsTheLink() {
    ShadowBluetoothGatt gatt = connectToEsp32();
    TextView disconnect = Screens.view(screen, "Disconnect");
    // Disconnect is split across the press: TouchDown sends the string while the link is still up,
    // and only TouchUp drops and closes the link, so the write goes out before the disconnect.
    touch(disconnect, MotionEvent.ACTION_DOWN);
    assertEquals("Disconnect", written(gatt));
    assertTrue(gatt.isConnected());
    touch(disconnect, MotionEvent.ACTION_UP);
    assertFalse(gatt.isConnected());
    assertTrue(gatt.isClosed());
    assertEquals("Disconnected", Screens.status(screen).getText().toString());
  }

  @Test
  public void anLedPressedBeforeConnectingAlertsAndKeepsItsFlag() {
    Screens.click(screen, "LED verte");
    assertAlert("BluetoothLE");
    ShadowBluetoothGatt gatt = connectToEsp32();
    Screens.click(screen, "LED verte");
    // "v1" rather than "v0" shows that the press made while disconnected did not flip the flag.
    assertEquals("v1", written(gatt));
  }

  @Test
  public void connectWithNoRowSelectedAlerts() {
    scanBoth();
    Screens.click(screen, "Connect");
    assertAlert("BluetoothLE");
    // With no row selected, Connect raises the alert and no gatt is ever opened.
    assertTrue(shadowOf(esp32).getBluetoothGatts().isEmpty());
  }

  @Test
  public void scannerWithoutTheScanPermissionTellsTheUser() {
    // The permission is removed after launch, so only the check made when the button is pressed
    // can catch it.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
    Screens.click(screen, "Scanner");
    assertTrue(scanner().getScanCallbacks().isEmpty());
    assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.BLUETOOTH_SCAN));
    // The status stays empty, which shows "Recherche" was never set once the scan was refused.
    assertEquals("", Screens.status(screen).getText().toString());
  }
}
