/*
 * Runs raw SQL statements in one of two places. The first is the connection behind the program's
 * current Hibernate session; the second is a separate Firebird database reached through a JDBC URL
 * built from its parts. Neither method returns anything; any result set that execute produces is
 * dropped.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class VersaoMentorControleDAO extends BaseDAO {

    public VersaoMentorControleDAO() {
        super(VersaoMentorControle.class);
    }

    /**
     * Runs the statement on the database of the program.
     */
    public void executarQuery(String query) throws SQLException {
        // doWork lends the session's own JDBC connection; only the Statement is closed here, and
        // the connection stays with the session.
        CoreBdUtil.getInstance().getSession().doWork(c -> {
            try (Statement st = c.createStatement()) {
                st.execute(query);
            }
        });
    }

    /**
     * Runs the statement on the Firebird database at host:porta/alias, with that user.
     */
    public void executarQuery(String query, String host, String alias, String porta, String usuario, String senha) throws SQLException, ClassNotFoundException {
        // Loading the driver class makes it available to DriverManager before the connection is
        // requested.
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        String url = "jdbc:firebirdsql://" + host + (porta != null && !porta.trim().isEmpty() ? ":" + porta.trim() : "") + "/" + alias;
        // Both connection and statement are closed when the block ends, even when execute throws.
        try (Connection c = DriverManager.getConnection(url, usuario, senha);
                Statement st = c.createStatement()) {
            st.execute(query);
        }
    }
}
