/*
 * Runs a full-screen activity whose content view switches, on each tap, between an immersive state
 * and a state that shows the action bar and system bars. All show and hide work is posted on one
 * shared Handler. Hiding removes the action bar at once and applies the immersive system UI flags
 * 300 ms later. Showing restores the layout flags at once and shows the action bar 300 ms later.
 * The screen hides itself shortly after creation.
 */
package com.lanvator.mobipro;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class FullscreenActivity extends AppCompatActivity
{
	public static final int DEFAULT_FLAGS = 0;
	public View contentView;
	/**
	 * True while the bars are meant to be shown. onCreate sets it, each hide path clears it, and
	 * the click handler reads it to pick a branch.
	 */
	public boolean uiVisible;
	public final Handler handler = new Handler();
	public final Runnable hideUiTask = new Runnable()
	{
		@Override
		public final void run()
		{
			// Delayed removal of status and navigation bar
			contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	};
	public final Runnable showBarTask = new Runnable()
	{
		@Override
		public final void run()
		{
			ActionBar bar = getSupportActionBar( );
			if(bar != null) bar.show();
		}
	};
	public final Runnable hideBarTask = new Runnable()
	{
		@Override
		public final void run()
		{
			ActionBar bar = getSupportActionBar( );
			if(bar != null) bar.hide();
			uiVisible = false;
			// Cancelling a pending show keeps the action bar from coming back after this hide.
			handler.removeCallbacks(showBarTask);
			handler.postDelayed(hideUiTask, 300L);
		}
	};

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		handler.removeCallbacks(hideBarTask);
		// Removing the task first means repeated post-create calls leave only one pending
		// auto-hide, which runs 100 ms later.
		handler.postDelayed(hideBarTask, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);
		uiVisible = true;
		contentView = findViewById(R.id.fullscreen_content);
		contentView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				FullscreenActivity activity = FullscreenActivity.this;
				boolean visible = activity.uiVisible;
				Runnable hideUiTask = activity.hideUiTask;
				Runnable showBarTask = activity.showBarTask;
				Handler handler = activity.handler;
				// Hide the action bar, then the system bars after a delay.
				if(visible)
				{
					ActionBar bar = activity.getSupportActionBar();
					if(bar != null) bar.hide();
					activity.uiVisible = false;
					handler.removeCallbacks(showBarTask);
					handler.postDelayed(hideUiTask, 300L);
				}
				else
				{
					// Delayed display of UI elements
					activity.contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					activity.uiVisible = true;
					// Cancelling a pending immersive hide keeps a quick earlier tap from undoing
					// this show 300 ms later.
					handler.removeCallbacks(hideUiTask);
					handler.postDelayed(showBarTask, 300L);
				}
			}
		});
	}
}
