/*
 * Emulates per-view translation, rotation, scale, pivot and alpha by attaching a zero-length
 * Animation that fills after, so that applyTransformation applies the stored values on each draw.
 * One instance per view is cached in a weak map and obtained through of(). Each geometric setter
 * first records the view's transformed bounds, then updates its field, then invalidates the parent
 * over the union of the old and new bounds so both areas redraw. transformMatrix builds the matrix
 * used both for drawing and for bounds: rotation about the pivot, then scale about the pivot, then
 * translation.
 */
package app.view.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
	/**
	 * True when the API level parsed from the SDK string is below 11.
	 */
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

	/**
	 * Weak keys let a view be collected while its proxy is cached; the proxy itself refers to the
	 * view only through a WeakReference.
	 */
	private static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<View, ViewTransformAnimation>();

	/**
	 * The cached proxy is reused only while it is still the view's current animation. If another
	 * animation was set on the view, a new proxy with default values replaces it, so earlier
	 * transform values are dropped.
	 */
	public static ViewTransformAnimation of(final View view) {
		ViewTransformAnimation animation = animations.get(view);
		// Create a new proxy if none exists or the view's animation was replaced
		if (animation == null || animation != view.getAnimation()) {
			animation = new ViewTransformAnimation(view);
			animations.put(view, animation);
		}
		return animation;
	}

	private final Camera camera = new Camera();
	private boolean pivotSet;
	private float rotationX, rotationY, rotationZ, scaleX = 1f, scaleY = 1f, alpha = 1f, translationX, translationY;
	private float pivotX, pivotY;
	private final RectF previousBounds = new RectF(), tempBounds = new RectF();
	private final Matrix matrix = new Matrix();
	private final WeakReference<View> viewRef;

	/**
	 * Zero duration with fill-after makes the animation finish at once and keep applying its
	 * transformation on later draws. Setting itself as the view's animation is what causes
	 * applyTransformation to run.
	 */
	private ViewTransformAnimation(final View view) {
		setDuration(0);
		setFillAfter(true);
		view.setAnimation(this);
		viewRef = new WeakReference<View>(view);
	}

	/**
	 * Maps the untransformed view rectangle through the current matrix, then offsets it by the
	 * view's left and top into parent coordinates. The swaps below keep left <= right and top <=
	 * bottom, whatever the mapping returns.
	 */
	private void calculateBounds(final RectF bounds, final View view) {
		bounds.set(0, 0, view.getWidth(), view.getHeight());
		final Matrix m = matrix;
		// The shared matrix must be reset because transformMatrix only concatenates onto what is
		// already there.
		m.reset();
		transformMatrix(m, view);
		m.mapRect(bounds);
		bounds.offset(view.getLeft(), view.getTop());
		final float right = bounds.right;
		final float left = bounds.left;
		if (right < left) {
			bounds.right = left;
			bounds.left = right;
		}
		final float bottom = bounds.bottom;
		final float top = bounds.top;
		if (bottom < top) {
			bounds.top = bottom;
			bounds.bottom = top;
		}
	}

	/**
	 * Does nothing if the view was collected or has no parent. Edges are floored and ceiled
	 * outward so fractional bounds are fully covered, and the union with previousBounds repaints
	 * the area the view occupied before the change.
	 */
	private void invalidateBounds() {
		final View view = viewRef.get();
		if (view == null) return;
		final View parent = (View) view.getParent();
		if (parent == null) return;
		final RectF br = tempBounds;
		calculateBounds(br, view);
		br.union(previousBounds);
		parent.invalidate((int) Math.floor(br.left), (int) Math.floor(br.top), (int) Math.ceil(br.right),
				(int) Math.ceil(br.bottom));
	}

	private void saveBounds() {
		final View view = viewRef.get();
		if (view != null) {
			calculateBounds(previousBounds, view);
		}
	}

	public void setTranslationY(final float translationY) {
		if (this.translationY != translationY) {
			// saveBounds must run before the field changes so that previousBounds holds the old
			// extent.
			saveBounds();
			this.translationY = translationY;
			invalidateBounds();
		}
	}

	/**
	 * Example: setX(150) on a view whose left is 100 stores translationX 50.
	 */
	public void setX(final float x) {
		final View v = viewRef.get();
		if (v != null) {
			setTranslationX(x - v.getLeft());
		}
	}

	public void setY(final float y) {
		final View v = viewRef.get();
		if (v != null) {
			setTranslationY(y - v.getTop());
		}
	}

	/**
	 * Without a setPivot call the pivot is the view centre. Camera rotates about the origin, so
	 * the translation before and after moves the rotation centre to the pivot.
	 */
	private void transformMatrix(final Matrix m, final View view) {
		final float viewWidth = view.getWidth();
		final float viewHeight = view.getHeight();
		final float pivotX = pivotSet ? this.pivotX : viewWidth / 2;
		final float pivotY = pivotSet ? this.pivotY : viewHeight / 2;
		final float rotationX = this.rotationX;
		final float rotationY = this.rotationY;
		final float rotationZ = this.rotationZ;
		if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
			final Camera camera = this.camera;
			camera.save();
			camera.rotateX(rotationX);
			camera.rotateY(rotationY);
			camera.rotateZ(-rotationZ);
			camera.getMatrix(m);
			camera.restore();
			m.preTranslate(-pivotX, -pivotY);
			m.postTranslate(pivotX, pivotY);
		}
		final float scaleX = this.scaleX;
		final float scaleY = this.scaleY;
		if (scaleX != 1 || scaleY != 1) {
			m.postScale(scaleX, scaleY);
			// postScale scales about the origin; this shift pulls the pivot back into place.
			// Example: width 100, pivotX 50, scaleX 2 gives a shift of -(0.5)*(200-100) = -50, so
			// x=50 maps to 100 and then back to 50.
			m.postTranslate(-(pivotX / viewWidth) * (scaleX * viewWidth - viewWidth), -(pivotY / viewHeight)
					* (scaleY * viewHeight - viewHeight));
		}
		// Translation is applied last, so scale and rotation do not change it.
		m.postTranslate(translationX, translationY);
	}

	@Override
	protected void applyTransformation(final float interpolatedTime, final Transformation t) {
		final View v = viewRef.get();
		if (v == null) return;
		t.setAlpha(alpha);
		transformMatrix(t.getMatrix(), v);
	}

	public float getAlpha() {
		return alpha;
	}

	public float getPivotX() {
		return pivotX;
	}

	public float getPivotY() {
		return pivotY;
	}

	public float getRotation() {
		return rotationZ;
	}

	public float getRotationX() {
		return rotationX;
	}

	public float getRotationY() {
		return rotationY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/**
	 * Returns 0 once the view has been collected.
	 */
	public int getScrollX() {
		final View v = viewRef.get();
		return v == null ? 0 : v.getScrollX();
	}

	public int getScrollY() {
		final View v = viewRef.get();
		return v == null ? 0 : v.getScrollY();
	}

	public float getTranslationX() {
		return translationX;
	}

	public float getTranslationY() {
		return translationY;
	}

	/**
	 * Returns the view's left plus translationX, or 0 if the view is gone.
	 */
	public float getX() {
		final View v = viewRef.get();
		return v == null ? 0 : v.getLeft() + translationX;
	}

	public float getY() {
		final View v = viewRef.get();
		return v == null ? 0 : v.getTop() + translationY;
	}

	/**
	 * Alpha does not change the bounds, so only the view itself is invalidated.
	 */
	public void setAlpha(final float alpha) {
		if (this.alpha != alpha) {
			this.alpha = alpha;
			final View view = viewRef.get();
			if (view != null) {
				view.invalidate();
			}
		}
	}

	/**
	 * The first pivot call always takes effect, even with an equal value, because it switches from
	 * the centre default to explicit values. After that both pivots are explicit, so setting only
	 * pivotX leaves pivotY at 0 instead of the centre.
	 */
	public void setPivotX(final float pivotX) {
		if (!pivotSet || this.pivotX != pivotX) {
			saveBounds();
			pivotSet = true;
			this.pivotX = pivotX;
			invalidateBounds();
		}
	}

	public void setPivotY(final float pivotY) {
		if (!pivotSet || this.pivotY != pivotY) {
			saveBounds();
			pivotSet = true;
			this.pivotY = pivotY;
			invalidateBounds();
		}
	}

	public void setRotation(final float rotation) {
		if (rotationZ != rotation) {
			saveBounds();
			rotationZ = rotation;
			invalidateBounds();
		}
	}

	public void setRotationX(final float rotationX) {
		if (this.rotationX != rotationX) {
			saveBounds();
			this.rotationX = rotationX;
			invalidateBounds();
		}
	}

	public void setRotationY(final float rotationY) {
		if (this.rotationY != rotationY) {
			saveBounds();
			this.rotationY = rotationY;
			invalidateBounds();
		}
	}

	public void setScaleX(final float scaleX) {
		if (this.scaleX != scaleX) {
			saveBounds();
			this.scaleX = scaleX;
			invalidateBounds();
		}
	}

	public void setScaleY(final float scaleY) {
		if (this.scaleY != scaleY) {
			saveBounds();
			this.scaleY = scaleY;
			invalidateBounds();
		}
	}

	public void setTranslationX(final float translationX) {
		if (this.translationX != translationX) {
			saveBounds();
			this.translationX = translationX;
			invalidateBounds();
		}
	}

}
