package mentor.auxmain;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

/**
 * Brings the database's schema up to the entity mappings: Spring and Hibernate start as the start
 * starts them (db/create-db.sh runs it with hibernate.hbm2ddl.auto=update), then it stops.
 */
public class SchemaMain {

    public static void main(String[] args) {
        SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
        System.exit(0);
    }
}
