package mentorcore.service.impl.financeiro.cnabnovo.model;

public class RetornoPagamentoCnab {
}
