// Stand-in for kawa.lang.Promise of the older Kawa that the screen was compiled for; Kawa 3.1.1
// keeps promises in gnu.mapping.Promise.
package kawa.lang;

import gnu.mapping.Procedure;

/** A promise of a thunk: misc.force calls the thunk once and keeps its value. */
public class Promise extends gnu.mapping.Promise<Object> {
  public Promise(Procedure thunk) {
    super(thunk);
  }
}
