package mentorcore.utilities.impl.tabelaprecosbase;

public class UtilityTabelaPrecosBase {
}
