// Stand-in for the Adjust SDK's attribution (see Adjust.java): the tracker that the install is attributed to and
// the Adjust device id.
package com.adjust.sdk;

public class AdjustAttribution {

    public String trackerName;
    public String adid;
}
