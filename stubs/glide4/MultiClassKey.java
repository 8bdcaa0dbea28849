// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), three-class key (Glide 3.8.0's com.bumptech.glide.util.MultiClassKey takes two classes) (SDK not served): members called by app/media/ImageHolder.kt
package glide4;

import java.util.Objects;

public class MultiClassKey {
    public final Class<?> first;
    public final Class<?> second;
    public final Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey key = (MultiClassKey) other;
        return first.equals(key.first) && second.equals(key.second) && Objects.equals(third, key.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
