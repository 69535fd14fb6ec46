// Stand-in for the component runtime's ListView.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Arrays;

/** A list of text rows; tapping a row selects it. */
public class ListView extends AndroidViewComponent {
  private final android.widget.ListView view;
  private final ArrayAdapter<String> adapter;
  private int selectionIndex;

  public ListView(ComponentContainer container) {
    this(container, new android.widget.ListView(container.$form()));
  }

  private ListView(ComponentContainer container, android.widget.ListView view) {
    super(container, view);
    this.view = view;
    adapter = new ArrayAdapter<>(form, android.R.layout.simple_list_item_1);
    view.setAdapter(adapter);
    // Tapping a row only records its 1-based index in this stub, unlike App Inventor's ListView,
    // which also raises AfterPicking.
    view.setOnItemClickListener((parent, row, position, id) -> selectionIndex = position + 1);
  }

  /** Comma-separated rows; an empty text gives no rows. */
  public void ElementsFromString(String elements) {
    adapter.clear();
    if (!elements.isEmpty()) {
      adapter.addAll(Arrays.asList(elements.split(",")));
    }
  }

  /** 1-based; 0 when no row is selected. */
  public int SelectionIndex() {
    return selectionIndex;
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
