package mentor.util.properties;

public class MentorProperties {
}
