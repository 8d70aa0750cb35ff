package mentorcore.dao.impl;

public class DAOPreTabelaPrecoBase {
}
