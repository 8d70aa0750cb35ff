package mentorcore.service.impl.titulo;

public class ServiceTitulo {
}
