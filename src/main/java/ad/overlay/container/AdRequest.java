package ad.overlay.container;

public class AdRequest {
}
