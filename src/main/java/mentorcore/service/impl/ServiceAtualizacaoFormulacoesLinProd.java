package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAtualizacaoFormulacoesLinProd extends CoreService {
}
