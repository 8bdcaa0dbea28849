// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): type named by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

public class v9_2 {
}
