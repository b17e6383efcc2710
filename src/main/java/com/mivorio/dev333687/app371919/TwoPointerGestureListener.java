/*
 * Callback for TwoPointerGesture moves; returning true makes that move the new baseline.
 */
package com.mivorio.dev333687.app371919;

public interface TwoPointerGestureListener {
    boolean onTwoPointerScale(TwoPointerGesture twoPointerGesture);
}
