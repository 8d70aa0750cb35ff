package mentor.dao;

public class DAOFactory {
}
