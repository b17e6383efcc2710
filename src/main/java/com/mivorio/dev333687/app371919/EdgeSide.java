/*
 * Three-valued enum: no side, the left side or the right side.
 */
package com.mivorio.dev333687.app371919;

enum EdgeSide {
        NONE,
        LEFT,
        RIGHT;
}
