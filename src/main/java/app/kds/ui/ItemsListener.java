/*
 * Receives a direction filter result's directions and lines.
 */
package app.kds.ui;

import java.util.ArrayList;
import java.util.LinkedList;

public interface ItemsListener {
  void onItemsChanged(LinkedList directions, ArrayList lines);
}
