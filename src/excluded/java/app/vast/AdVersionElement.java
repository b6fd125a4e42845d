/*
 * Declares "version" as its only attribute name. All parsing is left to VastBaseElement's
 * constructor.
 */
package app.vast;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AdVersionElement extends VastBaseElement {
    public static final String[] attributeNames = {"version"};

    public AdVersionElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
    }

    @Override // app.vast.VastBaseElement
    public final String[] getAttributeNames() {
        return attributeNames;
    }
}
