// Stand-in for the blocks runtime: only what Screen1 calls, on the form that is running.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.lispexpr.LispReader;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Procedure2;
import gnu.mapping.Symbol;
import gnu.math.Numeric;

import kawa.standard.Scheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime module that require.find hands the screen. Components, handlers and globals live in
 * the running form's environments, form$Mnenvironment and global$Mnvar$Mnenvironment.
 */
public class runtime implements Runnable {
  /** This app is compiled, never run in the REPL. */
  public static final Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static final Object $Stthe$Mnnull$Mnvalue$St = null;
  public static Object $Stthis$Mnform$St;

  /** The blocks' "=": numbers and numeric strings compare as numbers, anything else with equal?. */
  public static final Procedure yail$Mnequal$Qu = new Procedure2("yail-equal?") {
    @Override
    public Object apply2(Object first, Object second) {
      Numeric firstNumber = toNumber(first);
      Numeric secondNumber = toNumber(second);
      boolean equal = firstNumber != null && secondNumber != null ? firstNumber.compare(secondNumber) == 0
          : Scheme.isEqual.apply(first, second);
      return equal ? Boolean.TRUE : Boolean.FALSE;
    }
  };

  /** The definitions above are static: nothing is left to run. */
  @Override
  public void run() {
  }

  public static void initRuntime() {
    setThisForm();
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  private static Environment environment(String field) {
    return (Environment) SlotGet.field($Stthis$Mnform$St, field);
  }

  private static Object lookup(String environmentField, Symbol name, Object defaultValue) {
    Environment environment = environment(environmentField);
    return environment.isBound(name) ? environment.get(name) : defaultValue;
  }

  private static Object lookupInCurrentFormEnvironment(Symbol name) {
    return lookup("form$Mnenvironment", name, Boolean.FALSE);
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    environment("form$Mnenvironment").put(name, value);
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) {
    return lookup("global$Mnvar$Mnenvironment", name, defaultValue);
  }

  public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
    environment("global$Mnvar$Mnenvironment").put(name, value);
    return null;
  }

  /** Creates the component in its container at once, as $define does for a compiled screen. */
  public static Object addComponentWithinRepl(Symbol containerName, Object componentType, Symbol componentName,
      Object initPropsThunk) throws Throwable {
    Object component = Invoke.make.apply2(componentType, lookupInCurrentFormEnvironment(containerName));
    SlotSet.setField.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment(componentName, component);
    if (initPropsThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initPropsThunk);
    }
    ((Form) $Stthis$Mnform$St).callInitialize(component);
    return null;
  }

  public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value,
      Object type) throws Throwable {
    return Invoke.invoke.apply3(lookupInCurrentFormEnvironment((Symbol) componentName), propertyName.toString(),
        coerce(value, type, propertyName));
  }

  public static Object getProperty$1(Object componentName, Object propertyName) throws Throwable {
    return Invoke.invoke.apply2(lookupInCurrentFormEnvironment((Symbol) componentName), propertyName.toString());
  }

  public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types)
      throws Throwable {
    List<Object> call = new ArrayList<>();
    call.add(lookupInCurrentFormEnvironment((Symbol) componentName));
    call.add(methodName.toString());
    call.addAll(coerceAll(args, types, methodName));
    return Invoke.invoke.applyN(call.toArray());
  }

  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
    return Scheme.apply.apply2(primitive, LList.makeList(coerceAll(args, types, name)));
  }

  private static List<Object> coerceAll(Object args, Object types, Object operation) {
    List<Object> coerced = new ArrayList<>();
    for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
      coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar(), operation));
    }
    return coerced;
  }

  /** Coerces a value to 'text, 'number or 'boolean; 'any takes it as it is. */
  private static Object coerce(Object value, Object type, Object operation) {
    String typeName = type.toString();
    Object coerced = value;
    if (typeName.equals("text")) {
      // A number becomes text by toString in this stub, so the float 3.0 gives "3.0", unlike the
      // App Inventor runtime, which shows a whole number as "3".
      coerced = value == null ? null : value.toString();
    } else if (typeName.equals("number")) {
      coerced = toNumber(value);
    } else if (typeName.equals("boolean")) {
      coerced = value instanceof Boolean ? value : null;
    }
    if (coerced == null && !typeName.equals("any")) {
      throw new YailRuntimeError("The operation " + operation + " cannot accept the argument " + value,
          "Bad arguments to " + operation);
    }
    return coerced;
  }

  /** A number, or a string that reads as one; else null. */
  private static Numeric toNumber(Object value) {
    if (value instanceof Numeric) {
      return (Numeric) value;
    }
    if (value instanceof Number) {
      return Numeric.asNumericOrNull(value);
    }
    if (value instanceof CharSequence) {
      Object number = LispReader.parseNumber(value.toString().trim(), 10);
      return number instanceof Numeric ? (Numeric) number : null;
    }
    return null;
  }
}
