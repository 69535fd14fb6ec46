// Stand-in for the component runtime's Label.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/** A line of text. */
public class Label extends TextViewComponent {
  public Label(ComponentContainer container) {
    super(container, new TextView(container.$form()));
  }

  /**
   * Every color, Component.COLOR_DEFAULT included, is set as given in this stub, unlike App
   * Inventor's Label, which turns the default color into the theme's text color.
   */
  public void TextColor(int argb) {
    view.setTextColor(argb);
  }
}
