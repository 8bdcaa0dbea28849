package com.bumptech.glide.manager;

/**
 * App-side role that the shrinker filed under this name (it is not part of Glide); implemented by
 * smartdisplay.AdSdkUtils. The program never uses AdSdkUtils through this type, so no member is
 * declared here.
 */
public interface g_2 {
}
