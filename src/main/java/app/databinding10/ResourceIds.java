package app.databinding10;

public final class ResourceIds {

  private ResourceIds() {
  }

  public static final int RESOURCE_ID;

  static {
    RESOURCE_ID = 2131297950;
  }
}
