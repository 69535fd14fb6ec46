/*
 * Builds one App Inventor screen that drives a Bluetooth Low Energy peripheral. From this screen
 * the user can scan, pick a found device from a list, connect, disconnect, and switch three LEDs
 * by writing short text commands to a fixed service and characteristic. The constructor wraps
 * every handler and thunk in a ModuleMethod. $define then calls run. In REPL mode run applies
 * globals, properties, components and event registrations at once; otherwise it queues them in
 * four lists, which $define drains in a fixed order to build the widgets. At runtime, events reach
 * dispatchEvent, which finds the handler by name in the form environment. The three LED handlers
 * each keep an on/off global holding the text "0" or "1".
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import edu.mit.appinventor.ble.BluetoothLE;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.kawa.mstrings;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Implements Runnable so the module body can start through the no-argument run, which sets up a
 * CallContext and delegates to run(CallContext).
 */
public class Screen1 extends Form
    implements Runnable {
  /**
   * Static handle to the live form. run clears it to null, and $define sets it to this only after
   * run has returned, so it stays null while the queues are being filled.
   */
  public static Screen1 Screen1;
  /**
   * Zero-argument thunks stored in static fields but assigned by the constructor, not at class
   * load, so they are null until a Screen1 is built. run passes them into the queues, so run must
   * follow construction. Each returns the starting value of one global; screenPropsThunk instead
   * applies the screen's properties.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod serviceUuidThunk = null;
  static ModuleMethod txUuidThunk = null;
  static ModuleMethod rxUuidThunk = null;
  static ModuleMethod verteStateThunk = null;
  static ModuleMethod bleuStateThunk = null;
  static ModuleMethod jauneStateThunk = null;
  static ModuleMethod screenPropsThunk = null;
  /**
   * Property initialisers in pairs per component. The Repl variant is passed when the runtime's
   * REPL flag is set, and the Compile variant is queued otherwise. Both bodies of each pair set
   * the same properties to the same values, so a change to one must be copied to the other.
   */
  static ModuleMethod scannerReplProps = null;
  static ModuleMethod scannerCompileProps = null;
  static ModuleMethod stopReplProps = null;
  static ModuleMethod stopCompileProps = null;
  static ModuleMethod connectReplProps = null;
  static ModuleMethod connectCompileProps = null;
  static ModuleMethod disconnectReplProps = null;
  static ModuleMethod disconnectCompileProps = null;
  static ModuleMethod statusReplProps = null;
  static ModuleMethod statusCompileProps = null;
  static ModuleMethod arrangementHorizontal2ReplProps = null;
  static ModuleMethod arrangementHorizontal2CompileProps = null;
  static ModuleMethod label1ReplProps = null;
  static ModuleMethod label1CompileProps = null;
  static ModuleMethod arrangementHorizontal4ReplProps = null;
  static ModuleMethod arrangementHorizontal4CompileProps = null;
  static ModuleMethod verteReplProps = null;
  static ModuleMethod verteCompileProps = null;
  static ModuleMethod bleuReplProps = null;
  static ModuleMethod bleuCompileProps = null;
  static ModuleMethod jauneReplProps = null;
  static ModuleMethod jauneCompileProps = null;
  /**
   * Symbols for type tags, runtime procedure names, events, properties, components and globals.
   * The form environment and the handler lookups key bindings by these names, so each must match
   * the handler or component it stands for exactly.
   */
  static final SimpleSymbol anyType;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final SimpleSymbol connectedEvent;
  static final SimpleSymbol bluetoothLE1ConnectedSymbol;
  static final SimpleSymbol textType;
  static final SimpleSymbol booleanType;
  /**
   * Argument type lists handed to callComponentMethod next to the argument values. Each has one
   * entry per argument the matching call passes: four (text, text, boolean, any) for every
   * WriteStrings call and three (text, text, boolean) for RegisterForStrings.
   */
  static final PairWithPosition connectedWriteArgTypes;
  static final PairWithPosition registerForStringsArgTypes;
  static final SimpleSymbol registerForStringsMethod;
  static final SimpleSymbol visibleProperty;
  static final SimpleSymbol deviceFoundEvent;
  static final SimpleSymbol bluetoothLE1DeviceFoundSymbol;
  static final SimpleSymbol deviceListProperty;
  static final SimpleSymbol elementsFromStringProperty;
  static final SimpleSymbol disconnectedEvent;
  static final SimpleSymbol bluetoothLE1DisconnectedSymbol;
  /**
   * Fully qualified class names. $define creates each component with Invoke.make from this name
   * and the container object, so the class must accept that container as its constructor argument.
   */
  static final FString bluetoothLE1Type;
  static final FString bluetoothLE1ReplType;
  static final SimpleSymbol jauneClickSymbol;
  static final PairWithPosition jauneOffArgTypes;
  static final PairWithPosition jauneOnArgTypes;
  static final PairWithPosition jauneEqualArgTypes;
  static final FString jauneType;
  /**
   * Colour values built from a two-word array whose high word is zero. Word 0 is therefore read as
   * unsigned and the IntNum is non-negative; for example, word 0 set to -256 gives 4294967040.
   */
  static final IntNum jauneBackgroundColor;
  static final SimpleSymbol jauneSymbol;
  static final FString jauneReplType;
  static final SimpleSymbol bleuClickSymbol;
  static final PairWithPosition bleuOffArgTypes;
  static final PairWithPosition bleuOnArgTypes;
  static final PairWithPosition bleuEqualArgTypes;
  static final FString bleuType;
  static final IntNum bleuBackgroundColor;
  static final SimpleSymbol bleuSymbol;
  static final FString bleuReplType;
  static final SimpleSymbol verteClickSymbol;
  static final PairWithPosition verteOffArgTypes;
  static final PairWithPosition verteOnArgTypes;
  static final PairWithPosition verteEqualArgTypes;
  static final FString verteType;
  /**
   * One font size shared by all three LED buttons, so changing it resizes all of them together.
   */
  static final IntNum ledFontSize;
  static final IntNum verteBackgroundColor;
  static final SimpleSymbol backgroundColorProperty;
  static final SimpleSymbol verteSymbol;
  static final FString verteReplType;
  static final FString arrangementHorizontal4Type;
  static final SimpleSymbol arrangementHorizontal4Symbol;
  static final FString arrangementHorizontal4ReplType;
  static final FString label1Type;
  static final IntNum label1FontSize;
  static final SimpleSymbol label1Symbol;
  static final FString label1ReplType;
  static final FString arrangementHorizontal2Type;
  /**
   * Passed unchanged as numbers to the Width and AlignHorizontal properties of both
   * Arrangement_horizontal2 and Arrangement_horizontal4.
   */
  static final IntNum fillParentWidth;
  static final SimpleSymbol widthProperty;
  static final IntNum alignHorizontalCenter;
  static final SimpleSymbol alignHorizontalProperty;
  static final SimpleSymbol arrangementHorizontal2Symbol;
  static final FString arrangementHorizontal2ReplType;
  static final FString vueListeType;
  static final FString vueListeReplType;
  static final FString statusType;
  /**
   * Built the same way as the button colours and applied as the status label's TextColor.
   */
  static final IntNum statusTextColor;
  static final SimpleSymbol textColorProperty;
  static final SimpleSymbol numberType;
  static final IntNum statusFontSize;
  static final SimpleSymbol fontSizeProperty;
  static final FString statusReplType;
  static final SimpleSymbol touchDownEvent;
  static final SimpleSymbol disconnectTouchDownSymbol;
  static final PairWithPosition disconnectWriteArgTypes;
  static final SimpleSymbol writeStringsMethod;
  static final SimpleSymbol touchUpEvent;
  static final SimpleSymbol disconnectTouchUpSymbol;
  static final SimpleSymbol disconnectMethod;
  static final FString disconnectType;
  static final SimpleSymbol disconnectSymbol;
  static final FString disconnectReplType;
  static final SimpleSymbol connectClickSymbol;
  static final PairWithPosition connectArgTypes;
  static final SimpleSymbol selectionIndexProperty;
  static final SimpleSymbol vueListeSymbol;
  static final SimpleSymbol connectMethod;
  static final FString connectType;
  static final SimpleSymbol connectSymbol;
  static final FString connectReplType;
  static final SimpleSymbol stopClickSymbol;
  static final SimpleSymbol stopScanningMethod;
  static final FString stopType;
  static final SimpleSymbol stopSymbol;
  static final FString stopReplType;
  static final SimpleSymbol clickEvent;
  static final SimpleSymbol scannerClickSymbol;
  static final SimpleSymbol statusSymbol;
  static final SimpleSymbol startScanningMethod;
  static final SimpleSymbol bluetoothLE1Symbol;
  static final FString scannerType;
  static final SimpleSymbol textProperty;
  static final SimpleSymbol fontBoldProperty;
  static final SimpleSymbol scannerSymbol;
  static final FString scannerReplType;
  static final FString arrangementHorizontal3Type;
  static final SimpleSymbol arrangementHorizontal3Symbol;
  static final FString arrangementHorizontal3ReplType;
  static final SimpleSymbol title;
  static final SimpleSymbol sizing;
  static final SimpleSymbol showListsAsJson;
  static final SimpleSymbol appName;
  static final SimpleSymbol globalAllumerJaune;
  static final SimpleSymbol globalAllumerBleu;
  static final SimpleSymbol globalAllumerVerte;
  static final SimpleSymbol globalEspRxUuid;
  static final SimpleSymbol globalEspTxUuid;
  static final SimpleSymbol globalEspServiceUuid;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol screen1Symbol;
  /**
   * Debug flag for the form, reset to false at the start of every run.
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * Component fields are cleared to null in run and hold a live widget only after $define's
   * creation pass has stored it there by reflection.
   */
  public HorizontalArrangement Arrangement_horizontal2;
  public HorizontalArrangement Arrangement_horizontal3;
  public HorizontalArrangement Arrangement_horizontal4;
  public BluetoothLE BluetoothLE1;
  public Label Label1;
  public ListView Vue_liste;
  public Button bleu;
  /**
   * Queue of component descriptors (container symbol, class name, component symbol, initialiser or
   * false). Each entry is consed onto the front, so the newest comes first until $define reverses
   * the queue.
   */
  public LList components$Mnto$Mncreate;
  public Button connect;
  public Button disconnect;
  /**
   * Queue of (component . event) pairs that $define registers for delegation, newest first.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Queue of promises that $define forces before it creates any component.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Binds handler names, component names and the form itself to their objects. It is created in
   * run under the screen's name and filled both there and in $define.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds the values of the g$ globals. Its name is the screen name with -global-vars appended,
   * e.g. Screen1-global-vars.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Queue of (global symbol, value thunk) lists, newest first.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  public Button jaune;
  public Button scanner;
  public Label status;
  public Button stop;
  public Button verte;
  /**
   * One procedure wrapper per callable method, built in the constructor so the Scheme side can
   * invoke these methods by name.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod scanner$Click;
  public final ModuleMethod stop$Click;
  public final ModuleMethod connect$Click;
  public final ModuleMethod disconnect$TouchUp;
  public final ModuleMethod disconnect$TouchDown;
  public final ModuleMethod verte$Click;
  public final ModuleMethod bleu$Click;
  public final ModuleMethod jaune$Click;
  public final ModuleMethod BluetoothLE1$Disconnected;
  public final ModuleMethod BluetoothLE1$DeviceFound;
  public final ModuleMethod BluetoothLE1$Connected;

  static {
    // Runs once at class load. Any failure is rethrown unchecked, so the class fails to initialise
    // instead of leaving a final field unset.
    try {
      // Each symbol goes through readResolve, which in Kawa returns the canonical interned symbol
      // for that name. Lookups elsewhere then see the same instance the runtime uses.
      anyType = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      connectedEvent = (SimpleSymbol) new SimpleSymbol("Connected").readResolve();
      bluetoothLE1ConnectedSymbol = (SimpleSymbol) new SimpleSymbol("BluetoothLE1$Connected").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      // argument type lists of the blocks' calls, tagged with their position in the .yail source
      connectedWriteArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          709093),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          709085),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          709080),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          709074);
      registerForStringsArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          708900),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          708895),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          708889);
      // Name of the BluetoothLE method that Connected calls to receive strings from the TX
      // characteristic.
      registerForStringsMethod = (SimpleSymbol) new SimpleSymbol("RegisterForStrings").readResolve();
      visibleProperty = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      deviceFoundEvent = (SimpleSymbol) new SimpleSymbol("DeviceFound").readResolve();
      bluetoothLE1DeviceFoundSymbol = (SimpleSymbol) new SimpleSymbol("BluetoothLE1$DeviceFound").readResolve();
      deviceListProperty = (SimpleSymbol) new SimpleSymbol("DeviceList").readResolve();
      elementsFromStringProperty = (SimpleSymbol) new SimpleSymbol("ElementsFromString").readResolve();
      disconnectedEvent = (SimpleSymbol) new SimpleSymbol("Disconnected").readResolve();
      bluetoothLE1DisconnectedSymbol = (SimpleSymbol) new SimpleSymbol("BluetoothLE1$Disconnected").readResolve();
      // The same class name is kept twice because the REPL path and the queued path each take
      // their own field.
      bluetoothLE1Type = new FString("edu.mit.appinventor.ble.BluetoothLE");
      bluetoothLE1ReplType = new FString("edu.mit.appinventor.ble.BluetoothLE");
      jauneClickSymbol = (SimpleSymbol) new SimpleSymbol("jaune$Click").readResolve();
      jauneOffArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          664074),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          664066),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          664061),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          664055);
      jauneOnArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663849),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663841),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663836),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663830);
      jauneEqualArgTypes = PairWithPosition.make(anyType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663651),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          663646);
      jauneType = new FString("com.google.appinventor.components.runtime.Button");
      // Only word 0 is set; word 1 keeps the zero from array creation, which makes the value
      // non-negative.
      int[] jauneColorWords = new int[2];
      jauneColorWords[0] = -256;
      jauneBackgroundColor = IntNum.make(jauneColorWords);
      jauneSymbol = (SimpleSymbol) new SimpleSymbol("jaune").readResolve();
      jauneReplType = new FString("com.google.appinventor.components.runtime.Button");
      bleuClickSymbol = (SimpleSymbol) new SimpleSymbol("bleu$Click").readResolve();
      bleuOffArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602632),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602624),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602619),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602613);
      bleuOnArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602408),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602400),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602395),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602389);
      bleuEqualArgTypes = PairWithPosition.make(anyType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602210),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          602205);
      bleuType = new FString("com.google.appinventor.components.runtime.Button");
      int[] bleuColorWords = new int[2];
      bleuColorWords[0] = -16776961;
      bleuBackgroundColor = IntNum.make(bleuColorWords);
      bleuSymbol = (SimpleSymbol) new SimpleSymbol("bleu").readResolve();
      bleuReplType = new FString("com.google.appinventor.components.runtime.Button");
      verteClickSymbol = (SimpleSymbol) new SimpleSymbol("verte$Click").readResolve();
      verteOffArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          541194),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          541186),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          541181),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          541175);
      verteOnArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540969),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540961),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540956),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540950);
      verteEqualArgTypes = PairWithPosition.make(anyType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540771),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          540766);
      verteType = new FString("com.google.appinventor.components.runtime.Button");
      // Applied as FontSize to the verte, bleu and jaune buttons.
      ledFontSize = IntNum.make(18);
      int[] verteColorWords = new int[2];
      verteColorWords[0] = -16711936;
      verteBackgroundColor = IntNum.make(verteColorWords);
      backgroundColorProperty = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      verteSymbol = (SimpleSymbol) new SimpleSymbol("verte").readResolve();
      verteReplType = new FString("com.google.appinventor.components.runtime.Button");
      arrangementHorizontal4Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      arrangementHorizontal4Symbol = (SimpleSymbol) new SimpleSymbol("Arrangement_horizontal4").readResolve();
      arrangementHorizontal4ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      label1Type = new FString("com.google.appinventor.components.runtime.Label");
      // Heading size, larger than the status label's size set just below.
      label1FontSize = IntNum.make(25);
      label1Symbol = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      label1ReplType = new FString("com.google.appinventor.components.runtime.Label");
      arrangementHorizontal2Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      // Shared by both centred rows; it is passed to Width as a plain number.
      fillParentWidth = IntNum.make(-2);
      widthProperty = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      alignHorizontalCenter = IntNum.make(3);
      alignHorizontalProperty = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      arrangementHorizontal2Symbol = (SimpleSymbol) new SimpleSymbol("Arrangement_horizontal2").readResolve();
      arrangementHorizontal2ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      vueListeType = new FString("com.google.appinventor.components.runtime.ListView");
      vueListeReplType = new FString("com.google.appinventor.components.runtime.ListView");
      statusType = new FString("com.google.appinventor.components.runtime.Label");
      int[] statusColorWords = new int[2];
      statusColorWords[0] = -65536;
      statusTextColor = IntNum.make(statusColorWords);
      textColorProperty = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      statusFontSize = IntNum.make(16);
      fontSizeProperty = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      statusReplType = new FString("com.google.appinventor.components.runtime.Label");
      touchDownEvent = (SimpleSymbol) new SimpleSymbol("TouchDown").readResolve();
      disconnectTouchDownSymbol = (SimpleSymbol) new SimpleSymbol("disconnect$TouchDown").readResolve();
      disconnectWriteArgTypes = PairWithPosition.make(textType,
          PairWithPosition.make(textType,
          PairWithPosition.make(booleanType,
          PairWithPosition.make(anyType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          295104),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          295096),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          295091),
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          295085);
      writeStringsMethod = (SimpleSymbol) new SimpleSymbol("WriteStrings").readResolve();
      touchUpEvent = (SimpleSymbol) new SimpleSymbol("TouchUp").readResolve();
      disconnectTouchUpSymbol = (SimpleSymbol) new SimpleSymbol("disconnect$TouchUp").readResolve();
      disconnectMethod = (SimpleSymbol) new SimpleSymbol("Disconnect").readResolve();
      disconnectType = new FString("com.google.appinventor.components.runtime.Button");
      disconnectSymbol = (SimpleSymbol) new SimpleSymbol("disconnect").readResolve();
      disconnectReplType = new FString("com.google.appinventor.components.runtime.Button");
      connectClickSymbol = (SimpleSymbol) new SimpleSymbol("connect$Click").readResolve();
      // Declares the single number argument that connect$Click passes to Connect, the list's
      // SelectionIndex.
      connectArgTypes = PairWithPosition.make(numberType, LList.Empty,
          "/tmp/1667554029142_0.07598997919735095-0/youngandroidproject/../src/valvadex/ai_example_user/esp32_allumer_leds/Screen1.yail",
          241779);
      selectionIndexProperty = (SimpleSymbol) new SimpleSymbol("SelectionIndex").readResolve();
      vueListeSymbol = (SimpleSymbol) new SimpleSymbol("Vue_liste").readResolve();
      connectMethod = (SimpleSymbol) new SimpleSymbol("Connect").readResolve();
      connectType = new FString("com.google.appinventor.components.runtime.Button");
      connectSymbol = (SimpleSymbol) new SimpleSymbol("connect").readResolve();
      connectReplType = new FString("com.google.appinventor.components.runtime.Button");
      stopClickSymbol = (SimpleSymbol) new SimpleSymbol("stop$Click").readResolve();
      stopScanningMethod = (SimpleSymbol) new SimpleSymbol("StopScanning").readResolve();
      stopType = new FString("com.google.appinventor.components.runtime.Button");
      stopSymbol = (SimpleSymbol) new SimpleSymbol("stop").readResolve();
      stopReplType = new FString("com.google.appinventor.components.runtime.Button");
      clickEvent = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      scannerClickSymbol = (SimpleSymbol) new SimpleSymbol("scanner$Click").readResolve();
      statusSymbol = (SimpleSymbol) new SimpleSymbol("status").readResolve();
      startScanningMethod = (SimpleSymbol) new SimpleSymbol("StartScanning").readResolve();
      bluetoothLE1Symbol = (SimpleSymbol) new SimpleSymbol("BluetoothLE1").readResolve();
      scannerType = new FString("com.google.appinventor.components.runtime.Button");
      textProperty = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      fontBoldProperty = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      scannerSymbol = (SimpleSymbol) new SimpleSymbol("scanner").readResolve();
      scannerReplType = new FString("com.google.appinventor.components.runtime.Button");
      arrangementHorizontal3Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      arrangementHorizontal3Symbol = (SimpleSymbol) new SimpleSymbol("Arrangement_horizontal3").readResolve();
      arrangementHorizontal3ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      title = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizing = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      showListsAsJson = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      appName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      globalAllumerJaune = (SimpleSymbol) new SimpleSymbol("g$allumer_jaune").readResolve();
      globalAllumerBleu = (SimpleSymbol) new SimpleSymbol("g$allumer_bleu").readResolve();
      globalAllumerVerte = (SimpleSymbol) new SimpleSymbol("g$allumer_verte").readResolve();
      globalEspRxUuid = (SimpleSymbol) new SimpleSymbol("g$ESP_Caracteristic_SerialPortUUID_RX").readResolve();
      globalEspTxUuid = (SimpleSymbol) new SimpleSymbol("g$ESP_Caracteristic_SerialPortUUID_TX").readResolve();
      globalEspServiceUuid = (SimpleSymbol) new SimpleSymbol("g$ESP_ServiceUUID").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      screen1Symbol = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Module body. Each step tests the REPL flag: if it is anything but false, the step is applied
   * now and its result written to the consumer; otherwise it is recorded for $define. On the
   * queued path, $define reverses the queues, so the order here becomes the creation order and
   * each container must be queued before its children.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after screen1Symbol, so its name is Screen1.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(screen1Symbol).toString());
    global$Mnvar$Mnenvironment = Environment.make(
        mstrings.stringAppend(misc.symbol$To$String(screen1Symbol), "-global-vars").toString());
    // Cleared here; $define assigns the form only after this method returns.
    Screen1 = null;
    form$Mnname$Mnsymbol = screen1Symbol;
    // All four queues restart empty, so running the body again does not keep earlier entries.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // global variables: in the REPL they are set at once, otherwise queued for $define
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // REPL path: the global is bound now with its literal value, and the result is written to
      // the consumer, which the no-argument run has set to discard output.
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalEspServiceUuid,
          "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"), $result);
    } else {
      // Queued path: a thunk is stored instead of the value. $define calls it later, and it
      // returns the same string.
      addToGlobalVars(globalEspServiceUuid, serviceUuidThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalEspTxUuid,
          "6E400003-B5A3-F393-E0A9-E50E24DCCA9E"), $result);
    } else {
      addToGlobalVars(globalEspTxUuid, txUuidThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalEspRxUuid,
          "6E400002-B5A3-F393-E0A9-E50E24DCCA9E"), $result);
    } else {
      addToGlobalVars(globalEspRxUuid, rxUuidThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Each LED state starts as the text "0". The toggle handlers treat "0" as off.
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerVerte, "0"), $result);
    } else {
      addToGlobalVars(globalAllumerVerte, verteStateThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerBleu, "0"), $result);
    } else {
      addToGlobalVars(globalAllumerBleu, bleuStateThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerJaune, "0"), $result);
    } else {
      addToGlobalVars(globalAllumerJaune, jauneStateThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The screen properties are applied in the same order as in screenPropsThunkBody: AppName,
      // ShowListsAsJson, Sizing, then Title.
      runtime.setAndCoerceProperty$Ex(screen1Symbol, appName, "esp32_allumer_leds", textType);
      runtime.setAndCoerceProperty$Ex(screen1Symbol, showListsAsJson, Boolean.TRUE, booleanType);
      runtime.setAndCoerceProperty$Ex(screen1Symbol, sizing, "Responsive", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(screen1Symbol, title, "Screen1", textType), $result);
    } else {
      // Wrapped in a Promise so that $define forces it exactly once, before any component is
      // created.
      addToFormDoAfterCreation(new Promise(screenPropsThunk));
    }
    // First container, parented to the screen itself. It has no property initialiser, hence false
    // in the thunk slot.
    Arrangement_horizontal3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, arrangementHorizontal3ReplType,
          arrangementHorizontal3Symbol, Boolean.FALSE), $result);
    } else {
      addToComponents(screen1Symbol, arrangementHorizontal3Type, arrangementHorizontal3Symbol, Boolean.FALSE);
    }
    // Scanner, stop, connect and disconnect all go into Arrangement_horizontal3, which is queued
    // just above and so is created before them.
    scanner = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal3Symbol, scannerReplType, scannerSymbol,
          scannerReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal3Symbol, scannerType, scannerSymbol, scannerCompileProps);
    }
    // The handler is bound under scanner$Click, the same name lookupHandler builds from the
    // component name and event name.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(scannerClickSymbol, scanner$Click);
    } else {
      addToFormEnvironment(scannerClickSymbol, scanner$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Registers scanner's Click for delegation so that the EventDispatcher hands it to this
      // form's dispatchEvent.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "scanner",
          "Click");
    } else {
      addToEvents(scannerSymbol, clickEvent);
    }
    stop = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal3Symbol, stopReplType, stopSymbol,
          stopReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal3Symbol, stopType, stopSymbol, stopCompileProps);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(stopClickSymbol, stop$Click);
    } else {
      addToFormEnvironment(stopClickSymbol, stop$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "stop",
          "Click");
    } else {
      addToEvents(stopSymbol, clickEvent);
    }
    connect = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal3Symbol, connectReplType, connectSymbol,
          connectReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal3Symbol, connectType, connectSymbol, connectCompileProps);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(connectClickSymbol, connect$Click);
    } else {
      addToFormEnvironment(connectClickSymbol, connect$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "connect",
          "Click");
    } else {
      addToEvents(connectSymbol, clickEvent);
    }
    disconnect = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal3Symbol, disconnectReplType,
          disconnectSymbol, disconnectReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal3Symbol, disconnectType, disconnectSymbol, disconnectCompileProps);
    }
    // Disconnect gets two handlers, TouchUp and TouchDown. Each is bound and registered
    // separately.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(disconnectTouchUpSymbol, disconnect$TouchUp);
    } else {
      addToFormEnvironment(disconnectTouchUpSymbol, disconnect$TouchUp);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "disconnect", "TouchUp");
    } else {
      addToEvents(disconnectSymbol, touchUpEvent);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(disconnectTouchDownSymbol, disconnect$TouchDown);
    } else {
      addToFormEnvironment(disconnectTouchDownSymbol, disconnect$TouchDown);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "disconnect", "TouchDown");
    } else {
      addToEvents(disconnectSymbol, touchDownEvent);
    }
    // The status label sits directly on the screen, after the top row in queue order.
    status = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, statusReplType, statusSymbol,
          statusReplProps), $result);
    } else {
      addToComponents(screen1Symbol, statusType, statusSymbol, statusCompileProps);
    }
    // The device list has no initialiser; its contents come only from DeviceFound.
    Vue_liste = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, vueListeReplType, vueListeSymbol,
          Boolean.FALSE), $result);
    } else {
      addToComponents(screen1Symbol, vueListeType, vueListeSymbol, Boolean.FALSE);
    }
    Arrangement_horizontal2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, arrangementHorizontal2ReplType,
          arrangementHorizontal2Symbol, arrangementHorizontal2ReplProps), $result);
    } else {
      addToComponents(screen1Symbol, arrangementHorizontal2Type, arrangementHorizontal2Symbol,
          arrangementHorizontal2CompileProps);
    }
    // Label1 is queued after Arrangement_horizontal2, its container, so the container exists when
    // Label1 is created.
    Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal2Symbol, label1ReplType, label1Symbol,
          label1ReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal2Symbol, label1Type, label1Symbol, label1CompileProps);
    }
    Arrangement_horizontal4 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, arrangementHorizontal4ReplType,
          arrangementHorizontal4Symbol, arrangementHorizontal4ReplProps), $result);
    } else {
      addToComponents(screen1Symbol, arrangementHorizontal4Type, arrangementHorizontal4Symbol,
          arrangementHorizontal4CompileProps);
    }
    // The three LED buttons go into Arrangement_horizontal4, queued just above.
    verte = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal4Symbol, verteReplType, verteSymbol,
          verteReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal4Symbol, verteType, verteSymbol, verteCompileProps);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(verteClickSymbol, verte$Click);
    } else {
      addToFormEnvironment(verteClickSymbol, verte$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "verte",
          "Click");
    } else {
      addToEvents(verteSymbol, clickEvent);
    }
    bleu = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal4Symbol, bleuReplType, bleuSymbol,
          bleuReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal4Symbol, bleuType, bleuSymbol, bleuCompileProps);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(bleuClickSymbol, bleu$Click);
    } else {
      addToFormEnvironment(bleuClickSymbol, bleu$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "bleu",
          "Click");
    } else {
      addToEvents(bleuSymbol, clickEvent);
    }
    jaune = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(arrangementHorizontal4Symbol, jauneReplType, jauneSymbol,
          jauneReplProps), $result);
    } else {
      addToComponents(arrangementHorizontal4Symbol, jauneType, jauneSymbol, jauneCompileProps);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(jauneClickSymbol, jaune$Click);
    } else {
      addToFormEnvironment(jauneClickSymbol, jaune$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "jaune",
          "Click");
    } else {
      addToEvents(jauneSymbol, clickEvent);
    }
    // BluetoothLE1 is queued last among the components, so it is created after every widget; its
    // three event handlers are bound and registered right after it.
    BluetoothLE1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(screen1Symbol, bluetoothLE1ReplType, bluetoothLE1Symbol,
          Boolean.FALSE), $result);
    } else {
      addToComponents(screen1Symbol, bluetoothLE1Type, bluetoothLE1Symbol, Boolean.FALSE);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(bluetoothLE1DisconnectedSymbol, BluetoothLE1$Disconnected);
    } else {
      addToFormEnvironment(bluetoothLE1DisconnectedSymbol, BluetoothLE1$Disconnected);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "BluetoothLE1", "Disconnected");
    } else {
      addToEvents(bluetoothLE1Symbol, disconnectedEvent);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(bluetoothLE1DeviceFoundSymbol, BluetoothLE1$DeviceFound);
    } else {
      addToFormEnvironment(bluetoothLE1DeviceFoundSymbol, BluetoothLE1$DeviceFound);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "BluetoothLE1", "DeviceFound");
    } else {
      addToEvents(bluetoothLE1Symbol, deviceFoundEvent);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(bluetoothLE1ConnectedSymbol, BluetoothLE1$Connected);
    } else {
      addToFormEnvironment(bluetoothLE1ConnectedSymbol, BluetoothLE1$Connected);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "BluetoothLE1", "Connected");
    } else {
      addToEvents(bluetoothLE1Symbol, connectedEvent);
    }
    // Called once all globals, properties, components and events have been applied or queued.
    runtime.initRuntime();
  }

  /**
   * Service UUID used by every WriteStrings and RegisterForStrings call on this screen.
   */
  static String serviceUuidThunkBody() {
    return "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /**
   * TX characteristic, the one registered for incoming strings when a connection is made.
   */
  static String txUuidThunkBody() {
    return "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /**
   * RX characteristic, the target of every WriteStrings call.
   */
  static String rxUuidThunkBody() {
    return "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /**
   * Starting LED state, the text "0", used by the verte toggle.
   */
  static String verteStateThunkBody() {
    return "0";
  }

  static String bleuStateThunkBody() {
    return "0";
  }

  static String jauneStateThunkBody() {
    return "0";
  }

  /**
   * Sets four screen properties in order and returns only the result of the last call.
   */
  static Object screenPropsThunkBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(screen1Symbol, appName, "esp32_allumer_leds", textType);
    runtime.setAndCoerceProperty$Ex(screen1Symbol, showListsAsJson, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(screen1Symbol, sizing, "Responsive", textType);
    return runtime.setAndCoerceProperty$Ex(screen1Symbol, title, "Screen1", textType);
  }

  /**
   * Makes the scanner button bold and labels it "Scanner". The compile variant below is identical.
   */
  static Object scannerReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(scannerSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(scannerSymbol, textProperty, "Scanner", textType);
  }

  static Object scannerCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(scannerSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(scannerSymbol, textProperty, "Scanner", textType);
  }

  /**
   * setThisForm runs first in every handler so that later runtime calls resolve against this form.
   * StartScanning is called before the status change, so if it throws, status keeps its old text
   * and the error goes back to dispatchEvent.
   */
  public Object scanner$Click() throws Throwable {
    runtime.setThisForm();
    // call BluetoothLE1.StartScanning
    runtime.callComponentMethod(bluetoothLE1Symbol, startScanningMethod, LList.Empty, LList.Empty);
    // set status.Text = "Recherche"
    return runtime.setAndCoerceProperty$Ex(statusSymbol, textProperty, "Recherche", textType);
  }

  static Object stopReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(stopSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(stopSymbol, textProperty, "Stop", textType);
  }

  static Object stopCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(stopSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(stopSymbol, textProperty, "Stop", textType);
  }

  /**
   * Only stops the scan. Nothing here changes status, so it keeps showing "Recherche".
   */
  public Object stop$Click() throws Throwable {
    runtime.setThisForm();
    // call BluetoothLE1.StopScanning
    return runtime.callComponentMethod(bluetoothLE1Symbol, stopScanningMethod, LList.Empty, LList.Empty);
  }

  static Object connectReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(connectSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(connectSymbol, textProperty, "Connect", textType);
  }

  static Object connectCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(connectSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(connectSymbol, textProperty, "Connect", textType);
  }

  /**
   * Reads Vue_liste's SelectionIndex at the moment of the click and passes it as Connect's single
   * number argument.
   */
  public Object connect$Click() throws Throwable {
    runtime.setThisForm();
    // call BluetoothLE1.Connect with Vue_liste.SelectionIndex
    return runtime.callComponentMethod(bluetoothLE1Symbol, connectMethod,
        LList.list1(runtime.getProperty$1(vueListeSymbol, selectionIndexProperty)), connectArgTypes);
  }

  /**
   * Bold button labelled "Disconnect". Its behaviour comes from the TouchDown and TouchUp
   * handlers, not from Click.
   */
  static Object disconnectReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(disconnectSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(disconnectSymbol, textProperty, "Disconnect", textType);
  }

  static Object disconnectCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(disconnectSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    return runtime.setAndCoerceProperty$Ex(disconnectSymbol, textProperty, "Disconnect", textType);
  }

  /**
   * Within one press, TouchDown fires before TouchUp. The "Disconnect" write from
   * disconnect$TouchDown is therefore issued before this Disconnect call.
   */
  public Object disconnect$TouchUp() throws Throwable {
    runtime.setThisForm();
    // call BluetoothLE1.Disconnect
    return runtime.callComponentMethod(bluetoothLE1Symbol, disconnectMethod, LList.Empty, LList.Empty);
  }

  /**
   * Uses the same four-argument WriteStrings form as the LED toggles. Both UUIDs are read from
   * globals at press time, falling back to the runtime's null value if unbound.
   */
  public Object disconnect$TouchDown() throws Throwable {
    runtime.setThisForm();
    // call BluetoothLE1.WriteStrings on the service / RX characteristic with "Disconnect"
    return runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
        LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
        runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.FALSE,
        "Disconnect"), disconnectWriteArgTypes);
  }

  /**
   * Bold, size 16, with the colour built in the static block. No Text is set, so the label only
   * shows text once a handler writes to it.
   */
  static Object statusReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(statusSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(statusSymbol, fontSizeProperty, statusFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(statusSymbol, textColorProperty, statusTextColor, numberType);
  }

  static Object statusCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(statusSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(statusSymbol, fontSizeProperty, statusFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(statusSymbol, textColorProperty, statusTextColor, numberType);
  }

  /**
   * Centres Arrangement_horizontal2's contents and then sets its width, both as numbers.
   */
  static Object arrangementHorizontal2ReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(arrangementHorizontal2Symbol, alignHorizontalProperty, alignHorizontalCenter, numberType);
    return runtime.setAndCoerceProperty$Ex(arrangementHorizontal2Symbol, widthProperty, fillParentWidth, numberType);
  }

  static Object arrangementHorizontal2CompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(arrangementHorizontal2Symbol, alignHorizontalProperty, alignHorizontalCenter, numberType);
    return runtime.setAndCoerceProperty$Ex(arrangementHorizontal2Symbol, widthProperty, fillParentWidth, numberType);
  }

  /**
   * Bold heading at size 25 with fixed text. Nothing on this screen changes it later.
   */
  static Object label1ReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeProperty, label1FontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textProperty, "Connect with ESP32", textType);
  }

  static Object label1CompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeProperty, label1FontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textProperty, "Connect with ESP32", textType);
  }

  /**
   * Same centring and width as Arrangement_horizontal2, applied to the LED row.
   */
  static Object arrangementHorizontal4ReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(arrangementHorizontal4Symbol, alignHorizontalProperty, alignHorizontalCenter, numberType);
    return runtime.setAndCoerceProperty$Ex(arrangementHorizontal4Symbol, widthProperty, fillParentWidth, numberType);
  }

  static Object arrangementHorizontal4CompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(arrangementHorizontal4Symbol, alignHorizontalProperty, alignHorizontalCenter, numberType);
    return runtime.setAndCoerceProperty$Ex(arrangementHorizontal4Symbol, widthProperty, fillParentWidth, numberType);
  }

  /**
   * Sets background colour, bold, font size 18 and the "LED verte" label.
   */
  static Object verteReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verteSymbol, backgroundColorProperty, verteBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(verteSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(verteSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(verteSymbol, textProperty, "LED verte", textType);
  }

  static Object verteCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verteSymbol, backgroundColorProperty, verteBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(verteSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(verteSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(verteSymbol, textProperty, "LED verte", textType);
  }

  /**
   * Toggles the verte LED. The global holds text and is compared with "0" through yail-equal, so
   * any value other than "0" takes the else branch. Trace: the first click sees "0", writes "v1"
   * and stores "1"; the second sees "1", writes "v0" and stores "0". The write comes before the
   * store, so if the write throws, the state is left as it was.
   */
  public Object verte$Click() throws Throwable {
    runtime.setThisForm();
    // if global allumer_verte = "0"
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
        LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(globalAllumerVerte, runtime.$Stthe$Mnnull$Mnvalue$St),
        "0"), verteEqualArgTypes, "=") != Boolean.FALSE) {
      // write "v1" to the RX characteristic, then set global allumer_verte = "1"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "v1"), verteOnArgTypes);
      // The result of storing the new state is returned to dispatchEvent, which discards it.
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerVerte, "1");
    } else {
      // write "v0" to the RX characteristic, then set global allumer_verte = "0"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "v0"), verteOffArgTypes);
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerVerte, "0");
    }
  }

  /**
   * Same four properties as the verte button, with bleu's own colour and the "LED bleu" label.
   */
  static Object bleuReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(bleuSymbol, backgroundColorProperty, bleuBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(bleuSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(bleuSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(bleuSymbol, textProperty, "LED bleu", textType);
  }

  static Object bleuCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(bleuSymbol, backgroundColorProperty, bleuBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(bleuSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(bleuSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(bleuSymbol, textProperty, "LED bleu", textType);
  }

  /**
   * Same toggle as verte$Click on its own global, with the commands "b1" and "b0". The three
   * toggles share no state, so each button keeps its own on/off value.
   */
  public Object bleu$Click() throws Throwable {
    runtime.setThisForm();
    // if global allumer_bleu = "0"
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
        LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(globalAllumerBleu, runtime.$Stthe$Mnnull$Mnvalue$St),
        "0"), bleuEqualArgTypes, "=") != Boolean.FALSE) {
      // write "b1" to the RX characteristic, then set global allumer_bleu = "1"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "b1"), bleuOnArgTypes);
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerBleu, "1");
    } else {
      // write "b0" to the RX characteristic, then set global allumer_bleu = "0"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "b0"), bleuOffArgTypes);
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerBleu, "0");
    }
  }

  /**
   * Same four properties again, with jaune's colour and the "LED jaune" label.
   */
  static Object jauneReplPropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(jauneSymbol, backgroundColorProperty, jauneBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(jauneSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(jauneSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(jauneSymbol, textProperty, "LED jaune", textType);
  }

  static Object jauneCompilePropsBody() throws Throwable {
    runtime.setAndCoerceProperty$Ex(jauneSymbol, backgroundColorProperty, jauneBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(jauneSymbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(jauneSymbol, fontSizeProperty, ledFontSize, numberType);
    return runtime.setAndCoerceProperty$Ex(jauneSymbol, textProperty, "LED jaune", textType);
  }

  /**
   * Same toggle on the jaune global, sending "j1" when it reads "0" and "j0" otherwise.
   */
  public Object jaune$Click() throws Throwable {
    runtime.setThisForm();
    // if global allumer_jaune = "0"
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
        LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(globalAllumerJaune, runtime.$Stthe$Mnnull$Mnvalue$St),
        "0"), jauneEqualArgTypes, "=") != Boolean.FALSE) {
      // write "j1" to the RX characteristic, then set global allumer_jaune = "1"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "j1"), jauneOnArgTypes);
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerJaune, "1");
    } else {
      // write "j0" to the RX characteristic, then set global allumer_jaune = "0"
      runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
          LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
          Boolean.FALSE, "j0"), jauneOffArgTypes);
      return runtime.addGlobalVarToCurrentFormEnvironment(globalAllumerJaune, "0");
    }
  }

  /**
   * Only updates status. Vue_liste is not made visible again, so after a Connected event the list
   * stays hidden.
   */
  public Object BluetoothLE1$Disconnected() throws Throwable {
    runtime.setThisForm();
    // set status.Text = "Disconnected"
    return runtime.setAndCoerceProperty$Ex(statusSymbol, textProperty, "Disconnected", textType);
  }

  /**
   * Rebuilds the whole list from BluetoothLE1.DeviceList on each event instead of appending one
   * entry, and passes it as text to ElementsFromString.
   */
  public Object BluetoothLE1$DeviceFound() throws Throwable {
    runtime.setThisForm();
    // set Vue_liste.ElementsFromString = BluetoothLE1.DeviceList
    return runtime.setAndCoerceProperty$Ex(vueListeSymbol, elementsFromStringProperty,
        runtime.getProperty$1(bluetoothLE1Symbol, deviceListProperty), textType);
  }

  /**
   * Runs four steps in order: status text, hide the device list, register for strings on TX, then
   * write "Connect" to RX. Registration is issued before the first write.
   */
  public Object BluetoothLE1$Connected() throws Throwable {
    runtime.setThisForm();
    // set status.Text = "Connected"
    runtime.setAndCoerceProperty$Ex(statusSymbol, textProperty, "Connected", textType);
    // set Vue_liste.Visible = false
    runtime.setAndCoerceProperty$Ex(vueListeSymbol, visibleProperty, Boolean.FALSE, booleanType);
    // call BluetoothLE1.RegisterForStrings on the service / TX characteristic
    runtime.callComponentMethod(bluetoothLE1Symbol, registerForStringsMethod,
        LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
        runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspTxUuid, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.FALSE),
        registerForStringsArgTypes);
    // call BluetoothLE1.WriteStrings on the service / RX characteristic with "Connect"
    return runtime.callComponentMethod(bluetoothLE1Symbol, writeStringsMethod,
        LList.list4(runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspServiceUuid, runtime.$Stthe$Mnnull$Mnvalue$St),
        runtime.lookupGlobalVarInCurrentFormEnvironment(globalEspRxUuid, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.FALSE,
        "Connect"), connectedWriteArgTypes);
  }

  /**
   * Used by dispatchGenericEvent to build generic handler names; for a Button it yields "Button".
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Classic mode is set before super.onCreate, so the base class already sees it while it
    // creates the screen.
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Logs the binding, then puts it. put replaces any earlier binding of the same name, so binding
   * a handler twice keeps the last one.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{name, form$Mnenvironment, value}));
    form$Mnenvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name,
                                        Object default$Mnvalue) {
    // Returns the default when the environment does not exist yet or the name is unbound, so
    // callers need no separate check.
    return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : default$Mnvalue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  /**
   * Same as addToFormEnvironment but for globals; $define fills it from the queued value thunks.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[]{name, global$Mnvar$Mnenvironment, value}));
    global$Mnvar$Mnenvironment.put(name, value);
  }

  public void addToEvents(final Object componentName, final Object eventName) {
    // Prepends a (component . event) pair, so the queue stays newest first.
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  public void addToComponents(final Object container$Mnname, final Object component$Mntype, final Object component$Mnname, final Object initialization$Mnthunk) {
    // Stores the descriptor as a four-element list, which $define reads back with car, cadr, caddr
    // and cadddr.
    components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, initialization$Mnthunk), components$Mnto$Mncreate);
  }

  public void addToGlobalVars(final Object var, final Object value$Mnthunk) {
    // Stores a two-element list of the global symbol and its value thunk.
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(final Object thunk) {
    // Prepends the thunk; $define reverses the list before forcing, so promises run in the order
    // they were queued.
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(final Object error) {
    // Passes the error's text to RetValManager, or null when there is no error object.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(final Object ex) {
    try {
      // Calls getMessage through Kawa's named-part lookup, so the message is read the same way
      // whatever the exception class.
      final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      // The alert title is the YailRuntimeError's error type, or "Runtime Error" for any other
      // exception, and its button is labelled "End Application".
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          (ex instanceof YailRuntimeError) ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable thrown) {
      // Any failure while reporting is rethrown unchecked.
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean dispatchEvent(final Component component, final String componentName, final String eventName, final Object[] args) {
    final SimpleSymbol registeredObject = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      // An object bound under this name that is not the raising component means the event is not
      // for this form's handler, so it is refused.
      if (lookupInFormEnvironment(registeredObject) != component) {
        return false;
      }
      // Looks up, for example, scanner$Click. args becomes a Scheme list, which is empty for this
      // screen's handlers since each takes no arguments.
      final Object handler = lookupHandler(componentName, eventName);
      try {
        Scheme.apply.apply2(handler, LList.makeList(args, 0));
      }
      catch (StopBlocksExecution e) {
        // StopBlocksExecution ends the handler quietly and counts as not handled.
        return false;
      }
      catch (PermissionException permissionException) {
        permissionException.printStackTrace();
        // Only a PermissionNeeded event raised by the form itself goes to processException. Every
        // other permission failure goes to PermissionDenied with the permission that was needed.
        if (this != component || !Scheme.isEqual.apply(eventName, "PermissionNeeded")) {
          this.PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
        }
        else {
          this.processException(permissionException);
        }
        return false;
      }
      catch (Throwable exception) {
        // Any other failure is logged, its stack trace printed and reported through
        // processException, and the event counts as not handled.
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
        return false;
      }
      return true;
    }
    // An unbound component name also unregisters the delegation, so later events for that
    // component and event are no longer routed here.
    EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    return false;
  }

  @Override
  public void dispatchGenericEvent(final Component component, final String eventName, final boolean notAlreadyHandled, final Object[] args) {
    // Builds a name such as any$Button$Click from the component's class and the event. run binds
    // no name of that shape, so the lookup here returns false and nothing runs.
    final SimpleSymbol handlerSymbol = misc.string$To$Symbol(mstrings.stringAppend("any$", getSimpleName(component), "$", eventName));
    final Object handler = lookupInFormEnvironment(handlerSymbol);
    if (handler != Boolean.FALSE) {
      try {
        // A found handler gets the component, then notAlreadyHandled as a Boolean, then the
        // event's own arguments.
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      }
      catch (StopBlocksExecution e) {
        // the blocks stopped on purpose; nothing to report
      }
      catch (PermissionException permissionException) {
        permissionException.printStackTrace();
        if (this != component || !Scheme.isEqual.apply(eventName, "PermissionNeeded")) {
          this.PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
        }
        else {
          this.processException(permissionException);
        }
      }
      catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  public Object lookupHandler(final Object componentName, final Object eventName) {
    // Both names are converted null-safely before the full event name is built. The one-argument
    // lookup returns false when nothing is bound under it.
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
        ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  @Override
  public void $define() {
    try {
      // Sets Scheme as the default language before the body runs, since the body calls Scheme
      // procedures.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An exception escaping the body is logged and reported, but it does not stop the build
        // steps that follow.
        this.run();
      }
      catch (Exception e) {
        this.androidLogForm(e.getMessage());
        this.processException(e);
      }
      // The form is assigned and bound before creation because screen-level components name
      // Screen1 as their container, and the creation loop looks containers up in the form
      // environment.
      Screen1 = this;
      this.addToFormEnvironment(screen1Symbol, this);
      Pair eventPair;
      // Walks the events queue as stored, newest first. Each pair's symbols are turned into
      // strings for the dispatcher.
      for (Object events = events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr()) {
        eventPair = (Pair) events;
        final Object eventInfo = eventPair.getCar();
        final Object registeredName = lists.car.apply1(eventInfo);
        final Object registeredEvent = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, registeredName == null ? null : registeredName.toString(),
            registeredEvent == null ? null : registeredEvent.toString());
      }
      try {
        // Reversed once and reused by the three component passes, so all of them follow queue
        // order: Arrangement_horizontal3, scanner, stop, connect, disconnect, status, Vue_liste,
        // and so on, with each container before its children.
        final LList components = lists.reverse(components$Mnto$Mncreate);
        // Consed onto the front of the globals queue, so after the reverse below it is bound last:
        // service, TX, RX, the verte, bleu and jaune states, then *the-null-value*.
        this.addToGlobalVars(theNullValueSymbol, nullValueThunk);
        Pair afterCreationPair;
        // Forces the screen-property promise before any component exists.
        for (Object thunks = lists.reverse(form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = afterCreationPair.getCdr()) {
          afterCreationPair = (Pair) thunks;
          misc.force(afterCreationPair.getCar());
        }
        // create every component inside its container
        Pair createPair;
        // Each descriptor is (container type name init-thunk). The type is instantiated with the
        // container object as its constructor argument. The result is stored in the public field
        // whose name equals the component symbol and bound in the form environment, so later
        // children and handlers can find it. A component symbol with no field of exactly that
        // name fails here.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = createPair.getCdr()) {
          createPair = (Pair) descriptors;
          final Object componentInfo = createPair.getCar();
          final Object componentName = lists.caddr.apply1(componentInfo);
          final Object componentType = lists.cadr.apply1(componentInfo);
          final Object containerName = lists.car.apply1(componentInfo);
          final Object componentContainer = this.lookupInFormEnvironment((Symbol) containerName);
          final Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          SlotSet.setField.apply3(this, componentName, componentObject);
          this.addToFormEnvironment((Symbol) componentName, componentObject);
        }
        Pair varPair;
        // Each value thunk is called now and its result stored. Globals are bound after every
        // component is created and before any property initialiser runs.
        for (Object varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = varPair.getCdr()) {
          varPair = (Pair) varValPairs;
          final Object varVal = varPair.getCar();
          final Object var = lists.car.apply1(varVal);
          final Object valueThunk = lists.cadr.apply1(varVal);
          this.addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
        }
        // run each component's property initializer, if it has one
        Pair initPair;
        // Runs only after every component exists. Entries with false in the thunk slot, such as
        // Vue_liste and BluetoothLE1, are skipped.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
          initPair = (Pair) descriptors;
          final Object componentInfo = initPair.getCar();
          final Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        // Last pass: reads each component back from its field by name and hands it to
        // callInitialize, in the same queue order.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
          initializePair = (Pair) descriptors;
          final Object componentInfo = initializePair.getCar();
          final Object componentName = lists.caddr.apply1(componentInfo);
          this.callInitialize(SlotGet.field.apply2(this, componentName));
        }
      }
      catch (YailRuntimeError yailRuntimeError) {
        // A YailRuntimeError from any build pass is shown to the user; passes after the failing
        // one do not run.
        this.processException(yailRuntimeError);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins the names of the given symbols into one new symbol; for example, the symbols any, $ and
   * Button give any$Button. The names are collected by prepending, so reverseInPlace restores
   * argument order before string-append. Each argument must be a Symbol or the cast fails.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    Procedure stringAppend = (Procedure) Scheme.getInstance().lookup("string-append");
    LList names = LList.Empty;
    Object remaining = LList.makeList(argsArray, 0);
    while (remaining != LList.Empty) {
      Pair pair = (Pair) remaining;
      remaining = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object joined = Scheme.apply.apply2(stringAppend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }

  static Object nullValueThunkBody() {
    // Value thunk for *the-null-value*, which $define therefore binds to null in the global
    // environment.
    return null;
  }

  /**
   * Registers the module, then wraps each callable in a ModuleMethod backed by one shared frame
   * whose $main points back to this form. Each wrapper gets a distinct selector number.
   */
  public Screen1() {
    ModuleInfo.register(this);
    final Screen1$frame frame = new Screen1$frame();
    frame.$main = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 13, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 15, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 16, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 17, lookupHandlerSymbol, 8194);
    // From this point the static thunk fields are no longer null. Building a second Screen1 would
    // replace them with wrappers around the new frame.
    nullValueThunk = new ModuleMethod(frame, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime1960039316218559663.scm:627");
    this.$define = new ModuleMethod(frame, 19, "$define", 0);
    serviceUuidThunk = new ModuleMethod(frame, 20, null, 0);
    txUuidThunk = new ModuleMethod(frame, 21, null, 0);
    rxUuidThunk = new ModuleMethod(frame, 22, null, 0);
    verteStateThunk = new ModuleMethod(frame, 23, null, 0);
    bleuStateThunk = new ModuleMethod(frame, 24, null, 0);
    jauneStateThunk = new ModuleMethod(frame, 25, null, 0);
    screenPropsThunk = new ModuleMethod(frame, 26, null, 0);
    scannerReplProps = new ModuleMethod(frame, 27, null, 0);
    scannerCompileProps = new ModuleMethod(frame, 28, null, 0);
    this.scanner$Click = new ModuleMethod(frame, 29, scannerClickSymbol, 0);
    stopReplProps = new ModuleMethod(frame, 30, null, 0);
    stopCompileProps = new ModuleMethod(frame, 31, null, 0);
    this.stop$Click = new ModuleMethod(frame, 32, stopClickSymbol, 0);
    connectReplProps = new ModuleMethod(frame, 33, null, 0);
    connectCompileProps = new ModuleMethod(frame, 34, null, 0);
    this.connect$Click = new ModuleMethod(frame, 35, connectClickSymbol, 0);
    disconnectReplProps = new ModuleMethod(frame, 36, null, 0);
    disconnectCompileProps = new ModuleMethod(frame, 37, null, 0);
    this.disconnect$TouchUp = new ModuleMethod(frame, 38, disconnectTouchUpSymbol, 0);
    this.disconnect$TouchDown = new ModuleMethod(frame, 39, disconnectTouchDownSymbol, 0);
    statusReplProps = new ModuleMethod(frame, 40, null, 0);
    statusCompileProps = new ModuleMethod(frame, 41, null, 0);
    arrangementHorizontal2ReplProps = new ModuleMethod(frame, 42, null, 0);
    arrangementHorizontal2CompileProps = new ModuleMethod(frame, 43, null, 0);
    label1ReplProps = new ModuleMethod(frame, 44, null, 0);
    label1CompileProps = new ModuleMethod(frame, 45, null, 0);
    arrangementHorizontal4ReplProps = new ModuleMethod(frame, 46, null, 0);
    arrangementHorizontal4CompileProps = new ModuleMethod(frame, 47, null, 0);
    verteReplProps = new ModuleMethod(frame, 48, null, 0);
    verteCompileProps = new ModuleMethod(frame, 49, null, 0);
    this.verte$Click = new ModuleMethod(frame, 50, verteClickSymbol, 0);
    bleuReplProps = new ModuleMethod(frame, 51, null, 0);
    bleuCompileProps = new ModuleMethod(frame, 52, null, 0);
    this.bleu$Click = new ModuleMethod(frame, 53, bleuClickSymbol, 0);
    jauneReplProps = new ModuleMethod(frame, 54, null, 0);
    jauneCompileProps = new ModuleMethod(frame, 55, null, 0);
    this.jaune$Click = new ModuleMethod(frame, 56, jauneClickSymbol, 0);
    this.BluetoothLE1$Disconnected = new ModuleMethod(frame, 57, bluetoothLE1DisconnectedSymbol, 0);
    this.BluetoothLE1$DeviceFound = new ModuleMethod(frame, 58, bluetoothLE1DeviceFoundSymbol, 0);
    this.BluetoothLE1$Connected = new ModuleMethod(frame, 59, bluetoothLE1ConnectedSymbol, 0);
  }

  public Object lookupInFormEnvironment(final Symbol name) {
    // Uses false as the default, which is the "no handler" marker that dispatchGenericEvent tests
    // for.
    return this.lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run() {
    // Entry point used by $define. Output goes to VoidConsumer, so values written on the REPL path
    // are dropped. The saved consumer and any exception from the body are handed to runCleanup.
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable $ex;
    try {
      run($ctx);
      $ex = null;
    } catch (Throwable $ex0) {
      $ex = $ex0;
    }
    ModuleBody.runCleanup($ctx, $ex, $result);
  }

  /**
   * Throws any Throwable without a throws clause, because the cast to T is unchecked and checked
   * exceptions pass straight through. It is declared to return RuntimeException so callers can
   * write throw rethrow(x) and satisfy flow analysis, but it never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
