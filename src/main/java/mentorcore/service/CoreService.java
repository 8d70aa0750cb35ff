package mentorcore.service;

public class CoreService {
}
