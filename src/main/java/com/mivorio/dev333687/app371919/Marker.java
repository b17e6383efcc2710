/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package com.mivorio.dev333687.app371919;

public interface Marker {
}
