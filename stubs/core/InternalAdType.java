// Stand-in for the ad SDK's internal ad types (not the real SDK).
package core;

public enum InternalAdType {
    INTERSTITIAL
}
