package mentor.service.impl.recisao;

import mentor.service.Service;

public class ServiceRecisao extends Service {
}
