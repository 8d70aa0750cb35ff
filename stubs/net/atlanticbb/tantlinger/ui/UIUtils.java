/*
 * Stand-in for the tantlinger HTML editor library, which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package net.atlanticbb.tantlinger.ui;

public class UIUtils {
}
