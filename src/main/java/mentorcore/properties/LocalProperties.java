/*
 * Loads the workstation settings once into a shared Properties object and answers lookups with
 * defaults. The file path comes from a system property of the same name, otherwise the working
 * directory is used, and a missing file leaves the settings empty. getProperty checks three
 * sources in order: the system property, then the file, then the caller's default. The typed
 * getters only fix a key and a default.
 */
package mentorcore.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of this workstation: mentor.properties in the working directory, or the file
 * named by the system property "mentor.properties".
 */
public class LocalProperties {

    public static final String SETTINGS_FILE = "mentor.properties";

    private static LocalProperties instance;

    private final Properties properties = new Properties();

    private LocalProperties() {
        File file = new File(System.getProperty(SETTINGS_FILE, SETTINGS_FILE));
        // A missing file is not an error; every lookup then falls back to system properties or
        // defaults.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ex) {
                // A file that exists but cannot be read fails the construction, so getInstance
                // throws; because instance stays null, the next call tries again.
                throw new IllegalStateException("Erro ao ler o arquivo de configuracoes " + file.getAbsolutePath(), ex);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls load the file once and share a single instance.
     */
    public static synchronized LocalProperties getInstance() {
        if (instance == null) {
            instance = new LocalProperties();
        }
        return instance;
    }

    /**
     * A setting given as a system property wins over the file.
     */
    public String getProperty(String key, String defaultValue) {
        String value = System.getProperty(key, properties.getProperty(key));
        // Blank values count as missing and results are trimmed: " 3051 " gives "3051", and "  "
        // gives the default. A blank system property still hides the file's value, because it is
        // found first.
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }

    public String getDBHost() {
        return getProperty("db.host", "localhost");
    }

    public String getDBPort() {
        return getProperty("db.port", "3050");
    }

    public String getDBFile() {
        // No default, so callers get null when the setting is absent.
        return getProperty("db.file", null);
    }

    /**
     * The fallback user is supplied by the caller, not by the settings.
     */
    public String getDBUser(String defaultUser) {
        return getProperty("db.user", defaultUser);
    }

    public String getDBPass(String defaultPass) {
        return getProperty("db.password", defaultPass);
    }

    public String getCodigoVersao() {
        return getProperty("versao.codigo", null);
    }

    public String getSubCodigoVersao() {
        return getProperty("versao.subcodigo", null);
    }
}
