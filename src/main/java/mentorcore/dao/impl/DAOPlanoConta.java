package mentorcore.dao.impl;

public class DAOPlanoConta {
}
