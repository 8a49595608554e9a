/*
 * Holds one game variable's name, value and index for list display.
 */
package org.sysafen.ogpbase;

class VarEntry {
    String name;
    int value;
    int index;

    @Override
    public String toString() {
        // Adds one to the index and zero-pads it, so index 6 prints as [0007].
        return String.format("[%04d] %s = %d", index + 1, name, value);
    }

}
