// Stand-in for the ad SDK's load result (not the real SDK): what was loaded for which placement.
package listeners;

public class AdLoadResult {
    public final String placementId;
    public final String markup;

    public AdLoadResult(String placementId, String markup) {
        this.placementId = placementId;
        this.markup = markup;
    }
}
