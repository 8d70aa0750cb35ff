package mentor.service.impl;

import mentor.service.Service;

public class GeracaoArquivoSpedContabilService extends Service {
}
