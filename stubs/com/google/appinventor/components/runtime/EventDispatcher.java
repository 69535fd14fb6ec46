// Stand-in for the component runtime's EventDispatcher.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, for each dispatcher, the names of the components whose events it handles, by event, and
 * offers every event a component raises to those dispatchers, then to their generic handlers.
 */
public class EventDispatcher {
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> delegations = new LinkedHashMap<>();

  private EventDispatcher() {
  }

  /** The name a handler is bound under, e.g. scanner$Click. */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }

  public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName,
      String eventName) {
    delegations.computeIfAbsent(dispatcher, d -> new HashMap<>())
        .computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName,
      String eventName) {
    Set<String> componentNames = delegations.getOrDefault(dispatcher, new HashMap<>()).get(eventName);
    if (componentNames != null) {
      componentNames.remove(componentName);
    }
  }

  /** Returns true when a handler registered for the event ran to completion. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    // Here every registered dispatcher is offered the event, unlike the runtime's EventDispatcher,
    // which offers it only to the component's own dispatch delegate, and only after that
    // delegate's canDispatchEvent agrees.
    boolean handled = false;
    List<HandlesEventDispatching> dispatchers = new ArrayList<>(delegations.keySet());
    for (HandlesEventDispatching dispatcher : dispatchers) {
      Set<String> componentNames = delegations.get(dispatcher).get(eventName);
      if (componentNames != null) {
        // copied: a dispatcher may unregister a name while it is offered the event
        for (String componentName : new ArrayList<>(componentNames)) {
          handled |= dispatcher.dispatchEvent(component, componentName, eventName, args);
        }
      }
    }
    for (HandlesEventDispatching dispatcher : dispatchers) {
      dispatcher.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
