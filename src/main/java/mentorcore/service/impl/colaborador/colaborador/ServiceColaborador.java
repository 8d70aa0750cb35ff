package mentorcore.service.impl.colaborador.colaborador;

public class ServiceColaborador {
}
