/*
 * Builds the Firebird JDBC URL from the host, port and database file set in LocalProperties.
 */
package mentorcore.database.mentor;

import mentorcore.properties.LocalProperties;

public class CoreURLDatabaseUtil {

    /**
     * The Jaybird URL of the database named in the workstation settings.
     */
    public static String getURL() {
        LocalProperties p = LocalProperties.getInstance();
        String file = p.getDBFile();
        // Without db.file there is no database to reach, so this fails at once instead of building
        // a URL that ends in null.
        if (file == null) {
            throw new IllegalStateException("Banco de dados nao configurado (db.file em " + LocalProperties.SETTINGS_FILE + ").");
        }
        return "jdbc:firebirdsql://" + p.getDBHost() + ":" + p.getDBPort() + "/" + file + "?encoding=UTF8";
    }
}
