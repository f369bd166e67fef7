/*
 * Declares an empty package-private interface, visible only inside this package.
 */
package com.torravex.polythirdlibrary;

interface PolyLibraryMarker {
}
