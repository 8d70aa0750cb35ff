package mentor.dao.impl;

public class DAOModulosSistemaSub {
}
