package mentorcore.database.mentor;

public class CoreBdUtil {
}
