package mentorcore.dao;

public class CoreBaseDAO {
}
