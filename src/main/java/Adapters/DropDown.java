package Adapters;

public class DropDown {
  public final String key;
  public final String text;
  public final Object data;

  public DropDown(String key, String text, Object data) {
    this.key = key;
    this.text = text;
    this.data = data;
  }
}
