/*
 * Immutable triple of a value, its display label and an arbitrary attached object.
 */
package Adapters;

public class DropDown {
  public final String value;
  public final String label;
  public final Object data;

  public DropDown(String value, String label, Object data) {
    this.value = value;
    this.label = label;
    this.data = data;
  }
}
