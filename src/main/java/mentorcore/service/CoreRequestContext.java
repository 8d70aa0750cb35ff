package mentorcore.service;

public class CoreRequestContext {
}
