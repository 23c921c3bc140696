/*
 * Public mutable fields of one interstitial request; the Testing module fills them in place.
 */
package com.mirabex.tunekast3.utils.ads;

import java.util.Map;

public class InterstitialRequestInfo {

    public String key;
    public String partnerId;
    public String siteId;
    public Map<String, String> targetParams;
}
