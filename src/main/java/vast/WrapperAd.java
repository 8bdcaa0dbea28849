/*
 * Wrapper ad that lets the base Ad constructor parse the node, then keeps the first VASTAdTagURI
 * value, or null when absent. redirectCount starts at zero.
 */
package vast;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

public final class WrapperAd extends Ad {
    public final String tagUri;

    public int redirectCount = 0;

    public WrapperAd(Node node) throws XPathExpressionException {
        super(node);
        String[] values = XmlUtils.getValues(node, "VASTAdTagURI", false);
        tagUri = values.length > 0 ? values[0] : null;
    }
}
