// Stand-in for an obfuscated SDK internal (Facebook SDK billing listener proxy; the library is not part of this build): members called by id/AppHelper.java
package d1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class f_2 implements InvocationHandler {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
