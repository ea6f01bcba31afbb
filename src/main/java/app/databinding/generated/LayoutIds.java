/*
 * Holds one fixed layout resource id as a constant; no instances.
 */
package app.databinding.generated;

public final class LayoutIds
{

	public static final int mainLayoutId = 2131820882;

	private LayoutIds() { }

}
