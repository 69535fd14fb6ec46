/*
 * Turns each call on a Screen1 ModuleMethod back into a direct Java call, choosing the applyK
 * method by how many arguments were given and the case by the selector. Zero-argument selectors
 * reach the property bodies, global thunks and event handlers, while the one-, two- and
 * four-argument selectors reach the form's environment, registration and dispatch methods. Static
 * thunk bodies run without a form, but every other case goes through $main, which must be set
 * before such a call. Void methods answer null and boolean ones answer the shared Boolean
 * constants, because every apply must return an Object.
 */
package valvadex.ai_medaliprof.esp32_allumer_leds;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongArguments;

/**
 * The frame behind every ModuleMethod of Screen1: each applyK switches on the selector numbered in
 * Screen1's constructor and calls the form's method or the static thunk body it stands for.
 */
public class Screen1$frame extends ModuleBody {
  /**
   * The form that all non-static cases call; while it is null those cases throw
   * NullPointerException, though the static thunk bodies in apply0 still work.
   */
  Screen1 $main;

  /**
   * Only selectors 18 to 59 take no arguments; each component has a Repl and a Compile property
   * body, and handlers such as scanner$Click or BluetoothLE1$Connected are called on the form.
   */
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
      case 18: return Screen1.nullValueThunkBody();
      // $define returns nothing, so the caller is given null.
      case 19: $main.$define(); return null;
      case 20: return Screen1.serviceUuidThunkBody();
      case 21: return Screen1.txUuidThunkBody();
      case 22: return Screen1.rxUuidThunkBody();
      case 23: return Screen1.verteStateThunkBody();
      case 24: return Screen1.bleuStateThunkBody();
      case 25: return Screen1.jauneStateThunkBody();
      case 26: return Screen1.screenPropsThunkBody();
      case 27: return Screen1.scannerReplPropsBody();
      case 28: return Screen1.scannerCompilePropsBody();
      case 29: return $main.scanner$Click();
      case 30: return Screen1.stopReplPropsBody();
      case 31: return Screen1.stopCompilePropsBody();
      case 32: return $main.stop$Click();
      case 33: return Screen1.connectReplPropsBody();
      case 34: return Screen1.connectCompilePropsBody();
      case 35: return $main.connect$Click();
      case 36: return Screen1.disconnectReplPropsBody();
      case 37: return Screen1.disconnectCompilePropsBody();
      case 38: return $main.disconnect$TouchUp();
      case 39: return $main.disconnect$TouchDown();
      case 40: return Screen1.statusReplPropsBody();
      case 41: return Screen1.statusCompilePropsBody();
      case 42: return Screen1.arrangementHorizontal2ReplPropsBody();
      case 43: return Screen1.arrangementHorizontal2CompilePropsBody();
      case 44: return Screen1.label1ReplPropsBody();
      case 45: return Screen1.label1CompilePropsBody();
      case 46: return Screen1.arrangementHorizontal4ReplPropsBody();
      case 47: return Screen1.arrangementHorizontal4CompilePropsBody();
      case 48: return Screen1.verteReplPropsBody();
      case 49: return Screen1.verteCompilePropsBody();
      case 50: return $main.verte$Click();
      case 51: return Screen1.bleuReplPropsBody();
      case 52: return Screen1.bleuCompilePropsBody();
      case 53: return $main.bleu$Click();
      case 54: return Screen1.jauneReplPropsBody();
      case 55: return Screen1.jauneCompilePropsBody();
      case 56: return $main.jaune$Click();
      case 57: return $main.BluetoothLE1$Disconnected();
      case 58: return $main.BluetoothLE1$DeviceFound();
      case 59: return $main.BluetoothLE1$Connected();
      // A selector that exists but takes arguments, such as 5 or 10, also lands here and gets
      // WrongArguments for zero arguments.
      default: throw new WrongArguments(method, 0);
    }
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    switch (method.selector) {
      case 1: return $main.getSimpleName(arg1);
      case 2: $main.onCreate((Bundle) arg1); return null;
      case 3: $main.androidLogForm(arg1); return null;
      // Selector 5 has a case here and in apply2, so one ModuleMethod answers both one and two
      // arguments; an arg1 that is not a Symbol throws ClassCastException.
      case 5: return $main.lookupInFormEnvironment((Symbol) arg1);
      // The primitive result is boxed to the shared Boolean.TRUE or Boolean.FALSE, which callers
      // on the Scheme side can compare by identity.
      case 7: return $main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
      case 12: $main.addToFormDoAfterCreation(arg1); return null;
      case 13: $main.sendError(arg1); return null;
      case 14: $main.processException(arg1); return null;
      // WrongArguments here names one argument, so a two-argument-only selector such as 4 called
      // with one argument is refused rather than run.
      default: throw new WrongArguments(method, 1);
    }
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    switch (method.selector) {
      case 4: $main.addToFormEnvironment((Symbol) arg1, arg2); return null;
      case 5: return $main.lookupInFormEnvironment((Symbol) arg1, arg2);
      case 8: $main.addToGlobalVarEnvironment((Symbol) arg1, arg2); return null;
      case 9: $main.addToEvents(arg1, arg2); return null;
      case 11: $main.addToGlobalVars(arg1, arg2); return null;
      case 17: return $main.lookupHandler(arg1, arg2);
      default: throw new WrongArguments(method, 2);
    }
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
      case 10: $main.addToComponents(arg1, arg2, arg3, arg4); return null;
      case 15:
        // The component and event names are turned into Strings with toString, so a symbol or
        // string object both arrive as their text, and null stays null instead of throwing; arg4
        // must already be an Object[].
        return $main.dispatchEvent((Component) arg1, arg2 == null ? null : arg2.toString(),
            arg3 == null ? null : arg3.toString(), (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
      case 16:
        // Any arg3 other than Boolean.FALSE, null included, counts as true, following the Scheme
        // rule that only #f is false.
        $main.dispatchGenericEvent((Component) arg1, arg2 == null ? null : arg2.toString(), arg3 != Boolean.FALSE,
            (Object[]) arg4);
        return null;
      default: throw new WrongArguments(method, 4);
    }
  }
}
