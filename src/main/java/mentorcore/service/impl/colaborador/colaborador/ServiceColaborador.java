package mentorcore.service.impl.colaborador.colaborador;

import mentorcore.service.CoreService;

public class ServiceColaborador extends CoreService {
}
