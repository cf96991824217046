/*
 * Drives a repeating two-phase flip of a card made of a front and a back ImageView inside a
 * container, posting itself back through that container. All fields are static, so every instance
 * shares one card, and setViews and setCenter must be called before run. run chooses the phase
 * from showingBack and starts a 500 ms FlipAnimation. The listener then starts the next phase at
 * once after a showingBack phase, or after a 1000 ms pause while repeating is true. startFlip only
 * sets the flags and posts nothing, so the first phase begins when run is invoked.
 */
package kr.co.sysavan.talkingiap.lib;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class CardFlipper implements Runnable {
	
	private static CardFlipper instance;
	private static ViewGroup  container;
	private static ImageView  frontView;
	private static ImageView  backView;
	
	private static boolean    repeating;
	private static boolean    showingBack;
	private static float	  centerX;
	private static float      centerY;
	
	private static FlipAnimation flipAnimation;
	
	public CardFlipper getInstance() {
		if (instance == null) {
			instance = new CardFlipper();
		}
		return instance;
	}
	
	public void setCenter(float centerX, float centerY) {
		CardFlipper.centerX = centerX;
		CardFlipper.centerY = centerY;
	}
	
	public void setViews(ViewGroup container, ImageView frontView, ImageView backView) {
		CardFlipper.container = container;
		CardFlipper.frontView = frontView;
		CardFlipper.backView = backView;
	}
	
	public void startFlip(boolean showBackFirst) {
		showingBack = showBackFirst;
		repeating = true;
	}
	
	public void setRepeating(boolean isRepeating) {
		repeating = isRepeating;
	}
		
	/**
	 * Static, and it posts the static instance, so the runnable handed to the container is the one
	 * getInstance created. Once repeating is false, the phase that ends with the back view shown
	 * leaves both views visible and stops posting.
	 */
	private static Animation.AnimationListener listener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			if (showingBack) {
				showingBack = false;
				container.post(instance);
			} else {
				if (repeating) {
					showingBack = true;
					container.postDelayed(instance, 1000);
				} else {
					frontView.setVisibility(View.VISIBLE);
					backView.setVisibility(View.VISIBLE);
					frontView.requestFocus();
				}
			}
		}
	};

	@Override
	public void run() {
		if (showingBack) {
			backView.setVisibility(View.GONE);
			frontView.setVisibility(View.VISIBLE);
			frontView.requestFocus();
			// With showingBack set, the front view is shown and rotated from 0 to 90; the other
			// phase shows the back view and rotates from 270 to 360.
			flipAnimation = new FlipAnimation(0, 90, centerX, centerY, 90.0f, false);
		} else {
			frontView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			backView.requestFocus();
			flipAnimation = new FlipAnimation(270.0f, 360.0f, centerX, centerY, 90.0f, true);
		}

		flipAnimation.setDuration(500);
		// setFillAfter keeps the end rotation on the container until the next phase's animation
		// replaces it.
		flipAnimation.setFillAfter(true);
		flipAnimation.setInterpolator(new DecelerateInterpolator());
		flipAnimation.setAnimationListener(listener);

		container.startAnimation(flipAnimation);		
	}
}
