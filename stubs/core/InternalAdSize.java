// Stand-in for the ad SDK's internal ad sizes (not the real SDK); -1 width means full width.
package core;

public enum InternalAdSize {
    BANNER_320_50(320, 50),
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    INTERSTITIAL(0, 0),
    RECTANGLE_HEIGHT_250(-1, 250);

    private final int width;
    private final int height;

    InternalAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /** Returns the constant with these dimensions, or null if none. */
    public static InternalAdSize fromSize(int width, int height) {
        for (InternalAdSize size : values()) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        return null;
    }
}
