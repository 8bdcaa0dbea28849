/*
 * A DrawerLayout that, when inflated from XML, reads its styled attributes and builds a
 * BlurActionBarDrawerToggle from them. The attributes give the open and close description strings,
 * a blur radius, a downscale factor and a toolbar id. The layout registers the toggle as its
 * drawer listener and returns it from the getter. Only the attribute constructor creates the
 * toggle, so the field stays null with the other two constructors.
 */
package com.quarilor.android.views.BlurNavigationDrawer.v7;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quarilor.android.R;

/**
 * Layout Wrapper for easier creating a new Drawer
 */
public class BlurDrawerLayout extends DrawerLayout {

	private BlurActionBarDrawerToggle blurActionBarDrawerToggle;

	public BlurDrawerLayout(Context context) {
		super(context);
	}

	public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BlurDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.BlurDrawerLayout, 0, 0);
		try {
			// Attributes are read by raw index into the BlurDrawerLayout styleable array, so these
			// numbers must match the attribute order in that array.
			final int drawerOpenRes = ta.getResourceId(4, 0);
			final int drawerCloseRes = ta.getResourceId(1, 0);
			final int drawerRadius = ta.getInteger(0,
					BlurActionBarDrawerToggle.DEFAULT_BLUR_RADIUS);
			final float drawerScaleFactor = ta.getFloat(2,
					BlurActionBarDrawerToggle.DEFAULT_DOWNSCALEFACTOR);

			final int drawerToolbarId = ta.getResourceId(5, 0);

			// Requires the inflating context to be an Activity, or the cast throws
			// ClassCastException.
			Toolbar toolbar = ((Activity)context).findViewById(drawerToolbarId);

			// If the toolbar is found, the toggle is tied to it; otherwise the overload without a
			// toolbar is used.
			if( toolbar != null )
				blurActionBarDrawerToggle = new BlurActionBarDrawerToggle(
					(Activity) context, this, toolbar,drawerOpenRes, drawerCloseRes );
			else
				blurActionBarDrawerToggle = new BlurActionBarDrawerToggle(
					(Activity) context, this, drawerOpenRes, drawerCloseRes );


			blurActionBarDrawerToggle.setRadius(drawerRadius);
			blurActionBarDrawerToggle.setDownScaleFactor(drawerScaleFactor);
			setDrawerListener(blurActionBarDrawerToggle);
			// syncState is posted to the view's message queue, so it runs after construction
			// returns rather than inside the constructor.
			post(new Runnable() {
				@Override
				public void run() {
					blurActionBarDrawerToggle.syncState();
				}
			});
		} finally {
			// Recycled in finally so the TypedArray is released even if reading an attribute or
			// building the toggle throws.
			ta.recycle();
		}
	}
	
	/**
	 * The Toggle can be used to modify
	 * the blur radius
	 * 
	 * @return BlurActionBarDrawerToggle
	 */
	public BlurActionBarDrawerToggle getBlurActionBarDrawerToggle(){
		return blurActionBarDrawerToggle;
	}
}
