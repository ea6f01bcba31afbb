package ad.overlay.container;

public interface AdStatusListener {

	public void onStatus(boolean success, String msg);
}
