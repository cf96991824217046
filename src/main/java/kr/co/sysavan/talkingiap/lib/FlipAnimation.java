package kr.co.sysavan.talkingiap.lib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view about the Y axis through (centerX, centerY) from fromDegrees to toDegrees, while
 * pushing it back along Z: from 0 to depthZ, or from depthZ back to 0 when reverse.
 */
public class FlipAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
			float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		float depth = reverse ? depthZ * (1.0f - interpolatedTime) : depthZ * interpolatedTime;
		Matrix matrix = t.getMatrix();

		camera.save();
		camera.translate(0.0f, 0.0f, depth);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Turn about the centre rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
