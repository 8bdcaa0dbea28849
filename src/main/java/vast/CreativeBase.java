/*
 * Base for VAST creatives. It holds the shared tracking, click-tracking and universal-ad-id lists
 * plus the click-through URL, and fills the id list from the given node's direct UniversalAdId
 * children.
 */
package vast;

import java.util.ArrayList;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Base class for Creative elements of VAST xml files/documents
 */
public abstract class CreativeBase
{
  public final ArrayList trackingEvents    = new ArrayList();
  public final ArrayList clickTrackings    = new ArrayList();
  public final ArrayList universalAdIds    = new ArrayList();

  public String clickThrough;


  public CreativeBase(Node node) throws XPathExpressionException {

    try {
      final String creativeId =         XmlUtils.getAttributeValue(node, "id");
      if (creativeId!=null ) {
        int id = Integer.parseInt(creativeId);
      }
    }catch(Exception e){}
    // "./" limits the query to direct children, unlike the descendant queries used by subclasses.
    NodeList       nodes       = XmlUtils.selectNodes(node, "./UniversalAdId");
    ArrayList      adSources    = new ArrayList<String>();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      universalAdIds.add(new UniversalAdId(nodes.item(i)));
    }

  }

  /**
   * Leaves every list empty and clickThrough null.
   */
  public CreativeBase() {}

}
