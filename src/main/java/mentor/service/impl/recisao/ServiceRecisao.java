package mentor.service.impl.recisao;

public class ServiceRecisao {
}
