/*
 * Parses an AdVerifications element, adding each Verification child to verifications in document
 * order and skipping every other child.
 */
package app.vast;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AdVerificationsElement extends VastNodeElement {
    /**
     * Stays empty when no Verification children exist. Repeated entries are all kept.
     */
    public final ArrayList verifications = new ArrayList();

    public AdVerificationsElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
        xmlPullParser.require(2, null, "AdVerifications");
        while (xmlPullParser.next() != 3) {
            if (xmlPullParser.getEventType() == 2) {
                if (VastBaseElement.tagEquals(xmlPullParser.getName(), "Verification")) {
                    this.verifications.add(new VerificationElement(xmlPullParser));
                } else {
                    VastBaseElement.skip(xmlPullParser);
                }
            }
        }
        // Throws unless parsing ends on the closing AdVerifications tag.
        xmlPullParser.require(3, null, "AdVerifications");
    }
}
