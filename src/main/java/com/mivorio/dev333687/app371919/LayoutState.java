/*
 * Five named layout-state constants with no fields or behaviour attached.
 */
package com.mivorio.dev333687.app371919;

public enum LayoutState {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
