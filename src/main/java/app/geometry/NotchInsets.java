/*
 * Immutable set of four float edge distances; the no-argument constructor makes all zeros, the
 * other takes them in left, top, right, bottom order.
 */
package app.geometry;

public class NotchInsets
{
	public final float bottom;
	public final float left;
	public final float right;
	public final float top;

	public NotchInsets()
	{
		this.left = 0.0F;
		this.top = 0.0F;
		this.right = 0.0F;
		this.bottom = 0.0F;
	}

	public NotchInsets(float _left, float _top, float _right, float _bottom)
	{
		this.left = _left;
		this.top = _top;
		this.right = _right;
		this.bottom = _bottom;
	}
}
