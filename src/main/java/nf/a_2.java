/*
 * Supplies randomness from the calling thread's ThreadLocalRandom. b returns an eight-digit int
 * from 10000000 to 99999999.
 */
package nf;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class a_2 extends mf.a_2 {
    @Override
    public final int b() {
        return ThreadLocalRandom.current().nextInt(10000000, 100000000);
    }

    @Override
    public final Random c() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
