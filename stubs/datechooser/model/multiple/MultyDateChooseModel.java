/*
 * Stand-in for the datechooser date picker library, which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package datechooser.model.multiple;

public class MultyDateChooseModel {
}
