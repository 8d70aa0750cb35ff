package mentorcore.properties;

public class LocalProperties {
}
