package mentorcore.service.impl.relacionamentopessoa;

public class ServiceRelacionamentoPessoa {
}
