package mentorcore.finder.enums;

/**
 * How the filters of a group are joined: all of them (and) or any of them (or).
 */
public enum BaseEnumType {

    CONJUNCTION,
    DISJUNCTION;
}
