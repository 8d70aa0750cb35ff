/*
 * Creates a fresh Firebird database with FBManager before the tests and points the program's
 * connection settings at it through system properties. It then builds the session factory with
 * create-only schema generation, so Hibernate issues the DDL for every mapping. One test compares
 * the tables and columns known to Hibernate's persisters with those that Firebird lists in its
 * catalogue. The other test saves a Grupo with two NodoGrupo links and reads it back in a new
 * session. The user, password and factory set in criarBanco are shared by both tests and by
 * fechar, which closes the factory and drops the database.
 */
package com.touchcomp.basementor.model.vo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.spring.ConfHibernate;

import org.firebirdsql.management.FBManager;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.collection.AbstractCollectionPersister;
import org.hibernate.persister.collection.CollectionPersister;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The entity mappings on Firebird: the program's session factory (ConfHibernate) makes the schema
 * of every entity in a scratch database, and an entity is saved and read back with its relations.
 */
class EntityMappingTest {

    // One scratch database a run, so that runs side by side don't share it.
    private static final String DB = "/var/lib/firebird/3.0/data/vo_mapping_test_" + ProcessHandle.current().pid() + ".fdb";

    /**
     * The user and password read in criarBanco. They are reused to connect in the first test and
     * to drop the database in fechar.
     */
    private static String user;

    private static String password;

    /**
     * Built once after the database exists. It stays null if criarBanco fails before building it,
     * which fechar checks.
     */
    private static SessionFactory sessionFactory;

    @BeforeAll
    static void criarBanco() throws Exception {
        // The scratch database is made by SYSDBA, whose password this machine keeps in the file
        // that db/create-db.sh reads too.
        Properties adm = new Properties();
        try (InputStream in = new FileInputStream(new File("/etc/firebird/3.0/SYSDBA.password"))) {
            adm.load(in);
        }
        // Values in the file may be wrapped in double quotes, which are stripped. A missing
        // ISC_USER falls back to SYSDBA, but a missing ISC_PASSWORD gives null, and the replace
        // call then throws.
        user = adm.getProperty("ISC_USER", "SYSDBA").replace("\"", "");
        password = adm.getProperty("ISC_PASSWORD").replace("\"", "");
        FBManager manager = new FBManager();
        manager.setServer("localhost");
        manager.setPort(3050);
        // A scratch database needs no synchronous writes, which make the thousands of DDL commits slow.
        manager.setForceWrite(false);
        manager.setPageSize(16384);
        // The manager runs only for the create call and is stopped in finally, so a failed create
        // still stops it.
        manager.start();
        try {
            manager.createDatabase(DB, user, password);
        } finally {
            manager.stop();
        }
        // These properties are set before getSessionFactory so that the factory built next
        // connects to the scratch database. With create-only, Hibernate creates the schema without
        // dropping or validating anything first.
        System.setProperty("db.host", "localhost");
        System.setProperty("db.port", "3050");
        System.setProperty("db.file", DB);
        System.setProperty("db.user", user);
        System.setProperty("db.password", password);
        System.setProperty("hibernate.hbm2ddl.auto", "create-only");
        sessionFactory = ConfHibernate.getSessionFactory();
    }

    @AfterAll
    static void fechar() throws Exception {
        // The factory is closed before the drop, so its connections do not hold the database open
        // while it is dropped.
        if (sessionFactory != null) {
            sessionFactory.close();
        }
        FBManager manager = new FBManager();
        manager.setServer("localhost");
        manager.setPort(3050);
        manager.start();
        try {
            manager.dropDatabase(DB, user, password);
        } finally {
            manager.stop();
        }
    }

