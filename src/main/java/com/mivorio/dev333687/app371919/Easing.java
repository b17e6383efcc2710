package com.mivorio.dev333687.app371919;

public final class Easing {
    // cubic ease-out from 0 towards change over the given duration
    public static float easeOutCubic(float time, float change, float duration) {
        // t runs from -1 at time 0 to 0 at duration. Halfway, t = -0.5 gives 0.875 of change.
        float t = time / duration - 1.0f;
        return (t * (t * t) + 1.0f) * change;
    }
}
