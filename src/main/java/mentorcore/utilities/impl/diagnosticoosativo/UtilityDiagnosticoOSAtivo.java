package mentorcore.utilities.impl.diagnosticoosativo;

public class UtilityDiagnosticoOSAtivo {
}
