package mentor.dao;

public class BaseDAO {
}
