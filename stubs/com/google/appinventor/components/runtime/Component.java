// Stand-in for the component runtime's Component type: this app needs none of its members.
package com.google.appinventor.components.runtime;

/** Anything that raises events through EventDispatcher. */
public interface Component {
}
