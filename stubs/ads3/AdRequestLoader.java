// Stand-in for Mobile Ads SDK internal, ad request loader (SDK not served): members called by app/connection2/MultiTask.java
package ads3;

public class AdRequestLoader {
    public Object requestContext;

    public Object load(Object context, Object a, Object b, Object c, Object d) {
        return null;
    }
}
