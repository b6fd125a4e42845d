/*
 * Parses an Ad element from a parser positioned on its start tag (XmlPullParser 2 is START_TAG, 3
 * is END_TAG). An InLine or a Wrapper child becomes adContent, and all other children are skipped.
 * If neither appears, adContent stays null.
 */
package app.vast;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AdElement extends VastBaseElement {
    /**
     * Returned by getAttributeNames().
     */
    public static final String[] attributeNames = {"id"};
    public AdContentElement adContent;

    public AdElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
        xmlPullParser.require(2, null, "Ad");
        // Stops at the next END_TAG read at this level. If both InLine and Wrapper occur, the
        // later one overwrites adContent.
        while (xmlPullParser.next() != 3) {
            if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                if (VastBaseElement.tagEquals(name, "InLine")) {
                    this.adContent = new InLineElement(xmlPullParser);
                } else if (VastBaseElement.tagEquals(name, "Wrapper")) {
                    this.adContent = new WrapperElement(xmlPullParser);
                } else {
                    VastBaseElement.skip(xmlPullParser);
                }
            }
        }
        // Throws XmlPullParserException unless the parser ends on the closing Ad tag.
        xmlPullParser.require(3, null, "Ad");
    }

    @Override // app.vast.VastBaseElement
    public final String[] getAttributeNames() {
        return attributeNames;
    }
}
