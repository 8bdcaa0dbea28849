/*
 * Builds a companion creative from a DOM node. The base constructor reads the parent node, and
 * this constructor then collects every descendant Tracking element, the first
 * CompanionClickThrough and every CompanionClickTracking value. From the first StaticResource it
 * keeps the trimmed text and its creativeType. XmlUtils and XPath queries do all the reading, and
 * the results land in fields shared with CreativeBase.
 */
package vast;

import java.util.Arrays;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CompanionAd extends CreativeBase
{
  public String   staticResourceUrl;
  public String creativeType;
  public CompanionAd(Node node) throws XPathExpressionException {
    // The parent node goes to super, so CreativeBase reads the id attribute and the direct
    // UniversalAdId children of the enclosing element, not of this companion node.
    super(node.getParentNode());
    String id = XmlUtils.getAttributeValue(node, "id");
    String adSlotId = XmlUtils.getAttributeValue(node, "adSlotID");

    // The ".//" prefix matches Tracking elements at any depth below this node, not just direct
    // children, and each one becomes a Tracking in the inherited list.
    NodeList nodes = XmlUtils.selectNodes(node, ".//Tracking");
    for (int i =0; i < nodes.getLength(); i++)
    {
      trackingEvents.add(new Tracking(nodes.item(i)));
    }
    try {
      String width = XmlUtils.getAttributeValue(node, "width");
      if (width!=null)
        Integer.parseInt(width);
    }
    catch (Exception e){}

    try {
      String height = XmlUtils.getAttributeValue(node, "height");
      if (height!=null)
        Integer.parseInt(height);
    }
    catch (Exception e){}

    try {
      String assetWidth = XmlUtils.getAttributeValue(node, "assetWidth");
      if (assetWidth!=null)
        Integer.parseInt(assetWidth);
    }
    catch (Exception e){}

    try {
      String assetHeight = XmlUtils.getAttributeValue(node, "assetHeight");
      if (assetHeight!=null)
        Integer.parseInt(assetHeight);
    }
    catch (Exception e){}

    String[] clickThroughValue = XmlUtils.getValues(node, "CompanionClickThrough", false);
    // Only the first click-through value is kept. When there is none, clickThrough keeps its
    // inherited value, which is null for a fresh object.
    if (clickThroughValue.length > 0)
    {
      this.clickThrough = clickThroughValue[0];
    }

    String[] clickTrackingValues = XmlUtils.getValues(node, "CompanionClickTracking", false);
    // Every CompanionClickTracking value is appended in document order, and duplicates are kept.
    clickTrackings.addAll(Arrays.asList(clickTrackingValues));

    String[] adParameterValues = XmlUtils.getValues(node, "AdParameters", false);
    if (adParameterValues.length > 0)
    {
      String adParameters = adParameterValues[0];
    }

    final XPath    xpath              = XPathFactory.newInstance().newXPath();

    NodeList staticResources = (NodeList) xpath.compile(".//StaticResource").evaluate(node, XPathConstants.NODESET);
    // Only the first StaticResource counts, and its text is trimmed to drop XML whitespace around
    // the URL. With no match, staticResourceUrl and creativeType both stay null.
    if (staticResources.getLength() > 0) {
      staticResourceUrl = staticResources.item(0).getTextContent().trim();
      creativeType = XmlUtils.getAttributeValue(staticResources.item(0),"creativeType");
    }
    NodeList htmlResources = (NodeList) xpath.compile(".//HTMLResource").evaluate(node, XPathConstants.NODESET);
    if (htmlResources.getLength() > 0)
    {
      String            htmlResource = htmlResources.item(0).getTextContent();
    }

    NodeList iframeResources = (NodeList) xpath.compile(".//IframeResource").evaluate(node, XPathConstants.NODESET);
    if (iframeResources.getLength() > 0)
    {
      String            iframeResource = iframeResources.item(0).getTextContent();
    }

  }
}
