// Stand-in for an obfuscated paywall SDK internal (the carousel's scope; SDK not served): type named by app/ui/listeners/TagClickListener.java
package carousel;

public class CarouselScope {
}
