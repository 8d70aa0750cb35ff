package mentor.service.impl;

import mentor.service.Service;

public class ServiceIntegracaoMovimentoFolha extends Service {
}
