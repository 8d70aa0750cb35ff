package mentorcore.finder.enums;

public class BaseEnumType {
}
