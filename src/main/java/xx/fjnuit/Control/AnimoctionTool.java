/*
 * Helpers that play animations on views from resource ids. onlyAnimotion plays one animation a
 * single time. repeatAnimotion and sunshine_out call each other from onAnimationEnd, reloading the
 * animation each time, so fade-in and fade-out alternate with no stop condition of their own.
 * reaptAnim and closeReaptAnim start a frame animation as a view background looping, and later let
 * it finish its current cycle.
 */
package xx.fjnuit.Control;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

public class AnimoctionTool {
	/**
	 * 播放非重复动画
	 * 
	 * @param view
	 *            执行动画控件
	 * @param context
	 *            上下文
	 * @param aniId
	 *            动画资源id
	 */
	public static void onlyAnimotion(View view, Context context, int aniId)
			throws Exception {
		Animation animator = AnimationUtils.loadAnimation(context, aniId);
		view.startAnimation(animator);
	}

	

	/**
	 * 重复播放渐变动画
	 * 
	 * @param view
	 *            执行动画控件
	 * @param context
	 *            上下文
	 * @param in_aniId
	 *            渐渐显示动画资源id
	 * @param out_aniId
	 *            渐渐消失动画资源id
	 */
	public static void repeatAnimotion(final View view,
			final Context context, final int in_aniId, final int out_aniId)
			throws Exception {
		Animation animator = AnimationUtils.loadAnimation(context, in_aniId);
		AnimationListener animationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				try {
					// Listener methods cannot throw checked exceptions, so a failure to start the
					// next phase is only printed and the cycle stops there.
					sunshine_out(view, context, in_aniId, out_aniId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		animator.setAnimationListener(animationListener);
		view.startAnimation(animator);
	}

	/**
	 * 渐渐消失，结束后再次开始重复播放
	 */
	public static void sunshine_out(final View view, final Context context,
			final int in_aniId, final int out_aniId) throws Exception {
		Animation animator = AnimationUtils.loadAnimation(context, out_aniId);
		AnimationListener animationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				try {
					// Starts the fade-in again with the same ids, closing the loop with
					// repeatAnimotion.
					repeatAnimotion(view, context, in_aniId, out_aniId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		animator.setAnimationListener(animationListener);
		view.startAnimation(animator);
	}

  	/**
  	 * 重复播放动画
  	 */
	public static void reaptAnim(View view, AnimationDrawable frameAnim) {
		// Looping is set before start so the drawable cycles through its frames from the first
		// run.
		frameAnim.setOneShot(false);
		view.setBackgroundDrawable(frameAnim);
		frameAnim.start();
	}
	
	/**
	 * 关闭重复播放动画
	 */
	public static void closeReaptAnim(AnimationDrawable frameAnim) {
		// Only the looping is switched off: the animation plays to its last frame and stops there,
		// with no stop call.
		frameAnim.setOneShot(true);
	}

}
