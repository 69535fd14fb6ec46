// Stand-in for the component runtime's ComponentContainer: what a component is made with.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A form or arrangement that holds the views of its components. */
public interface ComponentContainer {
  Form $form();

  /**
   * It takes a plain View in this stub, unlike the runtime's ComponentContainer, whose $add takes
   * the AndroidViewComponent itself.
   */
  void $add(View view);
}
