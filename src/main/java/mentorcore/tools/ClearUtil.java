package mentorcore.tools;

public class ClearUtil {
}
