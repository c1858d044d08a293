// Stand-in for the ad SDK's log types (not the real SDK).
package core;

public enum InternalLogType {
    ADS
}
