package app.databinding10;

public interface LifecycleCallbacks {

  void onStart();

  void onStop();
}
