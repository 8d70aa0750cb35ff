package mentor.dao.impl;

public class PlanoContaGerencialDAO {
}
