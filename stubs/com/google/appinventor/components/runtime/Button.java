// Stand-in for the component runtime's Button.
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;

/** A push button raising Click, TouchDown and TouchUp. */
public class Button extends TextViewComponent {
  /**
   * Only Click, TouchDown and TouchUp are raised by this stub, while the runtime's buttons also
   * raise LongClick, GotFocus and LostFocus.
   */
  public Button(ComponentContainer container) {
    super(container, new android.widget.Button(container.$form()));
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    view.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        EventDispatcher.dispatchEvent(this, "TouchDown");
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        EventDispatcher.dispatchEvent(this, "TouchUp");
      }
      return false;
    });
  }

  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }
}
