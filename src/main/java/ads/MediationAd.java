package ads;

/**
 * One ad of a mediation network attached to an ad element: the network's adapter class and its
 * parameters.
 */
public class MediationAd {
    public String adapterClassName;
    public java.util.HashMap params;
}
