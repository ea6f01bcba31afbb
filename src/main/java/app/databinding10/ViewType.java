package app.databinding10;

public class ViewType {
  public static final int TYPE_NONE;
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  public static final int TYPE_THREE = 3;
  public static final int TYPE_FOUR = 4;
  public static final int TYPE_FIVE;

  static {
    TYPE_NONE = 0;
    TYPE_FIVE = 5;
  }
}
