package mentorcore.utilities.impl.planoconta;

public class UtilityPlanoConta {
}
