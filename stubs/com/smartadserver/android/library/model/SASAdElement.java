// Stand-in for com.smartadserver.android.library.model.SASAdElement (Smart AdServer display SDK,
// not served by the registry): a delivered ad; the stand-in SDK never delivers one.
package com.smartadserver.android.library.model;

public class SASAdElement {
}
