// Stand-in for an obfuscated SDK internal (Facebook SDK codeless event matching method; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package binding;

public enum ActionMethod {
    ;
}
