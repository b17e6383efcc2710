/*
 * Listener that accepts every move, so TwoPointerGesture advances its baseline on each one.
 */
package com.mivorio.dev333687.app371919;

public class DefaultTwoPointerListener implements TwoPointerGestureListener {
    @Override
    public boolean onTwoPointerScale(TwoPointerGesture tp) {
        return true;
    }
}
