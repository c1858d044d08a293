// Stand-in for the ad SDK's load result (not the real SDK): handed to onAdLoaded, which reads nothing from it.
package listeners;

public class AdLoadResult {
}
