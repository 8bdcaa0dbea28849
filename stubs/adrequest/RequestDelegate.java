// Stand-in for a Teads SDK internal (SDK not served): the optional third argument of
// InReadAdPlacement.requestAd, only a type (ads3/InReadPlacement.java passes it through).
package adrequest;

public interface RequestDelegate {
}
