/*
 * Fixed partner name and version, carried by AdSessionContext as its partner.
 */
package adsession;

public final class Partner {
    public final String partnerName = "ByteDance2";
    public final String partnerVersion = "4.9.0.6";
}
