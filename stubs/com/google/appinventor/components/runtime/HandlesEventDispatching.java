// Stand-in for the component runtime's HandlesEventDispatching.
package com.google.appinventor.components.runtime;

/** What EventDispatcher hands events to: the form that bound the handlers. */
public interface HandlesEventDispatching {
  /**
   * The runtime's interface also declares canDispatchEvent, which this stub leaves out.
   */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
