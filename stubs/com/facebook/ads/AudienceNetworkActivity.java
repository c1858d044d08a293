// Stand-in for the ad SDK's full-screen ad activity (not the real SDK): no behaviour of its own.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
