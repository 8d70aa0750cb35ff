package mentor.dao.impl;

public class DaoPortalNoticiasTouch {
}