    @Test
    void everyMappedTableAndColumnExistsInFirebird() throws Exception {
        // Collects, for each table name, every column the mappings expect: identifier columns,
        // each property's columns in the table that holds that property, and each collection's key
        // and element columns.
        Map<String, Set<String>> mapped = new HashMap<>();
        SessionFactoryImplementor sf = (SessionFactoryImplementor) sessionFactory;
        for (EntityPersister p : sf.getMetamodel().entityPersisters().values()) {
            AbstractEntityPersister ep = (AbstractEntityPersister) p;
            mapped.computeIfAbsent(ep.getTableName(), k -> new HashSet<>()).addAll(Arrays.asList(ep.getIdentifierColumnNames()));
            // A subclass's inherited members stand in the table of the class that maps them.
            for (int i = 0; i < ep.getPropertyNames().length; i++) {
                String tabela = ep.getPropertyTableName(ep.getPropertyNames()[i]);
                mapped.computeIfAbsent(tabela, k -> new HashSet<>()).addAll(Arrays.asList(ep.getPropertyColumnNames(i)));
            }
        }
        for (CollectionPersister p : sf.getMetamodel().collectionPersisters().values()) {
            AbstractCollectionPersister cp = (AbstractCollectionPersister) p;
            // A collection table may share its name with an entity table, so its columns are added
            // to the same set rather than replacing it.
            Set<String> cols = mapped.computeIfAbsent(cp.getTableName(), k -> new HashSet<>());
            cols.addAll(Arrays.asList(cp.getKeyColumnNames()));
            cols.addAll(Arrays.asList(cp.getElementColumnNames()));
        }
        // Guards against a factory that found few or no mappings, which would let the comparison
        // pass with nothing checked. The count is of tables, not of entities.
        assertTrue(mapped.size() > 1000, "entities mapped: " + mapped.size());
        Map<String, Set<String>> created = new HashMap<>();
        // Reads the user tables and columns from Firebird's catalogue. A system flag of 0 or null
        // marks non-system relations, and trim removes the padding of the fixed-width name
        // columns.
        try (Connection con = DriverManager.getConnection(CoreURLDatabaseUtil.getURL(), user, password);
                Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("select trim(f.rdb$relation_name), trim(f.rdb$field_name) "
                        + "from rdb$relation_fields f where coalesce(f.rdb$system_flag, 0) = 0")) {
            while (rs.next()) {
                // Names are lower-cased on both sides, since Firebird keeps unquoted identifiers
                // in upper case while the mappings may use any case.
                created.computeIfAbsent(rs.getString(1).toLowerCase(), k -> new HashSet<>()).add(rs.getString(2).toLowerCase());
            }
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : mapped.entrySet()) {
            Set<String> found = created.get(e.getKey().toLowerCase());
            // A table missing from the catalogue is reported once by its name, and its columns are
            // not listed.
            if (found == null) {
                missing.add(e.getKey());
                continue;
            }
            for (String c : e.getValue()) {
                // a formula (null) has no column
                if (c != null && !found.contains(c.toLowerCase())) {
                    missing.add(e.getKey() + "." + c);
                }
            }
        }
        // Comparing with an empty list makes the failure message show every missing table and
        // column at once.
        assertEquals(new ArrayList<String>(), missing, "tables or columns that Firebird did not create");
    }

    @Test
    void grupoIsSavedAndReadBackWithItsNodes() {
        Long idGrupo;
        // Saving in one session and reading in another makes the read come from the database, not
        // from the first session's cache.
        try (Session s = sessionFactory.openSession()) {
            Transaction t = s.beginTransaction();
            Nodo menu = new Nodo();
            menu.setDescricao("Cadastros");
            s.save(menu);
            Grupo grupo = new Grupo();
            grupo.setDescricao("Administradores");
            grupo.setNodosGrupo(new ArrayList<>());
            // Both links point to the same Nodo and differ only in inserir, 1 and 0. The expected
            // count of 2 shows that both rows are kept.
            for (Short inserir : new Short[]{1, 0}) {
                NodoGrupo ng = new NodoGrupo();
                ng.setGrupo(grupo);
                ng.setNodo(menu);
                ng.setInserir(inserir);
                grupo.getNodosGrupo().add(ng);
            }
            // Only Nodo and Grupo are saved explicitly. The NodoGrupo rows reach the database only
            // if the save cascades from Grupo to nodosGrupo, which the size check below tests.
            s.save(grupo);
            t.commit();
            // The identifier is read after the commit, once the save has assigned it.
            idGrupo = grupo.getIdentificador();
        }
        assertNotNull(idGrupo);
        try (Session s = sessionFactory.openSession()) {
            Grupo lido = s.get(Grupo.class, idGrupo);
            assertEquals("Administradores", lido.getDescricao());
            assertEquals(2, lido.getNodosGrupo().size());
            for (NodoGrupo ng : lido.getNodosGrupo()) {
                // Within one session, Hibernate returns the same Grupo instance for each
                // back-reference, so this equality holds even without an equals override.
                assertEquals(lido, ng.getGrupo());
                assertEquals("Cadastros", ng.getNodo().getDescricao());
            }
        }
    }
}
