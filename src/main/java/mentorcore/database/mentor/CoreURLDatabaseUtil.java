package mentorcore.database.mentor;

public class CoreURLDatabaseUtil {
}
