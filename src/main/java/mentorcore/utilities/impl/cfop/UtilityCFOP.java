package mentorcore.utilities.impl.cfop;

public class UtilityCFOP {
}
