// Stand-in for the component runtime's HorizontalArrangement.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A row of component views. */
public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer {
  private final LinearLayout layout;

  public HorizontalArrangement(ComponentContainer container) {
    this(container, new LinearLayout(container.$form()));
  }

  private HorizontalArrangement(ComponentContainer container, LinearLayout layout) {
    super(container, layout);
    this.layout = layout;
    layout.setOrientation(LinearLayout.HORIZONTAL);
  }

  @Override
  public Form $form() {
    return form;
  }

  @Override
  public void $add(View view) {
    layout.addView(view);
  }

  /** 1 left, 3 centre, 2 right. */
  public void AlignHorizontal(int alignment) {
    layout.setGravity(alignment == 3 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }

  /** -2 fills the parent, -1 fits the contents; other values are pixels. */
  public void Width(int width) {
    ViewGroup.LayoutParams params = layout.getLayoutParams();
    // Unlike App Inventor, which encodes percentage widths as values of -1000 and below, this stub
    // treats them as raw pixel counts.
    params.width = width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
        : width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
    layout.setLayoutParams(params);
  }
}
