package ad.overlay.container;

/** A host that places an ad's view in the hub's containers of the top activity. */
public abstract class WebHostAdapter implements ViewHost {
}
