/*
 * Starts the Spring Boot application context over the listed packages, with the data-source, JPA,
 * Hibernate-JPA, JNDI JMS and data-source transaction auto-configurations excluded. iniciarFullBD
 * gives ConfHibernate its class provider, then builds the application with no banner and headless
 * mode off, and runs it. Once the context is up, Spring Boot calls run, which marks the context as
 * fully loaded.
 */
package mentor.auxmain;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jms.JndiConnectionFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;

/**
 * Configuração do Spring Boot.
 */
@SpringBootApplication(
        scanBasePackages = {
            "com.touchcomp.basementor.rules", "com.touchcomp.basementorspringcontext",
            "mentor.auxmain.springcomponents", "com.touchcomp.basementorservice", "com.touchcomp.basementorversao",
            "com.touchcomp.basementorclientwebservices.components", "com.touchcomp.basementorlogacoes",
            "com.touchcomp.basementorxml", "com.touchcomp.basementor.helper", "com.touchcomp.basementorenderecos",
            "com.touchcomp.basementorwebtasks", "mentorcore.database.mentor.spring",
            "com.touchcomp.basementorclientwebservices", "com.touchcomp.basementorbinary",
            "com.touchcomp.basementorvalidator",
            "com.touchcomp.basementorfiles",
            "mentor.config",
            "mentorcore.service.spring"
        }
)
@EnableAutoConfiguration(
        exclude = {
            JndiConnectionFactoryAutoConfiguration.class,
            DataSourceAutoConfiguration.class,
            HibernateJpaAutoConfiguration.class,
            JpaRepositoriesAutoConfiguration.class,
            DataSourceTransactionManagerAutoConfiguration.class})
public class SpringMain implements CommandLineRunner {

    public static void iniciarFullBD(ConfSpringVoClassProvider provider) {
        // ConfHibernate sits in the scanned package mentorcore.database.mentor.spring, so its
        // provider is set before app.run, which creates the context and configures its beans.
        ConfHibernate.setProvider(provider);
        SpringApplication app = new SpringApplication(SpringMain.class);
        app.setBannerMode(Banner.Mode.OFF);
        // Spring Boot would make AWT headless; the program's windows need the display.
        app.setHeadless(false);
        // No command-line arguments are passed, so run receives an empty array; this call returns
        // after the context has started and its runners have finished.
        app.run();
    }

    @Override
    public void run(String... strings) throws Exception {
        // Spring Boot calls command-line runners only after the context has been refreshed, so
        // this flag becomes true only after every bean has been built.
        ConfApplicationContext.setSpringFullyLoaded(true);
        carregarClassesPrincipais();
    }

    private void carregarClassesPrincipais() {
    }
}
