// Stand-in for the ModuleMethod of the older Kawa that the screen was compiled for; Kawa 3.1.1
// has no such class.
package gnu.expr;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.ProcedureN;
import gnu.mapping.WrongArguments;

/**
 * A procedure carrying its frame, selector and arity. Every call is handed to the frame's
 * apply0(ModuleMethod) ... apply4(ModuleMethod, ...), which switch on the selector.
 */
public class ModuleMethod extends ProcedureN {
  public final ModuleBody module;
  public final int selector;
  private final int numArgs;

  /** numArgs packs the arity as max << 12 | min. */
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.numArgs = numArgs;
    if (name != null) {
      setSymbol(name);
    }
  }

  @Override
  public int numArgs() {
    return numArgs;
  }

  private Object callFrame(String method, Object... args) throws Throwable {
    Object[] call = new Object[args.length + 3];
    call[0] = module;
    call[1] = method;
    call[2] = this;
    System.arraycopy(args, 0, call, 3, args.length);
    return Invoke.invoke.applyN(call);
  }

  @Override
  public Object apply0() throws Throwable {
    return callFrame("apply0");
  }

  @Override
  public Object apply1(Object arg1) throws Throwable {
    return callFrame("apply1", arg1);
  }

  @Override
  public Object apply2(Object arg1, Object arg2) throws Throwable {
    return callFrame("apply2", arg1, arg2);
  }

  @Override
  public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
    return callFrame("apply3", arg1, arg2, arg3);
  }

  @Override
  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return callFrame("apply4", arg1, arg2, arg3, arg4);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    switch (args.length) {
      case 0: return apply0();
      case 1: return apply1(args[0]);
      case 2: return apply2(args[0], args[1]);
      case 3: return apply3(args[0], args[1], args[2]);
      case 4: return apply4(args[0], args[1], args[2], args[3]);
      // This stub throws for more than four arguments, unlike the older Kawa ModuleMethod, which
      // hands such calls to the module's applyN(ModuleMethod, Object[]).
      default: throw new WrongArguments(this, args.length);
    }
  }
}
