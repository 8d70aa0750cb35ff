package mentorcore.utilities.impl.financeiro;

public class UtilityRetornoCnab {
}
