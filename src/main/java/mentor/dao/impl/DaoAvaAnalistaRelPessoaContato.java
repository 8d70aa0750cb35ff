package mentor.dao.impl;

public class DaoAvaAnalistaRelPessoaContato {
}
