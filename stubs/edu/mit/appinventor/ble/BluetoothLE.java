// Stand-in for the Bluetooth LE component, on Android's android.bluetooth API: only what Screen1 calls.
package edu.mit.appinventor.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Scans for Bluetooth LE devices, connects to one of those found and writes strings to its
 * characteristics. DeviceFound, Connected and Disconnected are raised on the main thread.
 */
public class BluetoothLE implements Component {
  private final Form form;
  private final Handler mainThread = new Handler(Looper.getMainLooper());
  private final List<BluetoothDevice> devicesFound = new ArrayList<>();
  private BluetoothGatt gatt;

  private final ScanCallback scanCallback = new ScanCallback() {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      BluetoothDevice device = result.getDevice();
      if (!devicesFound.contains(device)) {
        devicesFound.add(device);
        raise("DeviceFound");
      }
    }
  };

  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt changed, int status, int newState) {
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        changed.discoverServices();
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        changed.close();
        if (gatt == changed) {
          gatt = null;
        }
        raise("Disconnected");
      }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt discovered, int status) {
      if (status == BluetoothGatt.GATT_SUCCESS) {
        raise("Connected");
      }
    }
  };

  public BluetoothLE(ComponentContainer container) {
    form = container.$form();
  }

  private void raise(String event) {
    mainThread.post(() -> EventDispatcher.dispatchEvent(this, event));
  }

  private void requirePermission(String permission) {
    if (form.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
      throw new PermissionException(permission);
    }
  }

  private BluetoothAdapter adapter() {
    return ((BluetoothManager) form.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
  }

  public void StartScanning() {
    requirePermission(Manifest.permission.BLUETOOTH_SCAN);
    adapter().getBluetoothLeScanner().startScan(scanCallback);
  }

  public void StopScanning() {
    requirePermission(Manifest.permission.BLUETOOTH_SCAN);
    adapter().getBluetoothLeScanner().stopScan(scanCallback);
  }

  /** The devices found, in the order found: "address name", comma-separated. */
  public String DeviceList() {
    requirePermission(Manifest.permission.BLUETOOTH_CONNECT);
    List<String> entries = new ArrayList<>();
    for (BluetoothDevice device : devicesFound) {
      entries.add(device.getName() == null ? device.getAddress() : device.getAddress() + " " + device.getName());
    }
    return String.join(",", entries);
  }

  /** Connects to the device at this 1-based index of DeviceList. */
  public void Connect(int index) {
    requirePermission(Manifest.permission.BLUETOOTH_CONNECT);
    if (index < 1 || index > devicesFound.size()) {
      throw new YailRuntimeError("No device at index " + index + " of " + devicesFound.size(), "BluetoothLE");
    }
    gatt = devicesFound.get(index - 1).connectGatt(form, false, gattCallback);
  }

  public void Disconnect() {
    requirePermission(Manifest.permission.BLUETOOTH_CONNECT);
    link().disconnect();
  }

  public void RegisterForStrings(String serviceUuid, String characteristicUuid, boolean utf16) {
    requirePermission(Manifest.permission.BLUETOOTH_CONNECT);
    // This stub only calls setCharacteristicNotification, which in Android turns on local delivery
    // alone and writes no client configuration descriptor to the device. It also ignores utf16,
    // and the callback has no onCharacteristicChanged, so no StringsReceived event is ever raised,
    // unlike the extension's RegisterForStrings.
    if (!link().setCharacteristicNotification(characteristic(serviceUuid, characteristicUuid), true)) {
      throw new YailRuntimeError("Notifications of " + characteristicUuid + " could not be turned on", "BluetoothLE");
    }
  }

  /** Writes the text as UTF-8, or UTF-16 when asked. */
  public void WriteStrings(String serviceUuid, String characteristicUuid, boolean utf16, Object values) {
    requirePermission(Manifest.permission.BLUETOOTH_CONNECT);
    // The whole of values goes out in one write as its toString text, so a list is sent in its
    // printed form, unlike the extension, which writes each string of a list.
    byte[] bytes = values.toString().getBytes(utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
    int status = link().writeCharacteristic(characteristic(serviceUuid, characteristicUuid), bytes,
        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    if (status != BluetoothStatusCodes.SUCCESS) {
      throw new YailRuntimeError("Writing to " + characteristicUuid + " failed with status " + status, "BluetoothLE");
    }
  }

  private BluetoothGatt link() {
    if (gatt == null) {
      throw new YailRuntimeError("Not connected to a Bluetooth LE device", "BluetoothLE");
    }
    return gatt;
  }

  private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
    BluetoothGattService service = link().getService(UUID.fromString(serviceUuid));
    if (service == null) {
      throw new YailRuntimeError("The device has no service " + serviceUuid, "BluetoothLE");
    }
    BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
    if (characteristic == null) {
      throw new YailRuntimeError("The service has no characteristic " + characteristicUuid, "BluetoothLE");
    }
    return characteristic;
  }
}
