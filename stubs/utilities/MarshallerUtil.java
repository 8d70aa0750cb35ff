/*
 * Stand-in for the XML marshalling helper of the NF-e client library, which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package utilities;

public class MarshallerUtil {
}
