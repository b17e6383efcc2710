/*
 * Empty abstract base class; subclasses inherit no fields or methods from it.
 */
package com.mivorio.dev333687.app371919;

public abstract class BaseMarker {
}
