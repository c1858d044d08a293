/*
 * Deprecated alias that adds nothing to AudienceNetworkActivity.
 */
package com.facebook.ads;

@Deprecated
public class DeprecatedAdActivity extends AudienceNetworkActivity {
}
