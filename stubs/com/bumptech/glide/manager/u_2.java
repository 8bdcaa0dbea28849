// Stand-in for  (renamed request manager class) (SDK not served): members called by ads/DataHolder.kt
package com.bumptech.glide.manager;

public class u_2 {
}
