package mentor.dao;

import mentorcore.dao.CoreBaseDAO;

/**
 * The DAO base of the program's own DAOs (mentor.dao.impl).
 */
public class BaseDAO extends CoreBaseDAO {

    public BaseDAO() {
    }

    public BaseDAO(Class voClass) {
        super(voClass);
    }
}
