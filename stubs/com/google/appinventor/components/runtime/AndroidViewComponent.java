// Stand-in for the component runtime's AndroidViewComponent: a component shown as an Android view.
package com.google.appinventor.components.runtime;

import android.view.View;

/** Adds its view to the container it is made with. */
public abstract class AndroidViewComponent implements Component {
  protected final Form form;

  protected AndroidViewComponent(ComponentContainer container, View view) {
    form = container.$form();
    container.$add(view);
  }
}
