package mentorcore.service.impl.financeiro.utility;

public class UtilityArquivoCnab {
}
