/*
 * Works inside GameScene's layout: it dims the waiting frame, lightens the waiting text, hides the
 * logo overlay and asks the activity to start the game.
 */
package com.brinetor.screen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrilin.resources.Resources;

public class WaitingScene extends Scene {
	private ProgressBar progressBar;
	private TextView waitingText;
	private View waitingFrame;

	private void startGame() {
		getActivity().startGame();
	}

	@Override
	public void onEnter() {
		// set background alpha with transparency
		waitingFrame = findView(Resources.IdRes.GameApp_WaitingFrameLayout);
		if (waitingFrame != null) {
			waitingFrame.setBackgroundColor(0x400F0F0F);
		}
		progressBar = (ProgressBar) findView(Resources.IdRes.waiting_progressBar);
		waitingText = (TextView) findView(Resources.IdRes.waiting_text);
		if (waitingText != null) {
			waitingText.setTextColor(0xFFFDFDFD);
		}
		// Unlike the views above, this one is not null-checked, so the layout must contain it.
		View loadingview = findView(Resources.IdRes.GameApp_LogoRelativeLayout);
		loadingview.setVisibility(View.INVISIBLE);
		startGame();
	}

	@Override
	public boolean shouldReplaceContainer() {
		return false;
	}

}
