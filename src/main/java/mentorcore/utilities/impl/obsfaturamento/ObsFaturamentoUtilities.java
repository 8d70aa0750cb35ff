package mentorcore.utilities.impl.obsfaturamento;

public class ObsFaturamentoUtilities {
}
