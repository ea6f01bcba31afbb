package app.model;

/** The order server's answer on an order: whether it is paid, and its paid status. */
public class AdInfo2 {
    private boolean enabled;
    private String subtitle;

    public AdInfo2(boolean enabled, String subtitle) {
        this.enabled = enabled;
        this.subtitle = subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
