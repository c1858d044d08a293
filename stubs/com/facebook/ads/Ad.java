// Stand-in for the ad SDK's Ad (not the real SDK): marker type passed to listeners.
package com.facebook.ads;

public interface Ad {
}
