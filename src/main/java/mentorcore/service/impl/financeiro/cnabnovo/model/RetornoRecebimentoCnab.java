package mentorcore.service.impl.financeiro.cnabnovo.model;

public class RetornoRecebimentoCnab {
}
